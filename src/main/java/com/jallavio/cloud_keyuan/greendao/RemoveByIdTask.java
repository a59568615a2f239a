package com.jallavio.cloud_keyuan.greendao;

import app.util.AppExecutors;

/**
 * After the repository call returns, onSuccess is posted with a placeholder object that carries no
 * data.
 */
public class RemoveByIdTask implements Runnable {
    public final DataRepository repository;
    public final Long key;
    public final DataRepository.ResultCallback callback;

    public RemoveByIdTask(DataRepository repository, Long key, DataRepository.ResultCallback callback) {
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
                // The callback must be non-null.
                callback.onSuccess(new Object());
            }
        });
    }
}
