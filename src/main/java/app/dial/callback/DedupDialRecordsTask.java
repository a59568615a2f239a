/*
 * Background job that drops repeated phone numbers from the current task's dial records. It keeps
 * the first record for each non-empty number, deletes the task's records, and saves the kept ones
 * back. It then dismisses the loading dialog and reloads the activity.
 */
package app.dial.callback;

import android.text.TextUtils;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.ui.task.AutoDialTaskActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.AppExecutors;

public class DedupDialRecordsTask implements Runnable {
    private final AutoDialTaskActivity activity;
    public DedupDialRecordsTask(AutoDialTaskActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {

        List<DialRecordEntity> records = DialDataManager.getInstance().getDialRecordsByTaskIdAsc(activity.task.getId());

        ArrayList<DialRecordEntity> noRepeats = new ArrayList<>();
        // Keeps the earliest record of each number in the order returned, and keeps every record
        // with an empty number; for example, A, B, A, empty, empty leaves A, B, empty, empty.
        for (DialRecordEntity record : records) {
            boolean add = true;
            for (DialRecordEntity noRepeat : noRepeats) {
                String phone = noRepeat.getPhone();
                if (!TextUtils.isEmpty(phone) && phone.equals(record.getPhone())) {
                    add = false;
                }
            }
            if (add) {
                noRepeats.add(record);
            }
        }

        if (noRepeats.size() > 0) {
            // 删除所有号码，然后插入不重复的号码
            DialDataManager.getInstance().deleteDialRecordsOfTaskIfLoggedIn(activity.task.getId());
            for (DialRecordEntity entity : noRepeats) {
                DialDataManager.getInstance().saveDialRecord(entity);
            }
        }

        // UI work is posted to the main thread because this job runs on the executor.
        AppExecutors.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                activity.loadingDialog.dismiss();
                activity.reloadData();
            }
        });
    }
}
