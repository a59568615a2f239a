/*
 * Opens the permission management screen from settings through that screen's static start method,
 * passing the settings activity's self reference.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.PermissionManageActivity;
import com.jallavio.cloud_keyuan.ui.SettingActivity;

public class SettingPermissionClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public SettingPermissionClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PermissionManageActivity.start(activity.self);
    }
}
