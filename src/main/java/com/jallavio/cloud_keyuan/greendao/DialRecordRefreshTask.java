/*
 * While a user is logged in, removes every dial record of the task that has a Datetime, with no
 * mobile-number check. It then reports completion to the callback through AppExecutors.postOnMain.
 */
package com.jallavio.cloud_keyuan.greendao;

import app.crm.UserSession;
import app.util.AppExecutors;
import org.greenrobot.greendao.query.QueryBuilder;

public class DialRecordRefreshTask implements Runnable {
    public final DialDataManager repository;
    public final Long key;
    public final DialDataManager.ResultCallback callback;

    public DialRecordRefreshTask(DialDataManager repository, Long key, DialDataManager.ResultCallback callback) {
        this.repository = repository;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (UserSession.isLoggedIn()) {
            DialRecordEntityDao dao = repository.daoSession.dialRecordDao;
            QueryBuilder query = dao.queryBuilder();
            query.where(DialRecordEntityDao.Properties.Task_id.eq(key));
            query.where(DialRecordEntityDao.Properties.Datetime.isNotNull());
            query.orderDesc(DialRecordEntityDao.Properties.Create_time);
            // delete every matching record of the task
            dao.deleteInTx(query.list());
        }
        AppExecutors.postOnMain(new Runnable() {
            @Override
            public void run() {
                // This runs even when no user is logged in, and a placeholder Object stands in for
                // the result.
                callback.onSuccess(new Object());
            }
        });
    }
}
