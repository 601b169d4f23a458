/*
 * Binds a CommentListPop to views found under a given source view. It stores the recycler view in
 * the target's field and wires the post view's click to target.post() through a debouncing
 * listener. unbind() clears the field and removes the listener, and calling it a second time
 * throws.
 */
package com.ellania.reader.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellania.R;

/**
 * Fills the popup's list field and its post click handler from its content view; unbind()
 * reverses this.
 */
public class CommentListPop_ViewBinding implements Unbinder {
  private CommentListPop target;

  /**
   * Kept only so that unbind() can remove the click listener that the constructor sets.
   */
  private View viewTvPost;

  @UiThread
  public CommentListPop_ViewBinding(final CommentListPop target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "method 'post'");
    viewTvPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.post();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the views are cleared, so the check above catches any later
    // call.
    this.target = null;

    target.mRecyclerView = null;

    viewTvPost.setOnClickListener(null);
    viewTvPost = null;
  }
}
