/*
 * Runs the sign-in screen. A container shows either a login form or a registration form; both
 * forms are inflated once in initView and swapped when a tab is clicked, and widgetClick handles
 * every button. Phone login, SMS-code requests and registration each first fetch a one-time lcode,
 * then build their request from it inside a flatMap. Registration also needs the RSA public key
 * that loadLCode stores in pub_key and the sCode saved after a code is sent. WeChat login fetches
 * scope and state from the server, gives WXEntryActivity a listener and sends an auth request;
 * that listener posts the returned code to regist. Phone login and registration share
 * loginDataSuccess, which marks the user logged in and closes the screen.
 */
package com.ellania.login.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ellania.Jpush.SettingTagToAlias;
import com.ellania.R;
import com.ellania.base.XhhAppliction;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.constant.Constant;
import com.ellania.common.interceptlogin.SingleCall;
import com.ellania.common.manager.SettingManager;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.utils.CheckUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.DeviceInfoProvider;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.common.utils.TimeCountUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.utils.XhhDataCacheUtils;
import com.ellania.common.utils.encrypt.EncryptUtils;
import com.ellania.common.utils.hidekeyboard.HideIMEUtil;
import com.ellania.common.view.LoadingDialog;
import com.ellania.common.view.UnderlineTextView;
import com.ellania.common.view.XEditText;
import com.ellania.main.activity.CommonWebViewActivity;
import com.ellania.main.activity.MainActivity;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.wxapi.WXEntryActivity;
import com.ellania.wxapi.WXStatListener;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 登录页面
 */
public class LoginActivity extends WhiteStatusBaseActivity {

    /**
     * These are the two tab buttons. widgetClick swaps their background images and changes which
     * form is shown in gr_Login.
     */
    private ImageButton gr_SwitchLogin_btn, gr_SwitchRegister_btn;//登录和注册按钮
    /**
     * Both forms are inflated once and kept. The same instances are removed and re-added, so text
     * typed into either form survives a tab switch.
     */
    private View loginView, registerView;//登录和注册视图
    private LinearLayout gr_Login;

    //登录部分
    private TextView gr_login_btn; //登录按钮
    private EditText gr_login_phoneNumber;//手机号输入框
    private XEditText gr_login_Password;

    //注册部分
    private EditText gr_register_phoneNumber, gr_register_SecurityCode, gr_register_Password, gr_register_OkPassword;//手机号输入框、验证码、密码1、密码2
    private TextView gr_register_btn; //注册按钮

