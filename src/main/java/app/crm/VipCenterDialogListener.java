/*
 * Dialog button handler that closes the dialog and then opens the VIP center screen with the
 * context held by the given CustomerTransferHelper.
 */
package app.crm;

import android.content.DialogInterface;

import com.jallavio.cloud_keyuan.ui.VipCenterActivity;

public class VipCenterDialogListener implements DialogInterface.OnClickListener {
    public final CustomerTransferHelper holder;

    public VipCenterDialogListener(CustomerTransferHelper customerTransferHelper) {
        this.holder = customerTransferHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        VipCenterActivity.start(holder.context);
    }
}
