/*
 * Hosts the short-story section: a tab strip bound to a view pager of four child fragments, one of
 * which is the library in ShortBooksFragment. loadData pads the content for the status bar and
 * builds the fragment and title lists in matching order. It hands both lists to the pager adapter,
 * opens the second page, then links the tabs and applies the tab typeface.
 */
package com.ellania.shortstory.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ellania.R;
import com.ellania.common.base.BaseFragment;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.DisplayUtils;
import com.ellania.shortstory.adapter.ShortMainPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShortStoryFragment extends BaseFragment {
    @BindView(R.id.shortMain_tabLayout)
    XTabLayout mShortMainTabLayout;
    @BindView(R.id.shortMain_Viewpage)
    ViewPager  mShortMainViewpage;


    @Override
    public int getFragmentContentViewId() {
        return R.layout.sa_fragment;
    }


    @Override
    public void initData() {


    }

    @Override
    public void findView(View inflateView, Bundle savedInstanceState) {


    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        mShortMainViewpage.setFocusable(false);
        int statusBar_height = DisplayUtils.getStatusHeight(getContext());
        // Top padding equal to the status bar height keeps the tabs below the status bar.
        contentView.setPadding(0, statusBar_height, 0, 0);
        List<Fragment> fragments = new ArrayList<>();
        List<String> stringList = new ArrayList<>();
        fragments.add(new ChosenFragment());
        fragments.add(new MegagameFragment());
        fragments.add(new ZwHistoryFragment());
        fragments.add(new ShortBooksFragment());

        // Titles must follow the same order as the fragments above, because the adapter pairs them
        // by index.
        stringList.add("预选区");
        stringList.add("决赛区");
        stringList.add("往期回顾");
        stringList.add("短篇书库");
        mShortMainTabLayout.setTabMode(0);
        mShortMainTabLayout.setTabGravity(0);
        ShortMainPagerAdapter shortMainPagerAdapter = new ShortMainPagerAdapter(getChildFragmentManager(), fragments, stringList);
        mShortMainViewpage.setAdapter(shortMainPagerAdapter);
        // Opens on the second page, titled 决赛区, rather than the first.
        mShortMainViewpage.setCurrentItem(1);
        // A limit equal to the page count keeps every child fragment alive while off screen, so
        // their lists aren't rebuilt when the user swipes back.
        mShortMainViewpage.setOffscreenPageLimit(stringList.size());
        // The tabs are linked only after the adapter is set, and the typeface is changed
        // afterwards so it reaches the tabs present once linked.
        mShortMainTabLayout.setupWithViewPager(mShortMainViewpage);
        CommonUtils.changeTabTypeFace(mShortMainTabLayout);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

}
