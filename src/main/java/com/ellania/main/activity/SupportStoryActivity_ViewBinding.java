/*
 * Binds SupportStoryActivity's status view, either from the activity's decor view or from a given
 * root view, and clears it again on unbind. findRequiredViewAsType fails when R.id.status_view is
 * missing or is not a StatusViewLayout. unbind can run only once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.ellania.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;
import com.ellania.common.statusview.StatusViewLayout;

public class SupportStoryActivity_ViewBinding implements Unbinder {
  private SupportStoryActivity target;

  @UiThread
  public SupportStoryActivity_ViewBinding(SupportStoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportStoryActivity_ViewBinding(SupportStoryActivity target, View source) {
    this.target = target;

    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", StatusViewLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportStoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
  }
}
