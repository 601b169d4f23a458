/*
 * Binds the one title image of a review row holder to the view with id title_imager under the
 * given root view, and clears it on unbind. Unbinding twice throws, because the first call nulls
 * the target reference.
 */
package com.ellania.shortstory.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class ZwReviewListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZwReviewListAdapter.ViewHolder target;

  @UiThread
  public ZwReviewListAdapter$ViewHolder_ViewBinding(ZwReviewListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTitleImager = Utils.findRequiredViewAsType(source, R.id.title_imager, "field 'mTitleImager'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZwReviewListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleImager = null;
  }
}
