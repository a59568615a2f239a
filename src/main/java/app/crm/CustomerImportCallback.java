/*
 * Handles the reply to the request sent by OperatorSubmitListener. It closes the loading dialog
 * and then forwards failure or success to the helper's listener when one is set.
 */
package app.crm;

import com.jallavio.cloud_keyuan.api.Api;
import dialog.LoadingDialog;

public class CustomerImportCallback implements Api.Callback<Object> {

    public final CustomerTransferHelper submitter;
    public final LoadingDialog dialog;

    public CustomerImportCallback(CustomerTransferHelper submitter, LoadingDialog dialog) {
        this.submitter = submitter;
        this.dialog = dialog;
    }

    /**
     * Only msg is passed on; code is ignored. The dialog is closed even when no listener is set.
     */
    @Override
    public void onFial(int code, String msg) {
        dialog.dismiss();
        if (submitter.listener != null) {
            submitter.listener.onFailure(msg);
        }
    }

    /**
     * The response object is not inspected.
     */
    @Override
    public void onSuccess(Object response) {
        dialog.dismiss();
        if (submitter.listener != null) {
            submitter.listener.onSuccess();
        }
    }
}
