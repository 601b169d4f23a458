/*
 * Runs an Alipay payment for one order and reports the result to a callback. doPay() calls the
 * blocking PayTask on a new thread, wraps the raw result string with the order id, and posts it
 * back through a Handler.
 */
package com.ellania.pay.alipay.client;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;
import com.ellania.model.bean.PayInfoBean;

/**
 * 调用支付宝支付功能
 */
public class Alipay {

    public interface AlipayResultCallBack {
        void onResult(AlipayResult result);

        void onError(int errorCode);
    }

    public static final int ERROR_RESULT = 1;
    public static final int ERROR_PAY = 2;
    public static final int ERROR_NETWORK = 3;


    private AlipayResultCallBack mCallback;
    private PayTask mPayTask;
    private PayInfoBean model;


    /**
     * The context is cast to Activity for PayTask, so passing any other Context throws here.
     */
    public Alipay(Context context,PayInfoBean model, AlipayResultCallBack callback) {
        this.mCallback = callback;
        this.model = model;
        this.mPayTask = new PayTask((Activity) context);
    }

    public void doPay() {
        // The Handler binds to the calling thread's Looper, so doPay() must be called on a thread
        // that has one, such as the main thread, where the callback then runs.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = mPayTask.pay(model.getQueryString(), true);
                final AlipayResult pay_result = new AlipayResult(result);
                pay_result.setOrderid(model.getOrderid());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            if (pay_result == null) {
                                mCallback.onError(Alipay.ERROR_RESULT);
                            } else {
                                mCallback.onResult(pay_result);
                            }
                        }
                    }
                });
            }
        }).start();
    }

}
