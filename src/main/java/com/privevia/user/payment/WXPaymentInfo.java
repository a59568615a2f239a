package com.privevia.user.payment;

/**
 * WeChat pay order that the server prepared: the fields of a PayReq.
 */
public class WXPaymentInfo {

    private String appId;
    private String mchId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    /** WeChat app id. */
    public String getAppId() {
        return appId;
    }

    /** @param appId WeChat app id */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /** Merchant id (PayReq partnerId). */
    public String getMchId() {
        return mchId;
    }

    /** @param mchId merchant id */
    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    /** Prepay id of the order. */
    public String getPrepayId() {
        return prepayId;
    }

    /** @param prepayId prepay id */
    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    /** Random string of the signature. */
    public String getNonceStr() {
        return nonceStr;
    }

    /** @param nonceStr random string */
    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    /** Time stamp of the signature. */
    public String getTimeStamp() {
        return timeStamp;
    }

    /** @param timeStamp time stamp */
    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    /** Signature. */
    public String getSign() {
        return sign;
    }

    /** @param sign signature */
    public void setSign(String sign) {
        this.sign = sign;
    }
}
