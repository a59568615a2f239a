/*
 * Lets the user pick a customer quality grade on the CRM detail screen and saves it. The dialog's
 * choice goes to the server as a customer update, and the screen text changes only after the
 * server accepts it.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.ui.CrmDetailActivity;

import app.dialog.QualityDialog;
import app.util.ToastUtil;

public class QualityClickListener implements View.OnClickListener {
    public final CrmDetailActivity activity;

    public QualityClickListener(CrmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 选择客户资质
        QualityDialog qualityDialog = new QualityDialog(activity.self);
        qualityDialog.listener = new QualitySelectCallback() {
            @Override
            public void onSelect(final String quality) {
                activity.loadingDialog.show();
                // The update object holds only the customer's id and the new quality.
                CustomerDO customerDO = new CustomerDO();
                customerDO.id = activity.customer.id;
                customerDO.quality = quality;
                new Api().modCustomer(customerDO, new Api.Callback<Object>() {
                    @Override
                    public void onFial(int code, String msg) {
                        activity.loadingDialog.dismiss();
                        ToastUtil.showLongToast(msg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        activity.loadingDialog.dismiss();
                        // The grade gets the suffix "级", so "A" shows as "A级". On failure the old
                        // text stays and the server message is toasted.
                        activity.qualityText.setText(quality + "级");
                    }
                });
            }
        };
            qualityDialog.show();

    }
}
