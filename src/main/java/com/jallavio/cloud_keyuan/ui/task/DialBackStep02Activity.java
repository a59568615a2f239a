/*
 * Screen for setting or removing a task's ring-back. It reads the task id under the literal
 * "EXTRA_TASK_ID", with -1 when absent, and passes this activity to the listeners for back, set,
 * delete and next.
 */
package com.jallavio.cloud_keyuan.ui.task;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;

import app.dial.callback.DialBackStep02CallListener;
import app.dial.callback.DialBackStep02DialListener;
import app.dial.callback.DialBackStep02FinishListener;
import app.dial.callback.DialBackStep02NextListener;
import app.util.StatusBarUtil;

public class DialBackStep02Activity extends AppCompatActivity {


    public static final int DEFAULT_INDEX = 0;

    public Context context;
    public long taskId; // 任务ID


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringback_ai_step1);
        StatusBarUtil.makeStatusBarTransparent(this);
        context = this;
        taskId = getIntent().getLongExtra("EXTRA_TASK_ID", -1);

        // 返回
        findViewById(R.id.iv_back).setOnClickListener(new DialBackStep02FinishListener(this));

        // 标题
        TextView tvTitle = findViewById(R.id.tv_title);

        // 设置、删除 振铃按钮
        findViewById(R.id.btn_set_ring_back).setOnClickListener(new DialBackStep02DialListener(this));
        // The delete text goes to DialBackStep02CallListener, while the set button above uses
        // DialBackStep02DialListener.
        findViewById(R.id.tv_del_ring_back).setOnClickListener(new DialBackStep02CallListener(this));

        // 下一步
        findViewById(R.id.tv_next).setOnClickListener(new DialBackStep02NextListener(this));

    }
}
