// Stand-in for Baidu mobile statistics' StatService (com.baidu.mobstat): no statistics are sent.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void autoTrace(Context context, boolean autoTrace, boolean autoTraceWebView) {
    }

    public static void setDebugOn(boolean debug) {
    }
}
