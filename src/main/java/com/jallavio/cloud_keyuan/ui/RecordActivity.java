/*
 * Opens a screen that shows RecordFragment; launch starts it through ActivityLauncher.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.fragment.RecordFragment;

import common.ActivityLauncher;
import app.util.FragmentUtil;
import app.util.StatusBarUtil;

public class RecordActivity extends AppCompatActivity {

    public static void launch(Context context){
        ActivityLauncher.start(context, RecordActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        StatusBarUtil.makeStatusBarTransparent(this);
        // Puts a new RecordFragment into the window's content container after the status bar is
        // made transparent.
        FragmentUtil.replaceFragment(getSupportFragmentManager(),
                new RecordFragment(),"",android.R.id.content);
    }
}
