/*
 * Button handler that closes the alert and then opens VipCenterActivity with the helper's context.
 */
package app.crm;

import android.content.DialogInterface;

import com.jallavio.cloud_keyuan.ui.VipCenterActivity;

public class VipUpgradeClickListener implements DialogInterface.OnClickListener {

    public final CustomerTransferHelper submitter;

    public VipUpgradeClickListener(CustomerTransferHelper submitter) {
        this.submitter = submitter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the new screen starts.
        dialog.dismiss();
        VipCenterActivity.start(submitter.context);
    }
}
