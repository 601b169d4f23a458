/*
 * Login check for SingleCall: it passes when the saved login flag is true, and otherwise opens the
 * login screen with the context given at construction.
 */
package com.ellania.common.interceptlogin.Valid;

import android.content.Context;

import com.ellania.common.interceptlogin.BaseValid;
import com.ellania.common.manager.SettingManager;
import com.ellania.common.manager.SkipActivityManager;

/**
 *  用于检查是否登录
 */
public class LoginValid implements BaseValid
{
    private Context context;
    public LoginValid(Context context)
    {
        this.context = context;
    }

    @Override
    public boolean check()
    {
        return SettingManager.getInstance().isLogin();
    }

    @Override
    public void doValid()
    {
        // 如果未登录，则跳转到登录界面
        SkipActivityManager.skipLogin(context);
    }
}
