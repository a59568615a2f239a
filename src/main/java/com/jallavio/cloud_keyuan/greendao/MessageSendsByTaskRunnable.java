/*
 * Fetches every message-send row for one task id, newest create time first, and reports the list
 * through a ResultCallback on the main thread. The query runs on the thread that calls run, so the
 * object is meant to go to an executor. An exception is printed, and its message is passed to
 * onError, also on the main thread.
 */
package com.jallavio.cloud_keyuan.greendao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import app.util.AppExecutors;

public class MessageSendsByTaskRunnable implements Runnable {
    public final DialDataManager manager;
    public final long taskId;
    /**
     * Optional. If it is null when the posted Runnable runs, the result or error is discarded.
     */
    public final DialDataManager.ResultCallback callback;

    public MessageSendsByTaskRunnable(DialDataManager dataBaseManager, long j, DialDataManager.ResultCallback resultCallback) {
        this.manager = dataBaseManager;
        this.taskId = j;
        this.callback = resultCallback;
    }

    @Override
    public void run() {
        try {
            MessageSendEntityDao messageSendDao = this.manager.daoSession.messageSendDao;
            QueryBuilder queryBuilder = messageSendDao.queryBuilder();
            queryBuilder.where(MessageSendEntityDao.Properties.Task_id.eq(this.taskId));
            queryBuilder.orderDesc(MessageSendEntityDao.Properties.Create_time);
            // A task id with no rows gives an empty list, so onSuccess still runs rather than
            // onError.
            final List list = queryBuilder.list();
            AppExecutors.runOnMainThread(new Runnable() {
                public void run() {
                    if (MessageSendsByTaskRunnable.this.callback != null) {
                        MessageSendsByTaskRunnable.this.callback.onSuccess(list);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            AppExecutors.runOnMainThread(new Runnable() {
                public void run() {
                    if (MessageSendsByTaskRunnable.this.callback != null) {
                        MessageSendsByTaskRunnable.this.callback.onError(e.getMessage());
                    }
                }
            });
        }
    }
}
