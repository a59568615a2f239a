/*
 * Imports the selected Quanguo search results through CustomerTransferHelper.importFromGaode after
 * checking that the user is logged in and that at least one item is selected, then reports success
 * or failure with a fixed toast.
 */
package com.jallavio.cloud_keyuan.ui;

import android.view.View;

import com.jallavio.cloud_keyuan.api.GaodeDO;

import java.util.List;

import app.crm.CustomerTransferHelper;
import app.crm.UserSession;
import app.util.ToastUtil;

public class QuanguoSubmitClickListener
        implements View.OnClickListener {
    public final QuanguoActivity activity;

    public QuanguoSubmitClickListener(QuanguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Login is checked first, so a logged-out user sees 请先登录 even with nothing selected.
        if (!UserSession.isLoggedIn()) {
            ToastUtil.showLongToast("请先登录");
            return;
        }

        List<GaodeDO> selItems = this.activity.listAdapter.getSelectedItems();
        if (selItems.size() == 0) {
            ToastUtil.showLongToast("请选择数据");
            return;
        }

        CustomerTransferHelper helper = new CustomerTransferHelper(activity.activity);
        helper.listener = new CustomerTransferHelper.ResultListener() {
            @Override
            public void onSuccess() {
                // A successful import only shows this toast; the list is not reloaded.
                ToastUtil.showLongToast("操作成功！");
            }

            @Override
            public void onFailure(String error) {
                // The helper's error text is not shown; every failure gives the same 操作失败！
                // message.
                ToastUtil.showLongToast("操作失败！");
            }
        };
        helper.importFromGaode(selItems);
    }
}
