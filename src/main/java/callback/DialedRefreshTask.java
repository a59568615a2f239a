/*
 * Snapshots the selected record, then on the background pool finds the newest call-log entry for
 * the fragment's phoneFilter and writes it onto that record. It then returns to the main thread to
 * reload the list and tab titles, and to re-enable the dialog's continue action.
 */
package callback;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.ui.task.AutoDialTaskActivity;
import com.jallavio.cloud_keyuan.ui.task.fragment.DialedFragment;
import com.jallavio.cloud_keyuan.util.CallLogManager;

import java.io.File;

import app.crm.CallRecordFinder;
import app.dialog2.EnableContinueTask;
import app.util.AppExecutors;

/**
 * Runs after a dialed row was called again: stores the new call-log details (time, duration, type,
 * recording) on that record, reloads the dialed list and unlocks the dialog's continue action.
 */
public class DialedRefreshTask implements Runnable {
    private final DialedFragment fragment;

    public DialedRefreshTask(DialedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Read now rather than in the background, because DialedCountdownListener.onStop can null
        // selectedEntity before the background task starts.
        final DialRecordEntity record = fragment.selectedEntity;
        AppExecutors.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CallLogManager.CallLogEntity entity = CallLogManager.getInstance()
                        .findCallLogByPhone(fragment.getContext(), fragment.phoneFilter);
                // With no selected record or no matching log entry, nothing is stored, but the
                // list still reloads and continue is still enabled.
                if (record != null && entity != null) {
                    // Keeps the record's id, so insertOrReplace overwrites that row instead of
                    // adding one.
                    DialRecordEntity saved = new DialRecordEntity(record.getId(), record.getUser_id(), record.getTask_id(),
                            record.getCustomer_id(), record.getName(), record.getPhone(), entity.duration, entity.type,
                            entity.datetime, record.getRecord_url(), null, record.getCreate_time());
                    File file = CallRecordFinder.findRecordFile(saved);
                    // The recording path is set only when a recording file is found for the
                    // rebuilt record.
                    if (file != null) {
                        saved.setRecord_path(file.getAbsolutePath());
                    }
                    DialDataManager.getInstance().daoSession.dialRecordDao.insertOrReplace(saved);
                }
                AppExecutors.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.loadRecords(fragment.taskId);
                        // The cast fails if the host isn't an AutoDialTaskActivity or the fragment
                        // is detached; it is caught so the continue step still runs.
                        try {
                            ((AutoDialTaskActivity) fragment.getActivity()).updateTabTitles();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only while the dialog is still open; the 50 ms post runs after this
                        // callback returns.
                        if (fragment.presenter != null && fragment.presenter.isShowing()) {
                            AppExecutors.runMainThreadDelay(new EnableContinueTask(fragment.presenter), 50L);
                        }
                    }
                });
            }
        });
    }
}
