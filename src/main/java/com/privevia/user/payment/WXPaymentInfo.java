/*
 * Carries the six WeChat Pay order fields as private values with getter and setter pairs; no
 * setter checks or changes what it is given, and every field is null until set.
 */
package com.privevia.user.payment;

import java.io.Serializable;

/**
 * A WeChat Pay order as the server prepares it, the fields of the SDK's PayReq.
 */
public class WXPaymentInfo implements Serializable {
    private String appId;
    private String mchId;
    private String prepayId;
    private String nonceStr;
    /**
     * The timestamp is kept as a String, not a number.
     */
    private String timeStamp;
    /**
     * The signature is stored exactly as given; nothing here computes or checks it.
     */
    private String sign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
