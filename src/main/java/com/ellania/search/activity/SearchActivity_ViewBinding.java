/*
 * Binds SearchActivity's five view fields to their layout views by id and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view; the two-argument one
 * accepts any root view. unbind() works only once, since it clears the target reference it depends
 * on.
 */
package com.ellania.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;
import com.ellania.common.view.OverwriteGridView;
import com.ellania.common.view.flexboxlayout.LineFlowLayout;
import com.ellania.search.searchview.SearchView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view is not of
    // the given type, so a layout mismatch shows up here rather than as a later null field.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.rlHistoireSearch = Utils.findRequiredViewAsType(source, R.id.rl_histoireSearch, "field 'rlHistoireSearch'", RelativeLayout.class);
    target.hotSearch = Utils.findRequiredViewAsType(source, R.id.hot_search, "field 'hotSearch'", OverwriteGridView.class);
    target.clearVestige = Utils.findRequiredViewAsType(source, R.id.clear_vestige, "field 'clearVestige'", ImageView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow, "field 'mFlowLayout'", LineFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() hit the check above and throw.
    this.target = null;

    target.mSearchView = null;
    target.rlHistoireSearch = null;
    target.hotSearch = null;
    target.clearVestige = null;
    target.mFlowLayout = null;
  }
}
