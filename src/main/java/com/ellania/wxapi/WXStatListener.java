package com.ellania.wxapi;

import android.os.Bundle;

/**
 * @描述 微信 第三方登录 监听返回结果
 */
public interface WXStatListener {

    /**
     * 微信界面跳出 处理
     */
    void start();

    /**
     * 取消
     */
    void cancel();

    /**
     * 成功
     *
     * @param bundle
     */
    void ok(Bundle bundle);

    /**
     * 失败
     */
    void error();
}
