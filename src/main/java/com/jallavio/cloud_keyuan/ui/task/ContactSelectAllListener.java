package com.jallavio.cloud_keyuan.ui.task;

import android.widget.CompoundButton;

/**
 * Select-all box of the add-contact task: checks or unchecks every row, then refreshes the label
 * and the bottom buttons.
 */
public class ContactSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final ContactAddTaskActivity activity;

    public ContactSelectAllListener(ContactAddTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (ContactAddTaskActivity.ContactEntityWraper item : activity.adapter.dataList) {
            item.isSelect = isChecked;
        }
        activity.adapter.notifyDataSetChanged();
        ContactAddTaskActivity.refreshSelectionState(activity);
    }
}
