/*
 * Binds WelcomePageActivity's pager and indicator container fields to their views by resource id,
 * and nulls them on unbind so the activity's fields are released.
 */
package com.ellania.welcome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class WelcomePageActivity_ViewBinding implements Unbinder {
  private WelcomePageActivity target;

  @UiThread
  public WelcomePageActivity_ViewBinding(WelcomePageActivity target) {
    // Uses the window's decor view as the root for the lookups, covering the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomePageActivity_ViewBinding(WelcomePageActivity target, View source) {
    this.target = target;

    // The quoted field description is what findRequiredViewAsType names in its error if the id is
    // absent or the view has another type.
    target.mSplashViewpage = Utils.findRequiredViewAsType(source, R.id.Splash_viewpage, "field 'mSplashViewpage'", ViewPager.class);
    target.mSplashIndicator = Utils.findRequiredViewAsType(source, R.id.Splash_indicator, "field 'mSplashIndicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomePageActivity target = this.target;
    // The first unbind nulls target, so a second call throws rather than clearing fields that are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashViewpage = null;
    target.mSplashIndicator = null;
  }
}
