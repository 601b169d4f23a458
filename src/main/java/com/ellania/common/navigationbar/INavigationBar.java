/*
 * Contract for a header bar: supplies a layout id and binds its views.
 */
package com.ellania.common.navigationbar;

public interface INavigationBar {

    /**
     * 设置根布局
     */
    int bindHeadLayoutId();

    /**
     * 设置对应布局的View
     */
    void applyView();
}
