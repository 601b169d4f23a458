/*
 * Binds TransactionLogActivity's status view and RecyclerView with no click handling; unbind nulls
 * both fields and throws if called a second time.
 */
package com.ellania.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.ellania.common.statusview.StatusViewLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

/**
 * Binds the status view and the record list.
 */
public class TransactionLogActivity_ViewBinding implements Unbinder {
  private TransactionLogActivity target;

  @UiThread
  public TransactionLogActivity_ViewBinding(TransactionLogActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionLogActivity_ViewBinding(TransactionLogActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another class.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", StatusViewLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.mRecyclerView = null;
  }
}
