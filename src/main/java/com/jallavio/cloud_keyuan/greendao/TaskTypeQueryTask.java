package com.jallavio.cloud_keyuan.greendao;

import java.util.List;

import app.crm.UserSession;
import app.util.AppExecutors;
import eb.g_2;

/**
 * Loads the current user's tasks of one type on the running thread, newest create_time first, and
 * reports back on the main thread.
 */
public class TaskTypeQueryTask implements Runnable {
    public final DataRepository repository;
    public final String taskType;
    public final DataRepository.ResultCallback callback;

    public TaskTypeQueryTask(DataRepository repository, String taskType, DataRepository.ResultCallback callback) {
        this.repository = repository;
        this.taskType = taskType;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            TaskEntityDao taskDao = repository.daoSession.taskDao;
            g_2 query = new g_2(taskDao);
            query.h(TaskEntityDao.Properties.Task_type.a(taskType));
            // The user id is read when the task runs, not when it is constructed.
            query.h(TaskEntityDao.Properties.User_id.a(UserSession.getUserId()));
            query.f(" DESC", TaskEntityDao.Properties.Create_time);
            List tasks = query.e();
            AppExecutors.postOnMain(new Runnable() {
                @Override
                public void run() {
                    // A null callback simply drops the result.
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
                        callback.onError(e.getMessage());
                    }
                }
            });
        }
    }
}
