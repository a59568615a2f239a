/*
 * Wraps one shared greenDAO session to read and write phone statuses, dial records, tasks,
 * contacts, message templates and WechatAdd rows. Most methods first check UserSession.isLoggedIn
 * and return null, 0, -1 or nothing when no user is logged in; some skip that check. Synchronous
 * methods query on the caller's thread. The Async methods move the work to
 * AppExecutors.backgroundExecutor and report through ResultCallback, posting success to the main
 * thread. The daoSession field must be assigned before any data method is called, because every
 * query goes through it.
 */
package com.jallavio.cloud_keyuan.greendao;

import android.text.TextUtils;

import app.crm.UserSession;
import common.Logger;
import org.greenrobot.greendao.AbstractDao;
import app.database.EntitySession;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;
import app.util.AppExecutors;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DialDataManager {

    /**
     * Set by the first getInstance call; later calls return the same object.
     */
    public static DialDataManager instance;
    /**
     * Nothing in this class assigns it, so it must be set from outside before any data method
     * runs, or the first DAO access throws NullPointerException.
     */
    public EntitySession daoSession;

    public static DialDataManager getInstance() {
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both saw null from each creating a manager.
        if (instance == null) {
            synchronized (DialDataManager.class) {
                if (instance == null) {
                    instance = new DialDataManager();
                }
            }
        }
        return instance;
    }

    public DialDataManager() {
        // These flags are static, so they turn on SQL and bound-value logging for every greenDAO
        // QueryBuilder in the process, not only the ones built here.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    /**
     * Returns null both when logged out and when no row matches. greenDAO's unique throws if more
     * than one row has this phone.
     */
    public PhoneStatusEntity getPhoneStatusByPhone(String phone) {
        if (!UserSession.isLoggedIn()) {
            return null;
        }

        PhoneStatusEntityDao phoneStatusDao = this.daoSession.phoneStatusDao;
        QueryBuilder queryBuilder = phoneStatusDao.queryBuilder();
        queryBuilder.where(PhoneStatusEntityDao.Properties.Phone.eq(phone));
        return (PhoneStatusEntity) queryBuilder.unique();
    }

    /**
     * Upserts by phone. If a row with the same phone exists, its area, phone, last time, number
     * type and status are copied from entity and updated under the stored row's key, and the other
     * fields of entity are ignored. Otherwise entity itself is inserted.
     */
    public void savePhoneStatus(PhoneStatusEntity entity) {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        AbstractDao dao = this.daoSession.phoneStatusDao;
        QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(PhoneStatusEntityDao.Properties.Phone.eq(entity.getPhone()));
        PhoneStatusEntity findEntity = (PhoneStatusEntity) queryBuilder.unique();
        if (findEntity != null) {
            findEntity.setArea(entity.getArea());
            findEntity.setPhone(entity.getPhone());
            findEntity.setLast_time(entity.getLast_time());
            findEntity.setNumber_type(entity.getNumber_type());
            findEntity.setStatus(entity.getStatus());
            dao.update(findEntity);
        } else {
            dao.insert(entity);
        }
    }

    /**
     * Only records whose Datetime is set are returned, newest first. An empty list means no such
     * record; null means logged out.
     */
    public List<DialRecordEntity> getDialRecordsByPhone(String phone) {
        if (!UserSession.isLoggedIn()) {
            return null;
        }
        DialRecordEntityDao dialRecordDao = this.daoSession.dialRecordDao;
        QueryBuilder queryBuilder = dialRecordDao.queryBuilder();
        queryBuilder.where(DialRecordEntityDao.Properties.Phone.eq(phone));
        queryBuilder.where(DialRecordEntityDao.Properties.Datetime.isNotNull());
        queryBuilder.orderDesc(DialRecordEntityDao.Properties.Datetime);
        return queryBuilder.list();
    }

    /**
     * Uses the same Datetime filter as getDialRecordsByPhone but matches by task. Exceptions are
     * printed and turned into null, so a caller cannot tell a failure from being logged out.
     */
    public List<DialRecordEntity> getDialRecordsByTaskId(Long taskId) {
        try {
            if (!UserSession.isLoggedIn()) {
                return null;
            }
            DialRecordEntityDao dialRecordDao = this.daoSession.dialRecordDao;
            QueryBuilder queryBuilder = dialRecordDao.queryBuilder();
            queryBuilder.where(DialRecordEntityDao.Properties.Datetime.isNotNull());
            queryBuilder.where(DialRecordEntityDao.Properties.Task_id.eq(taskId));
            queryBuilder.orderDesc(DialRecordEntityDao.Properties.Datetime);
            return queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves each record through saveDialRecord on the background executor, then posts onSuccess
     * with a bare Object to the main thread. saveDialRecord only logs a warning when logged out,
     * so onSuccess still fires even if nothing was inserted.
     */
    public void saveDialRecordsAsync(List<DialRecordEntity> list, final ResultCallback resultCallback) {
        final List<DialRecordEntity> dialRecordList = list;
        AppExecutors.backgroundExecutor.execute(new Runnable() {
            public void run() {
                for (DialRecordEntity saveDialRecord : dialRecordList) {
                    DialDataManager.this.saveDialRecord(saveDialRecord);
                }
                AppExecutors.runOnMainThread(new Runnable() {
                    public void run() {
                        resultCallback.onSuccess(new Object());
                    }
                });
            }
        });
    }

    /**
     * Stamps the record with the current user id and creation time before inserting, which
     * overwrites any values the caller set in those two fields.
     */
    public void saveDialRecord(DialRecordEntity dialRecordEntity) {
        if (!UserSession.isLoggedIn()) {
            Logger.warn("not login！！！");
            return;
        }

        AbstractDao dialRecordDao = this.daoSession.dialRecordDao;
        dialRecordEntity.setUser_id((long) UserSession.getUserId());
        dialRecordEntity.setCreate_time(Logger.now());
        dialRecordDao.insert(dialRecordEntity);
    }

    /**
     * When logged out, shows a toast and returns -1. Otherwise returns the key greenDAO wrote into
     * the entity during insert.
     */
    public Long createWebDialTask(String taskName) {
        if (!UserSession.isLoggedIn()) {
            ToastUtil.showCenterLongToast("请先登录");
            return -1L;
        }
        AbstractDao taskDao = this.daoSession.taskDao;
        TaskEntity dialTaskEntity = new TaskEntity();
        dialTaskEntity.setTask_name(taskName);
        dialTaskEntity.setTask_type("web_dial");
        dialTaskEntity.setCreate_time(Logger.now());
        dialTaskEntity.setUser_id((long) UserSession.getUserId());
        taskDao.insert(dialTaskEntity);
        Logger.debug("dialTaskEntity：" + dialTaskEntity.toString());
        return dialTaskEntity.getId();
    }

    /**
     * Inserts the task as given, without setting the user id or creation time, and returns the key
     * that insert assigned; returns -1 when logged out.
     */
    public long saveTask(TaskEntity task) {
        if (!UserSession.isLoggedIn()) {
            ToastUtil.showLongToast("请先登录");
            return -1L;
        }
        AbstractDao taskDao = this.daoSession.taskDao;
        taskDao.insert(task);
        Logger.debug("dialTaskEntity：" + task);
        return task.getId();
    }

    /**
     * General form of createWebDialTask and createAutoDialTask with the type passed in. It returns
     * a primitive long, and -1 signals a logged-out call.
     */
    public long createTask(String taskName, String taskType) {
        if (!UserSession.isLoggedIn()) {
            ToastUtil.showLongToast("请先登录");
            return -1L;
        }
        AbstractDao taskDao = this.daoSession.taskDao;
        TaskEntity dialTaskEntity = new TaskEntity();
        dialTaskEntity.setTask_name(taskName);
        dialTaskEntity.setTask_type(taskType);
        dialTaskEntity.setCreate_time(Logger.now());
        dialTaskEntity.setUser_id((long) UserSession.getUserId());
        taskDao.insert(dialTaskEntity);
        Logger.debug("dialTaskEntity：" + dialTaskEntity);
        return dialTaskEntity.getId();
    }

    /**
     * Same steps as createWebDialTask, with the task type fixed to "auto_dial".
     */
    public Long createAutoDialTask(String taskName) {
        if (!UserSession.isLoggedIn()) {
            ToastUtil.showCenterLongToast("请先登录");
            return -1L;
        }
        AbstractDao taskDao = this.daoSession.taskDao;
        TaskEntity dialTaskEntity = new TaskEntity();
        dialTaskEntity.setTask_name(taskName);
        dialTaskEntity.setTask_type("auto_dial");
        dialTaskEntity.setCreate_time(Logger.now());
        dialTaskEntity.setUser_id((long) UserSession.getUserId());
        taskDao.insert(dialTaskEntity);
        Logger.debug("dialTaskEntity：" + dialTaskEntity.toString());
        return dialTaskEntity.getId();
    }

    /**
     * Selects the task's records whose Datetime is still null, oldest created first. This is the
     * other half of the task's records from getDialRecordsByTaskId. Errors and the logged-out
     * state both yield null.
     */
    public List<DialRecordEntity> getDialRecordsByTaskIdAsc(Long taskId) {
        try {
            if (!UserSession.isLoggedIn()) {
                return null;
            }
            DialRecordEntityDao dialRecordDao = this.daoSession.dialRecordDao;
            QueryBuilder queryBuilder = dialRecordDao.queryBuilder();
            queryBuilder.where(DialRecordEntityDao.Properties.Task_id.eq(taskId));
            queryBuilder.where(DialRecordEntityDao.Properties.Datetime.isNull());
            queryBuilder.orderAsc(DialRecordEntityDao.Properties.Create_time);
            return queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Has no login check. Every WechatAdd row with this phone, across all tasks, gets status 2 and
     * is written back in one transaction. The ordering does not change the result. An unmatched
     * phone gives an empty list, and updateInTx then writes nothing.
     */
    public void markWechatAddsFailedByPhone(String phone) {
        AbstractDao wechatAddDao = this.daoSession.wechatAddDao;
        QueryBuilder queryBuilder = wechatAddDao.queryBuilder();
        queryBuilder.where(WechatAddEntityDao.Properties.Phone.eq(phone));
        queryBuilder.orderDesc(WechatAddEntityDao.Properties.Create_time);
        List<WechatAddEntity> list = queryBuilder.list();
        for (WechatAddEntity status : list) {
            status.setStatus(2);
        }
        wechatAddDao.updateInTx(list);
    }

    /**
     * Same steps as markWechatAddsFailedByPhone, but sets status 1.
     */
    public void markWechatAddsAddedByPhone(String phone) {
        AbstractDao wechatAddDao = this.daoSession.wechatAddDao;
        QueryBuilder queryBuilder = wechatAddDao.queryBuilder();
        queryBuilder.where(WechatAddEntityDao.Properties.Phone.eq(phone));
        queryBuilder.orderDesc(WechatAddEntityDao.Properties.Create_time);
        List<WechatAddEntity> list = queryBuilder.list();
        for (WechatAddEntity status : list) {
            status.setStatus(1);
        }
        wechatAddDao.updateInTx(list);
    }

    /**
     * When logged out, the error is reported on the calling thread and no background work starts;
     * resultCallback is called there without a null check, so it must not be null. Otherwise all
     * templates, newest first, are loaded off the main thread and the outcome is posted back.
     */
    public void loadMessageTemplatesAsync(final ResultCallback<List<MessageTemplateEntity>> resultCallback) {
        if (!UserSession.isLoggedIn()) {
            resultCallback.onError("请先登录");
            return;
        }
        AppExecutors.backgroundExecutor.execute(new Runnable() {
            public void run() {
                try {
                    MessageTemplateEntityDao dao = DialDataManager.this.daoSession.messageTemplateDao;
                    QueryBuilder queryBuilder = dao.queryBuilder();
                    queryBuilder.orderDesc(MessageTemplateEntityDao.Properties.Create_time);
                    final List<MessageTemplateEntity> templates = queryBuilder.list();
                    AppExecutors.runOnMainThread(new Runnable() {
                        public void run() {
                            if (resultCallback != null) {
                                resultCallback.onSuccess(templates);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    AppExecutors.runOnMainThread(new Runnable() {
                        public void run() {
                            if (resultCallback != null) {
                                resultCallback.onError(e.getMessage());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes taskEntity back by its key, with no login check.
     */
    public void updateTask(TaskEntity taskEntity) {
        this.daoSession.taskDao.update(taskEntity);
    }

    public void deleteDialRecord(DialRecordEntity dialRecordEntity) {
        this.daoSession.dialRecordDao.delete(dialRecordEntity);
    }

    /**
     * Deletes, in one transaction, only the task's records with no Datetime, which is the same set
     * getDialRecordsByTaskIdAsc returns. When logged out, nothing is deleted.
     */
    public void deleteDialRecordsOfTaskIfLoggedIn(Long taskId) {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        DialRecordEntityDao dialRecordDao = this.daoSession.dialRecordDao;
        QueryBuilder queryBuilder = dialRecordDao.queryBuilder();
        queryBuilder.where(DialRecordEntityDao.Properties.Task_id.eq(taskId));
        queryBuilder.where(DialRecordEntityDao.Properties.Datetime.isNull());
        queryBuilder.orderDesc(DialRecordEntityDao.Properties.Create_time);
        dialRecordDao.deleteInTx(queryBuilder.list());
    }

    /**
     * Unlike deleteDialRecordsOfTaskIfLoggedIn, this removes every record of the task whatever its
     * Datetime, and it does not check login.
     */
    public void deleteDialRecordsByTaskId(long taskId) {
        DialRecordEntityDao dialRecordDao = this.daoSession.dialRecordDao;
        QueryBuilder queryBuilder = dialRecordDao.queryBuilder();
        queryBuilder.where(DialRecordEntityDao.Properties.Task_id.eq(taskId));
        queryBuilder.orderDesc(DialRecordEntityDao.Properties.Create_time);
        dialRecordDao.deleteInTx(queryBuilder.list());
    }

    /**
     * Counts the same rows that getDialRecordsByTaskId would return; the ordering has no effect on
     * the count. Returns 0 when logged out, which looks the same as an empty task.
     */
    public long countDialRecordsByTaskId(Long taskId) {
        if (!UserSession.isLoggedIn()) {
            return 0;
        }
        DialRecordEntityDao dialRecordDao = this.daoSession.dialRecordDao;
        QueryBuilder queryBuilder = dialRecordDao.queryBuilder();
        queryBuilder.where(DialRecordEntityDao.Properties.Datetime.isNotNull());
        queryBuilder.where(DialRecordEntityDao.Properties.Task_id.eq(taskId));
        queryBuilder.orderDesc(DialRecordEntityDao.Properties.Create_time);
        return queryBuilder.count();
    }

    /**
     * The extra user id condition makes a task owned by another user come back null, just like a
     * missing one.
     */
    public TaskEntity getTaskById(Long taskId) {
        if (!UserSession.isLoggedIn()) {
            return null;
        }
        TaskEntityDao taskDao = this.daoSession.taskDao;
        QueryBuilder queryBuilder = taskDao.queryBuilder();
        queryBuilder.where(TaskEntityDao.Properties.User_id.eq(UserSession.getUserId()));
        queryBuilder.where(TaskEntityDao.Properties.Id.eq(taskId));
        return (TaskEntity) queryBuilder.unique();
    }

    public void updateMessageTemplate(MessageTemplateEntity entity) {
        this.daoSession.messageTemplateDao.update(entity);
    }

    /**
     * A null or empty phone returns false without querying. Being logged out also gives false,
     * because getDialRecordsByPhone returns null then.
     */
    public boolean hasDialRecordForPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        List<DialRecordEntity> list = getDialRecordsByPhone(phone);
        return list != null && list.size() > 0;
    }

    /**
     * Each contact gets the current time as create_time and is inserted with its own call, so a
     * failure partway leaves the earlier rows saved. Success is posted to the main thread, but
     * onError is called directly on the background thread.
     */
    public void saveContactsAsync(final List<ContactEntity> list, final ResultCallback resultCallback) {
        final List<ContactEntity> contactEntities = list;
        AppExecutors.backgroundExecutor.execute(new Runnable() {
            public void run() {
                try {
                    AbstractDao contactDao = DialDataManager.this.daoSession.contactDao;
                    for (ContactEntity contactEntity : contactEntities) {
                        contactEntity.setCreate_time(Logger.now());
                        contactDao.insert(contactEntity);
                    }
                    AppExecutors.runOnMainThread(new Runnable() {
                        public void run() {
                            if (resultCallback != null) {
                                resultCallback.onSuccess(new Object());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (resultCallback != null) {
                        resultCallback.onError(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Returns records that have a Datetime but no Record_url, newest first. Returns null on
     * failure or when logged out.
     */
    public List<DialRecordEntity> getDialRecordsWithRecordUrl() {
        try {
            if (!UserSession.isLoggedIn()) {
                return null;
            }
            DialRecordEntityDao dialRecordDao = this.daoSession.dialRecordDao;
            QueryBuilder queryBuilder = dialRecordDao.queryBuilder();
            queryBuilder.where(DialRecordEntityDao.Properties.Datetime.isNotNull());
            queryBuilder.where(DialRecordEntityDao.Properties.Record_url.isNull());
            queryBuilder.orderDesc(DialRecordEntityDao.Properties.Datetime);
            return queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * With a null or empty time, returns all of the current user's records that have a Datetime.
     * Otherwise it returns only those whose Create_time compares greater than time in SQL. time is
     * bound exactly as given, so it must be in the same form as the stored Create_time values for
     * the comparison to mean anything.
     */
    public List<DialRecordEntity> getDialRecordsByUserAndTime(String time) {
        if (!UserSession.isLoggedIn()) {
            return null;
        }

        List<DialRecordEntity> list = null;
        DialRecordEntityDao userRecordsDao = this.daoSession.dialRecordDao;
        if (com.blankj.utilcode.util.StringUtils.isEmpty(time)) {
            QueryBuilder queryBuilder = userRecordsDao.queryBuilder();
            queryBuilder.where(DialRecordEntityDao.Properties.User_id.eq(UserSession.getUserId()));
            queryBuilder.where(DialRecordEntityDao.Properties.Datetime.isNotNull());
            list = queryBuilder.list();
        } else {
            QueryBuilder queryBuilder = userRecordsDao.queryBuilder();
            queryBuilder.where(DialRecordEntityDao.Properties.User_id.eq(UserSession.getUserId()));
            queryBuilder.where(DialRecordEntityDao.Properties.Datetime.isNotNull());
            // PropertyCondition appends ">?" to the Create_time column and binds time as its
            // single argument.
            queryBuilder.where(new WhereCondition.PropertyCondition(DialRecordEntityDao.Properties.Create_time, ">?", time));
            list = queryBuilder.list();
        }
        return list;
    }

    public List<TaskEntity> getTasksByTypeAndTime(String time) {
        if (!UserSession.isLoggedIn()) {
            return null;
        }

        List<TaskEntity> list = null;

        // Only these three task types are returned. Tasks saved with any other type through
        // createTask or saveTask are left out.
        ArrayList taskTypes = new ArrayList();
        taskTypes.add("dial_back");
        taskTypes.add("auto_dial");
        taskTypes.add("web_dial");

        TaskEntityDao taskDao = this.daoSession.taskDao;
        // Follows the same null-or-empty rule for time as getDialRecordsByUserAndTime.
        if (com.blankj.utilcode.util.StringUtils.isEmpty(time)) {
            QueryBuilder queryBuilder = taskDao.queryBuilder();
            queryBuilder.where(TaskEntityDao.Properties.User_id.eq(UserSession.getUserId()));
            queryBuilder.where(TaskEntityDao.Properties.Task_type.in(taskTypes));
            list = queryBuilder.list();
        } else {
            QueryBuilder queryBuilder = taskDao.queryBuilder();
            queryBuilder.where(TaskEntityDao.Properties.User_id.eq(UserSession.getUserId()));
            queryBuilder.where(TaskEntityDao.Properties.Task_type.in(taskTypes));
            queryBuilder.where(new WhereCondition.PropertyCondition(TaskEntityDao.Properties.Create_time, ">?", time));
            list = queryBuilder.list();
        }
        return list;
    }

    /**
     * Mirrors saveContactsAsync for WechatAdd rows. create_time is set on each row, each row is
     * inserted separately, success is posted to the main thread, and errors are reported on the
     * background thread.
     */
    public void saveWechatAddsAsync(final List<WechatAddEntity> list, final ResultCallback resultCallback) {
        final List<WechatAddEntity> wechatAdds = list;
        AppExecutors.backgroundExecutor.execute(new Runnable() {
            public void run() {
                try {
                    AbstractDao wechatAddDao = DialDataManager.this.daoSession.wechatAddDao;
                    for (WechatAddEntity wechatAddEntity : wechatAdds) {
                        wechatAddEntity.setCreate_time(Logger.now());
                        wechatAddDao.insert(wechatAddEntity);
                    }
                    AppExecutors.runOnMainThread(new Runnable() {
                        public void run() {
                            if (resultCallback != null) {
                                resultCallback.onSuccess(new Object());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (resultCallback != null) {
                        resultCallback.onError(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Callback used by the async loaders and savers. The save operations pass a bare Object to
     * onSuccess, so only its arrival carries meaning. onError receives the exception message,
     * which may be null.
     */
    public interface ResultCallback<T> {
        void onError(String msg);

        void onSuccess(T t);
    }
}
