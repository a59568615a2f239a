/*
 * Closes PermissionManageActivity by calling finish on it when the attached view is clicked.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.PermissionManageActivity;

public class PermissionManageCloseListener implements View.OnClickListener {
    public final PermissionManageActivity activity;

    public PermissionManageCloseListener(PermissionManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
