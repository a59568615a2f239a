/*
 * Completes saving a customer source. Both outcomes dismiss the detail screen's loading dialog;
 * only success writes the chosen text into fromText, and failure toasts the server message.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.api.Api;

import app.util.ToastUtil;

public class FromTextCallback implements Api.Callback<Object> {
    public final CrmFromSelectListener parent;
    public final String text;

    public FromTextCallback(CrmFromSelectListener crmFromSelectListener, String text) {
        this.parent = crmFromSelectListener;
        this.text = text;
    }

    @Override
    public void onFial(int code, String msg) {
        // parent.parent.activity is the CRM detail screen, reached through the select listener and
        // then the click listener.
        parent.parent.activity.loadingDialog.dismiss();
        ToastUtil.showLongToast(msg);
    }

    @Override
    public void onSuccess(Object data) {
        parent.parent.activity.loadingDialog.dismiss();
        parent.parent.activity.fromText.setText(text);
    }
}
