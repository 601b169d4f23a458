/*
 * Connects a free-book row's cover, name and original price views to its holder's fields, and
 * clears them when unbound.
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

public class LimitFreeAdapter$FreeBookHolder_ViewBinding implements Unbinder {
  private LimitFreeAdapter.FreeBookHolder target;

  @UiThread
  public LimitFreeAdapter$FreeBookHolder_ViewBinding(LimitFreeAdapter.FreeBookHolder target, View source) {
    this.target = target;

    // Each id must exist in the row layout with the stated view type, or the lookup fails.
    target.mIvBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'mIvBook'", ImageView.class);
    target.mTvBookname = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'mTvBookname'", TextView.class);
    target.mOriginalprice = Utils.findRequiredViewAsType(source, R.id.tv_originalprice, "field 'mOriginalprice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitFreeAdapter.FreeBookHolder target = this.target;
    // Target being null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.mIvBook = null;
    target.mTvBookname = null;
    target.mOriginalprice = null;
  }
}
