/*
 * Binds a BookShelfFragment's view fields to child views found by resource id under a source view,
 * routes clicks on the share button to the fragment's doShare, and undoes both in unbind. The
 * constructor fills every field at once, and unbind clears them along with its own reference to
 * the fragment. Because unbind nulls that reference and then throws if it finds it already null,
 * it can run only once per binding.
 */
package com.ellania.bookshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellania.R;
import com.ellania.bookshelf.widget.IReaderClassifyView;
import com.ellania.common.statusview.StatusViewLayout;

public class BookShelfFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  private BookShelfFragment target;

  /**
   * Kept so unbind can detach the click listener, which holds the fragment through its anonymous
   * class.
   */
  private View shareView;

  @UiThread
  public BookShelfFragment_ViewBinding(final BookShelfFragment target, View source) {
    this.target = target;

    View view;
    // The text argument only labels the error when the id is absent or the view has the wrong
    // type; a missing required view fails here rather than later as a null field.
    target.mOperateHear = Utils.findRequiredView(source, R.id.operate_content, "field 'mOperateHear'");
    target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.text_select_all, "field 'mTvSelectAll'", TextView.class);
    target.mTvComplete = Utils.findRequiredView(source, R.id.text_complete, "field 'mTvComplete'");
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mStatusViewLayout = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusViewLayout'", StatusViewLayout.class);
    target.mIReaderClassifyView = Utils.findRequiredViewAsType(source, R.id.classify_view, "field 'mIReaderClassifyView'", IReaderClassifyView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSigninQuotes = Utils.findRequiredViewAsType(source, R.id.tv_signin_quotes, "field 'mTvSigninQuotes'", TextView.class);
    target.mTvSignSignature = Utils.findRequiredViewAsType(source, R.id.tv_sign_signature, "field 'mTvSignSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'doShare'");
    shareView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow a click it has just
    // handled, so rapid taps call doShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are, so a failure further down still leaves the
    // binding marked as cleared.
    this.target = null;

    target.mOperateHear = null;
    target.mTvSelectAll = null;
    target.mTvComplete = null;
    target.mIvMore = null;
    target.mIvSearch = null;
    target.mStatusViewLayout = null;
    target.mIReaderClassifyView = null;
    target.mRecyclerView = null;
    target.mTvSigninQuotes = null;
    target.mTvSignSignature = null;

    // Removing the listener keeps the share button from calling into a fragment whose bindings are
    // gone.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
