/*
 * Binds a ReviewActivity's back layout, tab layout and view pager into its fields, looking them up
 * under the window's decor view unless a source view is given. The back layout is also wired to
 * target.onClick through a debouncing listener, and that view is kept so unbind() can detach it.
 * unbind() nulls the three fields and may run only once.
 */
package com.ellania.shortstory.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ellania.R;

public class ReviewActivity_ViewBinding implements Unbinder {
  private ReviewActivity target;

  /**
   * Holds the back layout so that unbind() can remove its click listener after the target field
   * has been cleared.
   */
  private View backLayoutView;

  @UiThread
  public ReviewActivity_ViewBinding(ReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewActivity_ViewBinding(final ReviewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_reviewMore_backLayout, "field 'mLlReviewMoreBackLayout' and method 'onClick'");
    // Casts the view that was already found instead of looking it up again, so one lookup serves
    // both the field and the click binding.
    target.mLlReviewMoreBackLayout = Utils.castView(view, R.id.ll_reviewMore_backLayout, "field 'mLlReviewMoreBackLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so the activity's onClick receives the
        // back layout itself.
        target.onClick(p0);
      }
    });
    target.mReviewMoreTabLayout = Utils.findRequiredViewAsType(source, R.id.reviewMore_tabLayout, "field 'mReviewMoreTabLayout'", XTabLayout.class);
    target.mReviewMoreViewpage = Utils.findRequiredViewAsType(source, R.id.reviewMore_Viewpage, "field 'mReviewMoreViewpage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first so that any repeated unbind() call fails the check above.
    this.target = null;

    target.mLlReviewMoreBackLayout = null;
    target.mReviewMoreTabLayout = null;
    target.mReviewMoreViewpage = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
