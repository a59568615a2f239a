package callback;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.task.ContactAddSettingActivity;
import com.jallavio.cloud_keyuan.util.ContactManager;

import app.dialog.ContactPrefixDialog;
import app.util.SharedPrefsUtil;
import app.util.ToastUtil;

/**
 * Prefix row of the add-contact settings: asks for the prefix put before imported contact names,
 * stores it where ContactManager.getContactPrefix reads it (file "contact", key "prifix") and shows it.
 */
public class ContactPrefixClickListener implements View.OnClickListener {
    public final ContactAddSettingActivity activity;

    public ContactPrefixClickListener(ContactAddSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ContactPrefixDialog dialog = new ContactPrefixDialog(activity.activity);
        dialog.listener = new ContactPrefixDialog.ContactPrefixListener() {
            @Override
            public void onConfirm(String text) {
                SharedPrefsUtil.putString2("contact", "prifix", text);
                activity.prefixView.setText(ContactManager.getInstance().getContactPrefix());
                ToastUtil.showCenterLongToast("设置成功");
            }

            @Override
            public void onCancel() {
            }
        };
        dialog.show();
    }
}
