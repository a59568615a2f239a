/*
 * Handles the return-to-public action on the screen for editing the user's own customers.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.CrmMySelfEditActivity;

import app.crm.CustomerTransferHelper;
import app.crm.UserSession;
import app.util.ToastUtil;

public class CrmMySelfEditOpenClickListener implements View.OnClickListener {

    public final CrmMySelfEditActivity activity;

    public CrmMySelfEditOpenClickListener(CrmMySelfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Personal members are refused with a toast. Otherwise the adapter's selected customers go
        // to a transfer helper, whose result listener reloads the list when the transfer succeeds.
        if (UserSession.isPersonal()) {
            ToastUtil.showLongToast("个人会员不支持此操作");
        } else {
            CustomerTransferHelper helper = new CustomerTransferHelper(activity.self);
            helper.listener = new CrmMySelfEditOperationListener(activity);
            helper.returnToPublic(activity.adapter.getSelectedCustomers());
        }
    }
}
