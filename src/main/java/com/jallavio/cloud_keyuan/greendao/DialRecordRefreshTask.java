package com.jallavio.cloud_keyuan.greendao;

import app.crm.UserSession;
import app.util.AppExecutors;
import eb.g_2;

/**
 * When the user is logged out nothing is touched, yet onSuccess is still posted, so callers cannot
 * tell the two cases apart.
 */
public class DialRecordRefreshTask implements Runnable {
    public final DataRepository repository;
    public final Long key;
    public final DataRepository.ResultCallback callback;

    public DialRecordRefreshTask(DataRepository repository, Long key, DataRepository.ResultCallback callback) {
        this.repository = repository;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (UserSession.isLoggedIn()) {
            DialRecordEntityDao dao = repository.daoSession.dialRecordDao;
            g_2 query = new g_2(dao);
            query.h(DialRecordEntityDao.Properties.Task_id.a(key));
            query.h(DialRecordEntityDao.Properties.Datetime.c());
            query.f(" DESC", DialRecordEntityDao.Properties.Create_time);
            // delete every matching record of the task
            dao.g(query.e());
        }
        AppExecutors.postOnMain(new Runnable() {
            @Override
            public void run() {
                // The placeholder object carries no data, and the callback must be non-null.
                callback.onSuccess(new Object());
            }
        });
    }
}
