/*
 * A WeChat SendAuth login request that also carries the WXStatListener passed to its constructor,
 * which getListener returns to whatever holds the request.
 */
package com.ellania.wxapi;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * @描述 第三方登录 请求结果返回
 */
public class SendAuthReq extends SendAuth.Req implements WXStatListenerReq {
    private WXStatListener listener;

    public SendAuthReq(WXStatListener mListener) {
        this.listener = mListener;
    }

    @Override
    public WXStatListener getListener() {
        return listener;
    }
}
