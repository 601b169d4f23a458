/*
 * Binds the category name TextView of a ClassifyHolder row from the row view, and clears it again
 * on unbind.
 */
package com.ellania.func.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class ClassifyAdapter$ClassifyHolder_ViewBinding implements Unbinder {
  private ClassifyAdapter.ClassifyHolder target;

  @UiThread
  public ClassifyAdapter$ClassifyHolder_ViewBinding(ClassifyAdapter.ClassifyHolder target, View source) {
    this.target = target;

    // Throws if classify_name is missing or is not a TextView; the quoted name labels that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.classify_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyAdapter.ClassifyHolder target = this.target;
    // A second unbind throws, as the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
