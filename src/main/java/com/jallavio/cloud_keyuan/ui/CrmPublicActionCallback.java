/*
 * Reports the outcome of a CustomerTransferHelper operation with a toast. On success it also
 * reloads the customers through the adapter's activity.
 */
package com.jallavio.cloud_keyuan.ui;

import app.crm.CustomerTransferHelper;
import app.util.ToastUtil;

public class CrmPublicActionCallback
        implements CustomerTransferHelper.ResultListener {
    public final CrmPublicEditActivity.ListAdapter adapter;

    public CrmPublicActionCallback(CrmPublicEditActivity.ListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {
        ToastUtil.showLongToast("操作成功");
        this.adapter.activity.loadCustomers(false);
    }

    @Override
    public void onFailure(String error) {
        // The helper's error text is shown unchanged, and the list is not reloaded.
        ToastUtil.showLongToast(error);
    }
}
