/*
 * When a row is tapped, toggles that contact in its adapter's checked set. It then redraws the
 * whole list so every checkbox refreshes, and passes the new selection to the owning activity so
 * the confirm button count follows.
 */
package com.privevia.assemble.contact;

import android.view.View;

public class ContactSelectListener implements View.OnClickListener {
    public final ContactAdapter.ContactViewHolder holder;
    public final ContactModel model;
    public ContactSelectListener(ContactAdapter.ContactViewHolder holder,ContactModel contactModel) {
        this.holder = holder;
        this.model = contactModel;
    }

    @Override
    public void onClick(View v) {
        ContactAdapter owner = holder.owner;
        if (owner.checkedContacts.contains(model)) {
            owner.checkedContacts.remove(model);
        } else {
            owner.checkedContacts.add(model);
        }
        owner.notifyDataSetChanged();
        if (owner.listener != null) {
            ((ContactSelectActivity) owner.listener).updateConfirmCount(owner.checkedContacts);
        }
    }
}
