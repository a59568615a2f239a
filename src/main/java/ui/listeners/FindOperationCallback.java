/*
 * Reports the result of a customer transfer started from the find screen, with one fixed toast for
 * success and another for failure.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.ui.FindActivity;

import app.crm.CustomerTransferHelper;
import app.util.ToastUtil;

public class FindOperationCallback implements CustomerTransferHelper.ResultListener {
    public FindOperationCallback(FindActivity activity) {
    }

    @Override
    public void onSuccess() {
        ToastUtil.showLongToast("操作成功！");
    }

    @Override
    public void onFailure(String msg) {
        ToastUtil.showLongToast("操作失败！");
    }
}
