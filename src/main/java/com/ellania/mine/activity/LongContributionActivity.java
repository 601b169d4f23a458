/*
 * Lists an author's long-form works as swipeable cards, using the author id from the "authorid"
 * intent extra. loadData fetches the list. A non-empty result fills the ViewPager with one
 * CardFragment per non-null entry, while an empty or null list, or status code 3, switches to
 * emptyView with HTML submission instructions. The page-change listener in setListener changes the
 * pager's side padding depending on whether the first, last or a middle card is selected.
 * mViewPager and emptyView are looked up in initView, and every later step depends on them.
 */
package com.ellania.mine.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.DisplayUtils;
import com.ellania.main.activity.CommonWebViewActivity;
import com.ellania.mine.CustPagerTransformer;
import com.ellania.mine.fragment.CardFragment;
import com.ellania.model.bean.LongStoryBean;
import com.ellania.welcome.adapter.WelcomeFragmentPagerAdapter;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

//我的长篇投稿
public class LongContributionActivity extends WhiteStatusBaseActivity {


    /**
     * Looked up in initView, not bound by ButterKnife; only one of the two is made visible at a
     * time.
     */
    private ViewPager mViewPager;
    private LinearLayout emptyView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_long_contribution;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this).setTitle("我的作品").builder();
    }


    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
    }

    @Override
    public void loadData() {
        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .authorLongstoryQuery(getIntent().getStringExtra("authorid"))
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<List<LongStoryBean>>() {
                    @Override
                    public void _onSuccess(List<LongStoryBean> longStoryBeans) {
                        // CollectionUtils.isNotEmpty is false for null as well as for an empty
                        // list, so both cases reach showEmptyView.
                        if (CollectionUtils.isNotEmpty(longStoryBeans)) {
                            mViewPager.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            fillViewPager(longStoryBeans);

                        } else {
                            showEmptyView();
                        }
                    }

                    // Failures change nothing, so both views keep the visibility the layout gave
                    // them.
                    @Override
                    public void _onFail(Throwable e) {
                    }

                    @Override
                    public void _elseStateCode(int code, String msg) {
                        // Code 3 is handled like an empty list; other codes do nothing.
                        if (code == 3) {
                            showEmptyView();
                        }
                    }
                });
    }

    private void showEmptyView() {

        mViewPager.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        TextView mTvContent = (TextView) findViewById(R.id.tv_content);

        String html = "1.直接给submit@books.example投稿（<a style='text-decoration:none;' href='tag' ><font color='#fa5b55'>查看本站写作福利</font></a>）。<br/> 2.登录示例书城网站https://books.example,在作者中心发布长篇小说。<br/> 注：APP和网站的账户可以共用，您可以直接使用您当前账户在网站登录。";

        // Html.fromHtml turns the anchor into a URLSpan, the font tag into a colour span and each
        // <br/> into a line break.
        CharSequence htmlLinks = Html.fromHtml(html);
        mTvContent.setText(htmlLinks);
        // Setting a movement method makes TextView keep its text as a Spannable, which is what
        // lets the cast on the next line succeed.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        Spannable s = (Spannable) mTvContent.getText();
        // The builder copies the text together with its spans; clearSpans then drops every copied
        // span, including the colour span, so only the ClickableSpans added below remain.
        SpannableStringBuilder ss = new SpannableStringBuilder(htmlLinks);
        // Link positions are read from s, which still holds the original spans; this html has a
        // single anchor, so the loop runs once.
        URLSpan[] us = s.getSpans(0, htmlLinks.length(), URLSpan.class);
        ss.clearSpans();
        // replace each link with a span that opens the help page
        for (URLSpan u : us) {
            // Reusing the original start, end and flags makes the new span cover exactly the
            // anchor text "查看本站写作福利".
            int start = s.getSpanStart(u);
            int end = s.getSpanEnd(u);
            int flags = s.getSpanFlags(u);
            u.getURL();
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    // The href value 'tag' is never used; every link opens this fixed help page
                    // instead.
                    Map<String, Serializable> maps = new HashMap<>();
                    maps.put("url", "https://app.books.example//ad/getContentByAdid.i?adid=8aada6395ea248e7015ed19c3ef80500");
                    maps.put("title", "帮助");
                    SkipActivityManager.switchTo(LongContributionActivity.this, CommonWebViewActivity.class, maps);
                }
            }, start, end, flags);
        }

        // Replaces the text with ss, while the movement method set earlier stays in place to
        // dispatch taps to the ClickableSpan.
        mTvContent.setText(ss);
        // These three calls must come after setMovementMethod, which turns on focus, click and
        // long click for the view; without them, taps would act on the whole view and not just on
        // the link.
        mTvContent.setFocusable(false);
        mTvContent.setClickable(false);
        mTvContent.setLongClickable(false);
    }


    @Override
    public void setListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Index 0 gets 12dp right padding only, the last index gets 24dp left padding
                // only, and any middle card gets 12dp on both sides. For example, with three
                // cards, index 2 takes the second branch; with one card, index 0 always matches
                // the first branch.
                if (mViewPager.getCurrentItem() == 0) {
                    mViewPager.setPadding(0, 0, DisplayUtils.dp2px(LongContributionActivity.this, 12), 0);
                } else if (mViewPager.getCurrentItem() == mViewPager.getAdapter().getCount() - 1) {
                    mViewPager.setPadding(DisplayUtils.dp2px(LongContributionActivity.this, 24), 0, 0, 0);
                } else {
                    mViewPager.setPadding(DisplayUtils.dp2px(LongContributionActivity.this, 12), 0, DisplayUtils.dp2px(LongContributionActivity.this, 12), 0);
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


    private void fillViewPager(List<LongStoryBean> longStoryBeanList) {
        mViewPager.setPageTransformer(false, new CustPagerTransformer(this));
        // The limit equals the list size, so every card stays attached while the user swipes. The
        // size also counts null entries, so the limit can exceed the number of pages.
        mViewPager.setOffscreenPageLimit(longStoryBeanList.size());
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < longStoryBeanList.size(); i++) {
            LongStoryBean longStoryBean = longStoryBeanList.get(i);
            if (null != longStoryBean) {
                // Null entries are skipped, so the adapter can hold fewer pages than the list has
                // items.
                list.add(new CardFragment(longStoryBean));
            }
        }
        // The fragments are handed to WelcomeFragmentPagerAdapter with the support fragment
        // manager, and page order follows the list order.
        WelcomeFragmentPagerAdapter welcomeFragmentPagerAdapter = new WelcomeFragmentPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(welcomeFragmentPagerAdapter);
    }
}
