/*
 * Builds MessageSendEntityWraper rows from the loaded recipients on the thread that runs this
 * task. It then posts one main-thread update to MessageSendTaskActivity that fills the list and
 * refreshes the selection state. The activity is taken from the MessageLoadCallback.
 */
package com.jallavio.cloud_keyuan.ui.task;

import com.jallavio.cloud_keyuan.greendao.MessageSendEntity;

import java.util.ArrayList;
import java.util.List;

import app.util.AppExecutors;

/**
 * Wraps the task's recipient rows for the list (unselected) and shows them on the main thread,
 * closing the loading dialog.
 */
public class MessageSendLoadTask implements Runnable {
    public final MessageLoadCallback callback;
    public final List<MessageSendEntity> rows;

    public MessageSendLoadTask(MessageLoadCallback callback, List<MessageSendEntity> rows) {
        this.callback = callback;
        this.rows = rows;
    }

    @Override
    public void run() {
        final MessageSendTaskActivity activity = callback.activity;
        final List<MessageSendTaskActivity.MessageSendEntityWraper> items = new ArrayList<>();
        // A null result becomes an empty list, so the adapter is cleared rather than keeping stale
        // recipients.
        if (rows != null) {
            for (MessageSendEntity entity : rows) {
                // The wrapper is an inner class of the activity, hence activity.new.
                items.add(activity.new MessageSendEntityWraper().copy(entity));
            }
        }
        AppExecutors.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
                activity.adapter.setDataList(items);
                // Called after the rows change, so it counts against the new list.
                MessageSendTaskActivity.updateSelectionState(activity);
            }
        });
    }
}
