package com.privevia.assemble.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Base of the app's web views: the android WebView that ProgressWebView builds on and whose
 * loadUrl, canGoBack, goBack, reload and destroy the web page screen calls.
 */
public class BaseWebView extends WebView {

    /**
     * Inflation constructor.
     */
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
