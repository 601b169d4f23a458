/*
 * Binds SystemSettingActivity's cache-size TextView and makes nine setting rows send debounced
 * taps to the one onViewClicked, which has to branch on the View's id. Only mCacheNum reaches the
 * activity as a field; the nine rows are kept here only so unbind can detach their listeners. Each
 * lookup throws IllegalStateException naming the quoted member when its id is missing from the
 * source view, so the layout must contain all ten ids. unbind clears the field and the listeners
 * and may run only once.
 */
package com.ellania.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellania.R;

/**
 * Binds mCacheNum and sends the clicks of the setting rows to onViewClicked.
 */
public class SystemSettingActivity_ViewBinding implements Unbinder {
  private SystemSettingActivity target;

  /**
   * There are nine such fields, one per row, each set in the constructor and cleared in unbind;
   * adding a row takes a field, a lookup and a matching pair of lines in unbind.
   */
  private View view2131624520;

  private View view2131624521;

  private View view2131624522;

  private View view2131624523;

  private View view2131624524;

  private View view2131624525;

  private View view2131624526;

  private View view2131624527;

  private View view2131624528;

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    View view;
    // The only view the activity receives as a field.
    target.mCacheNum = Utils.findRequiredViewAsType(source, R.id.cache_num, "field 'mCacheNum'", TextView.class);
    // Rows bound with no field only need to exist: findRequiredView checks presence but not type,
    // since any View can take a click listener.
    view = Utils.findRequiredView(source, R.id.modification_pwd, "method 'onViewClicked'");
    view2131624520 = view;
    // The listener captures the final target parameter, so it keeps the activity reachable until
    // unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_support, "method 'onViewClicked'");
    view2131624521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'onViewClicked'");
    view2131624522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_check, "method 'onViewClicked'");
    view2131624523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "method 'onViewClicked'");
    view2131624524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_logOut, "method 'onViewClicked'");
    view2131624525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_notification, "method 'onViewClicked'");
    view2131624526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_about_app, "method 'onViewClicked'");
    view2131624527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_safety, "method 'onViewClicked'");
    view2131624528 = view;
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
    SystemSettingActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCacheNum = null;

    // Each row's listener is cleared before its reference, so the view no longer holds a listener
    // that points to the activity.
    view2131624520.setOnClickListener(null);
    view2131624520 = null;
    view2131624521.setOnClickListener(null);
    view2131624521 = null;
    view2131624522.setOnClickListener(null);
    view2131624522 = null;
    view2131624523.setOnClickListener(null);
    view2131624523 = null;
    view2131624524.setOnClickListener(null);
    view2131624524 = null;
    view2131624525.setOnClickListener(null);
    view2131624525 = null;
    view2131624526.setOnClickListener(null);
    view2131624526 = null;
    view2131624527.setOnClickListener(null);
    view2131624527 = null;
    view2131624528.setOnClickListener(null);
    view2131624528 = null;
  }
}
