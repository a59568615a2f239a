/*
 * Lists the current user's dial-back, auto-dial and web-dial tasks from the local greenDAO
 * database, newest first. Each row shows the dial progress and connect rate, and a tap opens the
 * screen for that task's type. loadTasks runs in onCreate. The refresh and add buttons get
 * listener objects holding this activity. Every row bind queries the dial records for its task.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntityDao;
import com.jallavio.cloud_keyuan.greendao.TaskEntity;
import com.jallavio.cloud_keyuan.greendao.TaskEntityDao;
import com.jallavio.cloud_keyuan.ui.task.AutoDialTaskActivity;
import com.jallavio.cloud_keyuan.ui.task.DialBackStep00Activity;
import com.jallavio.cloud_keyuan.ui.task.WebDialTaskActivity;

import config.AppConfig;
import app.crm.UserSession;
import app.util.StatusBarUtil;
import ui.listeners.DialTaskClickListener;
import ui.listeners.TuokeCloseClickListener;
import ui.listeners.TuokeRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 拓客
 */
public class TuokeDialTaskActivity extends AppCompatActivity {

    public TuokeDialTaskActivity self;
    public RefreshNewRecyclerView refreshView;
    public ListAdapter listAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuoke_dial_task);
        StatusBarUtil.makeStatusBarTransparent(this);
        self = this;
        findViewById(R.id.iv_back).setOnClickListener(new TuokeCloseClickListener(this));
        findViewById(R.id.iv_add).setOnClickListener(new DialTaskClickListener(TuokeDialTaskActivity.this));
        refreshView = findViewById(R.id.refreshNewRecyclerView);
        listAdapter = new ListAdapter(self);
        refreshView.setListAdapter(listAdapter,
                new LinearLayoutManager(self));
        refreshView.setOnRefreshListener(new TuokeRefreshListener( this));

        loadTasks();
    }

    public void loadTasks() {
        DialDataManager dbManager = DialDataManager.getInstance();
        List<TaskEntity> list;
        // Logged out, no query runs and the adapter is given null.
        if (!UserSession.isLoggedIn()) {
            list = null;
        } else {
            // 当前用户的回拨、自动拨号、网页拨号任务，按创建时间倒序
            ArrayList<String> taskTypes = new ArrayList<>();
            taskTypes.add("dial_back");
            taskTypes.add("auto_dial");
            taskTypes.add("web_dial");
            TaskEntityDao taskEntityDao = dbManager.daoSession.taskEntityDao;
            org.greenrobot.greendao.query.QueryBuilder<TaskEntity> queryBuilder = taskEntityDao.queryBuilder();
            queryBuilder.where(TaskEntityDao.Properties.User_id.eq(UserSession.getUserId()));
            queryBuilder.where(TaskEntityDao.Properties.Task_type.in(taskTypes));
            queryBuilder.orderDesc(TaskEntityDao.Properties.Create_time);
            list = queryBuilder.list();
        }
        // Runs on both branches, so the refresh indicator is stopped even when nothing was loaded.
        listAdapter.setItems(list);
        refreshView.setEmptyVisible(true);
        refreshView.stopRefresh();
        refreshView.setFooterStatus(3);
    }

    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<TaskEntity> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_dial_task_layout;
        }

        @Override
        public void bindItem(SuperViewHolder holder, int position) {
            TaskEntity task = items.get(position);
            Long taskId = task.getId();
            TextView nameText = holder.getView(R.id.tv_task_name);
            nameText.setText(task.getTask_name());
            TextView countText = holder.getView(R.id.tv_count);
            // finishCount comes from DialDataManager's counter, while total below is counted
            // directly from the dial-record table for the same task id.
            long finishCount = DialDataManager.getInstance()
                    .countDialRecordsByTaskId(taskId);
            DialDataManager dbManager = DialDataManager.getInstance();
            long total;
            if (!UserSession.isLoggedIn()) {
                total = 0;
            } else {
                DialRecordEntityDao dialRecordEntityDao = dbManager.daoSession.dialRecordEntityDao;
                org.greenrobot.greendao.query.QueryBuilder<DialRecordEntity> queryBuilder = dialRecordEntityDao.queryBuilder();
                queryBuilder.where(DialRecordEntityDao.Properties.Task_id.eq(taskId));
                queryBuilder.orderDesc(DialRecordEntityDao.Properties.Create_time);
                // The number of dial-record rows for this task. It is forced to 0 when logged out,
                // which hides both the count and the rate.
                total = queryBuilder.count();
            }
            if (total == 0) {
                countText.setVisibility(View.GONE);
            } else {
                countText.setVisibility(View.VISIBLE);
                // For example, finishCount 3 and total 10 show "拨打数量：3/10".
                countText.setText(String.format("拨打数量：%d/%d", finishCount, total));
            }
            // Counts the task's records whose isConnect is true.
            long connectCount = 0;
            for (DialRecordEntity record: DialDataManager.getInstance()
                    .getDialRecordsByTaskId(task.getId())) {
                if (record.isConnect()) {
                    connectCount++;
                }
            }
            TextView rateText = holder.getView(R.id.tv_pr);
            // The total > 0 guard keeps the division below from ever seeing zero.
            if (total > 0) {
                rateText.setVisibility(View.VISIBLE);
                // The rate is connectCount times 100 divided by total. With 4 connected out of 10,
                // divide gets 400.0 and 10, and if it returns 40.0 the label ends with "40.0%".
                double pr = AppConfig.divide(connectCount * 100.0, total);
                rateText.setText(String.format("接通率：%s", pr) + "%");
            } else {
                rateText.setVisibility(View.GONE);
            }
            ImageView taskIconView = holder.getView(R.id.iv_task_icon);
            // A type outside these three sets no icon, so a recycled row would keep its previous
            // image.
            if ("web_dial".equals(task.getTask_type())) {
                taskIconView.setImageResource(R.drawable.tools_icon_wydb);
            } else if ("auto_dial".equals(task.getTask_type())) {
                taskIconView.setImageResource(R.drawable.tools_icon_zdwh);
            } else if ("dial_back".equals(task.getTask_type())) {
                taskIconView.setImageResource(R.drawable.tools_icon_dhhb);
            }
            holder.getView(R.id.itemView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routing uses the same type strings as the query. Web dial passes two empty
                    // strings and a null along with the task id, and the other two types pass only
                    // the id.
                    if ("web_dial".equals(task.getTask_type())) {
                        WebDialTaskActivity.start(
                                self, taskId, "", "", null);
                    } else if ("auto_dial".equals(task.getTask_type())) {
                        AutoDialTaskActivity.launchTask(
                                self, taskId);
                    } else if ("dial_back".equals(task.getTask_type())) {
                        DialBackStep00Activity.start(
                                self, taskId);
                    }
                }
            });
        }
    }
}
