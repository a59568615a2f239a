/*
 * Asks the user to confirm logout from the settings screen. The alert's confirm button runs
 * SettingLogoutConfirmListener and its cancel button runs DialogDismissListener.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.SettingActivity;

import alert.AlertDialogBuilder;

public class SettingLogoutClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public SettingLogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This click only builds and shows the dialog; any logout is left to the confirm listener.
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity.self);
        dialog.title = "退出登录";
        dialog.message = "您确定要退出登录吗？";
        SettingLogoutConfirmListener confirmListener = new SettingLogoutConfirmListener(activity);
        dialog.positiveText = "确定";
        dialog.positiveListener = confirmListener;
        DialogDismissListener dismissListener = new DialogDismissListener(activity);
        dialog.negativeText = "取消";
        dialog.negativeListener = dismissListener;
        dialog.show();
    }
}
