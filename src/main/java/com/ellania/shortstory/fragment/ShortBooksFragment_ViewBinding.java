/*
 * Fills ShortBooksFragment's pinned tab and condition text fields from its inflated layout, and
 * fails if either view is absent or of the wrong type. unbind clears both fields and drops the
 * fragment reference; a second call throws. The story list is not set here, because the fragment
 * looks it up itself in findView.
 */
package com.ellania.shortstory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class ShortBooksFragment_ViewBinding implements Unbinder {
  private ShortBooksFragment target;

  @UiThread
  public ShortBooksFragment_ViewBinding(ShortBooksFragment target, View source) {
    this.target = target;

    target.mLlShortBooksTab = Utils.findRequiredViewAsType(source, R.id.ll_shortBooks_tab, "field 'mLlShortBooksTab'", LinearLayout.class);
    target.mTvShortBooksCondition = Utils.findRequiredViewAsType(source, R.id.tv_shortBooks_condition, "field 'mTvShortBooksCondition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortBooksFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlShortBooksTab = null;
    target.mTvShortBooksCondition = null;
  }
}
