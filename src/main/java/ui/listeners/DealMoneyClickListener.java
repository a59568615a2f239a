/*
 * Lets the user edit a customer's deal amount. A non-cancelable MoneyDialog opens with the current
 * amount. On confirm, a CustomerDO holding the customer's id and the new amount is sent through
 * Api.modCustomer while the loading dialog shows. The amount text updates only after the server
 * reports success. On failure, the error message is toasted and the old text stays.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.ui.CrmDetailActivity;

import app.dialog.MoneyDialog;
import app.util.ToastUtil;

/**
 * 成交金额点击监听器
 */
public class DealMoneyClickListener implements View.OnClickListener {
    public final CrmDetailActivity activity;
    
    public DealMoneyClickListener(CrmDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        MoneyDialog dialog = new MoneyDialog(activity.self);
        // The dialog opens with the customer's current deal amount already filled in.
        dialog.money = activity.customer.deal_money;
        dialog.setCancelable(false);
        dialog.listener = new MoneyDialog.MoneyListener() {

            @Override
            public void onConfirm(final String result) {
                activity.loadingDialog.show();
                // A new CustomerDO with only id and deal_money set is built rather than changing
                // activity.customer.
                final CustomerDO customer = new CustomerDO();
                customer.id = activity.customer.id;
                // Double.parseDouble throws NumberFormatException if the confirmed text is not a
                // number.
                customer.deal_money = Double.parseDouble(result);
                new Api().modCustomer(customer, new Api.Callback<Object>() {
                    @Override
                    public void onSuccess(Object t) {
                        activity.loadingDialog.dismiss();
                        // The text shows the string the user entered, not the parsed double, so
                        // "1000.50" stays "1000.50".
                        activity.dealMoneyText.setText(String.valueOf(result));
                    }

                    @Override
                    public void onFial(int code, String errorMsg) {
                        activity.loadingDialog.dismiss();
                        ToastUtil.showLongToast(errorMsg);
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        };
        dialog.show();
    }
}