    //RSA公钥
    private String pub_key;
    private TextView getVerificationCode;
    /**
     * This holds the value returned by a successful SMS-code request. Registration is refused
     * while it is empty, and it is sent as scode.
     */
    private String sCode;
    //微信登录加载弹框
    private Dialog loadingDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_login;
    }

    @Override
    protected void initHead() {
    }

    @Override
    protected void initView() {
        HideIMEUtil.wrap(this);
        //条款
        UnderlineTextView mTvLoginClause = (UnderlineTextView) findViewById(R.id.tv_loginClause);
        mTvLoginClause.setText("创建账号即代表同意使用\n条款和隐私条约", 1);
        // Opens the registration agreement in CommonWebViewActivity, passing url and title through
        // the map given to SkipActivityManager.
        mTvLoginClause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Serializable> map = new HashMap<>();
                String url = "https://app.reader.example//agreement_regist.html";
                map.put("url", url);
                map.put("title","用户注册协议");
                SkipActivityManager.switchTo(LoginActivity.this, CommonWebViewActivity.class, map);
            }
        });
        //登录和注册
        gr_SwitchLogin_btn = (ImageButton) findViewById(R.id.gr_SwitchLogin_btn);
        gr_SwitchRegister_btn = (ImageButton) findViewById(R.id.gr_SwitchRegister_btn);
        gr_Login = (LinearLayout) findViewById(R.id.gr_login);
        // The view is inflated with a null parent, so the XML root's layout params are dropped. It
        // gets the container's default params when addView places it in gr_Login.
        loginView = LayoutInflater.from(this).inflate(R.layout.gr_login_layout, null);
        registerView = LayoutInflater.from(this).inflate(R.layout.gr_register_layout, null);
        //联系方式
        TextView mTvContact = (TextView) loginView.findViewById(R.id.tv_contact);
        CommonUtils.setTextColor(mTvContact, "如遇到微信账号异常，请联系\nQQ：", "12345678", "", this,
                ContextCompat.getColor(this, R.color.status_bar_bg));

        TextView mTvContactWeChat = (TextView) loginView.findViewById(R.id.tv_contact_weChat);
        CommonUtils.setTextColor(mTvContactWeChat, "微信：", "reader-service", "", this,
                ContextCompat.getColor(this, R.color.status_bar_bg));

        //登录
        gr_login_phoneNumber = (EditText) loginView.findViewById(R.id.gr_login_phoneNumber);
        gr_login_Password = (XEditText) loginView.findViewById(R.id.gr_login_Password);
        gr_login_btn = (TextView) loginView.findViewById(R.id.gr_login_btn);
        // The password starts masked, which matches mIsShow starting as false.
        gr_login_Password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        gr_login_Password.setDrawableRightListener(new XEditText.DrawableRightListener() {
            @Override
            public void onDrawableRightClick() {
                // A true mIsShow means the password is visible: this click masks it and shows the
                // open icon. The other branch unmasks it and shows the closed icon.
                if (mIsShow) {//切换为密文
                    gr_login_Password.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.login_pwd, 0, R.mipmap.open, 0);
                    gr_login_Password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {//切换为明文
                    gr_login_Password.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.login_pwd, 0, R.mipmap.pwd_clouse, 0);
                    gr_login_Password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // The flag is flipped after the change, so the next click takes the other branch.
                mIsShow = !mIsShow;
            }
        });
        //注册
        gr_register_phoneNumber = (EditText) registerView.findViewById(R.id.gr_register_phoneNumber);
        gr_register_SecurityCode = (EditText) registerView.findViewById(R.id.gr_register_SecurityCode);
        gr_register_Password = (EditText) registerView.findViewById(R.id.gr_register_Password);
        gr_register_OkPassword = (EditText) registerView.findViewById(R.id.gr_register_OkPassword);
        gr_register_btn = (TextView) registerView.findViewById(R.id.gr_register_btn);
        getVerificationCode = (TextView) registerView.findViewById(R.id.gr_get_verificationCode);
    }

    /**
     * Tracks whether the login password is visible. Only the drawable listener in initView reads
     * and flips it.
     */
    private boolean mIsShow = false;

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * 加载完视图以及数据开始加载
     */
    @Override
    public void loadData() {
        // Shows the login form by default. setListener switches to the register tab when the
        // intent asks for it.
        gr_Login.addView(loginView);//添加登录静止默认界面
        // Requests the RSA public key early, so it is usually ready before the user submits a
        // registration.
        loadLCode();
    }

    @Override
    public void setListener() {
        findViewById(R.id.gr_login_back).setOnClickListener(this);


        gr_SwitchLogin_btn.setOnClickListener(this);
        gr_SwitchRegister_btn.setOnClickListener(this);
        // When the intent extra tag equals "sign", the screen opens on the register tab. This must
        // run after the listener is set on the line above, because callOnClick only invokes a
        // listener that is already attached. StringUtils.equals returns false for a missing extra
        // instead of throwing.
        if (StringUtils.equals(getIntent().getStringExtra("tag"), "sign")) {
            gr_SwitchRegister_btn.callOnClick();
        }

        findViewById(R.id.gr_WeChat_login).setOnClickListener(this);
        findViewById(R.id.gr_QQ_login).setOnClickListener(this);

        // Each field gets its own watcher instance. Every watcher only recomputes the login button
        // state from both fields.
        gr_login_phoneNumber.addTextChangedListener(loginEditTextWatcher());
        gr_login_Password.addTextChangedListener(loginEditTextWatcher());
        gr_login_btn.setOnClickListener(this);
        loginView.findViewById(R.id.gr_login_forgetPassword).setOnClickListener(this);

        // The four registration fields each get a watcher that re-evaluates the register button.
        gr_register_phoneNumber.addTextChangedListener(registerEditTextWatcher());
        gr_register_SecurityCode.addTextChangedListener(registerEditTextWatcher());
        gr_register_Password.addTextChangedListener(registerEditTextWatcher());
        gr_register_OkPassword.addTextChangedListener(registerEditTextWatcher());
        gr_register_btn.setOnClickListener(this);

        getVerificationCode.setOnClickListener(this);
    }


    @Override
    public void widgetClick(View v) {
        // Each id handled here was registered in setListener with this activity as the click
        // listener.
        switch (v.getId()) {
            case R.id.gr_login_back: {
                closeActivity();
                break;
            }
            //切换按钮逻辑处理
            case R.id.gr_SwitchLogin_btn: {
                gr_SwitchLogin_btn.setBackgroundResource(R.mipmap.gr_login_btn_login);
                gr_SwitchRegister_btn.setBackgroundResource(R.mipmap.gr_register_btntext);
                // Clearing the container first leaves exactly one form in it.
                gr_Login.removeAllViews();
                gr_Login.addView(loginView);
                break;
            }
            case R.id.gr_SwitchRegister_btn: {
                gr_SwitchLogin_btn.setBackgroundResource(R.mipmap.gr_login_btntext);
                gr_SwitchRegister_btn.setBackgroundResource(R.mipmap.gr_login_btn_register);
                gr_Login.removeAllViews();
                gr_Login.addView(registerView);
                break;
            }
            //微信登录
            case R.id.gr_WeChat_login: {
                // UMShareAPI checks that WeChat is installed before any network call is made. If
                // it is not installed, only a toast is shown.
                boolean isInstall = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
                if (isInstall) {
                    // The dialog stays up for the whole WeChat round trip. It is dismissed by
                    // whichever failure, cancel or final result arrives, then set to null so a
                    // second dismiss is skipped.
                    loadingDialog = LoadingDialog.createLoadingDialog(LoginActivity.this, "正在登录...");
                    loadingDialog.show();

                    //创建服务
                    ServiceFactory.getInstance().createService(XhhServiceApi.class)
                            .startWeixinLogin()
                            .compose(RxUtils.defaultSchedulers_observable())
                            //订阅观察者
                            .subscribe(new HttpObserverNew<ResponseCodeBean>() {
                                @Override
                                public void _onSuccess(ResponseCodeBean responseCodeBean) {
                                    // The server reply supplies the scope and state used to build
                                    // the WeChat auth request. The dialog remains open at this
                                    // point.
                                    weixinLoginSuccess(responseCodeBean);
                                }

                                @Override
                                public void _onFail(Throwable e) {
                                    // On failure the dialog is dismissed and set to null. The
                                    // WeChat flow stops here, because weixinLoginSuccess is never
                                    // reached.
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                        loadingDialog = null;
                                    }
                                    ToastUtils.show(LoginActivity.this, getString(R.string.netWorkErrorString));
                                }

                                @Override
                                public void _elseStateCode(int code, String message) {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                        loadingDialog = null;
                                    }
                                    ToastUtils.show(LoginActivity.this, message);
                                }
                            });

                } else {
                    ToastUtils.show(this, getString(R.string.noInstallWeChat));
                }
                break;
            }
            case R.id.gr_QQ_login: {
                ToastUtils.show(this,"正在开发中......");
                break;
            }


