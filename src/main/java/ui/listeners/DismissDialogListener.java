/*
 * Dismisses the dialog that reports a button click, whichever button index was pressed.
 */
package ui.listeners;

import android.content.DialogInterface;

import com.jallavio.cloud_keyuan.ui.QuanguoActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(QuanguoActivity quanguoActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
