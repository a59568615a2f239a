/*
 * Builds the adapter's wrapper rows from the callback's contact list on the thread that runs this
 * task. It then posts one runnable to the main thread that applies the finished list to the
 * activity's views. The list is complete before it is posted, so the main thread only ever reads a
 * finished list.
 */
package com.jallavio.cloud_keyuan.ui.task;

import com.jallavio.cloud_keyuan.greendao.ContactEntity;

import java.util.ArrayList;
import java.util.List;

import app.util.AppExecutors;

/**
 * Wraps the task's contact rows for the list (unselected) and shows them on the main thread,
 * closing the loading dialog.
 */
public class ContactCheckTask implements Runnable {
    public final ContactAddTaskActivity$LoadCallback callback;
    public final List<ContactEntity> contacts;

    public ContactCheckTask(ContactAddTaskActivity$LoadCallback callback, List<ContactEntity> contacts) {
        this.callback = callback;
        this.contacts = contacts;
    }

    @Override
    public void run() {
        final ContactAddTaskActivity activity = callback.activity;
        final List<ContactAddTaskActivity.ContactEntityWraper> items = new ArrayList<>();
        // A null list gives an empty one, so setDataList clears the adapter instead of keeping the
        // old rows.
        if (contacts != null) {
            for (ContactEntity entity : contacts) {
                // ContactEntityWraper is an inner class of the activity, so each wrapper has to be
                // created through activity.new.
                items.add(activity.new ContactEntityWraper().copy(entity));
            }
        }
        AppExecutors.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
                activity.adapter.setDataList(items);
                // Runs after setDataList so that the label and buttons are worked out from the new
                // rows.
                ContactAddTaskActivity.refreshSelectionState(activity);
            }
        });
    }
}
