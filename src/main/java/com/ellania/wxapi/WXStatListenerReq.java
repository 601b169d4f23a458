package com.ellania.wxapi;

/**
 * Lets a request carry the listener that receives its login result.
 */
public interface WXStatListenerReq {
    /**
     * @return 微信第三方登录 结果返回处理
     */
    WXStatListener getListener();
}
