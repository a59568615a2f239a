/*
 * Turns each DialRecordEntity into a DialRecordEntityWrapper on the thread that runs this task. It
 * then posts a single main-thread update to CallRecordActivity. That update ends the loading and
 * refresh states, sets the footer and replaces the adapter's items. The activity comes from the
 * CallRecordLoadCallback given at construction.
 */
package com.jallavio.cloud_keyuan.ui.task;

import com.jallavio.cloud_keyuan.api.DialRecordEntityWrapper;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;

import java.util.ArrayList;
import java.util.List;

import app.dial.callback.CallRecordLoadCallback;
import app.util.AppExecutors;

/**
 * Wraps the call records of the number for CallRecordActivity's list and shows them on the main
 * thread, closing the loading dialog and the refresh indicator.
 */
public class DialRecordLoadTask implements Runnable {
    public final CallRecordLoadCallback callback;
    public final List<DialRecordEntity> records;

    public DialRecordLoadTask(CallRecordLoadCallback callback, List<DialRecordEntity> records) {
        this.callback = callback;
        this.records = records;
    }

    @Override
    public void run() {
        final List<DialRecordEntityWrapper> items = new ArrayList<>();
        // records must not be null, because it is iterated with no check, unlike the contact and
        // SMS tasks.
        for (DialRecordEntity record : records) {
            items.add(new DialRecordEntityWrapper(record));
        }
        final CallRecordActivity activity = callback.activity;
        AppExecutors.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
                // The empty view is turned on only once the load has ended, so an empty result
                // shows it.
                activity.recyclerView.setEmptyVisible(true);
                activity.recyclerView.stopRefresh();
                activity.recyclerView.setFooterStatus(3);
                // Items are set after the indicators are reset, inside the same main-thread
                // runnable.
                activity.adapter.setItems(items);
            }
        });
    }
}
