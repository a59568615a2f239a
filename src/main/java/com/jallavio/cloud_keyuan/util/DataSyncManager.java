/*
 * Uploads the logged-in user's dial tasks, call recordings and call records to the server in one
 * background pass. startSync checks login, then on a background executor it may seed placeholder
 * rows for an empty local store, checks membership, shows a progress dialog, and syncs tasks,
 * recording files and records in that order. Every listener call and dialog change is posted to
 * the UI thread. Any exception stops the pass and is reported through onError, after which the
 * dialog is dismissed.
 */
package com.jallavio.cloud_keyuan.util;

import android.app.Activity;
import android.text.TextUtils;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntityDao;
import com.jallavio.cloud_keyuan.greendao.TaskEntity;
import com.jallavio.cloud_keyuan.greendao.TaskEntityDao;

import app.crm.CallRecordFinder;
import app.crm.UserSession;
import dialog.LoadingDialog;
import common.Logger;
import app.util.AppExecutors;
import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.List;

public class DataSyncManager {


    /**
     * Created with the Activity passed to the constructor and reused by every startSync call on
     * this manager.
     */
    public LoadingDialog progressDialog;

    public DataSyncManager(Activity activity) {
        progressDialog = new LoadingDialog(activity);
    }

    /**
     * onComplete or onError is called once per sync that passes the login check; shouldSkipDialog
     * is asked on the UI thread before the progress dialog would be shown.
     */
    public interface SyncListener {
        void onComplete();

        void onError(String msg);

        boolean shouldSkipDialog();
    }

