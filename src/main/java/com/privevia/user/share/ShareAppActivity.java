/*
 * Hosts ShareAppFragment in the fl_fragment container and hands the close button to
 * ShareAppCloseListener, which receives this activity.
 */
package com.privevia.user.share;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;

import app.share.ShareAppCloseListener;

import app.util.FragmentUtil;
import app.util.StatusBarUtil;

public class ShareAppActivity extends AppCompatActivity {

    public ShareAppFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_app);
        StatusBarUtil.makeStatusBarTransparent(this);

        fragment = new ShareAppFragment();

        // The fragment is added with an empty tag, so code that needs it uses the fragment field
        // rather than a tag lookup.
        FragmentUtil.replaceFragment(getSupportFragmentManager(), fragment, "", R.id.fl_fragment);

        View closeButton = findViewById(R.id.iv_back);
        closeButton.setOnClickListener(new ShareAppCloseListener(this));

    }

    public final static int DEFAULT_VALUE = 0;

}
