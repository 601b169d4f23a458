/*
 * Binds the avatar ImageView and the name TextView of a RewardHolder row from the row view, and
 * nulls both again on unbind, so the holder no longer keeps those views.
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

public class RewardListAdapter$RewardHolder_ViewBinding implements Unbinder {
  private RewardListAdapter.RewardHolder target;

  @UiThread
  public RewardListAdapter$RewardHolder_ViewBinding(RewardListAdapter.RewardHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type; the quoted field name
    // labels that error.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.petName, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardListAdapter.RewardHolder target = this.target;
    // Unbinding twice throws, as the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
  }
}
