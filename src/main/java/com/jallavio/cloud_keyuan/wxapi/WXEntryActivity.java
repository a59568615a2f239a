package com.jallavio.cloud_keyuan.wxapi;

/**
 * WeChat's sign-in and share result screen where WeChat looks for it (app package + ".wxapi");
 * the built copy does the work.
 */
public class WXEntryActivity extends com.privevia.bluelighteye.wxapi.WXEntryActivity {
}
