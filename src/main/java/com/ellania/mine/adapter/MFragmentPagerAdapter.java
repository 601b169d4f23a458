package com.ellania.mine.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.mine.view.BadgeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages with titled tabs that carry a count badge. The badge counts are the caller's list, read
 * each time a tab view is made.
 */
public class MFragmentPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private final List<Fragment> mFragmentList;
    private final List<String> mPageTitleList;
    private final List<Integer> mBadgeCountList;

    public MFragmentPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragmentList,
                                 List<String> pageTitleList, List<Integer> badgeCountList) {
        super(fm);
        mContext = context;
        mFragmentList = fragmentList;
        mPageTitleList = pageTitleList;
        mBadgeCountList = badgeCountList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPageTitleList.get(position);
    }

    /**
     * A new tab view for the position: element 0 is the tab's view, element 1 its BadgeView.
     */
    public List<View> getTabItemView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_badge_item, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(mPageTitleList.get(position));
        BadgeView badgeView = (BadgeView) view.findViewById(R.id.badgeview);
        badgeView.setBadgeCount(mBadgeCountList.get(position));
        List<View> views = new ArrayList<>();
        views.add(view);
        views.add(badgeView);
        return views;
    }
}
