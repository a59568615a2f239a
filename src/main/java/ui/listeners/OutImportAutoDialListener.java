/*
 * Callback for a DialDataManager operation started from OutImportActivity. Both outcomes first
 * dismiss the loading dialog; success then launches AutoDialTaskActivity for taskId, and failure
 * shows the error in a toast.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.ui.OutImportActivity;
import com.jallavio.cloud_keyuan.ui.task.AutoDialTaskActivity;

import app.util.ToastUtil;

public class OutImportAutoDialListener implements DialDataManager.ResultCallback {
    public final OutImportActivity activity;
    /**
     * Id of the task to open on success, fixed at construction. The result object passed to
     * onSuccess is not used.
     */
    public final long taskId;

    public OutImportAutoDialListener(OutImportActivity activity, long taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override // com.jallavio.cloud_keyuan.greendao.DialDataManager.ResultCallback
    public void onSuccess(Object obj) {
        // The dialog is dismissed before navigating, so it is not left showing over the original
        // screen.
        activity.loadingDialog.dismiss();
        AutoDialTaskActivity.launchTask(activity.activity, this.taskId);
    }

    @Override // com.jallavio.cloud_keyuan.greendao.DialDataManager.ResultCallback
    public void onError(String errorMsg) {
        activity.loadingDialog.dismiss();
        ToastUtil.showCenterLongToast(errorMsg);
    }
}
