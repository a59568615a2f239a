/*
 * Select-all checkbox handler for the contact manager list. Every contact gets the box state, the
 * list is redrawn, and the box label is rewritten with the selected count in parentheses.
 */
package com.jallavio.cloud_keyuan.ui;

import android.widget.CompoundButton;

import com.jallavio.cloud_keyuan.util.ContactManager;

import common.StringUtil;

public class ContactSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final ContactManagerActivity activity;

    public ContactSelectAllListener(ContactManagerActivity contactManagerActivity) {
        this.activity = contactManagerActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ContactManagerActivity.ListAdapter adapter = activity.adapter;
        for (ContactManager.Contact contact : adapter.items) {
            contact.setSelect(isChecked);
        }
        adapter.notifyDataSetChanged();

        // The count is read from getSelectedContacts after the loop, so it reflects the state just
        // applied.
        activity.selectAllBox.setText(StringUtil.newBuilder("全选(").append(activity.adapter.getSelectedContacts().size()).append(")").toString());
    }
}
