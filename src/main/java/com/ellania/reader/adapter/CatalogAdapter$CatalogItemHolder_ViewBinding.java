/*
 * Fills the two chapter TextViews of a CatalogAdapter.CatalogItemHolder from its item view and
 * clears them in unbind(), which throws on a second call.
 */
package com.ellania.reader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class CatalogAdapter$CatalogItemHolder_ViewBinding implements Unbinder {
  private CatalogAdapter.CatalogItemHolder target;

  @UiThread
  public CatalogAdapter$CatalogItemHolder_ViewBinding(CatalogAdapter.CatalogItemHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the id is missing under source or the view is not a TextView, so the
    // row layout must contain both ids.
    target.mTvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapterName, "field 'mTvChapterName'", TextView.class);
    target.mTvChapterState = Utils.findRequiredViewAsType(source, R.id.tv_chapterState, "field 'mTvChapterState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogAdapter.CatalogItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChapterName = null;
    target.mTvChapterState = null;
  }
}
