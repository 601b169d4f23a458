/*
 * Connects a ShortMainZwAdapter.ViewHolder to the six views of one inflated item layout, which
 * include a ViewPager, and later lets them go. The constructor fills the holder's fields by
 * resource id, and unbind nulls them again. unbind may run only once for each binding.
 */
package com.ellania.shortstory.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

/**
 * Butter Knife 生成的代码请勿直接修改
 */
public class ShortMainZwAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind uses its null value to tell that the bindings were already
   * cleared.
   */
  private ShortMainZwAdapter.ViewHolder target;

  @UiThread
  public ShortMainZwAdapter$ViewHolder_ViewBinding(ShortMainZwAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts it to the given class. A missing id or a
    // view of the wrong type fails with the quoted field name in the error.
    target.mTitleImager = Utils
        .findRequiredViewAsType(source, R.id.iv_hotZw_titleImager, "field 'mTitleImager'", ImageView.class);
    target.mTvHotZwChannel = Utils
        .findRequiredViewAsType(source, R.id.tv_hotZw_channel, "field 'mTvHotZwChannel'", TextView.class);
    target.mTvHotZwChannelInfo = Utils
        .findRequiredViewAsType(source, R.id.tv_hotZw_channelInfo, "field 'mTvHotZwChannelInfo'", TextView.class);
    target.mViewpagerHotZw = Utils
        .findRequiredViewAsType(source, R.id.viewpager_hotZw, "field 'mViewpagerHotZw'", ViewPager.class);
    target.mCurrentPager = Utils
        .findRequiredViewAsType(source, R.id.current_pager, "field 'mCurrentPager'", TextView.class);
    target.mTotalPager = Utils
        .findRequiredViewAsType(source, R.id.total_pager, "field 'mTotalPager'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortMainZwAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // This is nulled before the fields are cleared, so a repeated unbind throws instead of
    // clearing a second time.
    this.target = null;

    target.mTitleImager = null;
    target.mTvHotZwChannel = null;
    target.mTvHotZwChannelInfo = null;
    target.mViewpagerHotZw = null;
    target.mCurrentPager = null;
    target.mTotalPager = null;
  }
}