//登录逻辑处理
            case R.id.gr_login_forgetPassword: {
                SkipActivityManager.switchTo(this, RetrievePasswordActivity.class);
                break;
            }
            case R.id.gr_login_btn: {
                // Login checks run in order: phone format first, then the password rule. Only the
                // first failing check is reported.
                String loginPhoneNumber = gr_login_phoneNumber.getText().toString();
                if (!CheckUtils.isMobileNO(loginPhoneNumber)) {
                    ToastUtils.show(this, "请输入正确的手机号码!");
                } else if (!CheckUtils.validatePassword(gr_login_Password.getText().toString())) {
                    ToastUtils.show(this, "请输入密码8-16位!");
                } else {

                    // This is a two-step chain: it fetches a fresh lcode, then flatMap builds and
                    // sends the login request with it. Every login attempt therefore uses a new
                    // lcode.
                    ServiceFactory.getNoCacheInstance()
                            .createService(XhhServiceApi.class)
                            .getLcode("https://login.reader.example/prelogin/lcode")
                            .flatMap(new Function<ResponseCodeBean, ObservableSource<ResponseCodeBean>>() {
                                @Override
                                public ObservableSource<ResponseCodeBean> apply(ResponseCodeBean responseCodeBean) {

                                    Observable<ResponseCodeBean> mObservable;
                                    Map<String, String> map = new HashMap<>();
                                    int code = responseCodeBean.getCode();

                                    // If Constant.YesOrNo.bool rejects the lcode reply, its
                                    // message is shown and Observable.never() is returned. The
                                    // chain then emits nothing, and loginDataSuccess gets neither
                                    // a success nor a failure.
                                    if (Constant.YesOrNo.bool(code)) {
                                        String lcode = responseCodeBean.getMessage();
                                        long timestamp = System.currentTimeMillis();
                                        // The password sent is the MD5 of the Base64 of a
                                        // concatenated string. For password p, lcode L and
                                        // timestamp T, that string is p, then the fixed marker,
                                        // then L, then T. T is also sent as the timestamp field.
                                        String md5Pwd = EncryptUtils.getMD5(
                                                EncryptUtils.encodeBase64(
                                                        gr_login_Password.getText().toString() + "ＸＨＨ" + lcode + timestamp));

                                        map.put("username", gr_login_phoneNumber.getText().toString());
                                        map.put("password", md5Pwd);
                                        map.put("lcode", lcode);
                                        map.put("timestamp", String.valueOf(timestamp));
                                        // rememberMe is always sent as the string "true".
                                        map.put("rememberMe", "true");

                                        mObservable = ServiceFactory.getNoCacheInstance()
                                                .createService(XhhServiceApi.class)
                                                .login(map);

                                    } else {
                                        ToastUtils.show(LoginActivity.this, "" + responseCodeBean.getMessage());
                                        mObservable = Observable.never();
                                    }
                                    return mObservable;
                                }
                            })
                            .compose(RxUtils.defaultSchedulers_observable())
                            //订阅观察者
                            .subscribe(loginDataSuccess());
                    // This runs once subscribe has been called, not inside the response handler.
                    // Cached user info is dropped and the UID reset to "0" whenever a valid login
                    // is submitted, whatever the server answers.
                    XhhDataCacheUtils.get(this).remove("UserInfoBean");
                    XhhDataCacheUtils.setUID("0");
                }
                break;
            }
            case R.id.gr_get_verificationCode: {
                // The number is declared final so the flatMap function below can capture it.
                final String registerPhoneNumber = gr_register_phoneNumber.getText().toString();
                // An empty number and a malformed number get different messages, and no request is
                // made for either.
                if (StringUtils.isEmpty(registerPhoneNumber)) {
                    ToastUtils.show(this, "请输入手机号码");
                } else if (!CheckUtils.isMobileNO(registerPhoneNumber)) {
                    ToastUtils.show(this, "您输入的手机号码格式不正确");
                } else {

                    //创建服务
                    ServiceFactory.getNoCacheInstance()
                            .createService(XhhServiceApi.class)
                            .getLcode("https://login.reader.example/prelogin/lcode")
                            .flatMap(new Function<ResponseCodeBean, ObservableSource<BodyResponse<String>>>() {
                                @Override
                                public ObservableSource<BodyResponse<String>> apply(ResponseCodeBean responseCodeBean) {

                                    Observable<BodyResponse<String>> mObservable;
                                    Map<String, String> map = new HashMap<>();
                                    int code = responseCodeBean.getCode();

                                    if (Constant.YesOrNo.bool(code)) {
                                        String lCode = responseCodeBean.getMessage();
                                        map.put("lcode", lCode);
                                        map.put("phone", registerPhoneNumber);
                                        // scene is 1 here, which is the same scene value the
                                        // registration request sends.
                                        map.put("scene", String.valueOf(1));

                                        // The SMS request is created only after the lcode has been
                                        // accepted, and that lcode is passed with the phone
                                        // number.
                                        mObservable = ServiceFactory.getInstance()
                                                .createService(XhhServiceApi.class)
                                                .sendMessage(map);

                                    } else {
                                        ToastUtils.show(LoginActivity.this, "" + responseCodeBean.getMessage());
                                        mObservable = Observable.never();
                                    }
                                    return mObservable;
                                }
                            })
                            .compose(RxUtils.defaultSchedulers_observable())
                            //订阅观察者
                            .subscribe(new HttpObserverNew<String>() {
                                @Override
                                public void _onSuccess(String s) {
                                    // A null payload counts as failure. Otherwise the value
                                    // becomes sCode, which registration requires.
                                    if (s != null) {
                                        LoginActivity.this.sCode = s;
                                        // Starts TimeCountUtils on the code button with 60000 and
                                        // 1000, which is 60 intervals of 1000.
                                        new TimeCountUtils(60000, 1000, getVerificationCode).start();
                                    } else {
                                        ToastUtils.show(LoginActivity.this, "获取验证码失败");
                                    }
                                }

                                @Override
                                public void _onFail(Throwable e) {
                                    ToastUtils.show(LoginActivity.this, "获取验证功失败，请重试");
                                }

                                @Override
                                public void _elseStateCode(int code, String message) {
                                    ToastUtils.show(LoginActivity.this, message);
                                }
                            });
                }
                break;
            }


            //注册
            case R.id.gr_register_btn: {
                // All four inputs are trimmed, so surrounding spaces never reach the checks or the
                // encrypted password.
                String regPhoneNumber = gr_register_phoneNumber.getText().toString().trim();
                String securityCode = gr_register_SecurityCode.getText().toString().trim();
                String regPaw = gr_register_Password.getText().toString().trim();
                String regOkPaw = gr_register_OkPassword.getText().toString().trim();
                // This first check only reports missing or malformed input. The later branches
                // check length, mismatch, a missing public key and a missing sCode, in that order.
                if (!CheckUtils.isMobileNO(regPhoneNumber)
                        || StringUtils.isEmpty(securityCode)
                        || StringUtils.isEmpty(regPaw)
                        || StringUtils.isEmpty(regOkPaw)) {
                    ToastUtils.show(this, "注册信息请填写不完整");

                } else if (regPaw.length() < 8 || regOkPaw.length() > 16) {
                    ToastUtils.show(this, "密码请输入8到16位");
                } else if (!StringUtils.equals(regPaw, regOkPaw)) {
                    ToastUtils.show(this, "两次输入密码不一致");
                } else if (StringUtils.isEmpty(pub_key)) {
                    // The public key is not loaded yet, so it is requested again and the user is
                    // shown a network error to retry. Nothing is sent.
                    loadLCode();
                    ToastUtils.show(this, getString(R.string.netWorkErrorString));
                } else if (!StringUtils.isEmpty(sCode)) {

                    //创建服务
                    ServiceFactory.getNoCacheInstance()
                            .createService(XhhServiceApi.class)
                            .getLcode("https://login.reader.example/prelogin/lcode")
                            .flatMap(new Function<ResponseCodeBean, ObservableSource<ResponseCodeBean>>() {
                                @Override
                                public ObservableSource<ResponseCodeBean> apply(ResponseCodeBean responseCodeBean) {

                                    Observable<ResponseCodeBean> mObservable;
                                    Map<String, String> map = new HashMap<>();
                                    int code = responseCodeBean.getCode();

                                    // This uses the same lcode gate as login: a rejected lcode
                                    // shows its message and ends the chain with
                                    // Observable.never().
                                    if (Constant.YesOrNo.bool(code)) {
                                        String lCode = responseCodeBean.getMessage();
                                        long timestamp = System.currentTimeMillis();
                                        // The base string is the trimmed password, the fixed
                                        // marker, the lcode and the timestamp, concatenated.
                                        String registerPwThree = regPaw + "ＸＨＨ" + lCode + timestamp;
                                        // The MD5 of the base string is placed in front of the
                                        // base string itself. For a base B, the RSA input is
                                        // MD5(B) followed by B.
                                        String registerPwTwo = EncryptUtils.getMD5(registerPwThree) + registerPwThree;
                                        // The result is RSA-encrypted with the pub_key loaded by
                                        // loadLCode, then Base64-encoded. This string is sent as
                                        // the password field.
                                        String registerPwTwoRSA = EncryptUtils.encodeBase64(
                                                EncryptUtils.encodeRSA(registerPwTwo, pub_key));

                                        // password2 is the MD5 of the Base64 ciphertext, not of
                                        // the plain password.
                                        String password2 = EncryptUtils.getMD5(registerPwTwoRSA);

                                        map.put("username", regPhoneNumber);
                                        map.put("password", registerPwTwoRSA);
                                        map.put("password2", password2);
                                        map.put("lcode", lCode);
                                        map.put("timestamp", String.valueOf(timestamp));
                                        map.put("registchannel", "3");
                                        map.put("usertype", "1");
                                        // The sCode from the SMS step and the code the user typed
                                        // are sent together, as scode and veritycode.
                                        map.put("scode", sCode);
                                        map.put("scene", String.valueOf(1));
                                        map.put("veritycode", securityCode);
                                        map.put("deviceid", DeviceInfoProvider.getUniquePsuedoID());

                                        // Registration uses the same regist endpoint as the WeChat
                                        // flow. Its reply goes to loginDataSuccess, so a
                                        // successful registration also logs the user in and closes
                                        // the screen.
                                        mObservable = ServiceFactory.getInstance()
                                                .createService(XhhServiceApi.class)
                                                .regist(map);

                                    } else {
                                        ToastUtils.show(LoginActivity.this, "" + responseCodeBean.getMessage());
                                        mObservable = Observable.never();
                                    }
                                    return mObservable;
                                }
                            })
                            .compose(RxUtils.defaultSchedulers_observable())
                            //订阅观察者
                            .subscribe(loginDataSuccess());

                } else {
                    // The fields are valid but no code has been obtained yet, so nothing is sent.
                    ToastUtils.show(this, "请正确获取验证码");
                }
                break;
            }


        }
    }

    /**
     * Fetches the lpkey value into pub_key. Failures are silent and leave pub_key unset, which the
     * register button detects and retries.
     */
    private void loadLCode() {

        //创建服务
        ServiceFactory.getInstance()
                .createService(XhhServiceApi.class)
                .getLpublicKey("https://login.reader.example/prelogin/lpkey")
                .compose(RxUtils.defaultSchedulers_observable())
                //订阅观察者
                .subscribe(new HttpObserver<ResponseCodeBean>() {
                    @Override
                    public void _onSuccess(ResponseCodeBean responseCodeBean) {
                        int code = responseCodeBean.getCode();
                        // Only a reply accepted by Constant.YesOrNo.bool overwrites pub_key. A
                        // rejected reply keeps the previous value.
                        if (Constant.YesOrNo.bool(code)) {
                            pub_key = responseCodeBean.getMessage();
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                    }
                });
    }


    /**
     * This is the result handler shared by phone login and registration. A new observer is built
     * for each request.
     */
    private Observer<? super ResponseCodeBean> loginDataSuccess() {
        return new HttpObserver<ResponseCodeBean>() {

            @Override
            public void _onSuccess(ResponseCodeBean responseCodeBean) {
                // A null body is ignored and no message is shown.
                if (responseCodeBean != null) {
                    String errormessage = responseCodeBean.getMessage();
                    int errorcode = responseCodeBean.getCode();
                    // Code 1 means success. Any other code shows the server message and keeps the
                    // screen open.
                    if (errorcode == 1) {
                        //设置Alias及Tags
                        new SettingTagToAlias().setTagToAlias(LoginActivity.this);
                        //通知刷新数据
                        CommonUtils.sendEventRefreshBooKshelf(true);
                        // MainActivity's dialog is closed only when this screen was opened with
                        // tag "sign".
                        if (StringUtils.equals(getIntent().getStringExtra("tag"),"sign")){
                            MainActivity.closeDialog();
                        }
                        closeActivity();
                        // The logged-in flag is saved before SingleCall.doCall runs, so that call
                        // happens after the flag is set.
                        SettingManager.getInstance().saveLogInState(true);
                        SingleCall.getInstance().doCall();
                    } else {
                        ToastUtils.show(LoginActivity.this, errormessage);
                    }
                }
            }

            @Override
            public void _onFail(Throwable e) {
                // A network failure shows a generic error and leaves the form open for a retry.
                ToastUtils.show(LoginActivity.this, getString(R.string.netWorkErrorString));
            }

        };
    }

    /**
     * 微信登录是否成功的监听
     */
    private void weixinLoginSuccess(ResponseCodeBean model) {

        // The listener is installed before sendReq below, so WXEntryActivity already has it when
        // the auth result comes back. closeLoading clears it again.
        WXEntryActivity.setStatListener(new WXStatListener() {

            @Override
            public void start() {
            }

            @Override
            public void ok(Bundle bundle) {
                // Rebuilds the SendAuth response from the bundle to read its code and state.
                SendAuth.Resp resp = new SendAuth.Resp(bundle);
                String code = resp.code;
                String state = resp.state;

                Map<String, String> map = new HashMap<>();
                map.put("code", code);
                map.put("state", state);
                // The WeChat code and state go to the same regist endpoint as phone registration.
                // The channel and user type come from Constant.AuthConstants instead of fixed
                // strings.
                map.put("registchannel", Constant.AuthConstants.AuthChannel.ANDROID.toString());
                map.put("usertype", Constant.AuthConstants.UserType.WEICHAT.toString());
                map.put("deviceid", DeviceInfoProvider.getUniquePsuedoID());

                //创建服务
                ServiceFactory.getInstance()
                        .createService(XhhServiceApi.class)
                        .regist(map)
                        .compose(RxUtils.defaultSchedulers_observable())
                        //订阅观察者
                        .subscribe(WinxinDataSuccess());
            }

            @Override
            public void cancel() {
                // Cancel and error both clear the listener and the dialog before telling the user.
                closeLoading();
                ToastUtils.show(LoginActivity.this, "用户取消！");

            }

            @Override
            public void error() {
                closeLoading();
                ToastUtils.show(LoginActivity.this, "登陆异常！");
            }

            /**
             * 微信登录成功
             */
            private Observer<? super ResponseCodeBean> WinxinDataSuccess() {
                // Handles the reply of the WeChat regist call.
                return new HttpObserver<ResponseCodeBean>() {
                    @Override
                    public void _onSuccess(ResponseCodeBean responseCodeBean) {
                        LoggerUtils.d("微信登录", "Success");
                        int errorcode = responseCodeBean.getCode();
                        String errormessage = responseCodeBean.getMessage();

                        // Code 1 completes the login in the same steps as loginDataSuccess. Codes
                        // 0 and 2 show fixed messages, and any other code shows the server
                        // message.
                        if (errorcode == 1) {
                            //设置Alias及Tags
                            new SettingTagToAlias().setTagToAlias(LoginActivity.this);
                            //通知刷新数据
                            CommonUtils.sendEventRefreshBooKshelf(true);

                            closeActivity();
                            if (StringUtils.equals(getIntent().getStringExtra("tag"),"sign")){
                                MainActivity.closeDialog();
                            }
                            SettingManager.getInstance().saveLogInState(true);
                            SingleCall.getInstance().doCall();
                        } else if (errorcode == 0) {
                            ToastUtils.show(LoginActivity.this, "登陆失败！");

                        } else if (errorcode == 2) {
                            ToastUtils.show(LoginActivity.this, "重复提交！");
                        } else {
                            ToastUtils.show(LoginActivity.this, errormessage);
                        }
                        // This runs after every branch, so the listener and dialog are cleared
                        // whatever code came back.
                        closeLoading();
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        closeLoading();
                        ToastUtils.show(LoginActivity.this, getString(R.string.netWorkErrorString));
                    }
                };
            }

            // Removes the listener from WXEntryActivity and dismisses the dialog. Because the
            // field is set to null, the dismiss happens at most once.
            private void closeLoading() {
                WXEntryActivity.setStatListener(null);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }

        });

        // Scope and state are copied from the server's reply. The state comes back in the response
        // bundle, and ok() forwards it to regist.
        final SendAuth.Req req = new SendAuth.Req();
        //应用授权作用域
        req.scope = model.getScope();
        //用于保持请求和回调的状态，授权请求后原样带回给第三方
        req.state = model.getState();
        // The app is registered with IWXAPI before the request is sent.
        IWXAPI api = XhhAppliction.getIWXAPI();
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);

        LoggerUtils.d("微信登录", "====1=====");

    }

    /*
   微信登陆回调
    */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, so the share SDK receives the results of flows
        // it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 登录时间监听
     */
    private TextWatcher loginEditTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the login button after every edit of either field.
                showLoginBtn();
            }
        };
    }

    /**
     * 注册时间监听
     */
    private TextWatcher registerEditTextWatcher() {
        // Each registration field gets its own watcher. Every watcher recomputes the register
        // button from all four fields.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showRegisterBtn();
            }
        };
    }

    /**
     * Reads both login fields and tests the mobile number with validateMobile and the password
     * with validatePassword, each time either one changes.
     */
    public void showLoginBtn() {
        String mobile = gr_login_phoneNumber.getText().toString();
        String passWord = gr_login_Password.getText().toString();
        if (CheckUtils.validateMobile(mobile) && CheckUtils.validatePassword(passWord)) {
            gr_login_btn.setTextColor(getResources().getColor(R.color.white));
        } else {
            gr_login_btn.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 判断注册按钮颜色
     */
    public void showRegisterBtn() {
        String mobile = gr_register_phoneNumber.getText().toString();
        String securityCode = gr_register_SecurityCode.getText().toString();
        String passWord = gr_register_Password.getText().toString();
        String okPassWord = gr_register_OkPassword.getText().toString();
        // All four checks must pass: a valid mobile number, a non-empty code, and both passwords
        // accepted by validatePassword.
        if (CheckUtils.validateMobile(mobile) && StringUtils.isNotEmpty(securityCode) &&
                CheckUtils.validatePassword(passWord) && CheckUtils.validatePassword(okPassWord)) {
            gr_register_btn.setTextColor(getResources().getColor(R.color.white));
        } else {
            gr_register_btn.setTextColor(getResources().getColor(R.color.white));
        }
    }


}
