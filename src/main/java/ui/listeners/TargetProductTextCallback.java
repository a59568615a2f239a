/*
 * Completes saving a target product. Both outcomes dismiss the loading dialog of the screen
 * reached through parent.parent.activity; only success writes the chosen text into
 * targetProductText.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.api.Api;

import app.util.ToastUtil;

public class TargetProductTextCallback implements Api.Callback<Object> {
   public final ProductSelectCallback parent;
   public final String text;

    public TargetProductTextCallback(ProductSelectCallback productSelectCallback, String text) {
        this.parent = productSelectCallback;
        this.text = text;
    }

    @Override
    public void onFial(int code, String msg) {
        // Failure leaves targetProductText unchanged and toasts the server message.
        parent.parent.activity.loadingDialog.dismiss();
        ToastUtil.showLongToast(msg);
    }

    @Override
    public void onSuccess(Object data) {
        parent.parent.activity.loadingDialog.dismiss();
        parent.parent.activity.targetProductText.setText(text);
    }
}
