/*
 * Looks up the three views of a ChannelListAdapter row by id and stores them in that row's
 * ViewHolder fields. unbind clears those fields, and a second call throws.
 */
package com.ellania.shortstory.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class ChannelListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChannelListAdapter.ViewHolder target;

  @UiThread
  public ChannelListAdapter$ViewHolder_ViewBinding(ChannelListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row layout or the view is of
    // another class.
    target.mTvReviewMoreTime = Utils.findRequiredViewAsType(source, R.id.tv_reviewMore_time, "field 'mTvReviewMoreTime'", TextView.class);
    target.mIvReviewMoreBg = Utils.findRequiredViewAsType(source, R.id.iv_reviewMore_bg, "field 'mIvReviewMoreBg'", ImageView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cd_reviewMore_card, "field 'mCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelListAdapter.ViewHolder target = this.target;
    // Clearing the target first makes any later unbind call fail on this null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReviewMoreTime = null;
    target.mIvReviewMoreBg = null;
    target.mCardView = null;
  }
}
