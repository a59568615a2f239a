/*
 * Turns the name confirmed in an input dialog into a new auto dial task and opens
 * AutoDialTaskActivity for the returned task id. Cancelling does nothing.
 */
package ui.listeners;

import android.text.TextUtils;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.ui.task.AutoDialTaskActivity;
import app.dialog2.InputDialog;
import app.util.ToastUtil;

public class AutoDialTaskNameCallback implements InputDialog.InputListener {
    public final DialTaskDialogCallback parent;

    public AutoDialTaskNameCallback(DialTaskDialogCallback dialTaskDialogCallback) {
        this.parent = dialTaskDialogCallback;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm(String taskName) {
        // Null or empty text only shows a toast and returns, so no task is created.
        if (TextUtils.isEmpty(taskName)) {
            ToastUtil.showLongToast("请填写自动外呼任务名称");
            return;
        }
        Long taskId = DialDataManager.getInstance().createAutoDialTask(taskName);
        AutoDialTaskActivity.launchTask(this.parent.listener.activity.self, taskId);
    }
}
