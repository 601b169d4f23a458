/*
 * Second step of opening author access: it takes the AutorInfoCondition from step one, adds phone,
 * email and the QQ fields, and submits it with saveOrUpdate. Phone and email have local rule
 * checks. Their flags drive both the submit button's look in afterTextChanged and the guard in
 * onViewClicked; the QQ fields are not validated. A success code opens a centered dialog whose two
 * buttons close it and finish both steps through ActivityManager; one button first opens
 * OpenAuthorSucceedActivity.
 */
package com.ellania.authorsclient.activity;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellania.R;
import com.ellania.authorsclient.view.CheckEditText;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.constant.Constant;
import com.ellania.common.manager.ActivityManager;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.CheckUtils;
import com.ellania.common.utils.DisplayUtils;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.model.condition.AutorInfoCondition;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

public class OpenAuthorPermission2Activity extends WhiteStatusBaseActivity implements CheckEditText.EditTextAfterTextChangedListener {
    /**
     * These flags are set only by the rule listeners in setListener, and both must be true to
     * enable the button and to submit.
     */
    private boolean isEmailTrue;//邮箱
    private boolean isPhoneNumTrue;//手机号
    /**
     * The submit button's original text colors, captured on first activation and used to restore
     * the normal look; null until then.
     */
    private ColorStateList mSubmitTextColors;

    @BindView(R.id.bt_submit)
    TextView mBtSubmit;
    @BindView(R.id.edit_PhoneNum)
    CheckEditText mEditPhoneNum;
    @BindView(R.id.edit_email)
    CheckEditText mEditEmail;
    @BindView(R.id.edit_QQ)
    CheckEditText mEditQQ;
    @BindView(R.id.edit_QQGroup)
    CheckEditText mEditQQGroup;
    private AutorInfoCondition autorInfoCondition;
    /**
     * Static so that closeDialog, itself static, can reach the dialog without an instance.
     */
    private static Dialog dialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_open_author_permission2;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("开通作者端")
                .builder();
    }

    @Override
    protected void initView() {
        // Reads the object step one stored under this key; onViewClicked writes into it, so it
        // must be present when submitting.
        autorInfoCondition = (AutorInfoCondition) getIntent().getSerializableExtra("autorInfoCondition");
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        mEditPhoneNum.setRuleListener(new CheckEditText.RuleListener() {
            @Override
            public boolean isLegitimacy(String string) {
                boolean isTrue = false;
                // The phone flag mirrors CheckUtils.isMobileNO; unlike the pen name in step one,
                // there is no server check.
                if (CheckUtils.isMobileNO(string)) {
                    isPhoneNumTrue = true;
                    isTrue = true;
                    return isTrue;
                } else {
                    isPhoneNumTrue = false;
                    return isTrue;
                }
            }

            @Override
            public void isOtherCheck(String string) {
            }
        });
        mEditEmail.setRuleListener(new CheckEditText.RuleListener() {
            @Override
            public boolean isLegitimacy(String string) {
                boolean isTrue = false;
                if (CheckUtils.isEmail(string)) {
                    isEmailTrue = true;
                    isTrue = true;
                    return isTrue;
                } else {
                    isEmailTrue = false;
                    return isTrue;
                }
            }

            @Override
            public void isOtherCheck(String string) {
            }
        });
        // Only phone and email re-evaluate the button; edits to the QQ fields do not change its
        // state.
        mEditPhoneNum.setEditTextAfterTextChangedListener(this);
        mEditEmail.setEditTextAfterTextChangedListener(this);
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void afterTextChanged(CheckEditText view) {
        // Both required fields non-empty and both flags true give the active look; anything else
        // restores the normal background and saved colors.
        if (mEditPhoneNum.length() > 0 && mEditEmail.length() > 0 && isPhoneNumTrue && isEmailTrue) {
            if (mSubmitTextColors == null) {
                mSubmitTextColors = mBtSubmit.getTextColors();
            }
            mBtSubmit.setBackgroundResource(R.mipmap.gr_ktzzd_btn_next);
            mBtSubmit.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            mBtSubmit.setBackgroundResource(R.mipmap.gr_ktzzd_btn_next_normal);
            if (mSubmitTextColors != null) {
                mBtSubmit.setTextColor(mSubmitTextColors);
            }
        }
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        // Submission depends only on the phone and email flags; QQ and QQ group are sent as typed,
        // including when empty.
        if (isPhoneNumTrue && isEmailTrue) {
            autorInfoCondition.setPhone(mEditPhoneNum.getEditText());
            autorInfoCondition.setEmail(mEditEmail.getEditText());
            autorInfoCondition.setVersion("V1.0.0");
            autorInfoCondition.setQq(mEditQQ.getEditText());
            autorInfoCondition.setQqgroup(mEditQQGroup.getEditText());
            // Sends the condition's request params and handles the reply asynchronously on the
            // schedulers from RxUtils.
            ServiceFactory.getInstance().createService(XhhServiceApi.class).
                    saveOrUpdate(autorInfoCondition.newRequestParams()).
                    compose(RxUtils.defaultSchedulers_observable()).subscribe(new HttpObserver<ResponseCodeBean>() {
                @Override
                public void _onSuccess(ResponseCodeBean responseCodeBean) {
                    // A null body does nothing, a code that Constant.YesOrNo.bool accepts opens
                    // the dialog, and any other code shows the server's message as a toast.
                    if (responseCodeBean != null) {
                        int code = responseCodeBean.getCode();
                        String message = responseCodeBean.getMessage();
                        if (Constant.YesOrNo.bool(code)) {
                            showDialog();
                        } else {
                            Toast.makeText(OpenAuthorPermission2Activity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // Failures produce no feedback, and the user stays on the form.
                @Override
                public void _onFail(Throwable throwable) {

                }
            });
        }
    }

    /**
     * 开通作者端--dialog
     */
    private void showDialog() {
        // The new dialog goes into the static field, so the closeDialog calls in both button
        // handlers dismiss this instance.
        dialog = createDialog();
        View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.open_author, null);
        dialog.setContentView(dialogView);
        dialog.show();
        // Opens the success screen first, then closes the dialog and finishes both steps, so back
        // navigation does not return to the forms.
        dialogView.findViewById(R.id.bt_startAuthor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipActivityManager.switchTo(OpenAuthorPermission2Activity.this, OpenAuthorSucceedActivity.class);
                closeDialog();
                ActivityManager.getAppManager().finishActivity(OpenAuthorPermission2Activity.class);
                ActivityManager.getAppManager().finishActivity(OpenAuthorPermission1Activity.class);
            }
        });
        // Cancel tears down the dialog and both steps the same way, without opening the success
        // screen.
        dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                ActivityManager.getAppManager().finishActivity(OpenAuthorPermission2Activity.class);
                ActivityManager.getAppManager().finishActivity(OpenAuthorPermission1Activity.class);
            }
        });
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(this, R.style.ad_dialog);
        // The window feature must be requested before content is set, and showDialog sets the
        // content view only after createDialog returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.gravity = Gravity.CENTER;
        // Fixed size of 300 by 401 dp, converted to pixels for the current screen density.
        wl.height = DisplayUtils.dp2px(this, 401);
        wl.width = DisplayUtils.dp2px(this, 300);
        wl.dimAmount = 0.5f;
        wl.windowAnimations = R.style.xhh_bottom_dialog_anim;
        // The back key may dismiss the dialog, but a touch outside it may not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Dismisses the dialog if one is showing and releases the static reference. Does nothing
     * when no dialog is held.
     */
    public static void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
