/*
 * Looks up HotListFragment's ListView by id in the given root view and stores it in the fragment's
 * field; unbind clears that field and the held target.
 */
package com.ellania.longstory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class HotListFragment_ViewBinding implements Unbinder {
  private HotListFragment target;

  @UiThread
  public HotListFragment_ViewBinding(HotListFragment target, View source) {
    this.target = target;

    target.mHotListListview = Utils.findRequiredViewAsType(source, R.id.hotList_listview, "field 'mHotListListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotListFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotListListview = null;
  }
}
