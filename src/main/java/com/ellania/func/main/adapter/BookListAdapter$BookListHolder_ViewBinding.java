/*
 * Connects the four views of a book list row to its holder's fields and later detaches them;
 * ButterKnife.bind in the holder's constructor reaches this class, and unbind must run at most
 * once.
 */
package com.ellania.func.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class BookListAdapter$BookListHolder_ViewBinding implements Unbinder {
  private BookListAdapter.BookListHolder target;

  @UiThread
  public BookListAdapter$BookListHolder_ViewBinding(BookListAdapter.BookListHolder target, View source) {
    this.target = target;

    // Each lookup requires its id in the row layout and the found view to match the given type.
    target.mIvBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'mIvBook'", ImageView.class);
    target.mTvBookname = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'mTvBookname'", TextView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_authorname, "field 'mTvAuthorName'", TextView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListAdapter.BookListHolder target = this.target;
    // A second unbind finds target cleared and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBook = null;
    target.mTvBookname = null;
    target.mTvAuthorName = null;
    target.mTvIntro = null;
  }
}
