/*
 * Handles the dialog button that sends the user to the system screen for granting all-files
 * access. The dialog is dismissed first, and the button index is not checked.
 */
package ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.jallavio.cloud_keyuan.ui.PermissionManageActivity;

public class ManageFilesPermissionListener implements DialogInterface.OnClickListener {
    public final PermissionManageActivity activity;

    public ManageFilesPermissionListener(PermissionManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
        activity.startActivity(intent);
    }
}
