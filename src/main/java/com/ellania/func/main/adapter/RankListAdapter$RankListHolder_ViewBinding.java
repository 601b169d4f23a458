/*
 * Connects the three book title views, the rank image and the show-all view of a ranking row to
 * its holder's fields, and clears all five on unbind.
 */
package com.ellania.func.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class RankListAdapter$RankListHolder_ViewBinding implements Unbinder {
  private RankListAdapter.RankListHolder target;

  @UiThread
  public RankListAdapter$RankListHolder_ViewBinding(RankListAdapter.RankListHolder target, View source) {
    this.target = target;

    // Each lookup needs its id present in the row layout with the given view type.
    target.mTvBook1 = Utils.findRequiredViewAsType(source, R.id.tv_book1, "field 'mTvBook1'", TextView.class);
    target.mTvBook2 = Utils.findRequiredViewAsType(source, R.id.tv_book2, "field 'mTvBook2'", TextView.class);
    target.mTvBook3 = Utils.findRequiredViewAsType(source, R.id.tv_book3, "field 'mTvBook3'", TextView.class);
    target.mIvRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'mIvRank'", ImageView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListAdapter.RankListHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled after target so the holder stops referencing the row's views.
    target.mTvBook1 = null;
    target.mTvBook2 = null;
    target.mTvBook3 = null;
    target.mIvRank = null;
    target.mTvAll = null;
  }
}
