// Stand-in for XTabLayout (com.androidkun.xtablayout.XTabLayout): hands the work on to the support TabLayout.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A support TabLayout inside. A Tab keeps its view as mView, and that view its title as mTextView.
 */
public class XTabLayout extends FrameLayout {

    public static final int MODE_FIXED = TabLayout.MODE_FIXED;
    public static final int GRAVITY_FILL = TabLayout.GRAVITY_FILL;

    private final TabLayout mTabLayout;

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabLayout = new TabLayout(context);
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabMode(int mode) {
        mTabLayout.setTabMode(mode);
    }

    public void setTabGravity(int gravity) {
        mTabLayout.setTabGravity(gravity);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mTabLayout.setupWithViewPager(viewPager);
    }

    public int getTabCount() {
        return mTabLayout.getTabCount();
    }

    public Tab getTabAt(int index) {
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        return tab == null ? null : new Tab(new TabView(tab.view));
    }

    public static final class Tab {
        private final TabView mView;

        Tab(TabView view) {
            mView = view;
        }
    }

    static final class TabView {
        private TextView mTextView;

        /** view: the support tab's view; its title is its TextView child. */
        TabView(ViewGroup view) {
            for (int i = 0; i < view.getChildCount() && mTextView == null; i++) {
                if (view.getChildAt(i) instanceof TextView) {
                    mTextView = (TextView) view.getChildAt(i);
                }
            }
        }
    }
}
