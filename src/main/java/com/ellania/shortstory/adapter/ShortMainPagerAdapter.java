/*
 * Gives a ViewPager a fixed list of fragments by index, with optional tab titles. Both lists are
 * stored as passed, and the page count follows the fragment list's size.
 */
package com.ellania.shortstory.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments, with an optional tab title for each page (same order as the fragments).
 */
public class ShortMainPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public ShortMainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, null);
    }

    public ShortMainPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title list, or one shorter than the fragment list, yields null for that page;
        // for example, three fragments and two titles leave page 2 without a title.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
