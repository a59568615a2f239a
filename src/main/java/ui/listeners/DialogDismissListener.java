/*
 * A dialog button listener that only dismisses the dialog it belongs to. The SettingActivity given
 * to the constructor is not kept.
 */
package ui.listeners;

import android.content.DialogInterface;

import com.jallavio.cloud_keyuan.ui.SettingActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(SettingActivity activity) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
