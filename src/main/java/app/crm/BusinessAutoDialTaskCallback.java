/*
 * Receives the result of saving an auto-dial task and, on success, closes the TaskCreator's
 * progress dialog and opens AutoDialTaskActivity for the task id given at construction.
 */
package app.crm;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.ui.task.AutoDialTaskActivity;

public class BusinessAutoDialTaskCallback implements DialDataManager.ResultCallback {
    public final TaskCreator host;
    public final long taskId;

    public BusinessAutoDialTaskCallback(TaskCreator host, long taskId) {
        this.host = host;
        this.taskId = taskId;
    }

    /**
     * On failure the dialog is only dismissed; errorMsg is not shown.
     */
    @Override
    public void onError(String errorMsg) {
        host.progressDialog.dismiss();
    }

    /**
     * serverId is ignored; the screen is opened with the local taskId.
     */
    @Override
    public void onSuccess(Object serverId) {
        host.progressDialog.dismiss();
        AutoDialTaskActivity.launchTask(host.context, taskId);
    }
}
