/*
 * Handles the outcome of a CustomerTransferHelper request for CrmAddActivity. A failure toasts the
 * error text and keeps the screen open, while success closes it.
 */
package ui.listeners;

import app.crm.CustomerTransferHelper;
import app.util.ToastUtil;
import com.jallavio.cloud_keyuan.ui.CrmAddActivity;

public class CrmAddRequestCallback implements CustomerTransferHelper.ResultListener {
    public final CrmAddActivity activity;

    public CrmAddRequestCallback(CrmAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtil.showCenterLongToast(errorMsg);
    }

    @Override
    public void onSuccess() {
        // Success shows no message here; the screen just finishes.
        activity.finish();
    }
}
