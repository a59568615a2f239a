/*
 * Click listener that closes the contact-add settings screen by finishing the activity passed to
 * its constructor.
 */
package app.dial.callback;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.task.ContactAddSettingActivity;

public class ContactAddCloseListener implements View.OnClickListener {
    private final ContactAddSettingActivity activity;

    public ContactAddCloseListener(ContactAddSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
