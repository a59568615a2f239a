package com.privevia.user.api;

/**
 * Reply whose data is a plain string (for example Alipay's signed order): code 0 is success.
 */
public class StringApiResult {

    /** 0 on success. */
    public int code;
    /** Message for the user. */
    public String msg;
    /** The string payload. */
    public String data;
}
