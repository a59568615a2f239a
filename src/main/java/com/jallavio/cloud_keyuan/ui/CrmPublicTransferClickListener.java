/*
 * Handles the transfer button for the public customer list. Personal members are turned away with
 * a toast. Otherwise CustomerTransferHelper opens its owner dialog for the selected customers and
 * reports back through a listener that shows a toast and, on success, reloads the list.
 */
package com.jallavio.cloud_keyuan.ui;

import android.view.View;

import com.jallavio.cloud_keyuan.api.CustomerDO;

import java.util.List;

import app.crm.CustomerTransferHelper;
import app.crm.UserSession;
import app.util.ToastUtil;

public class CrmPublicTransferClickListener
        implements View.OnClickListener {
    public final CrmPublicEditActivity activity;

    public CrmPublicTransferClickListener(CrmPublicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Checked before the selection is read, so personal members see this message whether or
        // not anything is selected.
        if (UserSession.isPersonal()) {
            ToastUtil.showLongToast("个人会员不支持此操作");
            return;
        }

        List<CustomerDO> selectedItems = this.activity.adapter.getSelectedItems();

        CustomerTransferHelper customerTransferHelper = new CustomerTransferHelper(activity.activity);
        customerTransferHelper.listener = new CustomerTransferHelper.ResultListener() {
            @Override
            public void onSuccess() {
                ToastUtil.showLongToast("操作成功");
                // The list is reloaded only after a successful transfer.
                activity.loadCustomers(false);
            }

            @Override
            public void onFailure(String error) {
                // A failure leaves the list untouched and shows the helper's error text.
                ToastUtil.showLongToast(error);
            }
        };
        customerTransferHelper.showOwnerDialog(selectedItems);
    }

}
