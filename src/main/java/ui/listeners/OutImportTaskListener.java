/*
 * Completes an OutImportActivity import for the WeChat-add flow. Both outcomes dismiss the loading
 * dialog; success then opens WechatAddTaskActivity with taskId, and failure shows the error in a
 * centered toast.
 */
package ui.listeners;

import app.util.ToastUtil;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.ui.OutImportActivity;
import com.jallavio.cloud_keyuan.ui.task.WechatAddTaskActivity;

public class OutImportTaskListener implements DialDataManager.ResultCallback {
    public final OutImportActivity activity;
    /**
     * The task to open once the data operation succeeds. The success payload is discarded.
     */
    public final long taskId;

    public OutImportTaskListener(OutImportActivity activity, long taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override // com.jallavio.cloud_keyuan.greendao.DialDataManager.ResultCallback
    public void onSuccess(Object obj) {
        // The dialog is dismissed first, so the next screen opens with no progress dialog left
        // over.
        activity.loadingDialog.dismiss();
        WechatAddTaskActivity.start(activity.activity, this.taskId);
    }

    @Override // com.jallavio.cloud_keyuan.greendao.DialDataManager.ResultCallback
    public void onError(String errorMsg) {
        activity.loadingDialog.dismiss();
        ToastUtil.showCenterLongToast(errorMsg);
    }
}
