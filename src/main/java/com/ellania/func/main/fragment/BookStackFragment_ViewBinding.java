/*
 * Binds the bookstack screen's views to fields of a BookStackFragment and sends clicks on six
 * entry views to the fragment's onViewClicked. The constructor hands target and source to the
 * parent binding, then looks up each view by id. A lookup fails if the view is missing or, for the
 * typed lookups, is of the wrong class. Each clickable view is kept in its own field so that
 * unbind can detach its listener later. unbind clears the fragment's fields, detaches the six
 * listeners and then calls the parent's unbind; it must follow the constructor and may run only
 * once.
 */
package com.ellania.func.main.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellania.R;
import com.ellania.base.IBaseFragment_ViewBinding;
import com.ellania.view.bookstack.BookstackCountDown;
import com.ellania.view.bookstack.BookstackHitLayout;
import com.ellania.view.bookstack.BookstackSectionView;
import com.ellania.view.bookstack.BookstackTop3Layout;
import com.youth.banner.Banner;

public class BookStackFragment_ViewBinding extends IBaseFragment_ViewBinding {
  /**
   * The fragment being bound; unbind sets this to null so that a second unbind is caught.
   */
  private BookStackFragment target;

  /**
   * Each of these six fields keeps one clickable view found in the constructor, because unbind
   * needs that same instance to remove its listener.
   */
  private View view2131624711;

  private View view2131624712;

  private View view2131624713;

  private View view2131624714;

  private View view2131624715;

  private View view2131624716;

