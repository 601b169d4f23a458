// Stand-in for JPush's JPushInterface (cn.jpush.android.api): no push service here.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Each method has an empty body and does nothing, whereas JPush's own JPushInterface starts, stops
 * and configures its push service and binds or removes the device's alias.
 */
public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
