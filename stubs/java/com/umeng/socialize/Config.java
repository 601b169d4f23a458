// Stand-in for Umeng share's Config (com.umeng.socialize).
package com.umeng.socialize;

public class Config {

    /** Whether a share to a missing client opens the app store. */
    public static boolean isJumptoAppStore;
}
