/*
 * Logs the user out when the confirm button of a dialog on SettingActivity is pressed.
 */
package ui.listeners;

import android.content.DialogInterface;

import app.crm.UserSession;
import app.util.ToastUtil;
import com.jallavio.cloud_keyuan.ui.SettingActivity;

public class SettingLogoutConfirmListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public SettingLogoutConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is dismissed first, then the cached user data is cleared and a logout toast
        // shown. The settings screen finishes last, so the toast appears after the session is
        // gone.
        dialogInterface.dismiss();
        UserSession.clearUserCache();
        ToastUtil.showCenterLongToast("已退出登录");
        activity.finish();
    }
}
