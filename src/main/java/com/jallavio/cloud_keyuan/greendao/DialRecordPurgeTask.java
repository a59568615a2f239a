package com.jallavio.cloud_keyuan.greendao;

import java.util.List;

import app.crm.UserSession;
import app.util.AppExecutors;
import eb.g_2;

/**
 * Removes the task's non-mobile dial records one row at a time, and only while logged in.
 */
public class DialRecordPurgeTask implements Runnable {
    public final DataRepository repository;
    public final Long key;
    public final DataRepository.ResultCallback callback;

    public DialRecordPurgeTask(DataRepository repository, Long key, DataRepository.ResultCallback callback) {
        this.repository = repository;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        // An exception in the query or a removal propagates, and then the callback is never
        // posted.
        if (UserSession.isLoggedIn()) {
            DialRecordEntityDao dao = repository.daoSession.dialRecordDao;
            g_2 query = new g_2(dao);
            query.h(DialRecordEntityDao.Properties.Task_id.a(key));
            query.h(DialRecordEntityDao.Properties.Datetime.d());
            query.f(" DESC", DialRecordEntityDao.Properties.Create_time);
            // only records whose number is not a mobile number are removed
            for (DialRecordEntity record : (List<DialRecordEntity>) query.e()) {
                if (!record.isMobileNO()) {
                    repository.daoSession.dialRecordDao.e(record);
                }
            }
        }
        // Posted whether or not anything was removed.
        AppExecutors.postOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new Object());
            }
        });
    }
}
