/*
 * Screen with one action button and a next link. It reads the task id under "EXTRA_TASK_ID", with
 * -1 when absent, and routes back, action and next clicks to listeners that each receive this
 * activity.
 */
package com.jallavio.cloud_keyuan.ui.task;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;

import app.dial.callback.DialBackStep03ActionListener;
import app.dial.callback.DialBackStep03FinishListener;
import app.dial.callback.RingtoneServiceClickListener;
import app.util.StatusBarUtil;

public class DialBackStep03Activity extends AppCompatActivity {


    public static final int DEFAULT_INDEX = 0;

    public Context context;
    public long taskId; // 任务ID


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringback_ai_step2);
        StatusBarUtil.makeStatusBarTransparent(this);
        context = this;
        taskId = getIntent().getLongExtra("EXTRA_TASK_ID", -1);

        // 返回
        findViewById(R.id.iv_back).setOnClickListener(new DialBackStep03FinishListener(this));

        // 标题
        TextView tvTitle = findViewById(R.id.tv_title);


        // The listener is given the activity, so it can read the public taskId and context set
        // above.
        findViewById(R.id.btn_banli_ring).setOnClickListener(new RingtoneServiceClickListener(this));

        // 下一步
        findViewById(R.id.tv_next).setOnClickListener(new DialBackStep03ActionListener(this));

    }
}
