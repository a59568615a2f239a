/*
 * Passes the string key to DialDataManager.getDialRecordsByPhone and posts the resulting list to
 * the callback through AppExecutors.postOnMain, with no delay and no login check.
 */
package com.jallavio.cloud_keyuan.greendao;

import java.util.List;

import app.util.AppExecutors;

public class StringKeyListTask implements Runnable {
    public final DialDataManager repository;
    public final String key;
    public final DialDataManager.ResultCallback callback;

    public StringKeyListTask(DialDataManager repository, String key, DialDataManager.ResultCallback callback) {
        this.repository = repository;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The lookup runs on the calling thread before anything is posted.
        List records = repository.getDialRecordsByPhone(key);
        AppExecutors.postOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(records);
            }
        });
    }
}
