/*
 * Changes the account password using an SMS verification code sent to the bound phone. On load it
 * fetches user info to get the phone login id and show it, and separately fetches an RSA public
 * key into pub_key. The code button gets a one-time lcode, asks the server to send an SMS for
 * scene 3, keeps the reply in message, and starts a 60-second countdown. Confirming validates the
 * input and checks the entered code together with message and the phone. It then gets a fresh
 * lcode, hashes and RSA-encrypts the new password with pub_key, submits it, and on success closes
 * this and two settings screens. Phoneloginid, message and pub_key are all filled by asynchronous
 * callbacks, so each step depends on the earlier responses having arrived.
 */
package com.ellania.main.activity;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellania.Jpush.SettingTagToAlias;
import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.constant.Constant;
import com.ellania.common.manager.ActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.CheckUtils;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.common.utils.TimeCountUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.utils.encrypt.EncryptUtils;
import com.ellania.common.utils.hidekeyboard.HideIMEUtil;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.model.bean.UserInfoBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ChangePasswordActivity extends WhiteStatusBaseActivity {
    /**
     * Tapping this starts the SMS request, and after a successful send it is handed to
     * TimeCountUtils for the countdown.
     */
    private TextView getVerificationCode;
    private EditText securityCode;
    private EditText password;
    private EditText confirm_password;
    /**
     * Body of the SMS send response, passed to checkPwd with the typed code. It is null until a
     * send has succeeded in this activity.
     */
    private String message;
    /**
     * Set from user info only when the user type passes Constant.YesOrNo.bool. It is sent as the
     * phone and username, and while it is empty the code button does nothing.
     */
    private String Phoneloginid;
    /**
     * RSA public key text from the lpkey endpoint. It stays null until loadLpKey succeeds, and the
     * confirm flow will not submit a password without it.
     */
    private String pub_key;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_alterpwd;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this).setTitle("修改密码").builder();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        HideIMEUtil.wrap(this);
        getVerificationCode = (TextView) findViewById(R.id.get_verificationCode);
        securityCode = (EditText) findViewById(R.id.securityCode);
        password = (EditText) findViewById(R.id.password);
        confirm_password = (EditText) findViewById(R.id.confirm_password);
    }

    @Override
    public void loadData() {
        // The phone label changes only when the response is non-null and the user type passes the
        // check. Otherwise the label keeps its layout text and Phoneloginid stays null.
        CommonReqUtils.loadUserInfoData(new HttpObserverNew<UserInfoBean>() {
            @Override
            public void _onSuccess(UserInfoBean userInfoBean) {
                if (userInfoBean != null) {
                    if (Constant.YesOrNo.bool(userInfoBean.getUsertype())) {
                        Phoneloginid = userInfoBean.getLoginid();
                        if (StringUtils.isNotEmpty(Phoneloginid)) {
                            ((TextView) findViewById(R.id.phoneNumber)).setText("你当前绑定的手机账号" + CheckUtils.formatPhoneNumber(Phoneloginid));
                        } else {
                            ((TextView) findViewById(R.id.phoneNumber)).setText("您还没有绑定手机号");
                        }
                    }
                }
            }

            @Override
            public void _onFail(Throwable e) {
                LoggerUtils.e("ChangePasswordActivity", "--->>" + Log.getStackTraceString(e));
            }

            @Override
            public void _elseStateCode(int code, String message) {
                ToastUtils.show(ChangePasswordActivity.this, message);
            }
        });
        // Runs in parallel with the user info request rather than after it, so the two responses
        // may arrive in either order.
        loadLpKey();
    }

    @Override
    public void setListener() {
        // The activity is the listener for both views, and widgetClick tells them apart by id.
        getVerificationCode.setOnClickListener(this);
        findViewById(R.id.confirm_change).setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.get_verificationCode:
                // With no bound phone the tap is ignored silently, with no message shown.
                if (StringUtils.isNotEmpty(Phoneloginid)) {
                    // Two requests are chained: an lcode is fetched through the no-cache service
                    // instance, and its message text becomes the lcode field of the SMS request.
                    ServiceFactory.getNoCacheInstance().createService(XhhServiceApi.class).getLcode("https://login.novelapp.example/prelogin/lcode").flatMap((Function<ResponseCodeBean, Observable<BodyResponse<String>>>) responseCodeBean -> {
                        Map<String, String> map = new HashMap<>();
                        int code = responseCodeBean.getCode();
                        Observable<BodyResponse<String>> observable;
                        // If the lcode request does not pass, a toast is shown and
                        // Observable.never() is returned, so the subscriber gets no callback and
                        // no countdown starts.
                        if (Constant.YesOrNo.bool(code)) {
                            String lCode = responseCodeBean.getMessage();
                            map.put("phone", Phoneloginid);
                            map.put("lcode", lCode);
                            // Scene 3 is the same value passed to checkPwd and to updateUserPwd
                            // later in this flow.
                            map.put("scene", String.valueOf(3));
                            observable = ServiceFactory.getInstance().createService(XhhServiceApi.class).sendMessage(map);
                        } else {
                            ToastUtils.show(ChangePasswordActivity.this, responseCodeBean.getMessage() + "");
                            observable = Observable.never();
                        }
                        return observable;
                    }).compose(RxUtils.defaultSchedulers_observable()).subscribe(new HttpObserverNew<String>() {
                        @Override
                        public void _onSuccess(String s) {
                            if (s != null) {
                                message = s;
                                // 60000 ms total with a 1000 ms tick gives 60 one-second steps on
                                // the button.
                                new TimeCountUtils(60000, 1000, getVerificationCode).start();//倒计时60s
                            } else {
                                ToastUtils.show(ChangePasswordActivity.this, "获取验证码失败");
                            }
                        }

                        @Override
                        public void _onFail(Throwable e) {
                            ToastUtils.show(ChangePasswordActivity.this, "获取验证码失败");
                        }

                        @Override
                        public void _elseStateCode(int code, String message) {
                            ToastUtils.show(ChangePasswordActivity.this, message);
                        }
                    });
                }
                break;
            case R.id.confirm_change:
                // The whole confirm path runs only when CommonUtils.isDoubleClick(2000) returns
                // true; any other tap is ignored.
                if (CommonUtils.isDoubleClick(2000)) {
                    String pwdString = password.getText().toString().trim();
                    String cofPwdString = confirm_password.getText().toString().trim();
                    String verifyCode = securityCode.getText().toString().trim();
                    if (StringUtils.isNotEmpty(verifyCode)) {
                        // Either entry passing is enough here, but the equality check next makes
                        // the two strings identical, so in practice both pass or both fail. For
                        // example, "abc" and "abc" fail together.
                        if (CheckUtils.validatePassword(pwdString) || CheckUtils.validatePassword(cofPwdString)) {
                            if (pwdString.equals(cofPwdString)) {
                                // Sends scene 3, the typed code, the stored SMS reply and the
                                // phone login id. Only a success code from this check leads on to
                                // the password update.
                                ServiceFactory.getInstance().createService(XhhServiceApi.class).checkPwd(3, verifyCode, message, Phoneloginid).compose(RxUtils.defaultSchedulers_observable()).subscribe(new HttpObserver<ResponseCodeBean>() {
                                    @Override
                                    public void _onSuccess(ResponseCodeBean model) {
                                        int code = model.getCode();
                                        String codeMessage = model.getMessage();
                                        if (Constant.YesOrNo.bool(code)) {
                                            // If the public key has not loaded yet, the flow ends
                                            // here after a successful code check, shows a message
                                            // and requests the key again.
                                            if (StringUtils.isNotEmpty(pub_key)) {
                                                // A second lcode is fetched here; the one from the
                                                // SMS step is not reused.
                                                ServiceFactory.getNoCacheInstance().createService(XhhServiceApi.class).getLcode("https://login.novelapp.example/prelogin/lcode").flatMap(new Function<ResponseCodeBean, ObservableSource<ResponseCodeBean>>() {
                                                    @Override
                                                    public ObservableSource<ResponseCodeBean> apply(ResponseCodeBean responseCodeBean) {
                                                        Map<String, String> map = new HashMap<>();
                                                        int code = responseCodeBean.getCode();
                                                        Observable<ResponseCodeBean> observable;
                                                        if (Constant.YesOrNo.bool(code)) {
                                                            String lCode = responseCodeBean.getMessage();
                                                            // The same lCode and timestamp are also sent as
                                                            // separate fields, so the request carries every
                                                            // value mixed into the hash except the password.
                                                            long timestamp = System.currentTimeMillis();
                                                            //密码加密  md5(password+ＸＨＨ+lcode+timestamp)+password+ＸＨＨ+lcode+timestamp
                                                            String pwd = password.getText().toString().trim() + "ＸＨＨ" + lCode + timestamp;
                                                            //md5加密
                                                            pwd = EncryptUtils.getMD5(pwd) + pwd;
                                                            // rsa加密后再base64编码
                                                            pwd = EncryptUtils.encodeBase64(EncryptUtils.encodeRSA(pwd, pub_key));
                                                            // 再次对pwd加密
                                                            String pwd2 = EncryptUtils.getMD5(pwd);
                                                            // password2 is the MD5 of the base64 RSA text, not
                                                            // of the plain password. Because the timestamp is
                                                            // part of the input, both values differ on every
                                                            // submit even for the same password.
                                                            map.put("username", Phoneloginid);
                                                            map.put("password", pwd);
                                                            map.put("password2", pwd2);
                                                            map.put("lcode", lCode);
                                                            map.put("scene", "3");
                                                            map.put("timestamp", String.valueOf(timestamp));
                                                            observable = ServiceFactory.getInstance().createService(XhhServiceApi.class).updateUserPwd(map);
                                                        } else {
                                                            ToastUtils.show(ChangePasswordActivity.this, responseCodeBean.getMessage() + "");
                                                            // As in the SMS step, a failed lcode means a toast
                                                            // and a stream that never emits, so neither callback
                                                            // below runs.
                                                            observable = Observable.never();
                                                        }
                                                        return observable;
                                                    }
                                                }).compose(RxUtils.defaultSchedulers_observable()).subscribe(new HttpObserver<ResponseCodeBean>() {
                                                    @Override
                                                    public void _onSuccess(ResponseCodeBean model) {
                                                        int code = model.getCode();
                                                        String message = model.getMessage();
                                                        // Success is tested here as code == 1 directly,
                                                        // unlike the Constant.YesOrNo checks used elsewhere
                                                        // in this activity.
                                                        if (code == 1) {
                                                            ToastUtils.show(ChangePasswordActivity.this, message);
                                                            // On success, push tags are reset and a bookshelf
                                                            // refresh event is sent before the screens are
                                                            // finished.
                                                            new SettingTagToAlias().setTagToAlias(ChangePasswordActivity.this);
                                                            CommonUtils.sendEventRefreshBooKshelf(true);
                                                            ActivityManager.getAppManager().finishActivity(ChangePasswordActivity.this);
                                                            //结束自己的前世今生,取消修改密码,真正修改完密码才结束
                                                            ActivityManager.getAppManager().finishActivity(GrSafetyActivity.class);
                                                            // Finishing GrSafetyActivity and
                                                            // SystemSettingActivity by class removes those
                                                            // screens as well, not only this one.
                                                            ActivityManager.getAppManager().finishActivity(SystemSettingActivity.class);
                                                        } else {
                                                            ToastUtils.show(ChangePasswordActivity.this, message);
                                                        }
                                                    }

                                                    @Override
                                                    public void _onFail(Throwable e) {
                                                        ToastUtils.show(ChangePasswordActivity.this, "修改密码失败");
                                                    }

                                                });
                                            } else {
                                                ToastUtils.show(ChangePasswordActivity.this, "修改密码失败，请稍后重试");
                                                // The key is requested again so a later tap can go
                                                // through, but that tap runs the verification code
                                                // check again first.
                                                loadLpKey();
                                            }
                                        } else {
                                            ToastUtils.show(ChangePasswordActivity.this, codeMessage);
                                        }
                                    }

                                    @Override
                                    public void _onFail(Throwable e) {
                                        // This covers a failed code check request; a code check
                                        // that returns a non-success code is handled by the toast
                                        // above instead.
                                        ToastUtils.show(ChangePasswordActivity.this, "验证失败，请稍后重试");
                                    }
                                });
                            } else {
                                ToastUtils.show(this, "两次密码输入不一致");
                            }
                        } else {
                            ToastUtils.show(this, "请输入密码8-16位!");
                        }
                    } else {
                        ToastUtils.show(this, getString(R.string.emptyVerifyCodeString));
                    }
                }
                break;
        }
    }

    /**
     * Fetches the public key and stores it in pub_key only when the response code passes. On any
     * other code or on failure, pub_key keeps its previous value.
     */
    private void loadLpKey() {
        ServiceFactory.getInstance().createService(XhhServiceApi.class).getLpublicKey("https://login.novelapp.example/prelogin/lpkey").compose(RxUtils.defaultSchedulers_observable()).subscribe(new HttpObserver<ResponseCodeBean>() {
            @Override
            public void _onSuccess(ResponseCodeBean responseCodeBean) {
                int code = responseCodeBean.getCode();
                    if (Constant.YesOrNo.bool(code)) {
                        pub_key = responseCodeBean.getMessage();
                }
            }

            @Override
            public void _onFail(Throwable e) {
            }
        });
    }
}
