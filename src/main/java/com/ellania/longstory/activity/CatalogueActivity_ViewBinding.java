/*
 * Attaches CatalogueActivity's three view fields from a root view and routes taps on the sort
 * label to sortChapter through a debouncing listener. unbind clears the fields and the listener
 * again, and it can run only once per binding.
 */
package com.ellania.longstory.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellania.R;

public class CatalogueActivity_ViewBinding implements Unbinder {
  private CatalogueActivity target;

  private View view2131624225;

  @UiThread
  public CatalogueActivity_ViewBinding(CatalogueActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatalogueActivity_ViewBinding(final CatalogueActivity target, View source) {
    this.target = target;

    View view;
    target.mRvCatalogue = Utils.findRequiredViewAsType(source, R.id.rv_catalogue, "field 'mRvCatalogue'", RecyclerView.class);
    target.mTvChapterNum = Utils.findRequiredViewAsType(source, R.id.tv_chapterNum, "field 'mTvChapterNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chapterSort, "field 'mTvChapterSort' and method 'sortChapter'");
    target.mTvChapterSort = Utils.castView(view, R.id.tv_chapterSort, "field 'mTvChapterSort'", TextView.class);
    // The sort label is kept here so that unbind can remove its click listener.
    view2131624225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortChapter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogueActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCatalogue = null;
    target.mTvChapterNum = null;
    target.mTvChapterSort = null;

    view2131624225.setOnClickListener(null);
    view2131624225 = null;
  }
}
