/*
 * First step of password recovery. The user enters a phone number and requests an SMS code, then
 * submits the code to be checked. Requesting a code chains two calls: fetch an lcode, then call
 * sendMessage with that lcode, the phone number and scene 2. The string that comes back is kept in
 * message and later sent with checkPwd. When the check succeeds, the next screen opens with the
 * phone number passed as the "username" extra.
 */
package com.ellania.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.constant.Constant;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.CheckUtils;
import com.ellania.common.utils.TimeCountUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.ResponseCodeBean;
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

/**
 * 找回密码界面
 */
public class RetrievePasswordActivity extends WhiteStatusBaseActivity {


    private TextView getVerificationCode;
    /**
     * Set only after a successful code request. "Next" sends whatever value it holds at that
     * moment.
     */
    private String message;
    private EditText phoneNumber;
    private EditText securityCode;
    /**
     * Read again from the input on every click. The async callbacks read this field when they run,
     * not a copy taken at click time.
     */
    private String registerPhoneNumber;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_retrievepwd_a;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("找回密码")
                .builder();

    }

    @Override
    protected void initView() {
        getVerificationCode = (TextView) findViewById(R.id.get_verificationCode);
        phoneNumber = (EditText) findViewById(R.id.phoneNumber);
        securityCode = (EditText) findViewById(R.id.securityCode);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setListener() {
        // Both buttons use the activity as their listener, and widgetClick tells them apart by
        // view id.
        findViewById(R.id.retrieve_password_next).setOnClickListener(this);
        getVerificationCode.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            //获取验证码
            case R.id.get_verificationCode:
                registerPhoneNumber = phoneNumber.getText().toString();
                // The check is against the exact empty string with no trim, so a number of spaces
                // passes on to the format check.
                if (registerPhoneNumber.equals("")) {
                    ToastUtils.show(this,"请输入手机号码");
                } else {
                    if (CheckUtils.isMobileNO(registerPhoneNumber)) {
                        // The lcode is fetched first. flatMap sends the SMS request only after the
                        // lcode arrives, because that request needs it.
                        ServiceFactory.getNoCacheInstance().createService(XhhServiceApi.class).getLcode("https://login.reader.example/prelogin/lcode")
                                .flatMap(new Function<ResponseCodeBean, ObservableSource<BodyResponse<String>>>() {
                                    @Override
                                    public ObservableSource<BodyResponse<String>> apply(ResponseCodeBean responseCodeBean) throws Exception {
                                        Observable<BodyResponse<String>> userInfo;
                                        Map<String, String> map = new HashMap<>();
                                        int code = responseCodeBean.getCode();
                                        // Constant.YesOrNo.bool decides whether the lcode response
                                        // counts as success.
                                        if (Constant.YesOrNo.bool(code)) {
                                            String lCode = responseCodeBean.getMessage();
                                            map.put("lcode", lCode);
                                            map.put("phone", registerPhoneNumber);
                                            // Scene 2 is the same value that checkPwd and the
                                            // password update on the next screen use for this
                                            // flow.
                                            map.put("scene", String.valueOf(2));
                                            userInfo = ServiceFactory.getInstance().createService(XhhServiceApi.class).sendMessage(map);
                                        } else {
                                            ToastUtils.show(RetrievePasswordActivity.this,responseCodeBean.getMessage()+"");
                                            // Observable.never() means the subscriber gets neither
                                            // success nor failure. Only the toast above is shown,
                                            // and the countdown does not start.
                                            userInfo = Observable.never();
                                        }
                                        return userInfo;
                                    }
                                }).compose(RxUtils.defaultSchedulers_observable()).subscribe(new HttpObserverNew<String>() {
                            @Override
                            public void _onSuccess(String s) {
                                if(s != null){
                                    // This value is stored for the later checkPwd call.
                                    message = s;
                                    // The countdown runs for 60000 ms in 1000 ms ticks on the code
                                    // button, which is 60 ticks.
                                    new TimeCountUtils(60000, 1000, getVerificationCode).start();
                                }else {
                                    ToastUtils.show(RetrievePasswordActivity.this,"获取验证码失败");
                                }
                            }

                            @Override
                            public void _onFail(Throwable e) {
                                ToastUtils.show(RetrievePasswordActivity.this,"获取验证码失败");
                            }

                            @Override
                            public void _elseStateCode(int code, String msgCode) {
                                // Other status codes show the server's own text.
                                ToastUtils.show(RetrievePasswordActivity.this,msgCode);
                            }
                        });

                    } else {
                        ToastUtils.show(this,"您输入的手机号码格式不正确");
                    }
                }
                break;

            //下一步
            case R.id.retrieve_password_next:
                // The code is trimmed, but the phone number is not.
                String verifyCode = securityCode.getText().toString().trim();
                registerPhoneNumber = phoneNumber.getText().toString();
                if (StringUtils.isNotEmpty(registerPhoneNumber)) {
                    if (CheckUtils.isMobileNO(registerPhoneNumber)) {
                        if (StringUtils.isNotEmpty(verifyCode)) {
                            // The arguments are scene 2, the typed code, the stored message from
                            // the send step, and the phone number.
                            ServiceFactory.getInstance().createService(XhhServiceApi.class)
                                    .checkPwd(2,verifyCode,message,registerPhoneNumber)
                                    .compose(RxUtils.defaultSchedulers_observable())
                                    .subscribe(new HttpObserver<ResponseCodeBean>() {
                                        @Override
                                        public void _onSuccess(ResponseCodeBean model) {
                                            int code = model.getCode();
                                            // This local shadows the message field, which was
                                            // already passed to checkPwd above.
                                            String message = model.getMessage();
                                            if (Constant.YesOrNo.bool(code)) {
                                                // The phone number goes to RetrievePasswordBActivity
                                                // under "username", and that screen reads it back
                                                // from its intent.
                                                SkipActivityManager.switchTo(RetrievePasswordActivity.this,RetrievePasswordBActivity.class,"username", registerPhoneNumber);
                                            } else {
                                                ToastUtils.show(RetrievePasswordActivity.this,message);
                                            }
                                        }
                                        @Override
                                        public void _onFail(Throwable e) {
                                            ToastUtils.show(RetrievePasswordActivity.this, "校验验证码失败");
                                        }
                                    });
                        } else {
                            ToastUtils.show(this,getString(R.string.emptyVerifyCodeString));
                        }
                    } else {
                        ToastUtils.show(this, "您输入的手机号码格式不正确");
                    }
                } else {
                    ToastUtils.show(this,"手机号码不能为空");
                }
                break;
            default:
                break;
        }
    }
}
