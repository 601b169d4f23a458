/*
 * Fills the six view fields of ChosenListAdapter.ViewHolder by looking up each id in the source
 * view and casting the result to the field's type. unbind clears the same six fields again. The
 * quoted field name passed with each lookup is the text used in the error raised when a required
 * view is missing or has the wrong type.
 */
package com.ellania.shortstory.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class ChosenListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChosenListAdapter.ViewHolder target;

  @UiThread
  public ChosenListAdapter$ViewHolder_ViewBinding(ChosenListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvChosenListBookName = Utils.findRequiredViewAsType(source, R.id.tv_chosenList_bookName, "field 'mTvChosenListBookName'", TextView.class);
    target.mTvChosenListLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_chosenList_likeNum, "field 'mTvChosenListLikeNum'", TextView.class);
    target.mTvChosenListBookType = Utils.findRequiredViewAsType(source, R.id.tv_chosenList_bookType, "field 'mTvChosenListBookType'", TextView.class);
    target.mTvChosenListAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_chosenList_authorName, "field 'mTvChosenListAuthorName'", TextView.class);
    target.mTvChosenListBookIntro = Utils.findRequiredViewAsType(source, R.id.tv_chosenList_bookIntro, "field 'mTvChosenListBookIntro'", TextView.class);
    target.mIvChosenListRank = Utils.findRequiredViewAsType(source, R.id.iv_chosenList_rank, "field 'mIvChosenListRank'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChosenListAdapter.ViewHolder target = this.target;
    // The target field doubles as the bound flag: a second unbind finds it null and throws instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChosenListBookName = null;
    target.mTvChosenListLikeNum = null;
    target.mTvChosenListBookType = null;
    target.mTvChosenListAuthorName = null;
    target.mTvChosenListBookIntro = null;
    target.mIvChosenListRank = null;
  }
}
