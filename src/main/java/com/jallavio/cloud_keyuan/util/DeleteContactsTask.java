package com.jallavio.cloud_keyuan.util;

import android.app.Activity;

import java.util.List;

import app.listener.PermissionCallback;
import app.util.AppExecutors;

/**
 * Once the contacts permissions are granted, deletes the given contacts from the phone book (by
 * name, through {@link ContactManager#deleteContactByName}) off the UI thread, then reports on the
 * UI thread. Like {@link ContactLoader}, a refusal reports an error.
 */
public class DeleteContactsTask implements PermissionCallback {
    public final ContactManager manager;
    public final List<ContactManager.Contact> contacts;
    public final ContactManager.ContactCallback callback;
    public final Activity activity;

    /**
     * @param manager  the contacts helper that deletes
     * @param contacts the contacts to delete
     * @param callback told the outcome on the UI thread
     * @param activity whose content resolver deletes
     */
    public DeleteContactsTask(ContactManager manager, List<ContactManager.Contact> contacts,
                              ContactManager.ContactCallback callback, Activity activity) {
        this.manager = manager;
        this.contacts = contacts;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onDenied() {
        if (callback != null) {
            callback.onError("权限问题，无法删除联系人");
        }
    }

    /**
     * Deletes each contact; the callback gets the number deleted, or an error when one failed.
     */
    @Override
    public void onGranted() {
        AppExecutors.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int deleted = 0;
                for (ContactManager.Contact contact : contacts) {
                    if (manager.deleteContactByName(activity, contact.getName())) {
                        deleted++;
                    }
                }
                final int count = deleted;
                AppExecutors.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (count == contacts.size()) {
                            callback.onSuccess(count);
                        } else {
                            callback.onError("删除联系人失败");
                        }
                    }
                });
            }
        });
    }
}
