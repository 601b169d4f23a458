/*
 * Splits the raw result string from the Alipay SDK into its status, memo and result parts. It then
 * packs them, with an order id set afterwards, into the parameter map for server verification. A
 * null or empty raw string leaves every field null.
 */
package com.ellania.pay.alipay.client;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The result string of PayTask.pay, "resultStatus={..};memo={..};result={..}", split into its
 * parts; the order id is added by the caller.
 */
public class AlipayResult {

    private String resultStatus;
    private String memo;
    private String result;
    private String orderid;

    public AlipayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("memo")) {
                memo = getValue(part, "memo");
            } else if (part.startsWith("result")) {
                result = getValue(part, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // For "memo={abc}", the prefix "memo={" has length 6 at index 0 and the last "}" is at 9,
        // so substring(6, 9) gives "abc".
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    /**
     * Parameters for the server's verification of this payment.
     */
    public Map<String, String> newRequestParams() {
        Map<String, String> params = new HashMap<>();
        // orderid is null unless setOrderid ran before this call.
        params.put("orderid", orderid);
        params.put("resultStatus", resultStatus);
        params.put("memo", memo);
        params.put("result", result);
        return params;
    }

    public String getMemo() {
        return memo;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
