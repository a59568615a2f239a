/*
 * Bulk-inserts contacts into the system address book once the contacts permission has been
 * granted. onGranted moves the work to a background executor, where each contact with at least one
 * number gets a raw contact, a name row carrying the configured prefix, and one mobile phone row
 * per non-empty number. A contact whose inserts throw has its raw contact deleted. Once all
 * contacts are processed, a single outcome is posted back to the UI thread through the
 * ContactCallback.
 */
package com.jallavio.cloud_keyuan.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.List;

import app.listener.PermissionCallback;
import app.util.AppExecutors;

public class ContactInserter implements PermissionCallback {

    /**
     * Raw list that run() casts to ContactManager.Contact, so each element must be a Contact or
     * the loop throws ClassCastException.
     */
    public final List contacts;
    public final ContactManager.ContactCallback callback;
    public final Activity activity;
    public final ContactManager manager;

    public ContactInserter(ContactManager manager, List contacts, Activity activity, ContactManager.ContactCallback callback) {
        this.manager = manager;
        this.contacts = contacts;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onDenied() {
        // Denial is reported only through onError; no insert is attempted.
        callback.onError("没有赋予读写联系人权限请, 无法批量添加");

    }

    @Override
    public void onGranted() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                boolean failed = false;
                for (ContactManager.Contact contact : (List<ContactManager.Contact>) contacts) {
                    // The prefix comes from ContactManager.getContactPrefix, so with a prefix
                    // "abc_" a contact named "Li" is stored as "abc_Li".
                    String name = manager.getContactPrefix() + contact.getName();
                    String[] numbers = contact.getPhones();
                    // Contacts with null or empty phone arrays are skipped without being counted
                    // as failures.
                    if (numbers != null && numbers.length > 0) {
                        // -1 means no raw contact exists yet, so the cleanup below deletes nothing
                        // if the first insert itself fails.
                        long rawContactId = -1;
                        try {
                            // 先插入一条空的原始联系人，再写入姓名和号码
                            ContentValues values = new ContentValues();
                            rawContactId = ContentUris.parseId(activity.getContentResolver()
                                    .insert(ContactsContract.RawContacts.CONTENT_URI, values));
                            // The same ContentValues is reused, so it is cleared after each insert
                            // to keep columns from one row out of the next.
                            values.clear();
                            values.put("raw_contact_id", Long.valueOf(rawContactId));
                            // The name row stores the prefixed name in data2 of the
                            // structured-name kind.
                            values.put("mimetype", "vnd.android.cursor.item/name");
                            values.put("data2", name);
                            activity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                            values.clear();
                            for (String number : numbers) {
                                if (!TextUtils.isEmpty(number)) {
                                    values.put("raw_contact_id", Long.valueOf(rawContactId));
                                    values.put("mimetype", "vnd.android.cursor.item/phone_v2");
                                    values.put("data1", number);
                                    // Every number is saved as a mobile number, whatever it
                                    // originally was.
                                    values.put("data2", Integer.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE));
                                    activity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                                    values.clear();
                                }
                            }
                        } catch (Exception e) {
                            // A failing contact is logged, its raw contact is removed and the loop
                            // moves on; the failure is reported through the callback.
                            e.printStackTrace();
                            failed = true;
                            if (rawContactId >= 0) {
                                try {
                                    activity.getContentResolver().delete(ContentUris.withAppendedId(
                                            ContactsContract.RawContacts.CONTENT_URI, rawContactId), null, null);
                                } catch (Exception deleteError) {
                                    deleteError.printStackTrace();
                                }
                            }
                        }
                    }
                }

                // Copied into a final local so the UI-thread Runnable can read it.
                final boolean anyFailed = failed;
                AppExecutors.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reports success with a placeholder object only when no insert failed.
                        if (anyFailed) {
                            callback.onError("部分联系人添加失败");
                        } else {
                            callback.onSuccess(new Object());
                        }
                    }
                });
            }
        };
        AppExecutors.BackgroundExecutor.execute(r);
    }

}
