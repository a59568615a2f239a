/*
 * Handles the dialog button that sends the user from the QuanguoActivity screen to the VIP center.
 * It dismisses the dialog before starting that screen.
 */
package ui.listeners;

import android.content.DialogInterface;

import com.jallavio.cloud_keyuan.ui.QuanguoActivity;
import com.jallavio.cloud_keyuan.ui.VipCenterActivity;

public class VipDialogConfirmListener implements DialogInterface.OnClickListener {
    public final QuanguoActivity activity;

    public VipDialogConfirmListener(QuanguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        VipCenterActivity.start(activity.activity);

    }
}
