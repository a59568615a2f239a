/*
 * Closes the clicked dialog and nothing else; the helper passed in is not kept.
 */
package app.crm;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(CustomerTransferHelper customerTransferHelper) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
