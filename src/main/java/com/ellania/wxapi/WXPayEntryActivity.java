/*
 * Receives WeChat Pay's result intents. onCreate and onNewIntent hand each intent to the WXPay
 * singleton's API, which calls back onReq or onResp. onResp forwards a pay result's error code to
 * WXPay and then closes.
 */
package com.ellania.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.ellania.pay.wechatpay.WXPay;

/**
 * WeChat Pay's callback: passes the pay result to WXPay and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (WXPay.getInstance() != null) {
            WXPay.getInstance().getWXApi().handleIntent(getIntent(), this);
        } else {
            // Without a WXPay instance nothing can read the intent, so the screen closes at once.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return this intent rather than the one that created the
        // activity.
        setIntent(intent);
        if (WXPay.getInstance() != null) {
            WXPay.getInstance().getWXApi().handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses reach WXPay, but every response closes the screen.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && WXPay.getInstance() != null) {
            WXPay.getInstance().onResp(baseResp.errCode);
        }
        finish();
    }
}
