/*
 * Sets the hang-up time limit for a task. It reads the task id, makes sure a stored call limit
 * exists, and shows that limit in an edit field. Clicks on the field, the ring-time button, back
 * and next go to listeners that are each given this activity.
 */
package com.jallavio.cloud_keyuan.ui.task;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;

import app.crm.DensityUtil;
import app.dial.callback.DialBackStep01BackListener;
import app.dial.callback.DialBackStep01InputListener;
import app.dial.callback.DialBackStep01NextListener;
import app.dial.callback.DialBackStep01SetTimeListener;
import app.util.StatusBarUtil;

public class DialBackStep01Activity extends AppCompatActivity {


    public static final int DEFAULT_INDEX = 0;

    public Context context;
    public long taskId; // 任务ID


    public EditText limitSecondsInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringback_ai_step0);
        StatusBarUtil.makeStatusBarTransparent(this);
        context = this;
        // Reads the literal "EXTRA_TASK_ID", the same text as
        // DialBackStep00Activity.EXTRA_TASK_ID. Without the extra, taskId is -1.
        taskId = getIntent().getLongExtra("EXTRA_TASK_ID", -1);

        // 返回
        findViewById(R.id.iv_back).setOnClickListener(new DialBackStep01BackListener(this));

        // 挂机时间限制
        // 8 seconds is only the starting value while no limit is set yet (0); a limit the user set
        // is kept and shown when the step opens again.
        if (DensityUtil.getCallLimitSeconds() == 0) {
            DensityUtil.setCallLimit(8);
        }
        limitSecondsInput = findViewById(R.id.et_call_ai_limit_seconds);
        // Read after the default write, so the first time the screen opens it shows 8.
        limitSecondsInput.setText(String.valueOf(DensityUtil.getCallLimitSeconds()));
        // Taps on the field go to DialBackStep01InputListener. This activity attaches no text
        // watcher, so typing alone does not store a new limit here.
        limitSecondsInput.setOnClickListener(new DialBackStep01InputListener(this));

        // 设置振铃时长
        View setRingTimeButton = findViewById(R.id.btn_set_ring_back_time);
        setRingTimeButton.setOnClickListener(new DialBackStep01SetTimeListener(this));

        // 下一步
        findViewById(R.id.tv_next).setOnClickListener(new DialBackStep01NextListener(this));


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
