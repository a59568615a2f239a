package com.jallavio.cloud_keyuan.ui.task;

import android.widget.CompoundButton;

/**
 * Select-all box of the SMS task: checks or unchecks every recipient, then refreshes the label and
 * the delete button.
 */
public class MessageSendSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final MessageSendTaskActivity activity;

    public MessageSendSelectAllListener(MessageSendTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (MessageSendTaskActivity.MessageSendEntityWraper item : activity.adapter.mDataList) {
            item.isSelect = isChecked;
        }
        activity.adapter.notifyDataSetChanged();
        MessageSendTaskActivity.updateSelectionState(activity);
    }
}
