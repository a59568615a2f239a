/*
 * Full-screen in-app browser page. start() passes a URL in the web_url extra, and onCreate loads
 * it into the layout's ProgressWebView. Three toolbar icons go back, close or reload. The system
 * back key walks the page history before it leaves the activity. The activity finishes at once if
 * the intent or the URL is missing.
 */
package com.privevia.assemble.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.privevia.assemble.webview.ProgressWebView;
import com.jallavio.cloud_keyuan.R;

import app.util.StatusBarUtil;

public class H5WebviewActivity extends BaseActivity implements View.OnClickListener{

    public ProgressWebView webView;
    public String url;



    public static void start(Context mActivity, String url) {
        Intent intent = new Intent(mActivity, H5WebviewActivity.class);
        // The key must match the one onCreate reads back.
        intent.putExtra("web_url",url);
        mActivity.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bm_activity_webview);

        StatusBarUtil.makeStatusBarTransparent(this);
        webView = findViewById(R.id.progressWebview);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        url = intent.getStringExtra("web_url");
        // TextUtils.isEmpty treats null and "" alike, so either one closes the page before
        // anything loads or any click listener is set.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_refresh).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        if(webView.canGoBack()){
            webView.goBack();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy, which then unregisters from the event
        // bus in BaseActivity.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // Unlike onBackPressed, this does not check canGoBack and never finishes the activity.
            webView.goBack();
        } else if (v.getId() == R.id.iv_close) {
            finish();
        } else if (v.getId() == R.id.iv_refresh) {
            webView.reload();
        }
    }
}
