/*
 * Connects the sign-in activity's view fields to views in its layout and later disconnects them.
 * Binding looks each view up by id in the source view and casts it to the field's type. unbind
 * nulls the same six fields, so the activity stops holding its views. It may run only once per
 * binding.
 */
package com.ellania.common.signin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;
import com.ellania.common.view.FontTextView;
import com.ellania.common.view.OverwriteListview;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // With no source given, the whole window's decor view is searched, so the activity's layout
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type, and the
    // quoted field name appears in that error message.
    target.mTvSigninQuotes = Utils.findRequiredViewAsType(source, R.id.tv_signin_quotes, "field 'mTvSigninQuotes'", FontTextView.class);
    target.mTvSignSignature = Utils.findRequiredViewAsType(source, R.id.tv_sign_signature, "field 'mTvSignSignature'", FontTextView.class);
    target.mSignAwardListView = Utils.findRequiredViewAsType(source, R.id.signAward_listView, "field 'mSignAwardListView'", OverwriteListview.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", TextView.class);
    target.mAwardStatisticsView = Utils.findRequiredViewAsType(source, R.id.award_statistics_view, "field 'mAwardStatisticsView'", LinearLayout.class);
    target.mAwardParentLayout = Utils.findRequiredViewAsType(source, R.id.awardParentLayout, "field 'mAwardParentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSigninQuotes = null;
    target.mTvSignSignature = null;
    target.mSignAwardListView = null;
    target.mEmptyView = null;
    target.mAwardStatisticsView = null;
    target.mAwardParentLayout = null;
  }
}
