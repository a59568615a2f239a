/*
 * Reports the result of a customer transfer on the edit screen: a failure shows the helper's
 * message, and a success shows a confirmation and reloads the list.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.ui.CrmMySelfEditActivity;

import app.crm.CustomerTransferHelper;
import app.util.ToastUtil;

public class CrmMySelfEditOperationListener implements CustomerTransferHelper.ResultListener {

    public final CrmMySelfEditActivity activity;

    public CrmMySelfEditOperationListener(CrmMySelfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        ToastUtil.showLongToast(message);
    }

    @Override
    public void onSuccess() {
        ToastUtil.showLongToast("操作成功");
        // Passes false, the same flag the refresh listener uses for a fresh load, not the true
        // flag used for load-more.
        activity.loadCustomers(false);
    }
}
