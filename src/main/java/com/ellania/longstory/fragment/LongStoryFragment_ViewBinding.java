/*
 * Connects a LongStoryFragment to the views inside a source view: thirteen fragment fields receive
 * their views, and ten clickable views get debounced listeners that all forward to the fragment's
 * single onViewClicked, which has to tell them apart by the View it receives. The constructor does
 * every lookup at once and stops at the first missing or mistyped view. unbind reverses the work
 * by nulling the fragment's fields and detaching every listener, and it may run only once per
 * instance.
 */
package com.ellania.longstory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellania.R;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.common.view.OverwriteScrollView;
import com.youth.banner.Banner;

/**
 * Each instance is single-use: one constructor call binds and one unbind call releases.
 */
public class LongStoryFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind, and is null afterwards; unbind relies on
   * that null to detect a repeated call.
   */
  private LongStoryFragment target;

  /**
   * Each viewXxx field keeps a clickable view only so unbind can remove its listener; for title
   * and search the fragment holds the same view, but the fragment's field is nulled first, so
   * these copies are what unbind still reaches.
   */
  private View viewTitle;
  private View viewSearch;
  private View viewBookLibraryClassify;
  private View viewBookLibraryBookList;
  private View viewBookLibraryHotList;
  private View viewBookLibraryComplete;
  private View viewBookLibraryPublish;
  private View viewTvLongstoryXRankMore;
  private View viewTvRecentUpdateMore;
  private View viewTvBookListMore;

  /**
   * The source must contain every id used below; findRequiredView and findRequiredViewAsType throw
   * IllegalStateException naming the quoted field or method when an id is absent or, for typed
   * lookups, the view has another class, leaving the fields before it already set.
   */
  @UiThread
  public LongStoryFragment_ViewBinding(final LongStoryFragment target, View source) {
    this.target = target;

    View view;
    // title is both a field and a click source, so it is looked up once as a plain View, then cast
    // for the field and kept in viewTitle for unbind.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", FrameLayout.class);
    viewTitle = view;
    // The listener captures the final target parameter rather than this.target, so taps keep
    // reaching the fragment until unbind detaches the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click source passes itself as p0, so onViewClicked must branch on p0's id to know
        // which of the ten was tapped.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler go through findRequiredViewAsType, which finds and type-checks
    // them in one step.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", StatusViewLayout.class);
    target.mLongStoryBanner = Utils.findRequiredViewAsType(source, R.id.longstory_banner, "field 'mLongStoryBanner'", Banner.class);
    target.recentUpdateRecyclerView = Utils.findRequiredViewAsType(source, R.id.recentUpdate_recyclerView, "field 'recentUpdateRecyclerView'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sl_longstory_scrollView, "field 'mScrollView'", OverwriteScrollView.class);
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recyclerView, "field 'recommendRecyclerView'", RecyclerView.class);
    target.goodBooksTitle = Utils.findRequiredViewAsType(source, R.id.goodBooks_title, "field 'goodBooksTitle'", TextView.class);
    target.mGoodBooks = Utils.findRequiredViewAsType(source, R.id.ll_goodBooks, "field 'mGoodBooks'", LinearLayout.class);
    target.popularityRecyclerView = Utils.findRequiredViewAsType(source, R.id.popularity_recyclerView, "field 'popularityRecyclerView'", RecyclerView.class);
    target.bookListRecyclerView = Utils.findRequiredViewAsType(source, R.id.bookList_recyclerView, "field 'bookListRecyclerView'", RecyclerView.class);
    target.rewardRankRecyclerView = Utils.findRequiredViewAsType(source, R.id.rewardRank_recyclerView, "field 'rewardRankRecyclerView'", RecyclerView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", RelativeLayout.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click sources only: no fragment field receives them, so the
    // viewXxx fields are the only references kept.
    view = Utils.findRequiredView(source, R.id.bookLibrary_classify, "method 'onViewClicked'");
    viewBookLibraryClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookLibrary_bookList, "method 'onViewClicked'");
    viewBookLibraryBookList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookLibrary_hotList, "method 'onViewClicked'");
    viewBookLibraryHotList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookLibrary_complete, "method 'onViewClicked'");
    viewBookLibraryComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookLibrary_publish, "method 'onViewClicked'");
    viewBookLibraryPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_longstory_xRankMore, "method 'onViewClicked'");
    viewTvLongstoryXRankMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recentUpdateMore, "method 'onViewClicked'");
    viewTvRecentUpdateMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bookListMore, "method 'onViewClicked'");
    viewTvBookListMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LongStoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the guard above trips on a repeat call even if a
    // later step throws.
    this.target = null;

    // Nulling the fragment's fields lets the view tree be collected while the fragment lives on;
    // the fragment must not use these fields after unbind.
    target.title = null;
    target.mStatusView = null;
    target.mLongStoryBanner = null;
    target.recentUpdateRecyclerView = null;
    target.mScrollView = null;
    target.recommendRecyclerView = null;
    target.goodBooksTitle = null;
    target.mGoodBooks = null;
    target.popularityRecyclerView = null;
    target.bookListRecyclerView = null;
    target.rewardRankRecyclerView = null;
    target.titleName = null;
    target.mSearch = null;

    // Clearing each listener removes the anonymous listener, and with it the view's reference back
    // to the fragment.
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBookLibraryClassify.setOnClickListener(null);
    viewBookLibraryClassify = null;
    viewBookLibraryBookList.setOnClickListener(null);
    viewBookLibraryBookList = null;
    viewBookLibraryHotList.setOnClickListener(null);
    viewBookLibraryHotList = null;
    viewBookLibraryComplete.setOnClickListener(null);
    viewBookLibraryComplete = null;
    viewBookLibraryPublish.setOnClickListener(null);
    viewBookLibraryPublish = null;
    viewTvLongstoryXRankMore.setOnClickListener(null);
    viewTvLongstoryXRankMore = null;
    viewTvRecentUpdateMore.setOnClickListener(null);
    viewTvRecentUpdateMore = null;
    viewTvBookListMore.setOnClickListener(null);
    viewTvBookListMore = null;
  }
}
