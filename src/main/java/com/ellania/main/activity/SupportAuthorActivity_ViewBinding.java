/*
 * Binding helper that finds R.id.status_view under the given root and stores it in the activity's
 * mStatusView. When no root is given, it searches the window's decor view. A missing view makes
 * the lookup fail at bind time. unbind clears both the field and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.ellania.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;
import com.ellania.common.statusview.StatusViewLayout;

public class SupportAuthorActivity_ViewBinding implements Unbinder {
  private SupportAuthorActivity target;

  @UiThread
  public SupportAuthorActivity_ViewBinding(SupportAuthorActivity target) {
    // The one-argument form searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportAuthorActivity_ViewBinding(SupportAuthorActivity target, View source) {
    this.target = target;

    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", StatusViewLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportAuthorActivity target = this.target;
    // The target is cleared below, so any repeated unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
  }
}
