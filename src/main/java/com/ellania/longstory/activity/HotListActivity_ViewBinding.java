/*
 * Fills and clears HotListActivity's tab layout and pager fields. The one-argument constructor
 * uses the activity's window decor view as the root. The two-argument one looks up
 * hotList_tabLayout as an XTabLayout and hotList_Viewpage as a ViewPager under the given root.
 * unbind nulls both fields and forgets the target, and calling it a second time throws
 * IllegalStateException.
 */
package com.ellania.longstory.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ellania.R;

public class HotListActivity_ViewBinding implements Unbinder {
    private HotListActivity target;

    @UiThread
    public HotListActivity_ViewBinding(HotListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotListActivity_ViewBinding(HotListActivity target, View source) {
        this.target = target;

        target.mHotListTabLayout = Utils.findRequiredViewAsType(source, R.id.hotList_tabLayout, "field 'mHotListTabLayout'", XTabLayout.class);
        target.mHotListViewpage = Utils.findRequiredViewAsType(source, R.id.hotList_Viewpage, "field 'mHotListViewpage'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHotListTabLayout = null;
        target.mHotListViewpage = null;
    }
}
