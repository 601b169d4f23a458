/*
 * Connects OpenAuthorPermission1Activity's annotated view fields and its onViewClicked handler to
 * the views in its layout, and unbind undoes that connection. The constructor looks up each view
 * by id under the given root and fails if one is missing or of the wrong type. unbind clears the
 * fields and the click listener and may run only once per binding.
 */
package com.ellania.authorsclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellania.R;
import com.ellania.authorsclient.view.CheckEditText;
import com.ellania.authorsclient.view.spinner.MaterialSpinner;

public class OpenAuthorPermission1Activity_ViewBinding implements Unbinder {
  private OpenAuthorPermission1Activity target;

  private View view2131624405;

  @UiThread
  public OpenAuthorPermission1Activity_ViewBinding(OpenAuthorPermission1Activity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenAuthorPermission1Activity_ViewBinding(final OpenAuthorPermission1Activity target,
      View source) {
    this.target = target;

    View view;
    // The next-step button both fills mBtNextStep and receives the click handler, so it is found
    // once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.bt_nextStep, "field 'mBtNextStep' and method 'onViewClicked'");
    target.mBtNextStep = Utils.castView(view, R.id.bt_nextStep, "field 'mBtNextStep'", TextView.class);
    // Kept so unbind can detach the listener from this same view.
    view2131624405 = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive before the
    // previous one has been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mEditPenName = Utils.findRequiredViewAsType(source, R.id.edit_penName, "field 'mEditPenName'", CheckEditText.class);
    target.mEditAuthorName = Utils.findRequiredViewAsType(source, R.id.edit_authorName, "field 'mEditAuthorName'", CheckEditText.class);
    target.mAuthorSex = Utils.findRequiredViewAsType(source, R.id.author_sex, "field 'mAuthorSex'", MaterialSpinner.class);
    target.mEditIDCard = Utils.findRequiredViewAsType(source, R.id.edit_iDCard, "field 'mEditIDCard'", CheckEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenAuthorPermission1Activity target = this.target;
    // A second call throws rather than clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtNextStep = null;
    target.mEditPenName = null;
    target.mEditAuthorName = null;
    target.mAuthorSex = null;
    target.mEditIDCard = null;

    // Removes the listener, since it holds a reference to the target activity.
    view2131624405.setOnClickListener(null);
    view2131624405 = null;
  }
}
