package com.jallavio.cloud_keyuan.wxapi;

/**
 * WeChat's pay result screen where WeChat and PayActivity look for it (app package + ".wxapi");
 * the built copy does the work.
 */
public class WXPayEntryActivity extends com.privevia.bluelighteye.wxapi.WXPayEntryActivity {
}
