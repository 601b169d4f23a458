/*
 * Binds the views of an author home screen layout onto fields of an AuthorMainActivity and wires
 * one click handler to its onViewClicked method. The constructor finds each view by id under a
 * root view. ButterKnife's required lookups throw if an id is absent or the view has the wrong
 * class. unbind reverses this by nulling every field and detaching the listener, and it may run
 * only once per binding object.
 */
package com.ellania.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AuthorMainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which marks this binding as
   * cleared.
   */
  private AuthorMainActivity target;

  /**
   * Holds the clickable view so unbind can remove its listener later. The field name is used as it
   * stands.
   */
  private View view2131624304;

  @UiThread
  public AuthorMainActivity_ViewBinding(AuthorMainActivity target) {
    // Searches the window's decor view, so ids anywhere in the activity's window are found. The
    // layout must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorMainActivity_ViewBinding(final AuthorMainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string is only used in the error message when the lookup fails. The class
    // argument sets the type each field must accept.
    target.mAuthorPhoto = Utils.findRequiredViewAsType(source, R.id.author_photo, "field 'mAuthorPhoto'", CircleImageView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'mSignature'", TextView.class);
    target.mWritingWordsNum = Utils.findRequiredViewAsType(source, R.id.writing_wordsNum, "field 'mWritingWordsNum'", TextView.class);
    target.mFansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'mFansNum'", TextView.class);
    target.mWritingDaysNum = Utils.findRequiredViewAsType(source, R.id.writing_daysNum, "field 'mWritingDaysNum'", TextView.class);
    target.mLongStoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.longStory_recyclerView, "field 'mLongStoryRecyclerView'", RecyclerView.class);
    target.mShortStoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.shortStory_recyclerView, "field 'mShortStoryRecyclerView'", RecyclerView.class);
    target.mAuthorIntro = Utils.findRequiredViewAsType(source, R.id.author_intro, "field 'mAuthorIntro'", TextView.class);
    target.mAuthorQqGroup = Utils.findRequiredViewAsType(source, R.id.author_qqGroup, "field 'mAuthorQqGroup'", TextView.class);
    target.mTrendsTime = Utils.findRequiredViewAsType(source, R.id.trends_time, "field 'mTrendsTime'", TextView.class);
    target.mAuthorTrends = Utils.findRequiredViewAsType(source, R.id.author_trends, "field 'mAuthorTrends'", TextView.class);
    target.mLongStoryTitle = Utils.findRequiredViewAsType(source, R.id.longStory_title, "field 'mLongStoryTitle'", TextView.class);
    // The shortStory_ll container is bound as a LinearLayout, so mShortStoryTitle must stay
    // declared as a LinearLayout type or this cast fails.
    target.mShortStoryTitle = Utils.findRequiredViewAsType(source, R.id.shortStory_ll, "field 'mShortStoryTitle'", LinearLayout.class);
    target.mLlIntro = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'mLlIntro'", LinearLayout.class);
    target.mLlQQGroup = Utils.findRequiredViewAsType(source, R.id.ll_QQGroup, "field 'mLlQQGroup'", LinearLayout.class);
    target.mHeadBg = Utils.findRequiredViewAsType(source, R.id.head_bg, "field 'mHeadBg'", LinearLayout.class);
    target.mAuthorMainHeaderBg = Utils.findRequiredViewAsType(source, R.id.authorMain_header, "field 'mAuthorMainHeaderBg'", ImageView.class);
    // The view is kept in a field so unbind can reach it, because the listener below captures
    // target.
    view = Utils.findRequiredView(source, R.id.author_updateChapter, "method 'onViewClicked'");
    view2131624304 = view;
    // ButterKnife's debouncing listener ignores further clicks until the first has been
    // dispatched, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorMainActivity target = this.target;
    // Makes unbind single-use: a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity holds no views after unbind. Code that reads
    // these fields afterwards gets null.
    target.mAuthorPhoto = null;
    target.mAuthorName = null;
    target.mSignature = null;
    target.mWritingWordsNum = null;
    target.mFansNum = null;
    target.mWritingDaysNum = null;
    target.mLongStoryRecyclerView = null;
    target.mShortStoryRecyclerView = null;
    target.mAuthorIntro = null;
    target.mAuthorQqGroup = null;
    target.mTrendsTime = null;
    target.mAuthorTrends = null;
    target.mLongStoryTitle = null;
    target.mShortStoryTitle = null;
    target.mLlIntro = null;
    target.mLlQQGroup = null;
    target.mHeadBg = null;
    target.mAuthorMainHeaderBg = null;

    // Removing the listener drops the captured reference from the view back to the activity.
    view2131624304.setOnClickListener(null);
    view2131624304 = null;
  }
}
