/*
 * Handles the confirm tap on the contact picker. It copies the adapter's checked contacts and
 * orders them by where each contact's first letter sits in the list. When the static callback is
 * set, it shows the host's progress dialog and runs an export task with the ordered copy on a
 * shared executor. The activity finishes in every case, so the export runs after the screen
 * closes.
 */
package com.privevia.assemble.contact;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.dial.callback.ExportHost;
import app.dial.callback.ExportRunnable;
import app.util.AppExecutors;

public class ConfirmClickListener implements View.OnClickListener {
    public final ContactSelectActivity activity;
    public ConfirmClickListener(ContactSelectActivity selectActivity) {
        this.activity = selectActivity;
    }

    @Override
    public void onClick(View v) {
        // Copying means the sort never reorders the adapter's own selection set.
        ArrayList<ContactModel> models = new ArrayList<ContactModel>(activity.adapter.checkedContacts);
        Collections.sort(models, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                ContactModel c1 = (ContactModel) o1;
                ContactModel c2 = (ContactModel) o2;
                // Contacts under the same letter compare as equal, and Collections.sort is stable,
                // so they keep the order in which the set was iterated.
                return activity.adapter.positionOfLetter(c1.getFirstLetter()) - activity.adapter.positionOfLetter(c2.getFirstLetter());
            }
        });
        if (ContactSelectActivity.contactCallback != null) {
            // Show progress and hand the sorted contacts to the export task
            ExportHost exportHost = (ExportHost) ContactSelectActivity.contactCallback;
            exportHost.owner.host.progressDialog.show();
            ExportRunnable exportRunnable = new ExportRunnable(exportHost, models);
            AppExecutors.executor.execute(exportRunnable);
        }
        this.activity.finish();
    }
}
