/*
 * Shows a tools screen whose six tiles share one click handler, which opens calling, task-list,
 * messaging, contact-import or record activities. Each click first runs AppConfig.prepare and
 * refresh, then branches on the tapped view's id. The auto-dial tile reuses a per-user default
 * task id kept in shared preferences. It creates and stores a new task when no id is stored or the
 * stored task no longer exists.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.TaskEntity;
import com.jallavio.cloud_keyuan.ui.RecordActivity;
import com.jallavio.cloud_keyuan.ui.TuokeDialTaskActivity;
import com.jallavio.cloud_keyuan.ui.TuokeTaskActivity;
import com.jallavio.cloud_keyuan.ui.task.AutoDialTaskActivity;
import com.jallavio.cloud_keyuan.ui.task.WebDialTaskActivity;

import common.ActivityLauncher;
import app.crm.DensityUtil;
import config.AppConfig;
import common.Logger;

public class ToolsFragment extends Fragment implements View.OnClickListener {

    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tools, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView.findViewById(R.id.rl_auto_dial).setOnClickListener(this);
        rootView.findViewById(R.id.rl_web_dial).setOnClickListener(this);
        rootView.findViewById(R.id.rl_dial_task_list).setOnClickListener(this);
        rootView.findViewById(R.id.rl_add_contact).setOnClickListener(this);
        rootView.findViewById(R.id.rl_send_message).setOnClickListener(this);
        rootView.findViewById(R.id.rl_export_record).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Runs on every click before any branch, including a click whose id matches none of them.
        AppConfig.prepare();
        AppConfig.refresh();


        if (view.getId() == R.id.rl_web_dial) {
            // 网页外呼
            WebDialTaskActivity.start(getContext(), DensityUtil.getInstance().getWebDialTask(), "", "", null);
        } else if (view.getId() == R.id.rl_auto_dial) {
            // 自动外呼 默认
            DensityUtil.getInstance();
            // The preference key includes the user id, so each signed-in user keeps a separate
            // default task. A value of -1 means no task id was stored.
            String default_task_id_autodial = ActivityLauncher.concat("default_task_id_autodial_", Logger.getUserId());

            Long defaultId = Logger.appContext.getSharedPreferences("user_infos", Context.MODE_PRIVATE)
                    .getLong(default_task_id_autodial, -1);
            TaskEntity taskById = DialDataManager.getInstance().getTaskById(defaultId);

            // A stored id whose lookup returns null is treated the same as no id. A task named
            // after the user is created, and its id is saved with commit, which writes
            // synchronously before the activity is launched with it.
            if (defaultId == -1 || taskById == null) {
                String task_name = Logger.getUserName() + "-自动外呼";
                defaultId = DialDataManager.getInstance().createAutoDialTask(task_name);
                default_task_id_autodial = ActivityLauncher.concat("default_task_id_autodial_", Logger.getUserId());
                Logger.appContext.getSharedPreferences("user_infos", Context.MODE_PRIVATE)
                        .edit().putLong(default_task_id_autodial, defaultId).commit();

            }

            AutoDialTaskActivity.launchTask(getContext(), defaultId);
        } else if (view.getId() == R.id.rl_dial_task_list) {
            // 外呼任务
            ActivityLauncher.start(getContext(), TuokeDialTaskActivity.class);
        } else if (view.getId() == R.id.rl_send_message) {
            // 短信群发
            Context context = getContext();
            Intent intent = new Intent(context, TuokeTaskActivity.class);
            // Messaging and contact import open the same activity; only this extra string selects
            // the mode.
            intent.putExtra("extra_task_type", "send_message");
            context.startActivity(intent);
        } else if (view.getId() == R.id.rl_add_contact) {
            // 号码导入
            Context context = getContext();
            Intent intent = new Intent(context, TuokeTaskActivity.class);
            intent.putExtra("extra_task_type", "add_contact");
            context.startActivity(intent);
        } else if (view.getId() == R.id.rl_export_record) {
            RecordActivity.launch(getContext());
        }
    }
}
