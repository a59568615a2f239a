/*
 * Closes the dialog whose button was pressed; the constructor accepts the activity but keeps no
 * reference to it.
 */
package app.user.profile;

import android.content.DialogInterface;

import com.privevia.user.login.ui.PersonalInfoActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(PersonalInfoActivity personalInfoActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
