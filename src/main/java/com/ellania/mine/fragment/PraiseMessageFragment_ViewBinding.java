/*
 * Binds a PraiseMessageFragment's list and status-view fields to views found under a given root,
 * and clears them on unbind; the constructor runs first, and unbind may be called once.
 */
package com.ellania.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;
import com.ellania.common.statusview.StatusViewLayout;

public class PraiseMessageFragment_ViewBinding implements Unbinder {
  private PraiseMessageFragment target;

  @UiThread
  public PraiseMessageFragment_ViewBinding(PraiseMessageFragment target, View source) {
    this.target = target;

    // Required lookups: a missing view, or one of another type, makes the constructor fail instead
    // of leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", StatusViewLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target dropped first, a second unbind hits the check above and throws.
    this.target = null;

    target.mRecyclerView = null;
    target.mStatusView = null;
  }
}
