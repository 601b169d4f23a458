/*
 * Looks up four required views of a SearchResultsActivity (the search box, results list, status
 * layout and refresh layout) and stores them in the activity's fields. unbind() sets the same four
 * fields back to null. The one-argument constructor searches the window's decor view, so the
 * content view must already be set.
 */
package com.ellania.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.search.searchview.SearchView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SearchResultsActivity_ViewBinding implements Unbinder {
  private SearchResultsActivity target;

  @UiThread
  public SearchResultsActivity_ViewBinding(SearchResultsActivity target) {
    // The decor view holds the whole window, so ids from the activity's content layout are found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultsActivity_ViewBinding(SearchResultsActivity target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.resultsListview = Utils.findRequiredViewAsType(source, R.id.lv_SearchResults, "field 'resultsListview'", ListView.class);
    target.mStatusViewLayout = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusViewLayout'", StatusViewLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a second unbind() throws instead of
    // repeating the work.
    this.target = null;

    target.mSearchView = null;
    target.resultsListview = null;
    target.mStatusViewLayout = null;
    target.mRefreshLayout = null;
  }
}
