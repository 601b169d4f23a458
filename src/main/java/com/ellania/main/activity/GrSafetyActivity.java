/*
 * Account-security screen that loads the user's info to decide whether to show a phone-number row,
 * opens the change-password screen, and signs out after a confirmation dialog. Sign-out first asks
 * the server to log out; only when it answers with code 1 does the app reset push tags, refresh
 * the bookshelf, clear cookies and cached user data, close the settings screens, delete the
 * temporary photo file and record the logged-out state. Other answers and network failures only
 * show a toast, leaving the local session untouched.
 */
package com.ellania.main.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ellania.Jpush.SettingTagToAlias;
import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.constant.Constant;
import com.ellania.common.manager.ActivityManager;
import com.ellania.common.manager.SettingManager;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.CheckUtils;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.utils.XhhDataCacheUtils;
import com.ellania.common.utils.cameraphoto.SelectPhotoUtils;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.model.bean.UserInfoBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.OkHttpProvider;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import io.reactivex.Observer;

public class GrSafetyActivity extends WhiteStatusBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_appsafety;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("账户安全")
                .builder();

    }

    @Override
    protected void initView() {

    }

    /**
     * The request's result is handled by the observer built in userInfoDataSuccess, which fills in
     * or hides the phone row.
     */
    @Override
    public void loadData() {

        /** 【获取用户信息】 */
        CommonReqUtils.loadUserInfoData(userInfoDataSuccess());

    }

    @Override
    public void setListener() {
        // Each view uses this activity as its click listener.
        viewById(R.id.gr_safety_bindPhone).setOnClickListener(this);
        viewById(R.id.gr_safety_changePassword).setOnClickListener(this);
        viewById(R.id.gr_safety_signOut).setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.gr_safety_changePassword:
                SkipActivityManager.switchTo(this, ChangePasswordActivity.class);
                break;
            case R.id.gr_safety_signOut:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("您确定要退出吗？");
                // The confirm button starts the logout request; nothing local is cleared until the
                // server replies.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        //退出登录
                        ServiceFactory.getNoCacheInstance().createService(XhhServiceApi.class).logout()
                                .compose(RxUtils.defaultSchedulers_observable())
                                .subscribe(new HttpObserver<ResponseCodeBean>() {
                                    @Override
                                    public void _onSuccess(ResponseCodeBean model) {
                                        int code = model.getCode();
                                        String message = model.getMessage();
                                        // Code 1 is success; the local cleanup steps below run
                                        // only in this branch.
                                        if (code == 1) {
                                            //推送标签
                                            new SettingTagToAlias().setTagToAlias(GrSafetyActivity.this);
                                            ToastUtils.show(GrSafetyActivity.this, getString(R.string.loginOutString));
                                            CommonUtils.sendEventRefreshBooKshelf(true);
                                            // Empties the shared OkHttp cookie jar, which is also
                                            // the source CommonWebViewActivity copies cookies
                                            // from, so web pages opened afterwards carry no
                                            // session.
                                            OkHttpProvider.COOKIE_MANAGER.clear();
                                            // Cached beans are removed by these exact key strings,
                                            // which must match the keys used when they were
                                            // stored.
                                            XhhDataCacheUtils.get(GrSafetyActivity.this).remove("AutorInfoBean");
                                            XhhDataCacheUtils.get(GrSafetyActivity.this).remove("UserInfoBean");
                                            /** 清理管理栈 */
                                            ActivityManager.getAppManager().finishActivity();
                                            // Also closes SystemSettingActivity so the user does
                                            // not return to a settings screen for the signed-out
                                            // account.
                                            ActivityManager.getAppManager().finishActivity(SystemSettingActivity.class);
                                            /** 清理拍照上传的临时文件 */
                                            if (SelectPhotoUtils.file != null && SelectPhotoUtils.file.exists() && !SelectPhotoUtils.file.isDirectory()) {
                                                SelectPhotoUtils.file.delete();
                                                SelectPhotoUtils.file=null;
                                            }
                                            // The logged-out flag is saved last, after the session
                                            // data has been cleared.
                                            SettingManager.getInstance().saveLogInState(false);
                                        } else if (code == 0) {
                                            ToastUtils.show(GrSafetyActivity.this, message);
                                        } else if (code == 2) {
                                            ToastUtils.show(GrSafetyActivity.this, message);
                                        }
                                    }

                                    @Override
                                    public void _onFail(Throwable e) {
                                        ToastUtils.show(GrSafetyActivity.this, getString(R.string.netWorkErrorString));
                                    }
                                });
                    }
                });
                // The cancel button does nothing of its own; the dialog closes on any button
                // press.
                builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });
                builder.create().show();
                break;
        }
    }

    /**
     * 获取用户信息
     */
    public Observer<? super BodyResponse<UserInfoBean>> userInfoDataSuccess() {
        return new HttpObserverNew<UserInfoBean>() {

            @Override
            public void _onSuccess(UserInfoBean userInfoBean) {
                // The phone row appears only when the bean is present and its usertype counts as
                // yes for Constant.YesOrNo; a null bean hides the row.
                if (userInfoBean != null && Constant.YesOrNo.bool(userInfoBean.getUsertype())) {
                    findViewById(R.id.number).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.gr_safety_tvPhone)).setText(CheckUtils.formatPhoneNumber(userInfoBean.getPhone()));
                } else {
                    findViewById(R.id.number).setVisibility(View.GONE);
                }
            }

            @Override
            public void _onFail(Throwable e) {
                // Failures are logged with their full stack trace before the generic network
                // toast.
                LoggerUtils.e("GrSafetyActivity","--->>"+Log.getStackTraceString(e));
                ToastUtils.show(GrSafetyActivity.this, getString(R.string.netWorkErrorString));
            }

            @Override
            public void _elseStateCode(int code, String message) {
                ToastUtils.show(GrSafetyActivity.this, message);
            }
        };
    }

}
