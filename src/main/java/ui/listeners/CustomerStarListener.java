/*
 * Saves a new star rating for the customer on the detail screen. It sends a CustomerDO with only
 * the customer's id and the chosen star count through the API's modify call. The loading dialog
 * stays visible until either callback dismisses it.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.ui.CrmDetailActivity;
import com.jallavio.cloud_keyuan.ui.widget.StarsView;

import app.util.ToastUtil;

public class CustomerStarListener implements StarsView.OnStarSelectListener {

    public final CrmDetailActivity activity;

    public CustomerStarListener(CrmDetailActivity activity) {
        this.activity = activity;
    }

    public void onStarSelected(final int star) {
        activity.loadingDialog.show();
        // A fresh object is used so that only id and star are set; every other field keeps its
        // default.
        CustomerDO customer = new CustomerDO();
        customer.id = activity.customer.id;
        customer.star = star;
        Api api = new Api();
        api.modCustomer(customer, new Api.Callback<Object>() {

            @Override
            public void onSuccess(Object obj) {
                activity.loadingDialog.dismiss();
                // star is final so the anonymous callback can read it; a rating of 3 shows a toast
                // with 3 followed by the word for stars.
                ToastUtil.showLongToast(star + "颗星");
            }

            @Override
            public void onFial(int code, String msg) {
                activity.loadingDialog.dismiss();
                ToastUtil.showLongToast(msg);
            }
        });
    }
}
