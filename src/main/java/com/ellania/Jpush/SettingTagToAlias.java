/*
 * Fetches the current user's profile without the cache and sets the push alias from the result. A
 * returned user makes the user id the alias. The not-logged-in response code deletes the alias. A
 * network failure or any other code leaves the alias as it was. Both alias calls use one sequence
 * number and the application context.
 */
package com.ellania.Jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.ellania.common.constant.Constant;
import com.ellania.model.bean.UserInfoBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

/**
 * 按当前登录用户设置推送别名：已登录时别名为用户id，未登录（401）时删除别名。
 * 在登录、登出、修改密码及进入首页后调用。
 */
public class SettingTagToAlias {

    /**
     * One fixed sequence number goes with every set and delete request made here, so both kinds of
     * call share the same value.
     */
    private static final int SEQUENCE = 1;

    public void setTagToAlias(Context context) {
        // The application context is taken once, before the request. The callbacks run after the
        // network call finishes, and they must not hold on to an activity that may have been
        // closed by then.
        final Context appContext = context.getApplicationContext();
        ServiceFactory.getNoCacheInstance().createService(XhhServiceApi.class)
                .userInfo()
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<UserInfoBean>() {
                    @Override
                    public void _onSuccess(UserInfoBean userInfoBean) {
                        // A null body leaves the alias unchanged and does not clear it.
                        if (userInfoBean != null) {
                            JPushInterface.setAlias(appContext, SEQUENCE, String.valueOf(userInfoBean.getUserid()));
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                    }

                    @Override
                    public void _elseStateCode(int code, String message) {
                        // Every other non-success code is ignored, so the alias stays as it was.
                        if (code == Constant.HttpResponseCode.CODE_NOLOGIN) {
                            JPushInterface.deleteAlias(appContext, SEQUENCE);
                        }
                    }
                });
    }
}
