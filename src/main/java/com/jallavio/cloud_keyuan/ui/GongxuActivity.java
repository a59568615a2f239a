/*
 * Shows the supply-and-demand list by placing GongxuFragment over the window's content root, and
 * closes through GongxuCloseClickListener on the back icon.
 */
package com.jallavio.cloud_keyuan.ui;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.fragment.GongxuFragment;

import ui.listeners.GongxuCloseClickListener;

import user.AppLogger;

import app.util.FragmentUtil;
import app.util.StatusBarUtil;

public class GongxuActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_gongxu_list);
        StatusBarUtil.makeStatusBarTransparent(this);
        AppLogger.log("供需首页");

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new GongxuCloseClickListener(this));
        // The fragment replaces the android.R.id.content container with an empty tag, so it covers
        // the whole window content.
        FragmentUtil.replaceFragment(this.getSupportFragmentManager(), new GongxuFragment(), "", android.R.id.content);
    }
}
