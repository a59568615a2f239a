/*
 * On click, opens PersonalInfoActivity for a logged-in user, or the login flow otherwise. Both use
 * SettingActivity.self as the context.
 */
package ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.crm.UserSession;
import com.privevia.user.login.ui.PersonalInfoActivity;
import com.jallavio.cloud_keyuan.ui.SettingActivity;

public class SettingPersonalInfoClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingPersonalInfoClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (UserSession.isLoggedIn()) {
            Context context = activity.self;
            // The return keeps the login flow from also opening after the info screen starts.
            context.startActivity(new Intent(context, PersonalInfoActivity.class));
            return;
        }
        // The second argument is null, so no follow-up action is passed to the login flow.
        UserSession.openLogin(activity.self, null);
    }
}