  @UiThread
  public BookStackFragment_ViewBinding(final BookStackFragment target, View source) {
    // Passes the same target and source to the parent binding before any lookups here.
    super(target, source);

    this.target = target;

    // Reused for each clickable view in turn; the per-view fields below keep the lasting
    // references.
    View view;
    // findRequiredView leaves the field as a plain View. The AsType variants also check the view's
    // class and cast to it, and they fail with the quoted field name in the message.
    target.mHeaderTitle = Utils.findRequiredView(source, R.id.title, "field 'mHeaderTitle'");
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_bookstack, "field 'mBanner'", Banner.class);
    target.mTop3Layout = Utils.findRequiredViewAsType(source, R.id.bookstack_top3, "field 'mTop3Layout'", BookstackTop3Layout.class);
    target.mRvLimitFree = Utils.findRequiredViewAsType(source, R.id.rv_limitfree, "field 'mRvLimitFree'", RecyclerView.class);
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'mCountDownView'", BookstackCountDown.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", RecyclerView.class);
    target.mChangeRecommend = Utils.findRequiredView(source, R.id.change_recommend, "field 'mChangeRecommend'");
    target.mAdRecommend = Utils.findRequiredView(source, R.id.ad_recommend, "field 'mAdRecommend'");
    target.mBookstackHitLayout = Utils.findRequiredViewAsType(source, R.id.bookstackHitLayout, "field 'mBookstackHitLayout'", BookstackHitLayout.class);
    target.mAdReaderLove = Utils.findRequiredView(source, R.id.ad_readerlove, "field 'mAdReaderLove'");
    target.mChangeReaderlove = Utils.findRequiredView(source, R.id.change_readerlove, "field 'mChangeReaderlove'");
    target.mRvWriters = Utils.findRequiredViewAsType(source, R.id.rv_writers, "field 'mRvWriters'", RecyclerView.class);
    target.mRvNewBook = Utils.findRequiredViewAsType(source, R.id.rv_newbook, "field 'mRvNewBook'", RecyclerView.class);
    target.mAdNewBook = Utils.findRequiredView(source, R.id.ad_newbook, "field 'mAdNewBook'");
    target.mChangeNewBook = Utils.findRequiredView(source, R.id.change_newbook, "field 'mChangeNewBook'");
    target.mRvGoodBook = Utils.findRequiredViewAsType(source, R.id.rv_goodbook, "field 'mRvGoodBook'", RecyclerView.class);
    target.mChangeGoodBook = Utils.findRequiredView(source, R.id.change_goodbook, "field 'mChangeGoodBook'");
    target.mRvSpecial = Utils.findRequiredViewAsType(source, R.id.rv_special, "field 'mRvSpecial'", RecyclerView.class);
    target.mRvLastUpdate = Utils.findRequiredViewAsType(source, R.id.rv_lastupdate, "field 'mRvLastUpdate'", RecyclerView.class);
    target.mRvRewardList = Utils.findRequiredViewAsType(source, R.id.rv_rewardList, "field 'mRvRewardList'", RecyclerView.class);
    target.mRvRankList = Utils.findRequiredViewAsType(source, R.id.rv_rankList, "field 'mRvRankList'", RecyclerView.class);
    target.mRvCatalogue = Utils.findRequiredViewAsType(source, R.id.rv_catalogue, "field 'mRvCatalogue'", RecyclerView.class);
    // mBssvLimitfree is bound as a plain View, while the other bssv section views are checked as
    // BookstackSectionView.
    target.mBssvLimitfree = Utils.findRequiredView(source, R.id.bssv_limitfree, "field 'mBssvLimitfree'");
    target.mBssvRecommend = Utils.findRequiredViewAsType(source, R.id.bssv_recommend, "field 'mBssvRecommend'", BookstackSectionView.class);
    target.mBssvReaderlove = Utils.findRequiredViewAsType(source, R.id.bssv_readerlove, "field 'mBssvReaderlove'", BookstackSectionView.class);
    target.mBssvGoodbook = Utils.findRequiredViewAsType(source, R.id.bssv_goodbook, "field 'mBssvGoodbook'", BookstackSectionView.class);
    target.mBssvNewbook = Utils.findRequiredViewAsType(source, R.id.bssv_newbook, "field 'mBssvNewbook'", BookstackSectionView.class);
    target.mBssvSpecial = Utils.findRequiredViewAsType(source, R.id.bssv_special, "field 'mBssvSpecial'", BookstackSectionView.class);
    // The description names the method instead of a field, so a missing view is reported against
    // the click handler that needed it.
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    view2131624711 = view;
    // All six listeners call the same onViewClicked with the clicked view, so the fragment has to
    // tell the entries apart using the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter captured by the listener, not through the
        // binding's target field.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookLibrary_classify, "method 'onViewClicked'");
    view2131624712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookLibrary_bookList, "method 'onViewClicked'");
    view2131624713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookLibrary_hotList, "method 'onViewClicked'");
    view2131624714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookLibrary_complete, "method 'onViewClicked'");
    view2131624715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookLibrary_publish, "method 'onViewClicked'");
    view2131624716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookStackFragment target = this.target;
    // A repeated unbind throws here before anything is cleared, so no field is nulled twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment holds no references to its views after unbind.
    target.mHeaderTitle = null;
    target.mNestedScrollView = null;
    target.mBanner = null;
    target.mTop3Layout = null;
    target.mRvLimitFree = null;
    target.mCountDownView = null;
    target.mRvRecommend = null;
    target.mChangeRecommend = null;
    target.mAdRecommend = null;
    target.mBookstackHitLayout = null;
    target.mAdReaderLove = null;
    target.mChangeReaderlove = null;
    target.mRvWriters = null;
    target.mRvNewBook = null;
    target.mAdNewBook = null;
    target.mChangeNewBook = null;
    target.mRvGoodBook = null;
    target.mChangeGoodBook = null;
    target.mRvSpecial = null;
    target.mRvLastUpdate = null;
    target.mRvRewardList = null;
    target.mRvRankList = null;
    target.mRvCatalogue = null;
    target.mBssvLimitfree = null;
    target.mBssvRecommend = null;
    target.mBssvReaderlove = null;
    target.mBssvGoodbook = null;
    target.mBssvNewbook = null;
    target.mBssvSpecial = null;

    // Each listener captures the fragment, so it is removed from its kept view; otherwise that
    // view could still call into the fragment after unbind.
    view2131624711.setOnClickListener(null);
    view2131624711 = null;
    view2131624712.setOnClickListener(null);
    view2131624712 = null;
    view2131624713.setOnClickListener(null);
    view2131624713 = null;
    view2131624714.setOnClickListener(null);
    view2131624714 = null;
    view2131624715.setOnClickListener(null);
    view2131624715 = null;
    view2131624716.setOnClickListener(null);
    view2131624716 = null;

    // The parent unbind runs last, once this class's fields and listeners have been cleared.
    super.unbind();
  }
}
