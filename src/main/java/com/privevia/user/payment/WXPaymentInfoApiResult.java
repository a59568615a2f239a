package com.privevia.user.payment;

/**
 * Reply envelope of fetchWXPaymentInfo: code 0 = success, msg, data = the order.
 */
public class WXPaymentInfoApiResult {
    public int code;
    public String msg;
    public WXPaymentInfo data;
}
