/*
 * Closes the dialog and opens the VIP center with the helper's Context; it is the membership
 * button of the over-10-customers warning in CustomerTransferHelper.
 */
package app.crm;

import android.content.DialogInterface;

import com.jallavio.cloud_keyuan.ui.VipCenterActivity;

public class VipDialogClickListener implements DialogInterface.OnClickListener {
    public final CustomerTransferHelper owner;

    public VipDialogClickListener(CustomerTransferHelper customerTransferHelper) {
        this.owner = customerTransferHelper;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        VipCenterActivity.start(owner.context);
    }
}
