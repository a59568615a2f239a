/*
 * Shows the locally stored tasks of one task type in a refreshable list. The type chosen at
 * construction drives the title and the database query in loadTasks, while each row's own type
 * decides its label and which activity a click opens; a long press offers deletion. Loading
 * submits a query to AppExecutors' executor and returns through a callback that fills the adapter
 * and schedules a footer refresh. The export icon opens the record screen, or the login screen
 * when no user is logged in.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.TaskEntity;
import com.jallavio.cloud_keyuan.greendao.TaskTypeQueryTask;
import com.jallavio.cloud_keyuan.ui.RecordActivity;
import com.jallavio.cloud_keyuan.ui.task.AutoDialTaskActivity;
import com.jallavio.cloud_keyuan.ui.task.ContactAddTaskActivity;
import com.jallavio.cloud_keyuan.ui.task.DialBackStep00Activity;
import com.jallavio.cloud_keyuan.ui.task.MessageSendTaskActivity;
import com.jallavio.cloud_keyuan.ui.task.WechatAddTaskActivity;

import app.crm.UserSession;
import app.listener2.TuokeTaskLoadListener;
import dialog.LoadingDialog;
import app.util.AppExecutors;
import app.util.ToastUtil;

import java.util.List;

public class TuokeTaskFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated view, kept so that onViewCreated looks up its children from it rather than from the
     * view argument.
     */
    public View rootView;
    /**
     * Created in onViewCreated; the success path of the load callback writes to it, so loadTasks
     * must run only after it exists.
     */
    public ListAdapter adapter;
    /**
     * The constructor taking a type overwrites this value, so the caller decides the type.
     */
    public String taskType = "dial_back";
    public TextView titleView;
    public RefreshNewRecyclerView recyclerView;

    /**
     * Sets the type before the view is created, so the title and the first query both use it.
     */
    public TuokeTaskFragment(String taskType) {
        this.taskType = taskType;
    }

    /**
     * Used when no type is passed, which leaves the field default in place; the framework also
     * needs a public no-argument constructor to recreate fragments.
     */
    public TuokeTaskFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tuoke, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = rootView.findViewById(R.id.tv_title);
        // Each known type string maps to a fixed title, and an unknown type leaves the layout's
        // own title text.
        if ("auto_dial".equals(taskType)) {
            titleView.setText("自动外呼任务");
        } else if ("dial_back".equals(taskType)) {
            titleView.setText("电话回拨任务");
        } else if ("add_wechat".equals(taskType)) {
            titleView.setText("批量加微信任务");
        } else if ("add_contact".equals(taskType)) {
            titleView.setText("批量导入通讯录任务");
        } else if ("send_message".equals(taskType)) {
            titleView.setText("批量发短信任务");
        } else if ("web_dial".equals(this.taskType)) {
            titleView.setText("网页点播任务");
        }
        ImageView export = rootView.findViewById(R.id.iv_export_record);
        export.setOnClickListener(this);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        adapter = new ListAdapter(getContext());
        recyclerView.setListAdapter(adapter, new LinearLayoutManager(getContext()));
        // Pull-to-refresh is handed to TuokeTaskLoadListener, which receives this fragment.
        recyclerView.setOnRefreshListener(new TuokeTaskLoadListener(this));

        // The first load runs only after the recycler view and adapter exist, because its callback
        // writes to both.
        loadTasks();
    }


    /**
     * Shows a loading dialog, then either fails at once when no user is logged in or submits a
     * TaskTypeQueryTask for the current type; both outcomes dismiss the dialog through the
     * callback.
     */
    public final void loadTasks() {
        final LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.show();
        DialDataManager manager = DialDataManager.getInstance();
        // The type is read once here, so a change to taskType while the query runs does not affect
        // this load.
        String type = this.taskType;
        DialDataManager.ResultCallback callback = new DialDataManager.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The result is cast unchecked to a List and replaces the adapter's previous
                // items.
                List list = (List) data;
                dialog.dismiss();

                // The empty view is switched on only once a result has arrived.
                recyclerView.setEmptyVisible(true);
                adapter.setItems(list);

                // The footer refresh is posted 100 ms later with the adapter, after setItems has
                // run.
                AppExecutors.postDelayed(new FooterRefreshRunnable(adapter), 100L);
            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
                ToastUtil.showCenterLongToast(msg);
            }
        };
        // Without a login the query never runs; onError is called directly on the current thread
        // with a prompt message.
        if (!UserSession.isLoggedIn()) {
            callback.onError("请先登录");
        } else {
            // TaskTypeQueryTask is submitted to AppExecutors.executor with the manager, the type
            // and the callback.
            AppExecutors.executor.execute(new TaskTypeQueryTask(manager, type, callback));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the export icon is handled here; other ids reach the empty default.
        switch (v.getId()) {
            case R.id.iv_export_record: {
                // A logged-out user is sent to the login screen, with a null second argument,
                // instead of the record screen.
                if (UserSession.isLoggedIn()) {
                    RecordActivity.launch(getContext());
                } else {
                    UserSession.openLogin(getContext(), null);
                }

                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Binds TaskEntity rows; items comes from RefreshListAdapter and is filled by setItems in
     * loadTasks.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<TaskEntity> {
        // Enclosing fragment, used by the item long-click listener
        final TuokeTaskFragment fragment = TuokeTaskFragment.this;

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_tuoke_task;
        }

        /**
         * Each bind sets the name, the create time and a type label, then attaches new click and
         * long-click listeners that capture this row's task and position.
         */
        @Override
        public void bindItem(final SuperViewHolder holder, final int position) {
            final TaskEntity task = items.get(position);
            ((TextView) holder.getView(R.id.tv_task_name)).setText(task.getTask_name());
            ((TextView) holder.getView(R.id.tv_task_desc)).setText(task.getCreate_time());
            TextView type = holder.getView(R.id.tv_task_type);
            // Only the five listed types set a label here; any other type leaves the view's
            // current text unchanged.
            if ("add_contact".equals(task.getTask_type())) {
                type.setText("导入通讯录任务");
            } else if ("add_wechat".equals(task.getTask_type())) {
                type.setText("自动加微信任务");
            } else if ("auto_dial".equals(task.getTask_type())) {
                type.setText("自动外呼任务");
            } else if ("dial_back".equals(task.getTask_type())) {
                type.setText("电话回拨任务");
            } else if ("send_message".equals(task.getTask_type())) {
                type.setText("批量发短信任务");
            }

            holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A click opens the task's screen chosen by type and passes the task id;
                    // send_message builds its Intent directly, under the extra_task_id key.
                    if ("add_contact".equals(task.getTask_type())) {
                        ContactAddTaskActivity.start(TuokeTaskFragment.this.getContext(), task.getId());
                    } else if ("add_wechat".equals(task.getTask_type())) {
                        WechatAddTaskActivity.start(TuokeTaskFragment.this.getContext(), task.getId());
                    } else if ("auto_dial".equals(task.getTask_type())) {
                        AutoDialTaskActivity.launchTask(TuokeTaskFragment.this.getContext(), task.getId());
                    } else if ("dial_back".equals(task.getTask_type())) {
                        DialBackStep00Activity.start(TuokeTaskFragment.this.getContext(), task.getId());
                    } else if ("send_message".equals(task.getTask_type())) {
                        Context context = TuokeTaskFragment.this.getContext();
                        long taskId = task.getId();
                        Intent intent = new Intent(context, MessageSendTaskActivity.class);
                        intent.putExtra("extra_task_id", taskId);
                        context.startActivity(intent);
                    }
                }
            });

            // The listener keeps this adapter, the task and the bound position, which the delete
            // confirmation later uses to remove the row.
            holder.getView(R.id.item_view).setOnLongClickListener(new TaskLongClickListener(this, task, position));
        }


    }
}
