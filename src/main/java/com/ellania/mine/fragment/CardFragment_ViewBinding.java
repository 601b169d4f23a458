/*
 * Connects CardFragment's @BindView fields to the views of its inflated layout. The constructor
 * looks up each id in the source view and stores the view in the matching field, and unbind sets
 * those fields back to null. Each lookup is required, so an absent id or a view of another type
 * fails at bind time.
 */
package com.ellania.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class CardFragment_ViewBinding implements Unbinder {
  private CardFragment target;

  @UiThread
  public CardFragment_ViewBinding(CardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name goes into that error message.
    target.bookcover = Utils.findRequiredViewAsType(source, R.id.iv_bookcover_bg, "field 'bookcover'", ImageView.class);
    target.mBookTitle = Utils.findRequiredViewAsType(source, R.id.book_title, "field 'mBookTitle'", TextView.class);
    target.mTotalChapitre = Utils.findRequiredViewAsType(source, R.id.total_chapitre, "field 'mTotalChapitre'", TextView.class);
    target.mNewChapterName = Utils.findRequiredViewAsType(source, R.id.new_chapterName, "field 'mNewChapterName'", TextView.class);
    target.mUpdateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'mUpdateTime'", TextView.class);
    target.mStateProgress = Utils.findRequiredViewAsType(source, R.id.ll_state_progress, "field 'mStateProgress'", LinearLayout.class);
    target.mChapterMore = Utils.findRequiredViewAsType(source, R.id.rl_chapter_more, "field 'mChapterMore'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views once bindings are cleared.
    target.bookcover = null;
    target.mBookTitle = null;
    target.mTotalChapitre = null;
    target.mNewChapterName = null;
    target.mUpdateTime = null;
    target.mStateProgress = null;
    target.mChapterMore = null;
  }
}
