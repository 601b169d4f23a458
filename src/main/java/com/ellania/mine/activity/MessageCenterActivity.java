/*
 * Hosts two message tabs, personal messages in AboutMeFragment at index 0 and system messages in
 * AboutSystemFragment at index 1, in a ViewPager linked to a SmartTabLayout. A "全部已读" button in
 * the navigation bar marks the current tab's messages as read. Through IMsgCountChangeListener,
 * count changes update each tab's badge and, for the tab being shown, enable or grey out that
 * button. Pressing the button sends isReadMsg with a type chosen by the current tab and, on
 * response code 1, tells that tab's fragment to reload. Indices 0 and 1 are fixed in the click
 * handler, the page listener and both callbacks, so they must match the order in which initView
 * adds the fragments.
 */
package com.ellania.mine.activity;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.mine.adapter.MsgFragmentAdapter;
import com.ellania.mine.fragment.AboutMeFragment;
import com.ellania.mine.fragment.AboutSystemFragment;
import com.ellania.mine.listener.IMsgCountChangeListener;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//消息中心
public class MessageCenterActivity extends WhiteStatusBaseActivity implements IMsgCountChangeListener {

    @BindView(R.id.tab_layout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Kept as fields so the click handler, the page listener and the count callbacks reach the
     * same instances the adapter shows.
     */
    private AboutMeFragment aboutMeFragment;
    private AboutSystemFragment aboutSystemFragment;
    /**
     * The navigation bar's right text view, assigned in initHead and used by setListener and
     * setMenuEnable, so initHead must run before either of them.
     */
    private TextView rightTextView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initHead() {
        DefaultNavigationBar build = new DefaultNavigationBar.Builder(this).setTitle("我的消息")
                .setRightText("全部已读")
                .builder();
        rightTextView = build.rightTextView;
        // The unit is set explicitly to dip, so the size stays 15dp whatever the default unit of
        // the bar is.
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    }

    @Override
    protected void initView() {
        List<Fragment> fragments = new ArrayList<>();
        aboutMeFragment = new AboutMeFragment();
        aboutSystemFragment = new AboutSystemFragment();
        fragments.add(aboutMeFragment);
        fragments.add(aboutSystemFragment);
        MsgFragmentAdapter mAddCommentFragmentAdapter = new MsgFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAddCommentFragmentAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void loadData() {


    }

    @Override
    public void setListener() {
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read once per click and captured as final, so the success callback reloads the
                // tab that was showing when the request was sent, even if the user swipes away in
                // the meantime.
                final int position = mViewPager.getCurrentItem();
                XhhServiceApi service = ServiceFactory.getInstance().createService(XhhServiceApi.class);
                Observable<ResponseCodeBean> responseCodeBeanObservable = null;
                Map<String, String> map = new HashMap<String, String>();
                map.put("platform", "1");
                // The only difference between the two tabs' requests is the type: position 0 sends
                // "5" and position 1 sends "1", both with platform "1".
                if (position == 0) {
                    map.put("type", "5");
                    responseCodeBeanObservable = service.isReadMsg(map);
                } else if (position == 1) {
                    map.put("type", "1");
                    responseCodeBeanObservable = service.isReadMsg(map);
                }
                responseCodeBeanObservable.compose(RxUtils.defaultSchedulers_observable())
                        .subscribe(new HttpObserver<ResponseCodeBean>() {
                            @Override
                            public void _onSuccess(ResponseCodeBean baseBeen) {
                                if (null != baseBeen) {
                                    int code = baseBeen.getCode();
                                    // Only code 1 triggers a reload; other codes and failures
                                    // leave the list and the badge unchanged.
                                    if (code == 1) {
                                        if (position == 0) {
                                            aboutMeFragment.loadData();
                                        } else if (position == 1) {
                                            aboutSystemFragment.loadData();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void _onFail(Throwable e) {
                            }
                        });
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // On a swipe, the button follows the new tab fragment's getRmessageNum: 0 disables
                // it, and any other value enables it.
                if (position == 0) {
                    if (aboutMeFragment.getRmessageNum() == 0) {
                        setMenuEnable(false);
                    } else {
                        setMenuEnable(true);
                    }
                } else if (position == 1) {
                    if (aboutSystemFragment.getRmessageNum() == 0) {
                        setMenuEnable(false);
                    } else {
                        setMenuEnable(true);
                    }
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onPersonMsgCountChange(int msgNum) {
        // The badge is found inside tab 0's view by the id custom_tab_notification_mark. For
        // example, msgNum 3 shows "3", while 0 or a negative value hides it.
        TextView tv = (TextView) mTabLayout.getTabAt(0).findViewById(R.id.custom_tab_notification_mark);
        if (msgNum > 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(String.valueOf(msgNum));
        } else {
            tv.setVisibility(View.GONE);
        }
        // Only the visible tab's count controls the button, so a change on the hidden tab leaves
        // the button as it is.
        if (mViewPager.getCurrentItem() == 0) {
            setMenuEnable(msgNum > 0);
        }
    }

    @Override
    public void onSysMsgCountChange(int msgNum) {
        TextView tv = (TextView) mTabLayout.getTabAt(1).findViewById(R.id.custom_tab_notification_mark);
        if (msgNum > 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(String.valueOf(msgNum));
        } else {
            tv.setVisibility(View.GONE);
        }
        if (mViewPager.getCurrentItem() == 1) {
            setMenuEnable(msgNum > 0);
        }
    }

    /**
     * The enabled state and the text colour change together: NormaltextColor when enabled,
     * TextColor6 when disabled.
     */
    private void setMenuEnable(boolean enable) {
        rightTextView.setEnabled(enable);
        if (enable)
            rightTextView.setTextColor(ContextCompat.getColor(this, R.color.NormaltextColor));
        else
            rightTextView.setTextColor(ContextCompat.getColor(this, R.color.TextColor6));
    }
}
