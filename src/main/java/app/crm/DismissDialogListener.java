/*
 * Closes the dialog on any button click; the helper passed to the constructor is ignored.
 */
package app.crm;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(CustomerTransferHelper customerTransferHelper) {
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
