/*
 * Serves as the result of a contacts-permission request. onDenied shows a toast and reports an
 * error. onGranted walks every non-empty number of every contact on the background executor and
 * passes it to deleteByPhone. deleteByPhone finds the phone data rows that match and deletes their
 * raw contacts and data rows. After the loop, the callback gets onSuccess on the UI thread,
 * whether or not anything matched.
 */
package com.jallavio.cloud_keyuan.util;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.List;

import app.listener.PermissionCallback;
import app.util.AppExecutors;
import app.util.ToastUtil;

/**
 * Once permission is granted, removes from the phone book every raw contact that holds one of the
 * given numbers, then reports on the UI thread.
 */
public class DeleteContactsByPhoneTask implements PermissionCallback {
    public final ContactManager manager;
    public final List<ContactManager.Contact> contacts;
    public final Activity activity;
    public final ContactManager.ContactCallback callback;

    public DeleteContactsByPhoneTask(ContactManager manager, List<ContactManager.Contact> contacts, Activity activity,
                                     ContactManager.ContactCallback callback) {
        this.manager = manager;
        this.contacts = contacts;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onDenied() {
        // The same message goes both to the toast and to the callback.
        ToastUtil.showCenterLongToast("没有赋予读写联系人权限, 无法删除");
        callback.onError("没有赋予读写联系人权限, 无法删除");
    }

    @Override
    public void onGranted() {
        AppExecutors.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (ContactManager.Contact contact : contacts) {
                    // Contacts with no number list are skipped.
                    if (contact.getPhones() == null) {
                        continue;
                    }
                    for (String phone : contact.getPhones()) {
                        if (!TextUtils.isEmpty(phone)) {
                            deleteByPhone(phone);
                        }
                    }
                }
                // Posted only after every number has been handled, so onSuccess fires once per
                // run.
                AppExecutors.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The argument carries no count; it only signals that the pass finished.
                        callback.onSuccess(new Object());
                    }
                });
            }
        });
    }

    /** Deletes the raw contacts whose phone rows hold this number. */
    private void deleteByPhone(String phone) {
        try {
            // data1 must equal the number exactly, so a number stored with spaces does not match
            // the same digits written without them.
            Cursor cursor = activity.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.Data.RAW_CONTACT_ID}, "mimetype =? AND data1 =?",
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, phone}, null);
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                // Column 0 is RAW_CONTACT_ID, the only column in the projection.
                String rawContactId = String.valueOf(cursor.getLong(0));
                // The raw contact row is deleted first, then its data rows by raw_contact_id.
                activity.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI, "_id =?", new String[]{rawContactId});
                activity.getContentResolver().delete(ContactsContract.Data.CONTENT_URI, "raw_contact_id =?", new String[]{rawContactId});
            }
            cursor.close();
        } catch (Exception e) {
            // A failure on one number is printed, and the loop goes on with the next number.
            e.printStackTrace();
        }
    }
}
