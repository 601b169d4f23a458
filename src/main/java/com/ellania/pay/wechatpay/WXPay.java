/*
 * Wraps the WeChat open SDK for payment. init creates one shared instance that registers the app
 * id. doPay checks the client and the request before sending it. onResp turns the SDK's error code
 * into exactly one call on the callback that doPay stored. Only one pay request's callback is held
 * at a time.
 */
package com.ellania.pay.wechatpay;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay: sends the pay request to the WeChat client; WXPayEntryActivity hands its answer
 * back through onResp.
 */
public class WXPay {

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    public static final int NO_OR_LOW_WX = 1;   // 未安装微信或微信版本过低
    public static final int ERROR_PAY_PARAM = 2;  // 支付参数错误
    public static final int ERROR_PAY = 3;  // 支付失败

    private static WXPay mWXPay;
    private IWXAPI mWXApi;
    private WXPayResultCallBack mCallback;

    private WXPay(Context context, String wx_appid) {
        mWXApi = WXAPIFactory.createWXAPI(context, null);
        mWXApi.registerApp(wx_appid);
    }

    /**
     * Only the first call creates the instance; later calls are ignored even with another app id.
     * getInstance returns null until init has run.
     */
    public static void init(Context context, String wx_appid) {
        if (mWXPay == null) {
            mWXPay = new WXPay(context, wx_appid);
        }
    }

    public static WXPay getInstance() {
        return mWXPay;
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    public void doPay(PayReq req, WXPayResultCallBack callback) {
        // Stored before the checks, so it stays set even when doPay returns early with an error.
        mCallback = callback;
        // An error is reported if the client is missing or too old for payment, and that test runs
        // before the request's own argument check.
        if (!mWXApi.isWXAppInstalled() || mWXApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            callback.onError(NO_OR_LOW_WX);
            return;
        }
        if (!req.checkArgs()) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        mWXApi.sendReq(req);
    }

    /**
     * The answer of the WeChat client, an errCode of BaseResp.
     */
    public void onResp(int error_code) {
        if (mCallback == null) {
            return;
        }
        if (error_code == BaseResp.ErrCode.ERR_OK) {
            mCallback.onSuccess();
        } else if (error_code == BaseResp.ErrCode.ERR_USER_CANCEL) {
            mCallback.onCancel();
        } else {
            mCallback.onError(ERROR_PAY);
        }
        // Cleared so each pay request gets one answer. A later onResp without a new doPay does
        // nothing.
        mCallback = null;
    }
}
