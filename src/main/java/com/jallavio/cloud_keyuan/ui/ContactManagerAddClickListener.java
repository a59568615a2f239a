/*
 * Opens a ContactMenuDialog on the contact manager screen when the view is clicked, and sets the
 * dialog's listener to an inner callback that holds a reference back to this click listener.
 */
package com.jallavio.cloud_keyuan.ui;

import android.view.View;

import app.dialog.ContactMenuDialog;

public class ContactManagerAddClickListener
        implements View.OnClickListener {
    public final ContactManagerActivity activity;

    public ContactManagerAddClickListener(ContactManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each click builds a new dialog and a new callback on activity.activity, so nothing
        // carries over from an earlier click.
        ContactMenuDialog contactmenudialog = new ContactMenuDialog(activity.activity);
        // The listener is assigned before show(), so the dialog has it from the moment it appears.
        contactmenudialog.listener = new ContactManagerDialogCallback(this);
        contactmenudialog.show();
    }

    public class ContactManagerDialogCallback
            implements ContactMenuDialog.ContactMenuListener {
        public final ContactManagerAddClickListener owner;

        public ContactManagerDialogCallback(ContactManagerAddClickListener listener) {
            this.owner = listener;

        }
    }
}
