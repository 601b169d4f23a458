/*
 * Binds StartupAdActivity's ad image and countdown label fields to their views by resource id,
 * following ButterKnife's Unbinder contract, and clears them again on unbind.
 */
package com.ellania.welcome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class StartupAdActivity_ViewBinding implements Unbinder {
  private StartupAdActivity target;

  @UiThread
  public StartupAdActivity_ViewBinding(StartupAdActivity target) {
    // Looks the views up under the window's decor view, which holds the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartupAdActivity_ViewBinding(StartupAdActivity target, View source) {
    this.target = target;

    // The quoted field description is what findRequiredViewAsType names in its error if the id is
    // absent or the view has another type.
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.mCountDownTextView = Utils.findRequiredViewAsType(source, R.id.tv_countdown,
        "field 'mCountDownTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartupAdActivity target = this.target;
    // target is nulled by the first unbind, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
    target.mCountDownTextView = null;
  }
}
