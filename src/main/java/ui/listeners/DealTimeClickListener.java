/*
 * Lets the user change a customer's deal time. A date picker opens, and the chosen date string is
 * sent through Api.modCustomer as deal_time in a new CustomerDO carrying the customer's id. The
 * loading dialog shows while the request runs. On success, the date text shows the chosen value;
 * on failure, the error message is toasted.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.ui.CrmDetailActivity;

import app.crm.DatePickerHelper;
import app.util.ToastUtil;

/**
 * 成交时间点击监听器
 */
public class DealTimeClickListener implements View.OnClickListener {
    public final CrmDetailActivity activity;
    
    public DealTimeClickListener(CrmDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        DatePickerHelper.showDatePicker(activity.self, new DatePickerHelper.DateSelectListener() {

            @Override
            public void onDateSelected(final String date) {
                activity.loadingDialog.show();
                final CustomerDO customer = new CustomerDO();
                customer.id = activity.customer.id;
                customer.deal_time = date;
                new Api().modCustomer(customer, new Api.Callback<Object>() {
                    @Override
                    public void onSuccess(Object t) {
                        // The loading dialog is dismissed on both success and failure, so it never
                        // stays up after a reply.
                        activity.loadingDialog.dismiss();
                        activity.dealTimeText.setText(date);
                    }

                    @Override
                    public void onFial(int code, String errorMsg) {
                        activity.loadingDialog.dismiss();
                        ToastUtil.showLongToast(errorMsg);
                    }
                });
            }
        });
    }
}
