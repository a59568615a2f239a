/*
 * On click, sends the customers selected in CrmProtectEditActivity's adapter back to the public
 * pool through CustomerTransferHelper. The outcome goes to CrmProtectEditRequestCallback.
 */
package ui.listeners;

import android.view.View;

import app.crm.CustomerTransferHelper;
import app.crm.UserSession;
import app.util.ToastUtil;
import com.jallavio.cloud_keyuan.ui.CrmProtectEditActivity;

public class CrmProtectEditAddClickListener implements View.OnClickListener {
    public final CrmProtectEditActivity activity;

    public CrmProtectEditAddClickListener(CrmProtectEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Personal members only see a toast, and no request is made.
        if (UserSession.isPersonal()) {
            ToastUtil.showLongToast("个人会员不支持此操作");
        } else {
            // A new helper is created per click, and its listener is set before returnToPublic so
            // the result reaches this screen's callback.
            CustomerTransferHelper customerTransferHelper = new CustomerTransferHelper(activity.self);
            customerTransferHelper.listener = new CrmProtectEditRequestCallback(activity);
            customerTransferHelper.returnToPublic(activity.adapter.getSelectedCustomers());
        }
    }
}
