/*
 * Reads a task's dial records with getDialRecordsByTaskId on the running thread, then passes the
 * list to the callback through AppExecutors.postDelayed with a delay argument of 100.
 */
package com.jallavio.cloud_keyuan.greendao;

import java.util.List;

import app.util.AppExecutors;

public class DelayedIdRecordsTask implements Runnable {
    public final DialDataManager repository;
    public final Long key;
    public final DialDataManager.ResultCallback callback;

    public DelayedIdRecordsTask(DialDataManager repository, Long key, DialDataManager.ResultCallback callback) {
        this.repository = repository;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Held as an effectively final local so the posted Runnable can pass it to onSuccess
        // later.
        List records = repository.getDialRecordsByTaskId(key);
        AppExecutors.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(records);
            }
        }, 100L);
    }
}
