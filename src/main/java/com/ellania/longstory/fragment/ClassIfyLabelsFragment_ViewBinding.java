/*
 * Binds seven view fields of a ClassIfyLabelsFragment from the fragment's root view: two
 * RecyclerViews, the search icon, the navigation bar, two StatusViewLayouts and the header image.
 * unbind nulls them all, so the fragment stops holding those views.
 */
package com.ellania.longstory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;
import com.ellania.common.statusview.StatusViewLayout;

public class ClassIfyLabelsFragment_ViewBinding implements Unbinder {
  private ClassIfyLabelsFragment target;

  /**
   * There is no one-argument form here, so the caller must pass the fragment's inflated root view
   * as source.
   */
  @UiThread
  public ClassIfyLabelsFragment_ViewBinding(ClassIfyLabelsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type; the quoted field name
    // labels that error, so the layout must hold all seven ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRightRecyclerView = Utils.findRequiredViewAsType(source, R.id.right_recyclerView, "field 'mRightRecyclerView'", RecyclerView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'mNavigationBar'", RelativeLayout.class);
    // status_view and out_statusView are two separate StatusViewLayouts, and both must be present.
    target.mStatusViewLayout = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusViewLayout'", StatusViewLayout.class);
    target.mOutStatusView = Utils.findRequiredViewAsType(source, R.id.out_statusView, "field 'mOutStatusView'", StatusViewLayout.class);
    target.mImgClassifyHead = Utils.findRequiredViewAsType(source, R.id.img_classify_head, "field 'mImgClassifyHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassIfyLabelsFragment target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRightRecyclerView = null;
    target.mIvSearch = null;
    target.mNavigationBar = null;
    target.mStatusViewLayout = null;
    target.mOutStatusView = null;
    target.mImgClassifyHead = null;
  }
}
