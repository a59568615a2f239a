/*
 * Handles the name entered in an InputDialog. An empty name is rejected with a toast. Otherwise a
 * web dial task is created through DialDataManager, and WebDialTaskActivity is started with the
 * new task id.
 */
package ui.listeners;

import android.text.TextUtils;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.ui.task.WebDialTaskActivity;

import app.dialog2.InputDialog;
import app.util.ToastUtil;

public class DialTaskNameListener implements InputDialog.InputListener {

    public final DialTaskDialogCallback origin;

    public DialTaskNameListener(DialTaskDialogCallback owner) {
        this.origin = owner;
    }

    @Override
    public void onConfirm(String input) {
        if (TextUtils.isEmpty(input)) {
            ToastUtil.showLongToast("请填写网页点播任务名称");
            return;
        }
        Long taskId = DialDataManager.getInstance().createWebDialTask(input);
        // The context is reached through the chain: callback, then its click listener, then
        // TuokeDialTaskActivity.self.
        WebDialTaskActivity.start(origin.listener.activity.self, taskId, "", "", null);
    }

    /**
     * Cancelling the name dialog does nothing.
     */
    @Override
    public void onCancel() {

    }
}
