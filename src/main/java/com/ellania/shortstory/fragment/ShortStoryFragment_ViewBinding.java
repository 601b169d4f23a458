/*
 * Fills ShortStoryFragment's tab layout and view pager fields from its inflated layout;
 * findRequiredViewAsType fails when a view is absent or of the wrong type. unbind nulls both
 * fields and drops the fragment reference. It can run only once: a second call finds no target and
 * throws.
 */
package com.ellania.shortstory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ellania.R;

public class ShortStoryFragment_ViewBinding implements Unbinder {
  private ShortStoryFragment target;

  @UiThread
  public ShortStoryFragment_ViewBinding(ShortStoryFragment target, View source) {
    this.target = target;

    target.mShortMainTabLayout = Utils.findRequiredViewAsType(source, R.id.shortMain_tabLayout, "field 'mShortMainTabLayout'", XTabLayout.class);
    target.mShortMainViewpage = Utils.findRequiredViewAsType(source, R.id.shortMain_Viewpage, "field 'mShortMainViewpage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortStoryFragment target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShortMainTabLayout = null;
    target.mShortMainViewpage = null;
  }
}
