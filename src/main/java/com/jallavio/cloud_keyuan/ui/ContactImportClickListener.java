/*
 * Dialog button handler on the contact manager screen. It closes the dialog, shows the loading
 * dialog and collects the contacts currently selected in the list. It then runs a
 * DeleteContactsTask on them once the read and write contact permissions are granted. The task
 * reports through a ContactCallback that hides the loading dialog in both outcomes; success also
 * shows a toast and calls requestPermissionsAndLoad so the list is loaded again.
 */
package com.jallavio.cloud_keyuan.ui;

import com.jallavio.cloud_keyuan.ui.ContactManagerAddClickListener.ContactManagerDialogCallback;

import android.content.DialogInterface;

import com.jallavio.cloud_keyuan.util.ContactManager;
import com.jallavio.cloud_keyuan.util.DeleteContactsTask;

import java.util.List;

import permission.PermissionHelper;

import app.util.ToastUtil;

public class ContactImportClickListener implements DialogInterface.OnClickListener {
    public final ContactManagerDialogCallback callback;

    public ContactImportClickListener(ContactManagerDialogCallback contactManagerDialogCallback) {
        this.callback = contactManagerDialogCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.owner.activity.loadingDialog.show();

        ContactManager manager = ContactManager.getInstance();
        ContactManagerActivity owner = callback.owner.activity;
        ContactManagerActivity context = owner.activity;
        // Only contacts marked selected in the adapter at click time are passed on; an empty
        // selection is still handed to the task.
        List<ContactManager.Contact> contacts = owner.adapter.getSelectedContacts();
        ContactManager.ContactCallback contactCallback = new ContactManager.ContactCallback() {
            @Override
            public void onError(String msg) {
                callback.owner.activity.loadingDialog.dismiss();
                ToastUtil.showCenterLongToast(msg);
            }

            @Override
            public void onSuccess(Object data) {
                callback.owner.activity.loadingDialog.dismiss();
                ToastUtil.showCenterLongToast("操作成功");
                callback.owner.activity.requestPermissionsAndLoad();
            }
        };
        // the task runs once both contact permissions are granted
        PermissionHelper.requestPermissions(context, new DeleteContactsTask(manager, contacts, contactCallback, context),
                "android.permission.READ_CONTACTS",
                "android.permission.WRITE_CONTACTS");
    }
}
