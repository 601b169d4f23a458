package com.ellania.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the message center: position 0 about me, 1 system messages.
 */
public class MsgFragmentAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"关于我", "系统消息"};
    private final List<Fragment> mFragments;

    public MsgFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
