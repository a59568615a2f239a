/*
 * Reports the result of a customer transfer started from the public customer list. Success shows a
 * fixed toast and reloads the list through the adapter's owning fragment with loadData(false).
 * Failure shows the error message.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import app.crm.CustomerTransferHelper;
import app.util.ToastUtil;

public class CrmPublicOperateCallback implements CustomerTransferHelper.ResultListener {
    public final CrmPublicFragment.ListAdapter adapter;

    public CrmPublicOperateCallback(CrmPublicFragment.ListAdapter listAdapter) {
        this.adapter = listAdapter;
    }

    @Override
    public void onSuccess() {
        ToastUtil.showLongToast("操作成功");
        adapter.fragment.loadData(false);
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtil.showLongToast(errorMsg);
    }
}
