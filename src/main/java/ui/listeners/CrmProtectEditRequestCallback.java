/*
 * Reports the result of a customer transfer started from CrmProtectEditActivity. Failures toast
 * the returned message, and success toasts a fixed confirmation and reloads the list.
 */
package ui.listeners;

import app.crm.CustomerTransferHelper;
import app.util.ToastUtil;
import com.jallavio.cloud_keyuan.ui.CrmProtectEditActivity;

public class CrmProtectEditRequestCallback implements CustomerTransferHelper.ResultListener {
    public final CrmProtectEditActivity activity;

    public CrmProtectEditRequestCallback(CrmProtectEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg) {
        ToastUtil.showLongToast(msg);
    }

    @Override
    public void onSuccess() {
        ToastUtil.showLongToast("操作成功");
        // The reload passes false, the same flag the pull-to-refresh path uses.
        activity.loadCustomers(false);
    }
}
