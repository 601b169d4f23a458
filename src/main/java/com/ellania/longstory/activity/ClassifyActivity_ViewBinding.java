/*
 * Attaches ClassifyActivity's back layout, tab layout and view pager fields from a root view, with
 * no click wiring; unbind clears those three fields and refuses a second call.
 */
package com.ellania.longstory.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ellania.R;

public class ClassifyActivity_ViewBinding implements Unbinder {
  private ClassifyActivity target;

  @UiThread
  public ClassifyActivity_ViewBinding(ClassifyActivity target) {
    // Takes the window's decor view as the root, which requires the activity's content view to be
    // in place already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyActivity_ViewBinding(ClassifyActivity target, View source) {
    this.target = target;

    target.mLlReviewMoreBackLayout = Utils.findRequiredViewAsType(source, R.id.ll_reviewMore_backLayout, "field 'mLlReviewMoreBackLayout'", LinearLayout.class);
    target.mClassifyTabLayout = Utils.findRequiredViewAsType(source, R.id.classify_tabLayout, "field 'mClassifyTabLayout'", XTabLayout.class);
    target.mClassifyViewPager = Utils.findRequiredViewAsType(source, R.id.classify_ViewPager, "field 'mClassifyViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyActivity target = this.target;
    // The first unbind clears target, so any later call fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are cleared; listeners set by the activity in setListener are left as
    // they are.
    target.mLlReviewMoreBackLayout = null;
    target.mClassifyTabLayout = null;
    target.mClassifyViewPager = null;
  }
}
