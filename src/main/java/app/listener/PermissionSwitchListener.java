/*
 * Saves the inverse of a switch's checked state as a boolean preference, which the permission
 * dialog's setting reads.
 */
package app.listener;

import android.widget.CompoundButton;

import com.privevia.assemble.permission.PermissionOpenDialogActivity;

import java.util.List;

import app.util.SharedPrefsUtil;

public class PermissionSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public PermissionSwitchListener(PermissionOpenDialogActivity activity){

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        List<PermissionOpenDialogActivity.PermissionEntity> entities = PermissionOpenDialogActivity.permissionEntities;
        // Example: turning the switch on writes false under key permission_show, and turning it
        // off writes true.
        SharedPrefsUtil.putBoolean("sp_name_permission_show", "permission_show", !isChecked);

    }
}
