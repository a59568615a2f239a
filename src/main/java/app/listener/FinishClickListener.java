/*
 * Closes the permission dialog activity on any click by calling finish on the activity captured
 * when the listener was built.
 */
package app.listener;

import android.view.View;

import com.privevia.assemble.permission.PermissionOpenDialogActivity;

public class FinishClickListener implements View.OnClickListener {

    public final PermissionOpenDialogActivity activity;

    public FinishClickListener(PermissionOpenDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
