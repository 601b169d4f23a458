/*
 * Connects RewardListAdapter.GalleryViewHoler to its row layout. The constructor looks up six
 * views by id in the row and assigns them to the holder's fields, and unbind sets those fields
 * back to null. findRequiredViewAsType fails when a view is missing or has the wrong type, and the
 * quoted field name identifies which one in the error.
 */
package com.ellania.longstory.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RewardListAdapter$GalleryViewHoler_ViewBinding implements Unbinder {
  private RewardListAdapter.GalleryViewHoler target;

  @UiThread
  public RewardListAdapter$GalleryViewHoler_ViewBinding(RewardListAdapter.GalleryViewHoler target,
      View source) {
    this.target = target;

    target.mRankNum = Utils.findRequiredViewAsType(source, R.id.rank_num, "field 'mRankNum'", ImageView.class);
    target.mHeadIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'mHeadIcon'", CircleImageView.class);
    target.mPetName = Utils.findRequiredViewAsType(source, R.id.petName, "field 'mPetName'", TextView.class);
    target.mFlowerSum = Utils.findRequiredViewAsType(source, R.id.flower_sum, "field 'mFlowerSum'", TextView.class);
    target.mFlagImage = Utils.findRequiredViewAsType(source, R.id.flag_image, "field 'mFlagImage'", ImageView.class);
    target.mPlaceholderExplain = Utils.findRequiredViewAsType(source, R.id.placeholder_explain, "field 'mPlaceholderExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardListAdapter.GalleryViewHoler target = this.target;
    // Unbinding works only once, because target is cleared first and a second call finds it null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankNum = null;
    target.mHeadIcon = null;
    target.mPetName = null;
    target.mFlowerSum = null;
    target.mFlagImage = null;
    target.mPlaceholderExplain = null;
  }
}
