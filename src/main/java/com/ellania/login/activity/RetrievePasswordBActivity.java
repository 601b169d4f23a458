/*
 * Second step of password recovery. The user sets a new password, and it is sent to the server
 * encrypted. loadData fetches an RSA public key into pub_key, and it runs again when the key is
 * missing at confirm time or after a rejected update. Confirming checks both inputs, fetches an
 * lcode, builds the encrypted password from the lcode, a timestamp and the key, and calls
 * updateUserPwd. On code 1 the flow ends and both recovery screens are closed.
 */
package com.ellania.login.activity;

import android.view.View;
import android.widget.EditText;

import com.ellania.Jpush.SettingTagToAlias;
import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.constant.Constant;
import com.ellania.common.manager.ActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.CheckUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.utils.encrypt.EncryptUtils;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 修改密码
 */
public class RetrievePasswordBActivity extends WhiteStatusBaseActivity {
    private EditText password, confirm_password;
    /**
     * Holds null until a key fetch succeeds. Confirm will not send anything while it is empty.
     */
    private String pub_key;
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_retrievepwd_b;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("找回密码")
                .builder();

    }

    @Override
    protected void initView() {
        password = (EditText) findViewById(R.id.password);
        confirm_password = (EditText) findViewById(R.id.confirm_password);
    }

    @Override
    public void loadData() {
        // A failed fetch or a non-success code leaves pub_key unchanged.
        ServiceFactory.getInstance().createService(XhhServiceApi.class).getLpublicKey("https://login.reader.example/prelogin/lpkey")
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserver<ResponseCodeBean>() {
                    @Override
                    public void _onSuccess(ResponseCodeBean model) {
                        int code = model.getCode();
                        if (Constant.YesOrNo.bool(code)) {
                            pub_key = model.getMessage();
                        }
                    }
                    @Override
                    public void _onFail(Throwable e) {

                    }
                });
    }

    @Override
    public void setListener() {
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            //确认
            case R.id.confirm:
                //防重复点击
                if (CommonUtils.isDoubleClick(2000)) {

                    // The value sent is taken from this local once the lcode arrives, not read
                    // from the field again.
                    final String pwdString = password.getText().toString().trim();
                    String cofPwdString = confirm_password.getText().toString().trim();
                    // The error shows only when both inputs fail validation. If only one fails,
                    // the equality check below catches it. For example, "abc" against a valid
                    // confirm value gets the mismatch toast, so equal passwords are always valid
                    // ones.
                    if (!CheckUtils.validatePassword(pwdString) && !CheckUtils.validatePassword(cofPwdString)) {
                        ToastUtils.show(this,"请输入密码8-16位!");
                    } else {
                        if (pwdString.equals(cofPwdString)) {
                            // The RSA step below needs the public key.
                            if (StringUtils.isNotEmpty(pub_key)) {
                                // A fresh lcode is fetched for each attempt, and it is built into
                                // the encrypted password.
                                ServiceFactory.getNoCacheInstance().createService(XhhServiceApi.class).getLcode("https://login.reader.example/prelogin/lcode")
                                    .flatMap(new Function<ResponseCodeBean, ObservableSource<ResponseCodeBean>>() {
                                        @Override
                                        public ObservableSource<ResponseCodeBean> apply(ResponseCodeBean responseCodeBean) throws Exception {
                                            Observable<ResponseCodeBean> userInfo;
                                            Map<String, String> map = new HashMap<>();
                                            int code = responseCodeBean.getCode();
                                            if (Constant.YesOrNo.bool(code)) {
                                                String lCode = responseCodeBean.getMessage();
                                                // The same timestamp is sent as its own field, so
                                                // both sides use one value.
                                                long timestamp = System.currentTimeMillis();
                                                // The plain string is the new password, a fixed
                                                // separator, the lcode and the timestamp, in that
                                                // order.
                                                String pwd = pwdString + "ＸＨＨ" + lCode + timestamp;
                                                // The MD5 of the string is placed in front of the
                                                // string itself.
                                                pwd = EncryptUtils.getMD5(pwd) + pwd;
                                                // The combined text is RSA-encrypted with pub_key
                                                // and then Base64-encoded. This Base64 text is the
                                                // "password" value.
                                                pwd = EncryptUtils.encodeBase64(EncryptUtils.encodeRSA(pwd, pub_key));
                                                // password2 is the MD5 of the Base64 text, not of
                                                // the plain password.
                                                String pwd2 = EncryptUtils.getMD5(pwd);
                                                // The username is the phone number that the first
                                                // step put in the intent extras.
                                                map.put("username", getIntent().getStringExtra("username"));
                                                map.put("password", pwd);
                                                map.put("password2", pwd2);
                                                map.put("lcode", lCode);
                                                map.put("scene", "2");
                                                map.put("timestamp", String.valueOf(timestamp));
                                                userInfo = ServiceFactory.getInstance().createService(XhhServiceApi.class).updateUserPwd(map);
                                            } else {
                                                ToastUtils.show(RetrievePasswordBActivity.this,responseCodeBean.getMessage()+"");
                                                // Observable.never() leaves the subscriber silent,
                                                // so only the toast shows.
                                                userInfo = Observable.never();
                                            }
                                            return userInfo;
                                        }
                                    })
                                    .compose(RxUtils.defaultSchedulers_observable())
                                    .subscribe(new HttpObserver<ResponseCodeBean>() {
                                                   @Override
                                                   public void _onSuccess(ResponseCodeBean model) {
                                                       int code = model.getCode();
                                                       String message = model.getMessage();
                                                       // Success here means code equal to 1, not the
                                                       // Constant.YesOrNo check used for the key and the
                                                       // lcode.
                                                       if (code == 1) {
                                                           ToastUtils.show(RetrievePasswordBActivity.this,message);
                                                           // On success, the push alias is set again and a
                                                           // bookshelf refresh event is sent. Then activities
                                                           // are finished through ActivityManager, and the
                                                           // second call names RetrievePasswordActivity so the
                                                           // first step does not remain open.
                                                           new SettingTagToAlias().setTagToAlias(RetrievePasswordBActivity.this);
                                                           CommonUtils.sendEventRefreshBooKshelf(true);
                                                           ActivityManager.getAppManager().finishActivity();
                                                           ActivityManager.getAppManager().finishActivity(RetrievePasswordActivity.class);
                                                       } else {
                                                           ToastUtils.show(RetrievePasswordBActivity.this,message);
                                                           // A rejected update fetches the public key again
                                                           // before the next attempt.
                                                           loadData();
                                                       }
                                                   }
                                                   @Override
                                                   public void _onFail(Throwable e) {

                                                   }
                                               }
                                    );
                            } else {
                                ToastUtils.show(this,"网络异常，请稍后重试");
                                // The key may be missing because the first fetch failed, so this
                                // starts another fetch for the next tap.
                                loadData();
                            }

                        } else {
                            ToastUtils.show(this,"两次密码输入不一致");
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

}
