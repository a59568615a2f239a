/*
 * Inserts a list of message-send rows, stamping each with the current time, then notifies a
 * callback. Success is posted to the main thread, while a failure calls onError directly on the
 * thread running this task. Rows are inserted one at a time, so rows before a failing one stay
 * saved.
 */
package com.jallavio.cloud_keyuan.greendao;

import java.util.List;

import common.Logger;
import org.greenrobot.greendao.AbstractDao;
import app.util.AppExecutors;

public class SaveMessageSendsRunnable implements Runnable {
    public final DialDataManager manager;
    /**
     * Raw list whose elements are cast to MessageSendEntity during iteration in run. Any other
     * element type throws ClassCastException there, which the catch reports through onError.
     */
    public final List entities;
    public final DialDataManager.ResultCallback callback;

    public SaveMessageSendsRunnable(DialDataManager dataBaseManager, List list, DialDataManager.ResultCallback resultCallback) {
        this.manager = dataBaseManager;
        this.entities = list;
        this.callback = resultCallback;
    }

    @Override
    public void run() {
        try {
            AbstractDao messageSendDao = this.manager.daoSession.messageSendDao;
            for (MessageSendEntity messageSendEntity : (List<MessageSendEntity>) this.entities) {
                messageSendEntity.setCreate_time(Logger.now());
                messageSendDao.insert(messageSendEntity);
            }
            AppExecutors.runOnMainThread(new Runnable() {
                public void run() {
                    if (SaveMessageSendsRunnable.this.callback != null) {
                        SaveMessageSendsRunnable.this.callback.onSuccess(new Object());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.onError(e.getMessage());
            }
        }
    }
}
