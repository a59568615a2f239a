/*
 * Closes the PersonalInfoModPhoneActivity given at construction whenever the attached view is
 * clicked, for example as a back button.
 */
package app.user.profile;

import android.view.View;

import com.privevia.user.login.ui.PersonalInfoModPhoneActivity;

public class FinishModPhoneClickListener implements View.OnClickListener {

    public final PersonalInfoModPhoneActivity activity;

    public FinishModPhoneClickListener(PersonalInfoModPhoneActivity personalInfoModPhoneActivity) {
        this.activity = personalInfoModPhoneActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
