package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.SettingActivity;
import com.jallavio.cloud_keyuan.util.ContactManager;

import java.util.Objects;

import app.dialog.ContactPrefixDialog;
import app.util.SharedPrefsUtil;
import app.util.ToastUtil;

/**
 * Lets the user set a prefix for imported contact names, saved in shared preferences.
 */
public class ContactPrefixClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public ContactPrefixClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 通讯录前缀设置
        ContactPrefixDialog contactPrefixDialog = new ContactPrefixDialog(activity.self);
        contactPrefixDialog.listener = new ContactPrefixDialog.ContactPrefixListener() {
            @Override
            public void onConfirm(String text) {
                // 设置前缀
                Objects.requireNonNull(ContactManager.getInstance());
                // The file "contact" and key "prifix" must match wherever the prefix is read back;
                // the spelling is part of the key.
                SharedPrefsUtil.putString("contact", "prifix", text);
                ToastUtil.showCenterLongToast("设置成功");
            }

            // Cancel does nothing, so the stored prefix stays unchanged.
            @Override
            public void onCancel() {

            }
        };
        contactPrefixDialog.show();

    }
}
