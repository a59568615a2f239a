/*
 * Runs when a task deletion is confirmed in the long-press dialog. It closes the dialog, deletes
 * the TaskEntity through the greenDAO session, and removes the row at the position captured by
 * TaskLongClickListener. It then deletes the records tied to that task, choosing the table by task
 * type: contacts, WeChat adds and sent messages are queried by Task_id and deleted in one
 * transaction, while the dial task types go through DialDataManager.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.content.DialogInterface;

import com.jallavio.cloud_keyuan.greendao.ContactEntityDao;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.MessageSendEntityDao;
import com.jallavio.cloud_keyuan.greendao.TaskEntity;
import com.jallavio.cloud_keyuan.greendao.WechatAddEntityDao;

public class TaskDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final TaskLongClickListener longClickListener;

    public TaskDeleteConfirmListener(TaskLongClickListener taskLongClickListener) {
        this.longClickListener = taskLongClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TaskEntity task = longClickListener.task;
        DialDataManager.getInstance().daoSession.taskEntityDao.delete(task);
        // After the row is removed, child records are deleted by task type. A type matching none
        // of the branches, or a null type, leaves only the task row deleted, and because equals is
        // called on the literals a null type does not throw.
        longClickListener.adapter.removeItem(longClickListener.position);
        // Also remove the records that belong to the deleted task
        if ("add_contact".equals(longClickListener.task.getTask_type())) {
            long taskId = longClickListener.task.getId();
            org.greenrobot.greendao.AbstractDao contactDao = DialDataManager.getInstance().daoSession.contactEntityDao;
            org.greenrobot.greendao.query.QueryBuilder queryBuilder = contactDao.queryBuilder();
            // Only contacts whose Task_id matches are selected; the descending Create_time order
            // does not change which rows are deleted.
            queryBuilder.where(ContactEntityDao.Properties.Task_id.eq(taskId));
            queryBuilder.orderDesc(ContactEntityDao.Properties.Create_time);
            // deleteInTx removes every matched row in one transaction, and a task with no contacts
            // yields an empty list.
            contactDao.deleteInTx(queryBuilder.list());
        } else if ("add_wechat".equals(longClickListener.task.getTask_type())) {
            long taskId = longClickListener.task.getId();
            org.greenrobot.greendao.AbstractDao wechatAddDao = DialDataManager.getInstance().daoSession.wechatAddEntityDao;
            org.greenrobot.greendao.query.QueryBuilder queryBuilder = wechatAddDao.queryBuilder();
            queryBuilder.where(WechatAddEntityDao.Properties.Task_id.eq(taskId));
            queryBuilder.orderDesc(WechatAddEntityDao.Properties.Create_time);
            wechatAddDao.deleteInTx(queryBuilder.list());
        } else if ("auto_dial".equals(longClickListener.task.getTask_type())) {
            // auto_dial, dial_back and web_dial tasks lose their dial records through
            // deleteDialRecordsByTaskId.
            DialDataManager.getInstance().deleteDialRecordsByTaskId(longClickListener.task.getId());
        } else if ("dial_back".equals(longClickListener.task.getTask_type())
                || "web_dial".equals(longClickListener.task.getTask_type())) {
            DialDataManager.getInstance().deleteDialRecordsByTaskId(longClickListener.task.getId());
        } else if ("send_message".equals(longClickListener.task.getTask_type())) {
            long taskId = longClickListener.task.getId();
            org.greenrobot.greendao.AbstractDao messageSendDao = DialDataManager.getInstance().daoSession.messageSendEntityDao;
            org.greenrobot.greendao.query.QueryBuilder queryBuilder = messageSendDao.queryBuilder();
            queryBuilder.where(MessageSendEntityDao.Properties.Task_id.eq(taskId));
            queryBuilder.orderDesc(MessageSendEntityDao.Properties.Create_time);
            // Sent-message records are selected by the same Task_id rule and removed together in
            // one transaction.
            messageSendDao.deleteInTx(queryBuilder.list());
        }
    }
}
