/*
 * Connects MegagameFragment to its layout: the constructor looks up each of the ten annotated
 * views in the given root view by id, checks its type and stores it in the matching field, and
 * unbind later drops those references.
 */
package com.ellania.shortstory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ellania.R;
import com.ellania.common.statusview.StatusViewLayout;

public class MegagameFragment_ViewBinding implements Unbinder {
  private MegagameFragment target;

  @UiThread
  public MegagameFragment_ViewBinding(MegagameFragment target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required form, which fails with an error naming the field
    // when the view is absent or of another type, so a layout missing any of these ids cannot
    // bind.
    target.mHzScrollTextView = Utils.findRequiredViewAsType(source, R.id.tv_megaGame_hzScroll, "field 'mHzScrollTextView'", TextView.class);
    target.recyclerViewFinal = Utils.findRequiredViewAsType(source, R.id.recyclerView_final, "field 'recyclerViewFinal'", RecyclerView.class);
    target.recyclerChannel = Utils.findRequiredViewAsType(source, R.id.recyclerView_channel, "field 'recyclerChannel'", RecyclerView.class);
    target.mXTabLayout = Utils.findRequiredViewAsType(source, R.id.channel_tabLayout, "field 'mXTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.channel_viewPage, "field 'mViewPager'", ViewPager.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", StatusViewLayout.class);
    target.mBannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'mBannerImg'", ImageView.class);
    target.mFinalStageView = Utils.findRequiredViewAsType(source, R.id.finalStage_view, "field 'mFinalStageView'", LinearLayout.class);
    target.mFinalTime = Utils.findRequiredViewAsType(source, R.id.final_time, "field 'mFinalTime'", TextView.class);
    target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'mAdBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields so a second unbind throws IllegalStateException
    // instead of running twice; afterwards the fragment holds no views, and code reading these
    // fields gets null.
    MegagameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHzScrollTextView = null;
    target.recyclerViewFinal = null;
    target.recyclerChannel = null;
    target.mXTabLayout = null;
    target.mViewPager = null;
    target.mStatusView = null;
    target.mBannerImg = null;
    target.mFinalStageView = null;
    target.mFinalTime = null;
    target.mAdBanner = null;
  }
}
