/*
 * Lists one task's numbers, reading them through DialDataManager on the background executor, and
 * drives WeChat adds from them. A tap runs addOnWechat directly. Start runs it after an interval
 * is picked in WechatIntervalDialog. addOnWechat copies the number, marks it added by phone, opens
 * WeChat and reloads. The interval field is the walking state. onRestart, reached on coming back
 * from WeChat, waits that many seconds and then adds the next pending row. It resets interval to 0
 * once none are left. nextPending reads the adapter's current rows, so it only sees what the
 * latest reload delivered.
 */
package com.jallavio.cloud_keyuan.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.TaskEntity;
import com.jallavio.cloud_keyuan.greendao.WechatAddEntity;
import com.jallavio.cloud_keyuan.greendao.WechatAddsByTaskRunnable;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;

import java.util.List;

import app.dialog.WechatIntervalDialog;
import app.util.AppExecutors;
import app.util.ClipboardHelper;
import app.util.StatusBarUtil;
import app.util.ToastUtil;
import app.util.WeChatUtil;

/**
 * The numbers of one add-WeChat task. Each number is copied and WeChat is opened to search and add
 * it; the row is then marked added (status 1), or failed (status 2) on a long press. Start walks the
 * pending numbers one after another, the next one the chosen interval after coming back.
 */
public class WechatAddTaskActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * -1 is the value used when no id was passed in the intent.
     */
    public long taskId = -1;
    public ListAdapter adapter;
    /** Seconds between two numbers while walking the list; 0 when not walking. */
    public int interval;

    /** Opens the task's numbers. */
    public static void start(Context context, long taskId) {
        Intent intent = new Intent(context, WechatAddTaskActivity.class);
        intent.putExtra("extra_task_id", taskId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_add_task);
        StatusBarUtil.makeStatusBarTransparent(this);
        taskId = getIntent().getLongExtra("extra_task_id", -1);
        TaskEntity task = DialDataManager.getInstance().getTaskById(taskId);
        // If no task is found, the title keeps its layout text.
        if (task != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(task.getTask_name());
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_start).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapter(this);
        recyclerView.setAdapter(adapter);
        // First load; every later status change comes back through loadRows.
        loadRows();
    }

    /** Reloads the task's rows, newest first. */
    public void loadRows() {
        // Each successful result replaces the whole adapter list; on an error the old rows stay
        // and a toast shows the message.
        AppExecutors.backgroundExecutor.execute(new WechatAddsByTaskRunnable(DialDataManager.getInstance(), taskId,
                new DialDataManager.ResultCallback<List<WechatAddEntity>>() {
                    @Override
                    public void onSuccess(List<WechatAddEntity> rows) {
                        adapter.setDataList(rows);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showCenterLongToast(msg);
                    }
                }));
    }

    /** Copies the number, opens WeChat to add it and marks the row added. */
    public void addOnWechat(WechatAddEntity row) {
        // The number is put on the clipboard before WeChat opens, so it can be pasted into
        // WeChat's search.
        ClipboardHelper.copyToClipboard(this, row.getPhone());
        ToastUtil.showCenterLongToast("号码已复制，请在微信中搜索添加");
        // The status is set by phone number, not by row, and it is set as soon as WeChat is
        // opened, not when the add actually succeeds there.
        DialDataManager.getInstance().markWechatAddsAddedByPhone(row.getPhone());
        WeChatUtil.openWeChat(this);
        // The reload lets the row show its new state and lets nextPending skip it next time.
        loadRows();
    }

    /** The first row not yet added or failed, or null. */
    public WechatAddEntity nextPending() {
        // Scans in list order and stops at the first match.
        for (WechatAddEntity row : adapter.dataList) {
            // Both null and 0 count as pending, while 1 (added) and 2 (failed) are skipped. For
            // example, statuses [1, null, 0] return the second row.
            if (row.getStatus() == null || row.getStatus() == 0) {
                return row;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.btn_start) {
            // Checked before the dialog opens, so a list with nothing pending never starts
            // walking.
            if (nextPending() == null) {
                ToastUtil.showCenterLongToast("没有待添加的号码");
                return;
            }
            WechatIntervalDialog dialog = new WechatIntervalDialog(this);
            dialog.listener = new WechatIntervalCallback() {
                @Override
                public void onIntervalSelected(int seconds) {
                    // Clamped so that onRestart sees interval > 0. A pick of 0 becomes 1 and a
                    // pick of 5 stays 5.
                    interval = Math.max(seconds, 1);
                    // The first number is added at once; the interval only separates the numbers
                    // after it.
                    addOnWechat(nextPending());
                }
            };
            dialog.show();
        }
    }

    /** Back from WeChat while walking: the next pending number follows after the interval. */
    @Override
    public void onRestart() {
        super.onRestart();
        // interval stays 0 until Start has been used, so an ordinary return to the screen
        // schedules nothing.
        if (interval > 0) {
            // Seconds are converted to milliseconds, for example 5 becomes 5000.
            AppExecutors.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WechatAddEntity next = nextPending();
                    if (next == null) {
                        // Setting interval back to 0 stops walking, so later returns schedule
                        // nothing.
                        interval = 0;
                        ToastUtil.showCenterLongToast("已全部添加");
                    } else if (!isFinishing()) {
                        addOnWechat(next);
                    }
                }
            }, interval * 1000L);
        }
    }

    /** The interval picked in WechatIntervalDialog. */
    public interface WechatIntervalCallback extends WechatIntervalDialog.IntervalPickListener {
        void onIntervalSelected(int seconds);
    }

    /** Rows: name, number and state; tap adds, long press marks failed. */
    public class ListAdapter extends ListBaseAdapter<WechatAddEntity> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_wechat_add;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // The row is captured per bind, so the listeners act on the row shown at this
            // position.
            final WechatAddEntity row = dataList.get(position);
            ((TextView) holder.getView(R.id.tv_name)).setText(row.getName());
            ((TextView) holder.getView(R.id.tv_phone)).setText(row.getPhone());
            // null or 0 shows pending, 1 shows added, and any other value shows failed.
            Integer status = row.getStatus();
            ((TextView) holder.getView(R.id.tv_status)).setText(status == null || status == 0 ? "待添加"
                    : status == 1 ? "已添加" : "添加失败");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addOnWechat(row);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Marks the row by phone number, like addOnWechat. Returning true consumes the
                    // long press, so the tap listener does not fire as well.
                    DialDataManager.getInstance().markWechatAddsFailedByPhone(row.getPhone());
                    loadRows();
                    return true;
                }
            });
        }
    }
}
