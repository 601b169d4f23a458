/*
 * Connects the single image view of a special-list row to its holder's field and clears it on
 * unbind; a repeated unbind throws.
 */
package com.ellania.func.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class SpecialListAdapter$SpecialHolder_ViewBinding implements Unbinder {
  private SpecialListAdapter.SpecialHolder target;

  @UiThread
  public SpecialListAdapter$SpecialHolder_ViewBinding(SpecialListAdapter.SpecialHolder target,
      View source) {
    this.target = target;

    // The field named mIvBook is found under the id iv, which must exist in the row layout as an
    // ImageView.
    target.mIvBook = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIvBook'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialListAdapter.SpecialHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBook = null;
  }
}
