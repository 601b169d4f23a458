/*
 * Connects the book name and chapter name views of a last-update row to its holder's fields, and
 * clears them on unbind.
 */
package com.ellania.func.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class LastUpdateListAdapter$LastUpdateHolder_ViewBinding implements Unbinder {
  private LastUpdateListAdapter.LastUpdateHolder target;

  @UiThread
  public LastUpdateListAdapter$LastUpdateHolder_ViewBinding(LastUpdateListAdapter.LastUpdateHolder target,
      View source) {
    this.target = target;

    // Both lookups require their ids in the row layout with TextView types.
    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'mTvBookName'", TextView.class);
    target.mTvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapterName, "field 'mTvChapterName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastUpdateListAdapter.LastUpdateHolder target = this.target;
    // Once cleared, a repeated unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as done before the fields are nulled.
    this.target = null;

    target.mTvBookName = null;
    target.mTvChapterName = null;
  }
}
