/*
 * Binds IBaseFragment's status view: the constructor finds R.id.status_view in the source view and
 * casts it, and it fails if the view is missing. unbind clears the field and may run only once.
 */
package com.ellania.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;
import com.ellania.common.statusview.StatusViewLayout;

public class IBaseFragment_ViewBinding implements Unbinder {
  private IBaseFragment target;

  @UiThread
  public IBaseFragment_ViewBinding(IBaseFragment target, View source) {
    this.target = target;

    target.mStatusViewLayout = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusViewLayout'", StatusViewLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IBaseFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusViewLayout = null;
  }
}
