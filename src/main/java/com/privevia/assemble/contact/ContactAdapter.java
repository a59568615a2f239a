/*
 * Feeds a RecyclerView a flat list that mixes letter headers and contact rows, telling them apart
 * by ListItem.getType. Each contact row shows the name, number and caller show name, and its
 * toggle reflects whether the contact is in checkedContacts. Tapping a row goes to a
 * ContactSelectListener built from the holder and the contact. positionOfLetter lets a letter
 * index jump to the matching section. The adapter never changes items or checkedContacts itself.
 */
package com.privevia.assemble.contact;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavio.cloud_keyuan.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import contactui.LetterItem;
import contactui.ListItem;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds LetterItem entries of type 1 and ContactModel entries of type 2; any other type makes
     * onCreateViewHolder throw.
     */
    public List<ListItem> items = new ArrayList<>();
    /**
     * Membership uses ContactModel.equals, which compares only the contact id, so two objects with
     * the same id count as one checked contact.
     */
    public Set<ContactModel> checkedContacts = new HashSet<>();
    public SelectionListener listener;


    /**
     * Returns the index of the first item whose name or title starts with letter, or -1 if none
     * does. For letter = "B", a header "B" or a contact "Bob" matches, whichever comes first. The
     * comparison is case-sensitive.
     */
    public int positionOfLetter(String letter) {
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            String itemLetter = "";
            // 2: contact row, 1: letter header
            if (item.getType() == 2) {
                ContactModel contactModel = (ContactModel) item;
                itemLetter = contactModel.getContactName();
            } else if (item.getType() == 1) {
                LetterItem secondaryLetter = (LetterItem) item;
                itemLetter = secondaryLetter.title;
            }
            // Skipping empty names keeps substring(0, 1) from throwing on a zero-length string,
            // and only that first char is compared with letter.
            if (!TextUtils.isEmpty(itemLetter) && TextUtils.equals(letter, itemLetter.substring(0, 1))) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This value is the viewType passed to onCreateViewHolder, so the ListItem types and the
        // switch cases there must agree.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContactViewHolder) {
            ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
            ContactModel contactModel = (ContactModel) items.get(position);
            contactViewHolder.nameView.setText(contactModel.getContactName());
            contactViewHolder.phoneView.setText(contactModel.getNumber());

            contactViewHolder.ringtoneView.setText(contactModel.getCallerShowName());

            // The toggle is set both ways because holders are recycled: a holder that showed a
            // checked contact must be cleared for the next one.
            if (checkedContacts.contains(contactModel)) {
                contactViewHolder.checkBox.setChecked(true);
            } else {
                contactViewHolder.checkBox.setChecked(false);
            }

            // A new listener is made on each bind, so it always refers to the contact now bound to
            // this holder, not one it showed before recycling.
            contactViewHolder.itemView.setOnClickListener(new ContactSelectListener(contactViewHolder, contactModel));

        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            LetterItem secondaryHeaderModel = (LetterItem) items.get(position);
            headerViewHolder.titleView.setText(secondaryHeaderModel.title);

        } else {
            throw new RuntimeException("invalid holder type");
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            case 1: {
                View secondaryHeaderView = LayoutInflater.from(context).inflate(R.layout.bm_item_contact_header_layout, parent, false);
                viewHolder = new HeaderViewHolder(secondaryHeaderView);
                break;
            }
            case 2: {
                View normalView = LayoutInflater.from(context).inflate(R.layout.bm_item_contact_normal_layout, parent, false);
                viewHolder = new ContactViewHolder(normalView);
                break;
            }
            default:
                throw new RuntimeException("invalid item type");
        }

        return viewHolder;
    }


    public class ContactViewHolder extends RecyclerView.ViewHolder {
        /** The adapter, as ContactSelectListener reads it. */
        public final ContactAdapter owner = ContactAdapter.this;
        public TextView nameView;
        public TextView phoneView;
        public ToggleButton checkBox;
        public TextView ringtoneView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.cs_contact_name_tv);
            ringtoneView = itemView.findViewById(R.id.cs_current_setting_ringtone_tv);
            phoneView = itemView.findViewById(R.id.cs_contact_phone);
            checkBox = itemView.findViewById(R.id.cs_item_check_tb);
            // The toggle ignores its own taps, so taps reach the row's click listener instead of
            // flipping the toggle directly.
            checkBox.setClickable(false);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.header_title_tv);
        }
    }

    public interface SelectionListener {

    }
}
