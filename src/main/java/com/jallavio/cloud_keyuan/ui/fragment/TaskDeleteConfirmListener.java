package com.jallavio.cloud_keyuan.ui.fragment;

import android.content.DialogInterface;

import com.jallavio.cloud_keyuan.greendao.ContactEntityDao;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.MessageSendEntityDao;
import com.jallavio.cloud_keyuan.greendao.TaskEntity;
import com.jallavio.cloud_keyuan.greendao.WechatAddEntityDao;

/**
 * Positive button of the delete dialog. It deletes the task row, drops it from the list at the
 * position captured at bind time, then deletes the records of the task's type that carry its id.
 */
public class TaskDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final TaskLongClickListener longClickListener;

    public TaskDeleteConfirmListener(TaskLongClickListener taskLongClickListener) {
        this.longClickListener = taskLongClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The task and position come from the long-click listener, so they reflect the row as it
        // was bound.
        TaskEntity task = longClickListener.task;
        DialDataManager.getInstance().daoSession.taskEntityDao.e(task);
        longClickListener.adapter.removeItem(longClickListener.position);
        // Also remove the records that belong to the deleted task
        if ("add_contact".equals(longClickListener.task.getTask_type())) {
            long taskId = longClickListener.task.getId();
            ab.a_2 contactDao = DialDataManager.getInstance().daoSession.contactEntityDao;
            eb.g_2 queryBuilder = new eb.g_2<>(contactDao);
            queryBuilder.h(ContactEntityDao.Properties.Task_id.a(taskId));
            queryBuilder.f(" DESC", ContactEntityDao.Properties.Create_time);
            contactDao.g(queryBuilder.e());
        } else if ("add_wechat".equals(longClickListener.task.getTask_type())) {
            long taskId = longClickListener.task.getId();
            ab.a_2 wechatAddDao = DialDataManager.getInstance().daoSession.wechatAddEntityDao;
            eb.g_2 queryBuilder = new eb.g_2<>(wechatAddDao);
            queryBuilder.h(WechatAddEntityDao.Properties.Task_id.a(taskId));
            queryBuilder.f(" DESC", WechatAddEntityDao.Properties.Create_time);
            wechatAddDao.g(queryBuilder.e());
        } else if ("auto_dial".equals(longClickListener.task.getTask_type())) {
            // auto_dial and dial_back both keep their records through deleteDialRecordsByTaskId.
            // Any other type deletes only the task row.
            DialDataManager.getInstance().deleteDialRecordsByTaskId(longClickListener.task.getId());
        } else if ("dial_back".equals(longClickListener.task.getTask_type())) {
            DialDataManager.getInstance().deleteDialRecordsByTaskId(longClickListener.task.getId());
        } else if ("send_message".equals(longClickListener.task.getTask_type())) {
            long taskId = longClickListener.task.getId();
            ab.a_2 messageSendDao = DialDataManager.getInstance().daoSession.messageSendEntityDao;
            eb.g_2 queryBuilder = new eb.g_2<>(messageSendDao);
            queryBuilder.h(MessageSendEntityDao.Properties.Task_id.a(taskId));
            queryBuilder.f(" DESC", MessageSendEntityDao.Properties.Create_time);
            messageSendDao.g(queryBuilder.e());
        }
    }
}
