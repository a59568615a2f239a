/*
 * Ends a customer-adding request. Either outcome first closes the loading dialog, then reports to
 * the helper's listener if one is set, passing the server message on failure.
 */
package app.crm;

import com.jallavio.cloud_keyuan.api.Api;

import dialog.LoadingDialog;

public class AddCustomerCallback implements Api.Callback<Object> {
    public final LoadingDialog dialog;
    public final CustomerTransferHelper owner;

    public AddCustomerCallback(CustomerTransferHelper customerTransferHelper, LoadingDialog dialog) {
        this.owner = customerTransferHelper;
        this.dialog = dialog;
    }

    @Override
    public void onFial(int code, String msg) {
        dialog.dismiss();
        if(owner.listener != null){
            owner.listener.onFailure(msg);
        }
    }

    @Override
    public void onSuccess(Object o) {
        dialog.dismiss();
        if (owner.listener != null){
            owner.listener.onSuccess();
        }
    }
}
