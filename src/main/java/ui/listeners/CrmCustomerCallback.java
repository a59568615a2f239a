/*
 * Completes a customer load for CrmDetailActivity. Both outcomes dismiss the loading dialog and
 * call bindCustomer. Only success first stores the returned CustomerDO in activity.customer, so a
 * failure binds whatever customer the activity already held.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.ui.CrmDetailActivity;

import app.util.ToastUtil;
import dialog.LoadingDialog;

public class CrmCustomerCallback implements Api.Callback {
    public final CrmDetailActivity activity;
    public final LoadingDialog dialog;

    public CrmCustomerCallback(CrmDetailActivity crmDetailActivity, LoadingDialog loadingDialog) {
        this.activity = crmDetailActivity;
        this.dialog = loadingDialog;
    }

    @Override
    public void onFial(int code, String msg) {
        this.dialog.dismiss();
        ToastUtil.showLongToast(msg);
        CrmDetailActivity.bindCustomer(this.activity);
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast comes before the dismiss, so a result of another type throws before the dialog
        // is closed.
        CustomerDO customerDO = (CustomerDO) obj;
        this.dialog.dismiss();
        this.activity.customer = customerDO;
        CrmDetailActivity.bindCustomer(this.activity);
    }
}
