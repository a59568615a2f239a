/*
 * Dialog button handler whose only effect is to dismiss the dialog that was clicked, whichever
 * button was pressed.
 */
package com.jallavio.cloud_keyuan.ui;

import com.jallavio.cloud_keyuan.ui.ContactManagerAddClickListener.ContactManagerDialogCallback;

import android.content.DialogInterface;

public class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public DialogDismissClickListener(ContactManagerDialogCallback contactManagerDialogCallback) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
