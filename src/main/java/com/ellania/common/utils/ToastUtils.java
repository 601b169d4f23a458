/*
 * Shows short toasts. Every overload ends in the Context and String one, which uses the
 * application context so the toast does not keep the caller's Activity alive.
 */
package com.ellania.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司工具类
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    /**
     * 使用应用上下文（AppUtils.init之后可用）
     */
    public static void show(String msg) {
        show(AppUtils.getAppContext(), msg);
    }
}
