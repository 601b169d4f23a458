/*
 * Receives WeChat SDK callbacks. On creation and on each new intent it gets the Umeng WeChat
 * handler, initialises it with the WeChat platform config and passes the intent to the handler's
 * WeChat API, which then calls onReq or onResp here. Requests go on to the Umeng handler, and so
 * do responses whose type is 2. Other responses are mapped by error code to the static listener
 * set through setStatListener, with a toast for denial, cancel and failure. Each callback ends by
 * finishing the activity.
 */
package com.ellania.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMWXHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.common.utils.ToastUtils;

/**
 * @描述 第三方登录 回调实现
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * The tag holds WXCallbackActivity's simple name, so log lines show that name rather than this
     * class's name.
     */
    private final String TAG = WXCallbackActivity.class.getSimpleName();
    protected UMWXHandler mWxHandler = null;
    /**
     * Filled only on an ERR_OK response, from the current intent's extras, just before it is
     * passed to ok.
     */
    private Bundle bundle;
    /**
     * Static, so it is shared by all instances and stays set until setStatListener replaces it.
     * While it is null, results are only shown as toasts.
     */
    private static WXStatListener statListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoggerUtils.d("微信登录", "--- onCreate");
        UMShareAPI share = UMShareAPI.get(this.getApplicationContext());
        LoggerUtils.d("", "WXCallbackActivity");
        mWxHandler = (UMWXHandler) share.getHandler(SHARE_MEDIA.WEIXIN);
        LoggerUtils.e(TAG, "handleid=" + mWxHandler);
        // The handler must be initialised before handleIntent, because handleIntent dispatches
        // through mWxHandler.getWXApi().
        mWxHandler.onCreate(this.getApplicationContext(), PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN));
        handleIntent(this.getIntent());
    }

    protected void handleIntent(Intent intent) {
        mWxHandler.getWXApi().handleIntent(intent, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LoggerUtils.d("微信登录", "--- onNewIntent");
        super.onNewIntent(intent);
        // Replacing the intent lets getIntent() in onResp read this intent's extras, not those of
        // the intent that created the activity.
        this.setIntent(intent);
        UMShareAPI share = UMShareAPI.get(this.getApplicationContext());
        mWxHandler = (UMWXHandler) share.getHandler(SHARE_MEDIA.WEIXIN);
        LoggerUtils.e(TAG, "handleid=" + mWxHandler);
        mWxHandler.onCreate(this.getApplicationContext(), PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN));
        handleIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {
        LoggerUtils.d("微信登录", "--- onReq");
        if (null != mWxHandler) {
            mWxHandler.getWXEventHandler().onReq(req);
        }
        // onCreate sets no content view, so the activity closes as soon as it has passed the
        // request on.
        finish();
    }


    @Override
    public void onResp(BaseResp arg0) {
        // Responses whose type is 2 go only to the Umeng handler; statListener is not called for
        // them.
        if (2 == arg0.getType()) {
            if (null != mWxHandler && arg0 != null) {
                try {
                    mWxHandler.getWXEventHandler().onResp(arg0);
                } catch (Exception e) {

                }
            }
        } else {
            LoggerUtils.d("微信登录", "--- onResp");
            // Any error code not listed here is reported to the listener as an error.
            switch (arg0.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                    if (statListener != null) {
                        statListener.error();
                    }
                    ToastUtils.show(this, "用户拒绝授权");
                    break;
                }
                case BaseResp.ErrCode.ERR_USER_CANCEL: {
                    if (statListener != null) {
                        statListener.cancel();
                    }
                    ToastUtils.show(this, "用户取消");
                    break;
                }
                case BaseResp.ErrCode.ERR_OK: {
                    // ok receives the extras of the activity's current intent, which may be null
                    // when that intent carries none.
                    bundle = this.getIntent().getExtras();
                    if (statListener != null) {
                        statListener.ok(bundle);
                    }
                    break;
                }
                default: {
                    if (statListener != null) {
                        statListener.error();
                    }
                    ToastUtils.show(this, "登录失败");
                    break;
                }
            }
        }
        finish();
    }

    /**
     * Replaces the single shared listener, and null turns listener callbacks off. Set it before
     * the WeChat response arrives, because onResp reads it only at that moment.
     */
    public static void setStatListener(WXStatListener mListener) {
        statListener = mListener;
    }
}
