package com.ellania.mine.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.mine.adapter.MFragmentPagerAdapter;
import com.ellania.mine.fragment.PraiseMessageFragment;
import com.ellania.mine.fragment.ReplyMessageFragment;
import com.ellania.mine.view.BadgeView;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动页 消息中心--》我的消息--》回复我的+给我赞的页面
 */
public class RelevantMessageActivity extends WhiteStatusBaseActivity {
    private static final String TAG = "RelevantMessageActivity";

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private List<Fragment> mFragmentList;
    private List<Integer> mBadgeCountList;
    private MFragmentPagerAdapter mPagerAdapter;
    private TextView rightTextView;

    private ReplyMessageFragment replyMessageFragment;
    private PraiseMessageFragment praiseMessageFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_relevant_message;
    }

    @Override
    protected void initHead() {
        DefaultNavigationBar builder = new DefaultNavigationBar.Builder(this)
                .setTitle("我的消息")
                .setRightText("全部已读")
                .builder();

        rightTextView = builder.rightTextView;
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.TextColor6));
    }

    @Override
    protected void initView() {
        mBadgeCountList = new ArrayList<>();
        mBadgeCountList.add(0);
        mBadgeCountList.add(0);

        List<String> mPageTitleList = new ArrayList<>();
        mPageTitleList.add("回复我的");
        mPageTitleList.add("赞过我的");

        mFragmentList = new ArrayList<>();
        replyMessageFragment = new ReplyMessageFragment(mBadgeCountList,rightTextView);
        praiseMessageFragment = new PraiseMessageFragment(mBadgeCountList,rightTextView);

        mFragmentList.add(replyMessageFragment);
        mFragmentList.add(praiseMessageFragment);

        mPagerAdapter = new MFragmentPagerAdapter(
                this,
                getSupportFragmentManager(),
                mFragmentList,
                mPageTitleList,
                mBadgeCountList);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        setUpTabBadge();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LoggerUtils.d("RelevantMessageActivityAAA","++++>>>"+position+"===="+positionOffset+"===="+positionOffsetPixels);

                Observable<ResponseCodeBean> responseCodeBeanObservable=null;
                XhhServiceApi service = ServiceFactory.getInstance().createService(XhhServiceApi.class);
                if (position==0){//回复我的
                   responseCodeBeanObservable= service.updateIsReadByCommentid();
                    replyMessageFragment.changeTextViewState();

                }else if (position==1){//赞过我的
                    responseCodeBeanObservable= service.updateIsReadByFavouridNew();
                    praiseMessageFragment.changeTextViewState();
                }

                Observable<ResponseCodeBean> finalResponseCodeBeanObservable = responseCodeBeanObservable;
                int finalPosition = position;
                rightTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalResponseCodeBeanObservable
                                .compose(RxUtils.defaultSchedulers_observable())
                                .subscribe(new HttpObserver<ResponseCodeBean>() {
                                    @Override
                                    public void _onSuccess(ResponseCodeBean responseCodeBean) {
                                        if (responseCodeBean!=null){
                                            int code = responseCodeBean.getCode();
                                            if (code== 1){
                                                if (finalPosition==0){//回复我的
                                                    replyMessageFragment.refreshRecyclerView(true);
                                                    mBadgeCountList.set(0,0);

                                                }else if (finalPosition==1){//赞过我的
                                                    praiseMessageFragment.refreshRecyclerView(true);
                                                    mBadgeCountList.set(1,0);

                                                }
                                                setUpTabBadge();
                                                rightTextView.setOnClickListener(null);
                                                rightTextView.setTextColor(ContextCompat.getColor(RelevantMessageActivity.this, R.color.TextColor6));
                                            }
                                        }
                                    }

                                    @Override
                                    public void _onFail(Throwable e) {

                                    }
                                });
                    }
                });
            }

            @Override
            public void onPageSelected(int position) {
                LoggerUtils.d("RelevantMessageActivityfffghfh","====>>>"+position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LoggerUtils.d("RelevantMessageActivityccc","---->>>"+state);

            }
        });

    }

    @Override
    public void widgetClick(View v) {

    }

    public void setUpTabBadge() {
        for (int i = 0; i < mFragmentList.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            View customView = tab.getCustomView();
            if (customView != null) {
                ViewParent parent = customView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(customView);
                }
            }
            tab.setCustomView((View) mPagerAdapter.getTabItemView(i).get(0));
        }
		/*
		 * TabLayout的Tab切换后，因为是移除然后添加CustomView的方式来添加的View，所以Tab切换后要保持之前的样式
		 * 必须重新设置一遍Tab切换后的选中状态
		 */
        mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition()).getCustomView().setSelected(true);
    }

    public BadgeView getBadgeView(int fragmentPosition) {
        return (BadgeView) mPagerAdapter.getTabItemView(fragmentPosition).get(1);
    }

}
