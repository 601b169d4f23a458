/*
 * Connects CatalogFragment's annotated fields and click handlers to views in its layout, and
 * undoes that on unbind. The constructor looks up the list, the chapter count and the sort label,
 * failing if any of them is missing. It routes debounced clicks on the sort label to sortChapter
 * and on the download view to downLoad.
 */
package com.ellania.reader.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellania.R;

public class CatalogFragment_ViewBinding implements Unbinder {
  private CatalogFragment target;

  /**
   * Kept so that unbind can remove the listener it set on this view.
   */
  private View view2131624225;

  private View view2131624174;

  @UiThread
  public CatalogFragment_ViewBinding(final CatalogFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvChapterNum = Utils.findRequiredViewAsType(source, R.id.tv_chapterNum, "field 'mTvChapterNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chapterSort, "field 'mTvChapterSort' and method 'sortChapter'");
    target.mTvChapterSort = Utils.castView(view, R.id.tv_chapterSort, "field 'mTvChapterSort'", TextView.class);
    view2131624225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortChapter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'downLoad'");
    view2131624174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downLoad();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogFragment target = this.target;
    // A second unbind throws instead of clearing twice; after the check, the fragment fields and
    // both click listeners are reset to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvChapterNum = null;
    target.mTvChapterSort = null;

    view2131624225.setOnClickListener(null);
    view2131624225 = null;
    view2131624174.setOnClickListener(null);
    view2131624174 = null;
  }
}
