/*
 * Binds the draft fragment's recycler view by id and sets that field back to null on unbind. The
 * binding can be undone only once.
 */
package com.ellania.authorsclient.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;
import com.ellania.common.view.RemoveRecyclerVierw;

public class DraftFragment_ViewBinding implements Unbinder {
  private DraftFragment target;

  @UiThread
  public DraftFragment_ViewBinding(DraftFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no view with this id, or if that view is not a
    // RemoveRecyclerVierw. A mismatched layout therefore fails at once rather than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RemoveRecyclerVierw.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
