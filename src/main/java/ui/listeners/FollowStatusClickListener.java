/*
 * Lets the user change a customer's follow status from CrmDetailActivity. A click shows
 * FollowStatusDialog, and the chosen code is saved through Api.modCustomer while the loading
 * dialog is up. On success the status label is updated. Choosing DEAL_DONE also reveals the deal
 * time and money rows and opens a non-cancelable MoneyDialog. The amount entered there is saved in
 * a second modCustomer call stamped with the current time.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.ui.CrmDetailActivity;

import app.dialog.FollowStatusDialog;
import app.dialog.MoneyDialog;
import app.util.ToastUtil;
import common.Logger;

public class FollowStatusClickListener implements View.OnClickListener{

    public final CrmDetailActivity activity;

    public FollowStatusClickListener(CrmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final FollowStatusDialog statusDialog = new FollowStatusDialog(activity.self);
        statusDialog.listener = new FollowStatusCallback() {
            @Override
            public void onStatusSelected(final String code) {
                activity.loadingDialog.show();
                // A fresh CustomerDO carries only the id and the fields being changed, not the
                // whole loaded customer.
                CustomerDO modDO = new CustomerDO();
                modDO.id = activity.customer.id;
                modDO.follow_status = code;
                // Any status other than DEAL_DONE resets the deal amount to 0. For DEAL_DONE the
                // amount is left unset here and sent later from MoneyDialog.
                if (!code.equals("DEAL_DONE")) {
                    modDO.deal_money = 0d;
                }
                Api api = new Api();
                api.modCustomer(modDO, new Api.Callback<Object>() {
                    @Override
                    public void onFial(int code, String message) {
                        activity.loadingDialog.dismiss();
                        ToastUtil.showLongToast(message);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        activity.loadingDialog.dismiss();
                        // Maps the saved code to its display label; a code not listed here leaves
                        // the label unchanged.
                        if ("FIRST_VISIT".equals(code)) {
                            activity.followStatusText.setText("初访");
                        } else if ("HAVE_INSTERST".equals(code)) {
                            activity.followStatusText.setText("有意向");
                        } else if ("OFFER_PRICE".equals(code)) {
                            activity.followStatusText.setText("报价");
                        } else if ("DEAL_DONE".equals(code)) {
                            activity.followStatusText.setText("成交");
                            activity.dealTimeLayout.setVisibility(View.VISIBLE);
                            activity.dealMoneyLayout.setVisibility(View.VISIBLE);

                            MoneyDialog moneyDialog = new MoneyDialog(activity.self);
                            // Back press and outside taps cannot close it, so it ends only through
                            // its confirm or cancel actions.
                            moneyDialog.setCancelable(false);
                            moneyDialog.listener = new MoneyDialog.MoneyListener() {
                                @Override
                                public void onConfirm(String money) {
                                    activity.loadingDialog.show();
                                    CustomerDO dealDO = new CustomerDO();
                                    dealDO.id = activity.customer.id;
                                    // parseDouble throws NumberFormatException on non-numeric or
                                    // empty input.
                                    dealDO.deal_money = Double.parseDouble(money);
                                    // The same deal_time value is reused on success to fill the
                                    // deal time label, so the shown time matches what was sent.
                                    dealDO.deal_time = Logger.now();
                                    Api api = new Api();
                                    api.modCustomer(dealDO, new Api.Callback<Object>() {
                                        @Override
                                        public void onFial(int code, String message) {
                                            activity.loadingDialog.dismiss();
                                            ToastUtil.showLongToast(message);
                                        }

                                        @Override
                                        public void onSuccess(Object obj) {
                                            activity.loadingDialog.dismiss();
                                            // money is already the entered text, so it is shown as
                                            // typed, for example "1200.50", rather than
                                            // reformatted from the parsed double.
                                            activity.dealMoneyText.setText(String.valueOf(money));
                                            activity.dealTimeText.setText(dealDO.deal_time);
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            };
                            moneyDialog.show();
                        } else if ("FOLLOW_PAUSE".equals(code)) {
                            activity.followStatusText.setText("暂时搁置");
                        }
                    }
                });
            }
        };
        statusDialog.show();
    }
}
