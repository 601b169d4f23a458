/*
 * Holds the parameters a server returns for a WeChat app payment and copies them field by field
 * into the open SDK's PayReq through toPayReq. Every payment field is a plain String held as
 * received, so values reach the SDK unchanged.
 */
package com.ellania.model.bean;

import com.tencent.mm.opensdk.modelpay.PayReq;
import java.io.Serializable;

/**
 * A WeChat top-up order: the app-pay parameters from the server plus the code that
 * verifies the payment afterwards.
 */
public class AppStartPayBean implements Serializable {
    private static final long serialVersionUID = -6320189307720328637L;

    /**
     * Neither code nor verifyCode is copied into the PayReq; only the seven fields from appid to
     * sign are.
     */
    private int code;
    private String verifyCode;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * A field cannot be named package, a Java keyword, so the value sits here and goes to
     * PayReq.packageValue.
     */
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * The request that the WeChat app pays.
     */
    public PayReq toPayReq() {
        // Builds a fresh request on each call and assigns the SDK's public fields directly, so
        // nulls pass through unchanged. The sign is copied as received and is not recomputed here,
        // so any field altered after the server set it no longer matches the sign.
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.packageValue = packageValue;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;
        return req;
    }
}
