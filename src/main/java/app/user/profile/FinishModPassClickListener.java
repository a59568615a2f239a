/*
 * Closes the PersonalInfoModPassActivity given at construction whenever the attached view is
 * clicked, for example as a back button.
 */
package app.user.profile;

import android.view.View;

import com.privevia.user.login.ui.PersonalInfoModPassActivity;

public class FinishModPassClickListener implements View.OnClickListener {

    public final PersonalInfoModPassActivity activity;

    public FinishModPassClickListener(PersonalInfoModPassActivity personalInfoModPassActivity) {
        this.activity = personalInfoModPassActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
