/*
 * Closes the dialog whose button was clicked; the helper given to the constructor is not kept.
 */
package app.crm;

import android.content.DialogInterface;

public class OperatorDismissClickListener implements DialogInterface.OnClickListener {
    public OperatorDismissClickListener(CustomerTransferHelper submitter) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
