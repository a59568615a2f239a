/*
 * Ends a contact import on the Excel receive screen. Either outcome first dismisses the loading
 * dialog; a failure then toasts the error text and success toasts a fixed message.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.ui.ExcelReceiveActivity;
import com.jallavio.cloud_keyuan.util.ContactManager;

import app.util.ToastUtil;

public class ContactImportCallback implements ContactManager.ContactCallback {
    public final ExcelReceiveActivity activity;

    public ContactImportCallback(ExcelReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String e) {
        activity.loadingDialog.dismiss();
        ToastUtil.showShortToast(e);
    }

    @Override
    public void onSuccess(Object success) {
        activity.loadingDialog.dismiss();
        ToastUtil.showLongToast("导入通讯录成功");

    }
}
