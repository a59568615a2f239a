/*
 * Finishes a WeChat-task data step for a TaskCreator: both outcomes close its progress dialog,
 * then an error shows a centered long toast and success opens the WeChat task screen for taskId.
 */
package app.crm;

import app.util.ToastUtil;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.ui.task.WechatAddTaskActivity;

public class WechatTaskCallback implements DialDataManager.ResultCallback {
    public final TaskCreator holder;
    /**
     * The id passed to the WeChat task screen on success.
     */
    public final long taskId;

    public WechatTaskCallback(TaskCreator adapter, long id) {
        this.holder = adapter;
        taskId = id;
    }

    @Override
    public void onError(String message) {
        holder.progressDialog.dismiss();
        ToastUtil.showCenterLongToast(message);
    }

    @Override
    public void onSuccess(Object obj) {
        holder.progressDialog.dismiss();
        WechatAddTaskActivity.start(holder.context, taskId);
    }
}
