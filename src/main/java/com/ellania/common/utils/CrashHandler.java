/*
 * Logs every uncaught exception and appends its time and stack trace to crash.log in the app cache
 * directory. It then passes the exception to whichever handler was the default before init. init
 * installs the single shared instance as the process-wide default, so nothing is recorded until it
 * has run.
 */
package com.ellania.common.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * 自定义异常捕获：把未捕获的异常写入缓存目录下的crash.log，再交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        // a second init must not take this handler as its own default (endless recursion)
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        // The writer opens in append mode, so each crash adds to the file. try-with-resources
        // closes the file before the previous handler runs.
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(mContext.getCacheDir(), "crash.log"), true))) {
            writer.println(new Date());
            ex.printStackTrace(writer);
        } catch (IOException e) {
            Log.e(TAG, "write crash log failed", e);
        }
        if (mDefaultHandler != null) {
            // Chaining keeps the usual crash behaviour of the previous handler; without one,
            // nothing further happens here.
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
