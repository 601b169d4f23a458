/*
 * Wraps android.util.Log at four levels, each gated by one constant flag. While the flag is false,
 * every call does nothing.
 */
package com.ellania.reader.component.reader.utils;

import android.util.Log;

public class ReaderLogger {

    /**
     * Only this constant switches logging on for all four methods.
     */
    private static final boolean READER_DEBUG = false;

    public static void i(String TAG, String log) {
        if (READER_DEBUG) {
            Log.i(TAG, log);
        }
    }

    public static void d(String TAG, String log) {
        if (READER_DEBUG) {
            Log.d(TAG, log);
        }
    }

    public static void w(String TAG, String log) {
        if (READER_DEBUG) {
            Log.w(TAG, log);
        }
    }

    public static void e(String TAG, String log) {
        if (READER_DEBUG) {
            Log.e(TAG, log);
        }
    }
}
