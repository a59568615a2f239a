/*
 * Saves the outcome of the number DialingFragment just dialed, off the main thread. It posts
 * removal of the row at the fragment's currentIndex and looks up the latest call-log entry for
 * currentPhone. It then builds a new DialRecordEntity from currentRecord plus the call-log data
 * and any recording file, stamps the create time, and writes it with insertOrReplace. Back on the
 * main thread, it refreshes the activity's tab titles and posts EnableContinueTask for the
 * countdown dialog.
 */
package com.jallavio.cloud_keyuan.ui.task.fragment;

import common.Logger;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.ui.task.AutoDialTaskActivity;
import com.jallavio.cloud_keyuan.util.CallLogManager;

import java.io.File;

import app.crm.CallRecordFinder;
import app.dialog2.EnableContinueTask;
import app.util.AppExecutors;

public class CallRecordSaveTask implements Runnable {
    /**
     * The fragment's dial state is read when the posted work runs, not when this task is built.
     */
    public final DialingFragment fragment;

    public CallRecordSaveTask(DialingFragment dialingFragment) {
        this.fragment = dialingFragment;
    }

    @Override
    public void run() {
        Runnable backgroundTask = new Runnable() {
            @Override
            public void run() {
                AppExecutors.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // currentIndex is read when this posted runnable runs on the main thread,
                        // not when the save started.
                        int removeIndex = fragment.currentIndex;
                        fragment.adapter.removeItem(removeIndex);
                    }
                });
                // Null when the phone has no call-log entry; the record then keeps only the copied
                // identity fields and the create time.
                CallLogManager.CallLogEntity lastEntity = CallLogManager.getInstance().findCallLogByPhone(fragment.getContext(),
                        fragment.currentPhone);
                Logger.log("正在获取通话记录" + fragment.currentPhone + ":" + fragment.currentPhone);
                if (lastEntity != null) {
                    Logger.log("正在获取通话记录:" + lastEntity.toString());
                }

                DialRecordEntity record = new DialRecordEntity();
                record.setId(fragment.currentRecord.getId());
                record.setTask_id(fragment.currentRecord.getTask_id());
                record.setName(fragment.currentRecord.getName());
                record.setPhone(fragment.currentRecord.getPhone());
                record.setCustomer_id(fragment.currentRecord.getCustomer_id());
                if (lastEntity != null) {
                    record.setDatetime(lastEntity.datetime);
                    record.setDuration(lastEntity.duration);
                    record.setType(lastEntity.type);
                    // The recording lookup is handed the record after its datetime, duration and
                    // type are filled in.
                    File file = CallRecordFinder.findRecordFile(record);
                    if (file != null) {
                        record.setRecord_path(file.getAbsolutePath());
                    }
                }

                record.setCreate_time(Logger.currentTime());

                DialDataManager.getInstance().daoSession.dialRecordEntityDao.insertOrReplace(record);

                AppExecutors.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The cast and updateTabTitles call are wrapped so that a null or
                        // different host activity only prints a stack trace and the dialog step
                        // below still runs.
                        try {
                            ((AutoDialTaskActivity) fragment.getActivity()).updateTabTitles();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // EnableContinueTask is posted, 50 ms later, only while the countdown
                        // dialog is showing.
                        if (fragment.countdownHelper != null && fragment.countdownHelper.isShowing()) {
                            AppExecutors.runMainThreadDelay(new EnableContinueTask(fragment.countdownHelper), 50L);
                        }
                    }

                });

            }
        };
        // run() returns at once; all of the work above happens on the shared background executor.
        AppExecutors.backgroundExecutor.execute(backgroundTask);
    }
}
