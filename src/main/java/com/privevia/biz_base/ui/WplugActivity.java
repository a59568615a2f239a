/*
 * Shows the activity_w_plug screen with a transparent status bar and registers itself as the click
 * listener for a fixed set of its views. All of those views report to one onClick, which branches
 * on the view id.
 */
package com.privevia.biz_base.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;

import app.util.StatusBarUtil;

public class WplugActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_w_plug);
        // Each id must exist in this layout; otherwise findViewById returns null and the
        // setOnClickListener call throws.
        findViewById(R.id.tv_video).setOnClickListener(this);
        findViewById(R.id.rl_qnjr).setOnClickListener(this);
        findViewById(R.id.rl_zfpyq).setOnClickListener(this);
        findViewById(R.id.rl_xxqf).setOnClickListener(this);
        findViewById(R.id.rl_ksslw).setOnClickListener(this);
        findViewById(R.id.tv_qnjr).setOnClickListener(this);
       findViewById(R.id.tv_tjfjdr).setOnClickListener(this);
       findViewById(R.id.tv_pzjr).setOnClickListener(this);
       findViewById(R.id.tv_sjhjr).setOnClickListener(this);
       findViewById(R.id.tv_ksslw).setOnClickListener(this);
       findViewById(R.id.tv_xxqf).setOnClickListener(this);
       findViewById(R.id.tv_twqf).setOnClickListener(this);
       findViewById(R.id.tv_gxqf).setOnClickListener(this);
       findViewById(R.id.tv_klpyq).setOnClickListener(this);
       findViewById(R.id.tv_wdxxbjyd).setOnClickListener(this);
       findViewById(R.id.tv_zfpyq).setOnClickListener(this);
        findViewById(R.id.tv_yqhyjq).setOnClickListener(this);
        findViewById(R.id.tv_plzt).setOnClickListener(this);
        findViewById(R.id.tv_pltgyz).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getId gives the R.id of the tapped view, so any of the ids registered in onCreate can be
        // matched here.
        switch (v.getId()){

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
