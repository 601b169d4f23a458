/*
 * Binds the fragment's chosen_listView ListView into mChosenListView from the given root view, and
 * clears it on unbind. A missing view, or one of another type, fails in the constructor. Unbinding
 * twice throws because the first call nulls the target.
 */
package com.ellania.shortstory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class ChosenFragment_ViewBinding implements Unbinder {
  private ChosenFragment target;

  @UiThread
  public ChosenFragment_ViewBinding(ChosenFragment target, View source) {
    this.target = target;

    target.mChosenListView = Utils.findRequiredViewAsType(source, R.id.chosen_listView, "field 'mChosenListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChosenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChosenListView = null;
  }
}
