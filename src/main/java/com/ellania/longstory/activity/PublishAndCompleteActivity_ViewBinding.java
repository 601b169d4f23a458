/*
 * Binds the RecyclerView and StatusViewLayout fields of a PublishAndCompleteActivity, from the
 * window's decor view or a given root view, and nulls both again on unbind.
 */
package com.ellania.longstory.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;
import com.ellania.common.statusview.StatusViewLayout;

public class PublishAndCompleteActivity_ViewBinding implements Unbinder {
  private PublishAndCompleteActivity target;

  @UiThread
  public PublishAndCompleteActivity_ViewBinding(PublishAndCompleteActivity target) {
    // Uses the decor view as the root, so the activity's content view must be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishAndCompleteActivity_ViewBinding(PublishAndCompleteActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type; the quoted name labels
    // that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatusViewLayout = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusViewLayout'", StatusViewLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishAndCompleteActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mStatusViewLayout = null;
  }
}
