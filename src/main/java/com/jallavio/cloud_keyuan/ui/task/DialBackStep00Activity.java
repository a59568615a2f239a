/*
 * Setup screen for a task. It reads the task id from EXTRA_TASK_ID, defaulting to -1, and routes
 * back, accessibility, intro video and next clicks to listener objects that each receive this
 * activity. onCreate assigns openAccessibilityButton and context before onResume runs. onResume
 * relabels the button when AutoStartHelper reports the AiAccessibility service enabled.
 */
package com.jallavio.cloud_keyuan.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.task.accessiability.AiAccessibility;

import accessibility.AutoStartHelper;
import app.dial.callback.DialBackStep00AccessibilityListener;
import app.dial.callback.DialBackStep00BackListener;
import app.dial.callback.DialBackStep00NextListener;
import app.dial.callback.DialBackStep00VideoListener;
import app.util.StatusBarUtil;

public class DialBackStep00Activity extends AppCompatActivity {

    /**
     * Puts taskId under EXTRA_TASK_ID. DialBackStep01 to 03 read the same text as a literal, so
     * changing this constant's value would break them.
     */
    public static void start(Context cxt, long taskId) {
        Intent intent = new Intent(cxt, DialBackStep00Activity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        cxt.startActivity(intent);
    }


    protected static final String EXTRA_TASK_ID = "EXTRA_TASK_ID";
    /**
     * Set to this in onCreate, and the accessibility check in onResume uses it.
     */
    public Context context;
    public long taskId; // 任务ID

    /**
     * Kept as a field because onResume changes its text after onCreate.
     */
    public Button openAccessibilityButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_step2);
        StatusBarUtil.makeStatusBarTransparent(this);
        context = this;
        taskId = getIntent().getLongExtra(EXTRA_TASK_ID, -1);

        // 返回
        findViewById(R.id.iv_back).setOnClickListener(new DialBackStep00BackListener(this));

        // 标题
        TextView tvTitle = findViewById(R.id.tv_title);

        // 打开无障碍权限
        openAccessibilityButton = (Button) findViewById(R.id.btn_open_accessibility);
        openAccessibilityButton.setOnClickListener(new DialBackStep00AccessibilityListener(this));

        // 介绍视频
        View tvIntroduceVideo = findViewById(R.id.tv_introduce_video);
        tvIntroduceVideo.setOnClickListener(new DialBackStep00VideoListener(this));

        // 下一步
        findViewById(R.id.tv_next).setOnClickListener(new DialBackStep00NextListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on each resume, so coming back to this screen picks up a change to the service
        // made elsewhere.
        if (AutoStartHelper.isAccessibilityEnabled(context, AiAccessibility.class.getName())) {
            openAccessibilityButton.setText("已打开无障碍权限");
        }

    }

}
