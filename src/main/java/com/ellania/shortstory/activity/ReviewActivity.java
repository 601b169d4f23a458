/*
 * Shows a back control and three channel tabs, each backed by a ChannelFragment built with a
 * different channel type. initView builds the fragment list and the tab title list in matching
 * order, so title i labels fragment i. Both lists go into a ShortMainPagerAdapter on the
 * ViewPager, and the tab layout is then linked to that pager. Tabs use fixed mode, and a tab font
 * change is applied once the tabs exist. The back layout is bound through @OnClick and closes the
 * activity. The remaining lifecycle hooks are left empty.
 */
package com.ellania.shortstory.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.constant.Constant;
import com.ellania.common.utils.CommonUtils;
import com.ellania.shortstory.adapter.ShortMainPagerAdapter;
import com.ellania.shortstory.fragment.ChannelFragment;

import java.util.ArrayList;
import java.util.List;


public class ReviewActivity extends WhiteStatusBaseActivity {

    @BindView(R.id.ll_reviewMore_backLayout)
    LinearLayout mLlReviewMoreBackLayout;
    @BindView(R.id.reviewMore_tabLayout)
    XTabLayout mReviewMoreTabLayout;
    @BindView(R.id.reviewMore_Viewpage)
    ViewPager mReviewMoreViewpage;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_short_review;
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initView() {

        List<Fragment> fragments = new ArrayList<>();
        List<String> stringList = new ArrayList<>();

        // The order here (HE, SHE, OTHER) must match the title order below.
        fragments.add(new ChannelFragment(Constant.ChannelType.HE.intValue()));
        fragments.add(new ChannelFragment(Constant.ChannelType.SHE.intValue()));
        fragments.add(new ChannelFragment(Constant.ChannelType.OTHER.intValue()));

        stringList.add("他频道");
        stringList.add("她频道");
        stringList.add("TA频道");

        // Fixed mode keeps all three tabs visible without scrolling.
        mReviewMoreTabLayout.setTabMode(XTabLayout.MODE_FIXED);
        mReviewMoreTabLayout.setTabGravity(1);

        ShortMainPagerAdapter shortMainPagerAdapter = new ShortMainPagerAdapter(getSupportFragmentManager(), fragments, stringList);
        mReviewMoreViewpage.setAdapter(shortMainPagerAdapter);
        // Linking happens after the adapter is set, so the tabs are built from the three pages.
        mReviewMoreTabLayout.setupWithViewPager(mReviewMoreViewpage);
        // The font is changed after setupWithViewPager, once the tabs exist.
        CommonUtils.changeTabTypeFace(mReviewMoreTabLayout);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    @OnClick(R.id.ll_reviewMore_backLayout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_reviewMore_backLayout:
                closeActivity();
                break;
            default:
                break;
        }
    }
}
