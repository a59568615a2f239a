/*
 * Receives the result of saving a WeChat-add task. The progress dialog is closed in both cases,
 * then either WechatAddTaskActivity opens for the stored task id or the error text is shown as a
 * long toast.
 */
package app.crm;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.ui.task.WechatAddTaskActivity;
import app.util.ToastUtil;

public class WechatAddTaskListener implements DialDataManager.ResultCallback {
    public final TaskCreator host;
    public final long taskId;

    public WechatAddTaskListener(TaskCreator host, long taskId) {
        this.host = host;
        this.taskId = taskId;
    }

    @Override
    public void onError(String errorMsg) {
        host.progressDialog.dismiss();
        ToastUtil.showCenterLongToast(errorMsg);
    }

    /**
     * The server id is not used; taskId comes from the constructor.
     */
    @Override
    public void onSuccess(Object serverId) {
        host.progressDialog.dismiss();
        WechatAddTaskActivity.start(host.context, taskId);
    }
}
