// Stand-in for Alipay's PayTask (com.alipay.sdk.app): a billing service that answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * No payment is made here: the result is the one for a payment the user left (status 6001),
     * in Alipay's result form.
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
