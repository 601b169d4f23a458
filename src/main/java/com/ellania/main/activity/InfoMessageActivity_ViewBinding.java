/*
 * Assigns InfoMessageActivity's mStatusView from the status_view view in a given view tree, and
 * clears the field again on unbind.
 */
package com.ellania.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;
import com.ellania.common.statusview.StatusViewLayout;

public class InfoMessageActivity_ViewBinding implements Unbinder {
  private InfoMessageActivity target;

  @UiThread
  public InfoMessageActivity_ViewBinding(InfoMessageActivity target) {
    // Uses the activity window's decor view as the search root, so this must run after the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoMessageActivity_ViewBinding(InfoMessageActivity target, View source) {
    this.target = target;

    // Throws if status_view is missing or is not a StatusViewLayout.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", StatusViewLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoMessageActivity target = this.target;
    // Unbinding works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
  }
}
