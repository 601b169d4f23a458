/*
 * Binds the dialog's delete text view by id and routes its clicks to the dialog's delete method.
 * unbind sets the field back to null, removes the click listener, and throws if it is called a
 * second time.
 */
package com.ellania.bookshelf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellania.R;

public class HistoryDeleteDialog_ViewBinding implements Unbinder {
  private HistoryDeleteDialog target;

  private View deleteView;

  @UiThread
  public HistoryDeleteDialog_ViewBinding(HistoryDeleteDialog target) {
    // Without a source view, the search runs in the dialog window's decor view. The dialog's
    // content must therefore be set before binding, or the required view is missing and the lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryDeleteDialog_ViewBinding(final HistoryDeleteDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'delete'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    // The view is kept so that unbind can remove its click listener.
    deleteView = view;
    // The debouncing listener drops a click that comes too soon after another one, so a double tap
    // calls delete only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDeleteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDelete = null;

    // Removing the listener stops a late click from calling delete on a target whose binding has
    // been cleared.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
