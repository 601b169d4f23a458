/*
 * Connects OpenAuthorSucceedActivity to its layout. The constructor finds the notice text and both
 * buttons inside a source view, stores them in the activity's fields, and gives each button a
 * debouncing listener that calls onViewClicked. unbind undoes all of this exactly once.
 */
package com.ellania.authorsclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellania.R;

public class OpenAuthorSucceedActivity_ViewBinding implements Unbinder {
  private OpenAuthorSucceedActivity target;

  /**
   * The button views are kept so unbind can remove their listeners.
   */
  private View view2131624407;

  private View view2131624408;

  @UiThread
  public OpenAuthorSucceedActivity_ViewBinding(OpenAuthorSucceedActivity target) {
    // With no source given, lookups search the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenAuthorSucceedActivity_ViewBinding(final OpenAuthorSucceedActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or has the wrong type, and the message names
    // the field.
    target.mTvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'mTvNotification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_welfare, "field 'mBtWelfare' and method 'onViewClicked'");
    target.mBtWelfare = Utils.castView(view, R.id.bt_welfare, "field 'mBtWelfare'", ImageView.class);
    view2131624407 = view;
    // The debouncing listener drops a repeated tap until the first one has finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'mBtOk' and method 'onViewClicked'");
    target.mBtOk = Utils.castView(view, R.id.bt_ok, "field 'mBtOk'", TextView.class);
    view2131624408 = view;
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
    OpenAuthorSucceedActivity target = this.target;
    // A second call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNotification = null;
    target.mBtWelfare = null;
    target.mBtOk = null;

    // Removing the listeners stops the views from holding on to the activity.
    view2131624407.setOnClickListener(null);
    view2131624407 = null;
    view2131624408.setOnClickListener(null);
    view2131624408 = null;
  }
}
