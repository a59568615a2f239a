/*
 * Host screen for a TuokeTaskFragment. It sets the layout, makes the status bar transparent, and
 * places a fragment built from the extra_task_type intent string into the fl_fragment container.
 */
package com.jallavio.cloud_keyuan.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.fragment.TuokeTaskFragment;

import app.util.FragmentUtil;
import app.util.StatusBarUtil;

public class TuokeTaskActivity extends AppCompatActivity {

    public static final int TASK_TYPE_DEFAULT = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        StatusBarUtil.makeStatusBarTransparent(this);

        // A missing extra yields null, which is passed to the fragment unchanged.
        String taskType = getIntent().getStringExtra("extra_task_type");
        TuokeTaskFragment tuokeTaskFragment = new TuokeTaskFragment(taskType);
        FragmentUtil.replaceFragment(getSupportFragmentManager(), tuokeTaskFragment, "", R.id.fl_fragment);
    }
}
