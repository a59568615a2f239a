/*
 * Handles a long press on a task row by showing a confirmation dialog. Its cancel button only
 * closes the dialog, and its confirm button runs TaskDeleteConfirmListener with this listener's
 * adapter, task and position. One instance is created for each bound row, so the position is the
 * row's index at bind time.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.jallavio.cloud_keyuan.greendao.TaskEntity;

import alert.AlertDialogBuilder;

public class TaskLongClickListener implements View.OnLongClickListener {
    public final TuokeTaskFragment.ListAdapter adapter;
    public final TaskEntity task;
    public final int position;

    public TaskLongClickListener(TuokeTaskFragment.ListAdapter listAdapter, TaskEntity task, int position) {
        this.adapter = listAdapter;
        this.task = task;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialogBuilder builder = new AlertDialogBuilder(adapter.fragment.getContext());
        builder.title = "删除提醒";
        builder.message = "删除后将不可恢复，确定要删除吗？";
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.negativeText = "取消";
        builder.negativeListener = cancelListener;
        builder.positiveText = "确定";
        // The confirm listener reads task, adapter and position from this instance, so those
        // fields must stay as they were set at bind time.
        builder.positiveListener = new TaskDeleteConfirmListener(TaskLongClickListener.this);
        builder.show();
        // Returning true consumes the long press so that no click follows it.
        return true;
    }
}
