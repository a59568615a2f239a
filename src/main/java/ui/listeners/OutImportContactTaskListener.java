/*
 * Completes an OutImportActivity import for the contact-add flow. The loading dialog is dismissed
 * on either outcome; success opens ContactAddTaskActivity for taskId, and failure toasts the
 * message.
 */
package ui.listeners;

import app.util.ToastUtil;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.ui.OutImportActivity;
import com.jallavio.cloud_keyuan.ui.task.ContactAddTaskActivity;

public class OutImportContactTaskListener implements DialDataManager.ResultCallback {
    public final OutImportActivity activity;
    /**
     * Task id passed to the next screen. The object given to onSuccess is ignored.
     */
    public final long taskId;

    public OutImportContactTaskListener(OutImportActivity activity, long taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.loadingDialog.dismiss();
        ContactAddTaskActivity.start(activity.activity, this.taskId);
    }

    @Override
    public void onError(String msg) {
        // The error text is shown exactly as the data manager supplied it.
        activity.loadingDialog.dismiss();
        ToastUtil.showCenterLongToast(msg);
    }
}
