/*
 * Wraps android.util.Log at four levels behind one private static flag. The flag starts false and
 * this class never changes it, so every method drops its message.
 */
package com.ellania.reader.component.ptm;

import android.util.Log;

public class PtmLogger {

    private static boolean debug = false;

    public static void e(String TAG, String messae) {
        if (debug) {
            Log.e(TAG, messae);
        }
    }

    public static void i(String TAG, String messae) {
        if (debug) {
            Log.i(TAG, messae);
        }
    }

    public static void d(String TAG, String messae) {
        if (debug) {
            Log.d(TAG, messae);
        }
    }

    public static void w(String TAG, String messae) {
        if (debug) {
            Log.w(TAG, messae);
        }
    }
}
