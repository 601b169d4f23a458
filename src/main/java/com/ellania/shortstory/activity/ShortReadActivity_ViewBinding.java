/*
 * Fills the fields of a ShortReadActivity with views found by id under a root view, and routes
 * clicks on ten of those views to the activity's single onClick method. The two-argument
 * constructor does all the lookups in one pass. Each clickable view is also kept in a private
 * field of this object so that unbind can later detach its listener. unbind clears the activity's
 * view fields and those listeners, and it can succeed only once per binding.
 */
package com.ellania.shortstory.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellania.R;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.common.view.OverwriteGridView;
import com.ellania.common.view.OverwriteScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShortReadActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, and that null is how a second unbind
   * call is detected.
   */
  private ShortReadActivity target;

  /**
   * This field and the nine after it hold only the views that got click listeners. They are kept
   * so unbind can remove the listeners without looking the ids up again.
   */
  private View praiseView;

  private View commentView;

  private View shareView;

  private View rewardView;

  private View checkTopView;

  private View commentMoreView;

  private View backLayoutView;

  private View grabCommentView;

  private View shortRewardView;

  private View kindMoreView;

  @UiThread
  public ShortReadActivity_ViewBinding(ShortReadActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. The activity's content must already be set before this runs, or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortReadActivity_ViewBinding(final ShortReadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text only names the field in that error message.
    target.mShortSimilarGridView = Utils.findRequiredViewAsType(source, R.id.short_similar_gridView, "field 'mShortSimilarGridView'", OverwriteGridView.class);
    target.mHotCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.hotComment_recyclerView, "field 'mHotCommentRecyclerView'", RecyclerView.class);
    target.mShortReadScrollView = Utils.findRequiredViewAsType(source, R.id.shortRead_scrollView, "field 'mShortReadScrollView'", OverwriteScrollView.class);
    target.mShortReadWebView = Utils.findRequiredViewAsType(source, R.id.shortRead_webView, "field 'mShortReadWebView'", WebView.class);
    // When a view is both a field and a click source, it is found once as a plain View, cast for
    // the field, and then reused for the listener. The message names both uses.
    View view = Utils.findRequiredView(source, R.id.iv_shortRead_praise, "field 'mIvShortReadPraise' and method 'onClick'");
    target.mIvShortReadPraise = Utils.castView(view, R.id.iv_shortRead_praise, "field 'mIvShortReadPraise'", ImageView.class);
    praiseView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, so that method must tell the buttons
        // apart by the view (its id) it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shortRead_comment, "field 'mIvShortReadComment' and method 'onClick'");
    target.mIvShortReadComment = Utils.castView(view, R.id.iv_shortRead_comment, "field 'mIvShortReadComment'", ImageView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shortRead_share, "field 'mIvShortReadShare' and method 'onClick'");
    target.mIvShortReadShare = Utils.castView(view, R.id.iv_shortRead_share, "field 'mIvShortReadShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlShortReadAuthorInfo = Utils.findRequiredViewAsType(source, R.id.ll_shortRead_authorInfo, "field 'mLlShortReadAuthorInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_shortRead_reward, "field 'mIbShortReadReward' and method 'onClick'");
    target.mIbShortReadReward = Utils.castView(view, R.id.ib_shortRead_reward, "field 'mIbShortReadReward'", ImageButton.class);
    rewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvShortReadRewardInfo = Utils.findRequiredViewAsType(source, R.id.tv_shortRead_rewardInfo, "field 'mTvShortReadRewardInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shortRead_checkTop, "field 'mTvShortReadCheckTop' and method 'onClick'");
    target.mTvShortReadCheckTop = Utils.castView(view, R.id.tv_shortRead_checkTop, "field 'mTvShortReadCheckTop'", TextView.class);
    checkTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCivShortReadAuthorPhoto = Utils.findRequiredViewAsType(source, R.id.civ_shortRead_authorPhoto, "field 'mCivShortReadAuthorPhoto'", CircleImageView.class);
    target.mTvShortReadAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_shortRead_authorName, "field 'mTvShortReadAuthorName'", TextView.class);
    target.mTvShortReadAnthorSign = Utils.findRequiredViewAsType(source, R.id.tv_shortRead_anthorSign, "field 'mTvShortReadAnthorSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shortRead_commentMore, "field 'mTvShortReadCommentMore' and method 'onClick'");
    target.mTvShortReadCommentMore = Utils.castView(view, R.id.tv_shortRead_commentMore, "field 'mTvShortReadCommentMore'", TextView.class);
    commentMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shortRead_backLayout, "field 'mShortReadBackLayout' and method 'onClick'");
    target.mShortReadBackLayout = Utils.castView(view, R.id.shortRead_backLayout, "field 'mShortReadBackLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", StatusViewLayout.class);
    // grab_comment, short_reward and tv_shortRead_kindMore have no field in the activity. They are
    // looked up only to receive clicks, which is why the message names just the method.
    view = Utils.findRequiredView(source, R.id.grab_comment, "method 'onClick'");
    grabCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.short_reward, "method 'onClick'");
    shortRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shortRead_kindMore, "method 'onClick'");
    kindMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before anything else, so a repeated
    // call hits the null check and throws instead of clearing twice.
    ShortReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding onto the views after unbinding.
    target.mShortSimilarGridView = null;
    target.mHotCommentRecyclerView = null;
    target.mShortReadScrollView = null;
    target.mShortReadWebView = null;
    target.mIvShortReadPraise = null;
    target.mIvShortReadComment = null;
    target.mIvShortReadShare = null;
    target.mLlShortReadAuthorInfo = null;
    target.mIbShortReadReward = null;
    target.mTvShortReadRewardInfo = null;
    target.mTvShortReadCheckTop = null;
    target.mCivShortReadAuthorPhoto = null;
    target.mTvShortReadAuthorName = null;
    target.mTvShortReadAnthorSign = null;
    target.mTvShortReadCommentMore = null;
    target.mShortReadBackLayout = null;
    target.mStatusView = null;

    // Each anonymous listener captures the activity, so removing the listeners drops the views'
    // references back to it. The view fields are then cleared as well.
    praiseView.setOnClickListener(null);
    praiseView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    rewardView.setOnClickListener(null);
    rewardView = null;
    checkTopView.setOnClickListener(null);
    checkTopView = null;
    commentMoreView.setOnClickListener(null);
    commentMoreView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    grabCommentView.setOnClickListener(null);
    grabCommentView = null;
    shortRewardView.setOnClickListener(null);
    shortRewardView = null;
    kindMoreView.setOnClickListener(null);
    kindMoreView = null;
  }
}
