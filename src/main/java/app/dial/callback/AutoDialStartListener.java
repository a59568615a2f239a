/*
 * Handles the confirm button of a prompt on the auto-dial task screen. It closes the prompt, shows
 * the activity's loading dialog, then starts a background job picked by the activity's current
 * tab. Tab 0 removes repeated numbers from the task's dial records, and tab 1 runs a purge-by-time
 * task. Both jobs end by dismissing the loading dialog and, on success, reloading the activity's
 * data.
 */
package app.dial.callback;

import android.content.DialogInterface;

import com.jallavio.cloud_keyuan.greendao.DialRecordPurgeByTimeTask;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.ui.task.AutoDialTaskActivity;

import app.util.AppExecutors;

public class AutoDialStartListener implements DialogInterface.OnClickListener {
    private final AutoDialTaskActivity activity;

    public AutoDialStartListener(AutoDialTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface diag, int i) {
        // The prompt is closed before the loading dialog appears, so only one dialog is on screen
        // at a time; any other tab value starts no task.
        diag.dismiss();
        activity.loadingDialog.show();
        int tab = activity.currentTab;
        if (tab == 0) {
            DialDataManager manager = DialDataManager.getInstance();
            Long taskId = activity.task.getId();
            DialDataManager.ResultCallback callback = new DialDataManager.ResultCallback() {
                @Override
                public void onSuccess(Object obj) {
                    activity.loadingDialog.dismiss();
                    activity.reloadData();
                }

                @Override
                public void onError(String message) {
                    activity.loadingDialog.dismiss();
                }
            };
            // The dedup job finishes by itself: DedupDialRecordsTask dismisses the loading dialog
            // and reloads the data on the main thread.
            DedupDialRecordsTask task = new DedupDialRecordsTask(activity);
            AppExecutors.executor.execute(task);
        } else if (tab == 1) {
            DialDataManager manager = DialDataManager.getInstance();
            Long taskId = activity.task.getId();
            DialDataManager.ResultCallback callback = new DialDataManager.ResultCallback() {
                @Override
                public void onSuccess(Object obj) {
                    activity.loadingDialog.dismiss();
                    activity.reloadData();
                }

                @Override
                public void onError(String message) {
                    activity.loadingDialog.dismiss();
                }
            };
            // The purge task gets the task id and reports through the callback above; an error
            // only dismisses the loading dialog, without reloading.
            DialRecordPurgeByTimeTask task = new DialRecordPurgeByTimeTask(manager, taskId, callback);
            AppExecutors.executor.execute(task);
        }
    }
}
