/*
 * Binds and releases AaActivity's list field. The constructors look up the required ListView by id
 * in the given view, which defaults to the window's decor view. unbind clears the field once and
 * throws if it is called again.
 */
package com.ellania.shortstory.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class AaActivity_ViewBinding implements Unbinder {
  private AaActivity target;

  @UiThread
  public AaActivity_ViewBinding(AaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AaActivity_ViewBinding(AaActivity target, View source) {
    this.target = target;

    target.mChosenListView = Utils.findRequiredViewAsType(source, R.id.chosen_listView, "field 'mChosenListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so a second unbind hits the check above.
    this.target = null;

    target.mChosenListView = null;
  }
}
