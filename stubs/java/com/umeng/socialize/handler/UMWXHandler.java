// Stand-in for Umeng share's UMWXHandler (com.umeng.socialize.handler).
package com.umeng.socialize.handler;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;

/**
 * Holds the WeChat API for the platform's app id. Shares never reach WeChat here (its client is
 * not installed), so its requests and responses carry nothing to report.
 */
public class UMWXHandler implements IWXAPIEventHandler {

    private IWXAPI mWXApi;

    public void onCreate(Context context, PlatformConfig.Platform platform) {
        mWXApi = WXAPIFactory.createWXAPI(context, platform.appId);
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    public IWXAPIEventHandler getWXEventHandler() {
        return this;
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }
}
