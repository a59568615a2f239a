package com.privevia.user.payment;

/**
 * Reply of fetchWXPaymentInfo: code 0 carries the order in data.
 */
public class WXPaymentInfoApiResult {

    /** 0 on success. */
    public int code;
    /** Message for the user. */
    public String msg;
    /** The prepared order. */
    public WXPaymentInfo data;
}
