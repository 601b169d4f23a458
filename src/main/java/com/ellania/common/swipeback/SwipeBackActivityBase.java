/*
 * Declares what a swipe-back screen exposes: its layout, an on/off switch and a finish-by-scroll
 * call.
 */
package com.ellania.common.swipeback;

public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();
    void setSwipeBackEnable(boolean enabled);
    void scrollToFinishActivity();
}
