/*
 * Connects PayActivity's annotated view fields to the views in its layout. The one-argument
 * constructor uses the window's decor view as the search root. The second constructor looks up
 * each id in that root and assigns the view to the matching field, casting it where the field has
 * a concrete widget type. Butter Knife's findRequired helpers throw if an id is missing, and the
 * field name passed in labels that error. unbind nulls the same eight fields and throws if it is
 * called again.
 */
package com.ellania.shortstory.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    target.mWechatPay = Utils.findRequiredView(source, R.id.wechat_pay, "field 'mWechatPay'");
    target.mAliPay = Utils.findRequiredView(source, R.id.alipay, "field 'mAliPay'");
    target.mEditCustom = Utils.findRequiredViewAsType(source, R.id.edit_custom, "field 'mEditCustom'", EditText.class);
    target.pay_Count = Utils.findRequiredViewAsType(source, R.id.pay_Count, "field 'pay_Count'", TextView.class);
    target.mBtnConfrim = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfrim'", Button.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.recharge_gridView, "field 'gridView'", GridView.class);
    target.mIvWechatSelect = Utils.findRequiredViewAsType(source, R.id.iv_wechat_select, "field 'mIvWechatSelect'", ImageView.class);
    target.mIvAlipaySelect = Utils.findRequiredViewAsType(source, R.id.iv_alipay_select, "field 'mIvAlipaySelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind meets the null check above and throws.
    this.target = null;

    target.mWechatPay = null;
    target.mAliPay = null;
    target.mEditCustom = null;
    target.pay_Count = null;
    target.mBtnConfrim = null;
    target.gridView = null;
    target.mIvWechatSelect = null;
    target.mIvAlipaySelect = null;
  }
}
