/*
 * Closes the PersonalInfoModActivity given at construction whenever the attached view is clicked,
 * for example as a back button.
 */
package app.user.profile;

import android.view.View;

import com.privevia.user.login.ui.PersonalInfoModActivity;

public class FinishModClickListener implements View.OnClickListener {

    public final PersonalInfoModActivity activity;

    public FinishModClickListener(PersonalInfoModActivity personalInfoModActivity) {
        this.activity = personalInfoModActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
