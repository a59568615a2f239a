/*
 * Queries the current user's tasks of one task type, newest Create_time first. It then posts
 * either the list to onSuccess or the exception message to onError through
 * AppExecutors.postOnMain. Unlike the dial record tasks, it checks the callback for null and does
 * not test whether a user is logged in.
 */
package com.jallavio.cloud_keyuan.greendao;

import java.util.List;

import app.crm.UserSession;
import app.util.AppExecutors;
import org.greenrobot.greendao.query.QueryBuilder;

public class TaskTypeQueryTask implements Runnable {
    public final DialDataManager repository;
    public final String taskType;
    public final DialDataManager.ResultCallback callback;

    public TaskTypeQueryTask(DialDataManager repository, String taskType, DialDataManager.ResultCallback callback) {
        this.repository = repository;
        this.taskType = taskType;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            TaskEntityDao taskDao = repository.daoSession.taskDao;
            QueryBuilder query = taskDao.queryBuilder();
            query.where(TaskEntityDao.Properties.Task_type.eq(taskType));
            // Results are limited to the id from UserSession.getUserId, so tasks of other users
            // never appear.
            query.where(TaskEntityDao.Properties.User_id.eq(UserSession.getUserId()));
            query.orderDesc(TaskEntityDao.Properties.Create_time);
            // When nothing matches, an empty list is still delivered through onSuccess.
            List tasks = query.list();
            AppExecutors.postOnMain(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(tasks);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            AppExecutors.postOnMain(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // getMessage() can be null for some exceptions, so onError may receive
                        // null.
                        callback.onError(e.getMessage());
                    }
                }
            });
        }
    }
}
