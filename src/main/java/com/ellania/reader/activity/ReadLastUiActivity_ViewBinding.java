/*
 * Looks up the eight views ReadLastUiActivity uses, stores them in its fields, and clears them
 * again in unbind(). Unlike the paragraph screen's binding, it attaches no click listeners, since
 * the activity sets those itself in setListener(). The share button and the similar-books section
 * are found separately through findViewById.
 */
package com.ellania.reader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;
import com.ellania.common.view.RatingBar;

public class ReadLastUiActivity_ViewBinding implements Unbinder {
  private ReadLastUiActivity target;

  @UiThread
  public ReadLastUiActivity_ViewBinding(ReadLastUiActivity target) {
    // Binds against the window's decor view, so it only works once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadLastUiActivity_ViewBinding(ReadLastUiActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. A
    // layout change that drops one of these ids therefore fails at binding time rather than later.
    target.mBookstate = Utils.findRequiredViewAsType(source, R.id.bookstate, "field 'mBookstate'", TextView.class);
    target.mCommentScore = Utils.findRequiredViewAsType(source, R.id.comment_score, "field 'mCommentScore'", RatingBar.class);
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mCommentContent'", EditText.class);
    target.mWorkStoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.workStory_recyclerView, "field 'mWorkStoryRecyclerView'", RecyclerView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mToComment = Utils.findRequiredViewAsType(source, R.id.to_comment, "field 'mToComment'", TextView.class);
    target.mFindbook = Utils.findRequiredViewAsType(source, R.id.findbook, "field 'mFindbook'", TextView.class);
    target.mBackBookshelf = Utils.findRequiredViewAsType(source, R.id.back_bookshelf, "field 'mBackBookshelf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadLastUiActivity target = this.target;
    // Calling unbind() twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookstate = null;
    target.mCommentScore = null;
    target.mCommentContent = null;
    target.mWorkStoryRecyclerView = null;
    target.mTvComment = null;
    target.mToComment = null;
    target.mFindbook = null;
    target.mBackBookshelf = null;
  }
}
