package app.crm;

import android.content.DialogInterface;

/**
 * Only closes the dialog. The helper argument is not kept.
 */
public class DismissClickListener3 implements DialogInterface.OnClickListener {
    public DismissClickListener3(CustomerTransferHelper submitter) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
