/*
 * Finishes an OutImportActivity import for the message-send flow. After dismissing the loading
 * dialog, success starts MessageSendTaskActivity with the task id, and failure toasts the error.
 */
package ui.listeners;

import android.content.Context;
import android.content.Intent;

import app.util.ToastUtil;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.ui.OutImportActivity;
import com.jallavio.cloud_keyuan.ui.task.MessageSendTaskActivity;

public class OutImportMessageTaskListener implements DialDataManager.ResultCallback {
    public final OutImportActivity activity;
    /**
     * Fixed at construction and sent as the only extra of the started screen.
     */
    public final long taskId;

    public OutImportMessageTaskListener(OutImportActivity activity, long taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.loadingDialog.dismiss();
        // The Intent is built here rather than through a start helper. The id travels as a long
        // extra under the key extra_task_id, using activity.activity as the launching context.
        Context context = this.activity.activity;
        Intent intent = new Intent(context, MessageSendTaskActivity.class);
        intent.putExtra("extra_task_id", this.taskId);
        context.startActivity(intent);
    }

    @Override
    public void onError(String errorMsg) {
        // Dismissed on failure too, so the dialog never stays up after an error.
        activity.loadingDialog.dismiss();
        ToastUtil.showCenterLongToast(errorMsg);
    }
}
