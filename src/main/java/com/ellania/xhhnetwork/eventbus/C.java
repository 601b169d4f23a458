/*
 * Two distinct integer codes let EventBus handlers tell sign-in success from a bookshelf refresh.
 */
package com.ellania.xhhnetwork.eventbus;

/**
 * EventBus 相关常量类
 */

public final class C {
    public static final class EventCode {
        public static final int SUCCEED_SIGN_IN     = 0x222222;
        public static final int REFRESH_BOOKSHELF     = 0x111111;
    }
}
