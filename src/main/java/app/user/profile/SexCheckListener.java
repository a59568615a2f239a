/*
 * Keeps PersonalInfoModActivity.sex in step with the radio group, which SaveInfoClickListener
 * later sends when the edited field is "sex".
 */
package app.user.profile;

import android.widget.RadioGroup;

import com.privevia.user.login.ui.PersonalInfoModActivity;
import com.jallavio.cloud_keyuan.R;

public class SexCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final PersonalInfoModActivity activity;

    public SexCheckListener(PersonalInfoModActivity personalInfoModActivity) {
        this.activity = personalInfoModActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // radiobutton_nan maps to 1 and radiobutton_nv maps to 2. Any other id, including -1 when
        // the selection is cleared, leaves the previous value.
        if (checkedId == R.id.radiobutton_nan) {
            activity.sex = 1;
        } else if (checkedId == R.id.radiobutton_nv) {
            activity.sex = 2;
        }
    }
}
