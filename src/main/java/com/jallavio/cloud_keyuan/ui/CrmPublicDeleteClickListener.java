/*
 * Deletes the customers selected in CrmPublicEditActivity after a confirmation dialog. The click
 * first checks that something is selected, then shows a dialog with the count. Only the positive
 * button joins the selected ids and calls Api.delCustomerByIds, and a successful reply reloads the
 * customer list.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.DialogInterface;
import android.view.View;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerDO;

import java.util.List;

import alert.AlertDialogBuilder;
import common.StringUtil;
import app.util.ToastUtil;

public class CrmPublicDeleteClickListener
        implements View.OnClickListener {
    public final CrmPublicEditActivity activity;

    public CrmPublicDeleteClickListener(CrmPublicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Declared final so the button handler uses this same list; the ids sent are the ones
        // selected when the button was clicked.
        final List<CustomerDO> selectedItems = activity.adapter.getSelectedItems();
        // An empty selection stops here with a toast, so the dialog never asks to delete 0
        // customers.
        if (selectedItems.size() == 0) {
            ToastUtil.showLongToast("请选择数据");
            return;
        }
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity.activity);
        dialog.title = "删除提醒";
        // With 3 customers selected, the message reads 确定要删除3个客户吗？.
        dialog.message = StringUtil.newMessageBuilder("确定要删除").append(selectedItems.size()).append("个客户吗？").toString();
        dialog.negativeText = "取消";
        dialog.negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
            }
        };
        dialog.positiveText = "确定";
        dialog.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                // The dialog is closed before the request is made, and the result is reported only
                // through the callback.
                di.dismiss();
                StringBuilder builder = new StringBuilder();
                for (CustomerDO cdo : selectedItems) {
                    // Every id is followed by a comma, so ids 3 and 7 give "3,7," with a trailing
                    // comma.
                    builder.append(cdo.id).append(",");
                }
                String idsStr = builder.toString();
                new Api().delCustomerByIds(idsStr, new Api.Callback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.showCenterLongToast("操作成功");
                        activity.loadCustomers(false);
                    }

                    @Override
                    public void onFial(int errorCode, String error) {
                        // On failure, the list stays as it is and only the error text is shown.
                        ToastUtil.showLongToast(error);
                    }
                });
            }
        };
        dialog.show();
    }
}
