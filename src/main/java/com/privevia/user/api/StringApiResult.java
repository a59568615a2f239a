package com.privevia.user.api;

/**
 * Reply envelope whose data is a string (e.g. an Alipay order): code 0 = success, msg, data.
 */
public class StringApiResult {
    public int code;
    public String msg;
    public String data;
}
