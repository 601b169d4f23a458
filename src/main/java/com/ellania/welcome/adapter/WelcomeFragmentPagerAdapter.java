/*
 * Backs a ViewPager with a fragment list the caller owns. FragmentPagerAdapter keeps the created
 * fragments in the manager, so getItem runs once per page.
 */
package com.ellania.welcome.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through a fixed list of fragments, one page each, in list order.
 */
public class WelcomeFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public WelcomeFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Held by reference, so getCount follows the list's current size; changes also need
        // notifyDataSetChanged.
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
}
