/*
 * Deletes a task's dial records that have no Datetime and whose number is not a mobile number, but
 * only while a user is logged in. Completion is reported to the callback through
 * AppExecutors.postOnMain even when no user is logged in or nothing matched.
 */
package com.jallavio.cloud_keyuan.greendao;

import java.util.List;

import app.crm.UserSession;
import app.util.AppExecutors;
import org.greenrobot.greendao.query.QueryBuilder;

public class DialRecordPurgeTask implements Runnable {
    public final DialDataManager repository;
    public final Long key;
    public final DialDataManager.ResultCallback callback;

    public DialRecordPurgeTask(DialDataManager repository, Long key, DialDataManager.ResultCallback callback) {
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
            // Only records without a Datetime match, which is the complement of
            // DialRecordPurgeByTimeTask's filter.
            query.where(DialRecordEntityDao.Properties.Datetime.isNull());
            // The descending Create_time order has no effect on which rows are removed.
            query.orderDesc(DialRecordEntityDao.Properties.Create_time);
            // only records whose number is not a mobile number are removed
            for (DialRecordEntity record : (List<DialRecordEntity>) query.list()) {
                if (!record.isMobileNO()) {
                    repository.daoSession.dialRecordDao.delete(record);
                }
            }
        }
        AppExecutors.postOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new Object());
            }
        });
    }
}
