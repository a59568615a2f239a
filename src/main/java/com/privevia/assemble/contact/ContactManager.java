/*
 * Lazy singleton that opens the system insert-contact screen pre-filled with a name and phone, and
 * holds Contact, a serializable name with one or more phone numbers and a selected flag.
 * addContact hands off to whichever app handles the insert intent and returns at once; nothing is
 * stored here.
 */
package com.privevia.assemble.contact;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;

public class ContactManager {

    public static ContactManager instance;
    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static ContactManager getInstance(){
        if (instance == null){
            synchronized(ContactManager.class){
                if (instance == null){
                    instance = new ContactManager();
                }
            }
        }
        return instance;
    }

    public void addContact(Context mContext,String name,String phone){
        Intent intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
        intent.setType("vnd.android.cursor.dir/person");
        // Each setType call replaces the type set before it, so only the raw_contact type is sent.
        intent.setType("vnd.android.cursor.dir/contact");
        intent.setType("vnd.android.cursor.dir/raw_contact");
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        mContext.startActivity(intent);
    }

    public static class Contact implements Serializable {
        public String[] phones;
        public String name;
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
         * A single number is returned as it is. Any other count joins every number with a trailing
         * semicolon, so {"111", "222"} gives "111;222;" and an empty array gives "".
         */
        public String getPhoneStr() {
            if (phones.length == 1) {
                return phones[0];
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                for (String phone : phones) {
                    stringBuilder.append(phone).append(";");
                }
                return stringBuilder.toString();
            }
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

        public void setSelect(boolean select) {
            selected = select;
        }

    }

}
