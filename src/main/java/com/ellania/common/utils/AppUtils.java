/*
 * Holds the application context and a main-thread Handler for code that has no context of its own.
 * Both fields start null, so init must run before getAppContext, getResource or runOnUI return
 * anything useful.
 */
package com.ellania.common.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

/**
 * 项目初始化工具类：持有应用上下文
 */
public class AppUtils {

    private static Context mContext;
    private static Handler mHandler;

    public static void init(Application application) {
        mContext = application.getApplicationContext();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static Context getAppContext() {
        return mContext;
    }

    public static Resources getResource() {
        return mContext.getResources();
    }

    /**
     * 在主线程执行
     */
    public static void runOnUI(Runnable runnable) {
        // Posting queues the runnable on the main looper even when called from the main thread, so
        // it runs later rather than inline.
        mHandler.post(runnable);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields an empty string, not an exception.
            return "";
        }
    }
}
