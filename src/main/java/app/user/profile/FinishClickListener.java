/*
 * Closes the PersonalInfoActivity passed in at construction when the attached view is clicked, for
 * example as a back button.
 */
package app.user.profile;

import android.view.View;

import com.privevia.user.login.ui.PersonalInfoActivity;

public class FinishClickListener implements View.OnClickListener {

    public final PersonalInfoActivity activity;

    public FinishClickListener(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
