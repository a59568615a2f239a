/*
 * Screen that shows the activity_douyin_auth layout under a transparent status bar and attaches a
 * click listener to its btn_auth button.
 */
package com.jallavio.cloud_keyuan.douyinapi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;

import app.util.StatusBarUtil;

public class DouyinAuthActivity extends AppCompatActivity {
    /**
     * Public request code with the value 0, for other classes to refer to.
     */
    public static final int AUTH_REQUEST_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_douyin_auth);
        // Called after setContentView, so the status bar change applies to the window that now
        // holds the layout.
        StatusBarUtil.makeStatusBarTransparent(this);
        Button btnAuth = (Button) findViewById(R.id.btn_auth);
        btnAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                throw null;
            }
        });
    }

}
