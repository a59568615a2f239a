package callback;

import android.content.Intent;
import android.view.View;

import com.jallavio.cloud_keyuan.ui.ContactManagerActivity;
import com.jallavio.cloud_keyuan.ui.task.ContactAddSettingActivity;

import app.crm.UserSession;

/**
 * Contact-manager row of the add-contact settings: opens the contact manager, or the login when
 * nobody is logged in.
 */
public class ContactManagerClickListener implements View.OnClickListener {
    public final ContactAddSettingActivity activity;

    public ContactManagerClickListener(ContactAddSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity, ContactManagerActivity.class));
        } else {
            UserSession.openLogin(activity, null);
        }
    }
}
