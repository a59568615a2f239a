/*
 * Web view with a thin progress bar across its top. The constructor inflates the bar, places it at
 * 0,0 full width and 3 dp tall, adds it hidden as a child, and installs chrome and web clients
 * that are each given this view.
 */
package com.privevia.assemble.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import app.crm.DensityUtil;

import com.jallavio.cloud_keyuan.R;

import webclient.ProgressChromeClient;
import webclient.ProgressWebClient;

public class ProgressWebView extends BaseWebView {

  public ProgressBar progressBar;
  public Context context;

  public ProgressWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;

    progressBar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.bm_layout_progress, null);

    // WebView lays out its children as an AbsoluteLayout, so the bar is pinned by x = 0 and y = 0.
    AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        DensityUtil.dp(this.context, 3.0F), 0, 0);
    progressBar.setLayoutParams(lp);
    addView(progressBar);
    // INVISIBLE keeps the bar in place, so it can be shown without another layout pass.
    progressBar.setVisibility(View.INVISIBLE);

    setWebChromeClient(new ProgressChromeClient(this));

    setWebViewClient(new ProgressWebClient(this));
  }
}
