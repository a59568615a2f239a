/*
 * Reads every phone entry from the system contacts, sorted by the provider's localized sort key,
 * once the read permission is granted. onGranted runs the query on a background executor and
 * builds one Contact per phone row, so a person with two numbers appears twice with one number
 * each. The collected list is then posted to the UI thread through ContactCallback.onSuccess.
 */
package com.jallavio.cloud_keyuan.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import app.listener.PermissionCallback;
import app.text.SortLetterUtil;
import app.util.AppExecutors;

public class ContactLoader implements PermissionCallback {

    public final Context context;
    public final ContactManager manager;
    public final ContactManager.ContactCallback callback;

    public ContactLoader(ContactManager manager, Context context, ContactManager.ContactCallback callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onDenied() {
        // A null callback is allowed; the result or error is then silently dropped.
        if (callback != null) {
            callback.onError("权限问题，无法读取联系人");
        }
    }

    @Override
    public void onGranted() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                final List<ContactManager.Contact> result = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // 按排序键读取所有联系人号码
                    Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                    // Columns are read by position, so index 1 is display_name and index 2 is
                    // data1, which holds the phone number.
                    String[] projection = {"contact_id", "display_name", "data1", "sort_key"};
                    cursor = context.getContentResolver().query(uri, projection, null, null, "sort_key COLLATE LOCALIZED asc");
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        for (int i = 0; i < cursor.getCount(); i++) {
                            cursor.moveToPosition(i);
                            cursor.getInt(0);
                            String name = cursor.getString(1);
                            // Trim removes surrounding spaces from the number only; inner spaces
                            // and dashes stay.
                            String number = cursor.getString(2).trim();
                            String.valueOf(SortLetterUtil.getSortLetter(name, '#'));
                            result.add(new ContactManager.Contact(name, number));
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Covers the exception path; on a normal run the cursor was already closed
                    // inside the try.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }

                AppExecutors.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                });
            }
        };
        AppExecutors.BackgroundExecutor.execute(r);
    }
}
