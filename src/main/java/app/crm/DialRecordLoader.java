/*
 * Wraps a list of dial records with per-number phone status and recent-call history, doing the
 * database lookups on a background executor and handing the result back on the UI thread.
 * loadDialRecords shows a loading dialog on the caller's thread, builds one wrapper per record in
 * the background, then dismisses the dialog and calls LoadFinishListener.onFinish on the UI
 * thread. The dialog stays up for the whole background task, so callers should start the load from
 * the UI thread with a Context that can show dialogs.
 */
package app.crm;

import android.content.Context;

import com.jallavio.cloud_keyuan.api.DialRecordEntityWrapper;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.greendao.PhoneStatusEntity;

import java.util.ArrayList;
import java.util.List;

import dialog.LoadingDialog;
import app.util.AppExecutors;
import app.util.SharedPrefsUtil;

public class DialRecordLoader {

    public final Context context;

    public DialRecordLoader(Context context) {
        this.context = context;
    }

    /**
     * 加载拨号记录并将其转换为 DialRecordEntityWrapper 列表。
     *
     * @param dialRecords 要加载的拨号记录列表。
     * @param listener    加载完成时的回调监听器。
     */
    public void loadDialRecords(List<DialRecordEntity> dialRecords, LoadFinishListener listener) {

        // Shown before the task is queued and dismissed only inside the UI-thread callback, so it
        // stays visible until every record has been wrapped.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage("数据加载中");
        loadingDialog.show();

        Runnable task = new Runnable() {
            @Override
            public void run() {
                final List<DialRecordEntityWrapper> list = new ArrayList<>();
                if (dialRecords != null && dialRecords.size() > 0) {
                    for (DialRecordEntity entity : dialRecords) {
                        DialRecordEntityWrapper wrapper = new DialRecordEntityWrapper(entity);
                        // Both switches are read from preferences on each iteration and default to
                        // true when unset; when one is off, that wrapper gets no status or no
                        // recent-call data.
                        if (SharedPrefsUtil.getBoolean("user_infos", "phone_status_open", true)) {
                            PhoneStatusEntity dataEntity = DialDataManager.getInstance()
                                    .getPhoneStatusByPhone(entity.getPhone());
                            wrapper.setPhoneStatusEntity(dataEntity);
                        }
                        if (SharedPrefsUtil.getBoolean("user_infos", "phone_recent_open", true)) {
                            List<DialRecordEntity> dialEntities = DialDataManager.getInstance()
                                    .getDialRecordsByPhone(entity.getPhone());
                            wrapper.setRecentCallDO(new DialRecordEntityWrapper.RecentCallDO(dialEntities));
                        }
                        list.add(wrapper);
                    }
                }
                // Null or empty input also reaches this point, with an empty list, so the dialog
                // is dismissed and the listener receives an empty result.
                AppExecutors.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        if (listener != null) {
                            listener.onFinish(list);
                        }
                    }
                });
            }
        };
        AppExecutors.backgroundExecutor.execute(task);
    }

    /**
     * 加载完成的监听器接口。
     */
    public interface LoadFinishListener {
        /**
         * 加载完成时调用。
         *
         * @param wrappers 包含拨号记录和附加信息的包装对象列表。
         */
        void onFinish(List<DialRecordEntityWrapper> wrappers);
    }
}
