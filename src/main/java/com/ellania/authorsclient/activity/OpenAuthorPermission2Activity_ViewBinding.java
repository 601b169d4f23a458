/*
 * Connects OpenAuthorPermission2Activity's annotated fields to its four input views and submit
 * button, and routes submit clicks to onViewClicked. The constructor fails if any view is missing
 * or of the wrong type. unbind clears the fields and the listener and may run only once.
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

public class OpenAuthorPermission2Activity_ViewBinding implements Unbinder {
  private OpenAuthorPermission2Activity target;

  private View view2131624400;

  @UiThread
  public OpenAuthorPermission2Activity_ViewBinding(OpenAuthorPermission2Activity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenAuthorPermission2Activity_ViewBinding(final OpenAuthorPermission2Activity target,
      View source) {
    this.target = target;

    View view;
    target.mEditPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_PhoneNum, "field 'mEditPhoneNum'", CheckEditText.class);
    target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEditEmail'", CheckEditText.class);
    target.mEditQQ = Utils.findRequiredViewAsType(source, R.id.edit_QQ, "field 'mEditQQ'", CheckEditText.class);
    target.mEditQQGroup = Utils.findRequiredViewAsType(source, R.id.edit_QQGroup, "field 'mEditQQGroup'", CheckEditText.class);
    // The submit button serves both as the mBtSubmit field and as the click source, so it is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
    target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", TextView.class);
    // Held so unbind can remove the listener from the same view.
    view2131624400 = view;
    // The debouncing wrapper ignores repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap does not send saveOrUpdate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenAuthorPermission2Activity target = this.target;
    // A second call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditPhoneNum = null;
    target.mEditEmail = null;
    target.mEditQQ = null;
    target.mEditQQGroup = null;
    target.mBtSubmit = null;

    // Detaches the listener, which refers to the target activity, and drops the view reference.
    view2131624400.setOnClickListener(null);
    view2131624400 = null;
  }
}
