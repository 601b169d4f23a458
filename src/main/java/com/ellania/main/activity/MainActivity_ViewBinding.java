/*
 * Binds MainActivity's radio group, pager, sign-in button and two further views from a source
 * view, and routes debounced taps on the sign-in button to onClick. Lookups fail fast with
 * IllegalStateException on a missing id or a wrong type. unbind nulls the five fields and detaches
 * the one listener, and may run only once.
 */
package com.ellania.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellania.R;
import com.ellania.main.view.badgeradiobutton.BadgeRadioButton;
import com.ellania.view.viewpager.SViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so unbind can remove the sign-in listener.
   */
  private View view2131624120;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", RadioGroup.class);
    target.mSViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mSViewPager'", SViewPager.class);
    // Found as a plain View first because it is also the click source; castView then checks that
    // it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.bt_signin, "field 'mBtSignIn' and method 'onClick'");
    target.mBtSignIn = Utils.castView(view, R.id.bt_signin, "field 'mBtSignIn'", RelativeLayout.class);
    view2131624120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSignIn2 = Utils.findRequiredViewAsType(source, R.id.signin2, "field 'mSignIn2'", ImageView.class);
    target.mainFootbarUser = Utils.findRequiredViewAsType(source, R.id.main_footbar_user, "field 'mainFootbarUser'", BadgeRadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroup = null;
    target.mSViewPager = null;
    target.mBtSignIn = null;
    target.mSignIn2 = null;
    target.mainFootbarUser = null;

    view2131624120.setOnClickListener(null);
    view2131624120 = null;
  }
}
