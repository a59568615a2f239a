/*
 * Holds the shared contact types and the simpler contact operations: the callback interface, the
 * Contact model, opening the system insert screen, deleting raw contacts by display name, and
 * reading the name prefix. ContactInserter and ContactLoader take this manager and a
 * ContactCallback to do bulk writes and reads off the UI thread. The shared instance is created
 * lazily on the first getInstance call.
 */
package com.jallavio.cloud_keyuan.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.jallavio.cloud_keyuan.app.MyApp;

import java.io.Serializable;

import app.util.SharedPrefsUtil;
import app.util.WeChatUtil;

public class ContactManager {

    /**
     * Result channel for the contact helpers; the loader passes a List of Contact and the inserter
     * passes a plain Object on success.
     */
    public interface ContactCallback<T> {
        void onSuccess(T t);

        void onError(String message);
    }

    public static ContactManager instance;

    public static ContactManager getInstance() {
        if (instance == null) {
            synchronized (ContactManager.class) {
                if (instance == null) {
                    instance = new ContactManager();
                }
            }
        }
        return instance;
    }

    /**
     * One contact with any number of phone numbers; selected is a UI selection flag that is not
     * stored with the contact.
     */
    public static class Contact implements Serializable {

        public String name;
        public String[] phones;
        public boolean selected;

        public Contact() {
        }

        public Contact(String name, String... phones) {
            this.name = name;
            this.phones = phones;
        }

        public String getName() {
            return name;
        }

        /**
         * A single number is returned as is; otherwise every number is followed by ";", so
         * {"1","2"} gives "1;2;" and an empty array gives "".
         */
        public String getPhoneStr() {
            if (phones.length == 1) {
                return phones[0];
            }

            StringBuilder sb = new StringBuilder();
            for (String phone : phones) {
                sb.append(phone).append(";");
            }
            return sb.toString();
        }

        public String[] getPhones() {
            return phones;
        }

        public boolean isSelect() {
            return selected;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String... phones) {
            this.phones = phones;
        }

        public void setSelect(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Opens the system new-contact screen prefilled with name and phone; nothing is saved unless
     * the user confirms there.
     */
    public void addContact(Context mContext, String name, String phone) {
        Intent newContact = new Intent(ContactsContract.Intents.Insert.ACTION, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
        // Only the last of the three setType calls remains on the intent.
        newContact.setType("vnd.android.cursor.dir/person");
        newContact.setType("vnd.android.cursor.dir/contact");
        newContact.setType("vnd.android.cursor.dir/raw_contact");

        newContact.putExtra(ContactsContract.Intents.Insert.NAME, name);
        newContact.putExtra(ContactsContract.Intents.Insert.PHONE, phone);

        mContext.startActivity(newContact);
    }

    /**
     * 删除
     *
     * @param activity 活动窗口
     */
    public final boolean deleteContactByName(Activity activity, final String name) {
        try {
            Uri rawContactUri = ContactsContract.RawContacts.CONTENT_URI;
            ContentResolver resolver = activity.getContentResolver();
            Cursor cursor = resolver.query(rawContactUri, new String[]{ContactsContract.RawContacts._ID}, "display_name =?", new String[]{name}, null);
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(0);
                resolver.delete(ContactsContract.RawContacts.CONTENT_URI, "display_name =?", new String[]{name});
                resolver.delete(ContactsContract.Data.CONTENT_URI, "raw_contact_id=?", new String[]{id + ""});
            }
            cursor.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the prefix from the "contact" preferences group under the key "prifix", defaulting to
     * the name from WeChatUtil.getName followed by "_"; ContactInserter adds it to each inserted
     * name.
     */
    public String getContactPrefix() {
        return SharedPrefsUtil.getString("contact", "prifix", WeChatUtil.getName(MyApp.appContext) + "_");
    }

}