    /**
     * When the user is not logged in, onError("") runs at once on the calling thread and nothing
     * is scheduled.
     */
    public void startSync(final SyncListener listener) {
        if (!UserSession.isLoggedIn()) {
            Logger.info("请先登录");
            listener.onError("");
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    {
                        // 本地当前用户的任务数
                        long localTaskCount;
                        // Login is checked again because the state can change before the
                        // background task runs; -1 then counts as empty.
                        if (!UserSession.isLoggedIn()) {
                            localTaskCount = -1;
                        } else {
                            QueryBuilder taskQuery = DialDataManager.getInstance().daoSession.taskEntityDao.queryBuilder();
                            taskQuery.where(TaskEntityDao.Properties.User_id.eq(UserSession.getUserId()));
                            localTaskCount = taskQuery.count();
                        }
                        // 本地当前用户的通话记录数
                        long localRecordCount;
                        if (!UserSession.isLoggedIn()) {
                            localRecordCount = -1;
                        } else {
                            QueryBuilder recordQuery = DialDataManager.getInstance().daoSession.dialRecordEntityDao.queryBuilder();
                            recordQuery.where(DialRecordEntityDao.Properties.User_id.eq(UserSession.getUserId()));
                            localRecordCount = recordQuery.count();
                        }
                        // Placeholder rows are created only when the user has neither local tasks
                        // nor local records.
                        if (localTaskCount <= 0 && localRecordCount <= 0) {
                            long maxTaskId = -1;
                            TaskEntity taskEntity = new Api().fetchDialTaskMaxIdOfSync(String.valueOf(UserSession.getUserId()));
                            if (taskEntity != null) {
                                maxTaskId = taskEntity.getId();
                            }

                            DialRecordEntity dialRecordEntity = new Api().fetchDialRecordMaxIdOfSync(String.valueOf(UserSession.getUserId()));
                            long maxRecordId = -1;
                            if (dialRecordEntity != null) {
                                maxRecordId = dialRecordEntity.getId();
                            }

                            // Nothing is seeded when the server has neither a task nor a record
                            // for the user.
                            if (maxRecordId != -1 || maxTaskId != -1) {
                                // 使用服务端最大id
                                long placeholderTaskId = maxTaskId + 2;
                                long placeholderRecordId = maxRecordId + 2;
                                //-----------创建的测试任务--------------------------------------------------------------
                                final TaskEntity placeholderTask = new TaskEntity();
                                placeholderTask.setId(placeholderTaskId);
                                placeholderTask.setUser_id(Long.parseLong(UserSession.getUserId() + ""));
                                final String dateStrS = Logger.getCurrentTime();
                                placeholderTask.setTask_name("测试任务");
                                placeholderTask.setTask_type("auto_dial");
                                placeholderTask.setCreate_time(dateStrS);
                                DialDataManager.getInstance().saveTask(placeholderTask);

                                //----------测试的-----------------------------------------------------------------------
                                final DialRecordEntity placeholderRecord = new DialRecordEntity();
                                placeholderRecord.setId(placeholderRecordId);
                                placeholderRecord.setTask_id(placeholderTaskId);
                                placeholderRecord.setUser_id(Long.parseLong(UserSession.getUserId() + ""));
                                placeholderRecord.setType(1);
                                placeholderRecord.setName("测试记录");
                                placeholderRecord.setPhone("12300000000");
                                placeholderRecord.setDuration(10);
                                DialDataManager.getInstance().saveDialRecord(placeholderRecord);

                            }
                        }
                    }

                    // The membership check comes after seeding, so placeholders can be saved even
                    // for non-members. It also comes before the dialog, so no dismiss is needed on
                    // this path.
                    if (!UserSession.hasVipInfo()) {
                        AppExecutors.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onError("非会员用户");
                                }
                            }
                        });

                        return;
                    }

                    // Posted asynchronously; the background work below continues without waiting
                    // for the dialog to appear.
                    AppExecutors.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            boolean skipDialog = false;
                            if (listener != null) {
                                skipDialog = listener.shouldSkipDialog();
                            }
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage("数据同步中");
                            // A null listener leaves skipDialog false, so the dialog is shown.
                            if (!skipDialog) {
                                progressDialog.show();
                            }
                        }
                    });

                    Logger.info("正在同步数据，同步进度：[开始同步通话任务表]");
                    String userId = String.valueOf(UserSession.getUserId());
                    Api api = new Api();
                    /*同步通话任务表*/ {
                        // A null result here throws on toString and ends the sync through the
                        // catch block.
                        TaskEntity fecthTaskMaxCreateTimeOfSync = api.fecthTaskMaxCreateTimeOfSync(userId);
                        Logger.info("获取服务端最大通话任务的create time：" + fecthTaskMaxCreateTimeOfSync.toString() + "条数据");

                        // Local tasks are selected by the server's latest create_time, and only a
                        // non-empty list is uploaded.
                        List<TaskEntity> tasks = DialDataManager.getInstance().getTasksByTypeAndTime(fecthTaskMaxCreateTimeOfSync.getCreate_time());
                        if (tasks == null || tasks.size() <= 0) {
                            Logger.info("任务表不需要同步");
                        } else {
                            Logger.info("任务表需要同步：" + tasks.size() + "条数据");
                            api.uploadDialTaskOfSync(userId, tasks);
                        }
                    }
                    Logger.info("正在同步数据，同步进度：[开始上传录音文件]");
                    /*同步录音文件*/ {
                        List<DialRecordEntity> records = DialDataManager.getInstance().getDialRecordsWithRecordUrl();
                        for (DialRecordEntity dialRecordEntity : records) {
                            // Rows that already have a record_url are left alone, so a file is
                            // uploaded at most once per row.
                            if (!TextUtils.isEmpty(dialRecordEntity.getRecord_url())) {
                                Logger.info("正在同步数据，同步进度：[录音url已存在,不需要上传录音文件：" + dialRecordEntity.getRecord_url() + "]");
                                continue;
                            }

                            final File recordFile;
                            // An explicit record_path wins; otherwise CallRecordFinder searches
                            // for the file for this record.
                            if (!TextUtils.isEmpty(dialRecordEntity.getRecord_path())) {
                                recordFile = new File(dialRecordEntity.getRecord_path());
                            } else {
                                recordFile = CallRecordFinder.findRecordFile(dialRecordEntity);
                            }
                            if (recordFile != null && recordFile.exists()) {
                                Logger.info("正在同步数据，同步进度：[获取录音文件的路径：" + recordFile.getAbsolutePath() + "]");
                                dialRecordEntity.setRecord_path(recordFile.getAbsolutePath());
                                // 先保存录音路径，再上传录音文件
                                DialDataManager.getInstance().daoSession.dialRecordEntityDao.insertOrReplace(dialRecordEntity);
                                String recordUrl = api.uploadDialRecordFileOfSync(userId, recordFile);
                                dialRecordEntity.setRecord_url(recordUrl);
                                // The returned URL is saved to the same row, so the skip check
                                // above applies to it on later syncs.
                                DialDataManager.getInstance().daoSession.dialRecordEntityDao.insertOrReplace(dialRecordEntity);
                            } else {
                                // Records with no duration or a zero duration are expected to have
                                // no file, so only longer calls are logged as missing.
                                if (dialRecordEntity.getDuration() == null || dialRecordEntity.getDuration() == 0) {
                                    Logger.info("正在同步数据，同步进度：[没找到录音文件 通话时长为0没有录音]");
                                } else {
                                    Logger.info("正在同步数据，同步进度：[没找到录音文件 请适配录音路径，或者文件管理权限没打开:" + dialRecordEntity + "]");
                                }
                            }
                        }
                    }
                    // Runs after the file step, so rows re-read here reflect the record_path and
                    // record_url saved above.
                    Logger.info("正在同步数据，同步进度：[开始同步通话记录表]");
                    /*通话记录表*/
                    {
                        // As with tasks, a null server result throws here and ends the sync.
                        DialRecordEntity curMaxTime = api.fetchDialRecordMaxCreateTimeOfSync(userId);
                        Logger.info("获取服务端最大通话记录的create time：" + curMaxTime.toString() + "条数据");

                        List<DialRecordEntity> dialRecordEntities = DialDataManager.getInstance().getDialRecordsByUserAndTime(curMaxTime.getCreate_time());
                        if (dialRecordEntities == null || dialRecordEntities.size() <= 0) {
                            Logger.info("通话记录表不需要同步");
                        } else {
                            Logger.info("通话记录表需要同步：" + dialRecordEntities.size() + "条数据");
                            api.uploadDialRecordOfSync(userId, dialRecordEntities);
                        }
                    }
                    Logger.info("正在同步数据，同步进度：[完成]");

                    // Listener completion runs before the dialog is dismissed; dismiss is also
                    // called when the dialog was never shown.
                    AppExecutors.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onComplete();
                            }
                            progressDialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception message, which may be null, goes to onError, and the dialog is
                    // dismissed whichever step failed.
                    AppExecutors.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e.getMessage());
                            }
                            progressDialog.dismiss();
                        }
                    });
                }

            }
        };

        AppExecutors.BackgroundExecutor.execute(runnable);
    }
}
