/*
 * Connects AccountActivity to its views: three fields receive their views, and four clickable
 * views forward debounced taps to the one onViewClicked, which has to tell them apart by the View
 * passed. The one-argument constructor binds against the activity's decor view, so the content
 * view must already be set. unbind nulls the fields and detaches the listeners, and may run only
 * once.
 */
package com.ellania.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellania.R;

/**
 * Binds the toolbar, balance and pay button; the record rows and pay send clicks to onViewClicked.
 */
public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * Like the three fields after it, this one is kept only so unbind can detach the listener it
   * sets.
   */
  private View view2131624540;

  private View view2131624541;

  private View view2131624542;

  private View view2131624543;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMyAccmoreFlowerNum = Utils.findRequiredViewAsType(source, R.id.myAccmore_flower_num, "field 'mMyAccmoreFlowerNum'", TextView.class);
    // The three record rows have no field; they are click sources only.
    view = Utils.findRequiredView(source, R.id.gr_myaccount_rechargeMark, "method 'onViewClicked'");
    view2131624540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gr_myaccount_consumptionMark, "method 'onViewClicked'");
    view2131624541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gr_myaccount_getMark, "method 'onViewClicked'");
    view2131624542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_pay is both a field and a click source, so one lookup serves both, and castView checks
    // that it is a TextView.
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'mBtPay' and method 'onViewClicked'");
    target.mBtPay = Utils.castView(view, R.id.bt_pay, "field 'mBtPay'", TextView.class);
    view2131624543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mMyAccmoreFlowerNum = null;
    target.mBtPay = null;

    // Clearing each listener drops the anonymous listener's reference to the activity.
    view2131624540.setOnClickListener(null);
    view2131624540 = null;
    view2131624541.setOnClickListener(null);
    view2131624541 = null;
    view2131624542.setOnClickListener(null);
    view2131624542 = null;
    view2131624543.setOnClickListener(null);
    view2131624543 = null;
  }
}
