/*
 * Handles the reply to a cash-out request sent from CashRequestDialog; both outcomes close the
 * loading dialog, but only success closes the form.
 */
package app.share;

import app.util.ToastUtil;

import dialog.LoadingDialog;
import userapi.SmsService;

public class CashRequestCallback implements SmsService.SmsCallback<Object> {

    public final CashRequestDialog dialog;
    public final LoadingDialog progressDialog;

    public CashRequestCallback(CashRequestDialog dialog, LoadingDialog progressDialog) {
        this.dialog = dialog;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailWithCode(int errorCode, String msg) {

        // On failure the form stays open with its input, so the user can correct it and resend,
        // and the server message is shown centered.
        progressDialog.dismiss();
        ToastUtil.showCenterLongToast(msg);
    }

    @Override
    public void onSuccess(Object obj) {
        progressDialog.dismiss();
        dialog.dismiss();

        ToastUtil.showCenterLongToast("申请提现成功");
    }

}
