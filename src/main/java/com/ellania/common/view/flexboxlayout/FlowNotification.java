/*
 * Single-method callback fired to report that a layout changed.
 */
package com.ellania.common.view.flexboxlayout;

/**
 * 布局改变通知
 */
public interface FlowNotification {
    void onChange();
}
