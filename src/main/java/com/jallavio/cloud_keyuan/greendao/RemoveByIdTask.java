/*
 * Leaves the login check and the deletion of a task's dial records to
 * DialDataManager.deleteDialRecordsOfTaskIfLoggedIn, then posts a completion signal to the
 * callback through AppExecutors.postOnMain.
 */
package com.jallavio.cloud_keyuan.greendao;

import app.util.AppExecutors;

public class RemoveByIdTask implements Runnable {
    public final DialDataManager repository;
    public final Long key;
    public final DialDataManager.ResultCallback callback;

    public RemoveByIdTask(DialDataManager repository, Long key, DialDataManager.ResultCallback callback) {
        this.repository = repository;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        repository.deleteDialRecordsOfTaskIfLoggedIn(key);
        AppExecutors.postOnMain(new Runnable() {
            @Override
            public void run() {
                // The Object passed here is only a completion marker.
                callback.onSuccess(new Object());
            }
        });
    }
}
