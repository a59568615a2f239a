/*
 * Lets the user set a contact prefix through a dialog and saves the confirmed text to shared
 * preferences. One listener class serves two settings screens, and the dialog is always built on
 * host.
 */
package ui.listeners;

import android.app.Activity;
import android.view.View;

import com.jallavio.cloud_keyuan.ui.SettingActivity;
import com.jallavio.cloud_keyuan.ui.task.ContactAddSettingActivity;
import com.jallavio.cloud_keyuan.util.ContactManager;

import java.util.Objects;

import app.dialog.ContactPrefixDialog;
import app.util.SharedPrefsUtil;
import app.util.ToastUtil;

public class ContactPrefixClickListener implements View.OnClickListener {
    /**
     * Set only by the settings-screen constructor. It is null when built for the add-contact
     * screen, so onClick works through host instead.
     */
    public final SettingActivity activity;
    /** Screen the prefix dialog shows in: the settings screen or the add-contact settings. */
    public final Activity host;

    public ContactPrefixClickListener(SettingActivity activity) {
        this.activity = activity;
        this.host = activity;
    }

    /**
     * For the prefix row of the add-contact settings.
     *
     * @param activity add-contact settings screen
     */
    public ContactPrefixClickListener(ContactAddSettingActivity activity) {
        // No SettingActivity exists here, so activity stays null; onClick uses only host, which
        // works for both screens.
        this.activity = null;
        this.host = activity;
    }

    @Override
    public void onClick(View view) {
        // 通讯录前缀设置
        ContactPrefixDialog contactPrefixDialog = new ContactPrefixDialog(host);
        contactPrefixDialog.listener = new ContactPrefixDialog.ContactPrefixListener() {
            @Override
            public void onConfirm(String text) {
                // 设置前缀
                Objects.requireNonNull(ContactManager.getInstance());
                // Saves the confirmed text as given under group "contact" and key "prifix",
                // replacing any earlier prefix. Cancelling leaves the stored value unchanged.
                SharedPrefsUtil.putString("contact", "prifix", text);
                ToastUtil.showCenterLongToast("设置成功");
            }

            @Override
            public void onCancel() {

            }
        };
        contactPrefixDialog.show();

    }
}
