/*
 * Connects a FirstGridViewAdapter.ViewHolder to the views of one inflated item layout and later
 * lets them go. The constructor fills the holder's seven view fields from the source view by
 * resource id, and unbind sets them back to null. The two must run in that order, and unbind may
 * run only once for each binding.
 */
package com.ellania.shortstory.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

/**
 * Butter Knife 生成的代码请勿直接修改
 */
public class FirstGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. The constructor sets it and unbind nulls it, and that null is how
   * unbind tells the bindings are already cleared.
   */
  private FirstGridViewAdapter.ViewHolder target;

  @UiThread
  public FirstGridViewAdapter$ViewHolder_ViewBinding(FirstGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts it to the given class. A missing id fails
    // with the quoted field name in the error, so the item layout must contain all seven ids.
    target.mTvFirstItemStoryGroup = Utils
        .findRequiredViewAsType(source, R.id.tv_firstItem_storyGroup, "field 'mTvFirstItemStoryGroup'", TextView.class);
    target.mIvFirstItemBookBg = Utils
        .findRequiredViewAsType(source, R.id.iv_firstItem_bookBg, "field 'mIvFirstItemBookBg'", ImageView.class);
    target.mTvFirstItemBookName = Utils
        .findRequiredViewAsType(source, R.id.tv_firstItem_bookName, "field 'mTvFirstItemBookName'", TextView.class);
    target.mTvFirstItemAuthorName = Utils
        .findRequiredViewAsType(source, R.id.tv_firstItem_authorName, "field 'mTvFirstItemAuthorName'", TextView.class);
    target.mLlFirstItemBg = Utils
        .findRequiredViewAsType(source, R.id.ll_firstItem_bg, "field 'mLlFirstItemBg'", LinearLayout.class);
    target.mTvFirstItemApprovalRate = Utils
        .findRequiredViewAsType(source, R.id.tv_firstItem_approvalRate, "field 'mTvFirstItemApprovalRate'", TextView.class);
    target.mTvFirstItemGainFlowerNum = Utils
        .findRequiredViewAsType(source, R.id.tv_firstItem_gainFlowerNum, "field 'mTvFirstItemGainFlowerNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstGridViewAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // This is cleared before the fields, so a second unbind call hits the check above and throws
    // instead of running again.
    this.target = null;

    target.mTvFirstItemStoryGroup = null;
    target.mIvFirstItemBookBg = null;
    target.mTvFirstItemBookName = null;
    target.mTvFirstItemAuthorName = null;
    target.mLlFirstItemBg = null;
    target.mTvFirstItemApprovalRate = null;
    target.mTvFirstItemGainFlowerNum = null;
  }
}
