/*
 * Attaches the fragment container field of ClassifyLabelsActivity from a root view and clears it
 * again in unbind.
 */
package com.ellania.longstory.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class ClassifyLabelsActivity_ViewBinding implements Unbinder {
  private ClassifyLabelsActivity target;

  @UiThread
  public ClassifyLabelsActivity_ViewBinding(ClassifyLabelsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyLabelsActivity_ViewBinding(ClassifyLabelsActivity target, View source) {
    this.target = target;

    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyLabelsActivity target = this.target;
    // Guards against a second unbind, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentContainer = null;
  }
}
