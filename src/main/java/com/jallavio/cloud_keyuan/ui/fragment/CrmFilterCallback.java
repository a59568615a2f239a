/*
 * Populates the three filter sections of CrmFilterFragment (labels, target products and sources)
 * from a CustomerFilterParamDO. On success, each section whose list is present and non-empty swaps
 * its placeholder for its recycler view and passes the list to that section's adapter. On failure,
 * all three sections fall back to their placeholders after a toast.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.view.View;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerFilterParamDO;

import app.util.ToastUtil;

public class CrmFilterCallback implements Api.Callback {
    public final CrmFilterFragment fragment;

    public CrmFilterCallback(CrmFilterFragment crmFilterFragment) {
        this.fragment = crmFilterFragment;
    }

    @Override
    public void onSuccess(Object data) {
        CustomerFilterParamDO filterParamDO = (CustomerFilterParamDO) data;
        // A null result changes nothing, so every view keeps the visibility it already had.
        if (filterParamDO != null) {
            // A missing or empty list leaves its section untouched rather than hiding it; only
            // onFial forces the placeholders back.
            if (filterParamDO.listLabel != null && filterParamDO.listLabel.size() > 0) {
                fragment.labelRecyclerView.setVisibility(View.VISIBLE);
                fragment.placeholderLabel.setVisibility(View.GONE);
                fragment.labelAdapter.setDataList(filterParamDO.listLabel);
            }
            if (filterParamDO.listTargetProduct != null && filterParamDO.listTargetProduct.size() > 0) {
                fragment.targetProductRecyclerView.setVisibility(View.VISIBLE);
                fragment.placeholderTargetProduct.setVisibility(View.GONE);
                fragment.targetProductAdapter.setDataList(filterParamDO.listTargetProduct);
            }
            if (filterParamDO.listFrom != null && filterParamDO.listFrom.size() > 0) {
                fragment.fromRecyclerView.setVisibility(View.VISIBLE);
                fragment.placeholderFrom.setVisibility(View.GONE);
                fragment.fromAdapter.setDataList(filterParamDO.listFrom);
            }
        }
    }

    @Override
    public void onFial(int status, String msg) {
        ToastUtil.showLongToast(msg);
        // Every section is reset, including any that an earlier success filled; the adapters keep
        // their data, but the lists are hidden.
        fragment.labelRecyclerView.setVisibility(View.GONE);
        fragment.placeholderLabel.setVisibility(View.VISIBLE);
        fragment.targetProductRecyclerView.setVisibility(View.GONE);
        fragment.placeholderTargetProduct.setVisibility(View.VISIBLE);
        fragment.fromRecyclerView.setVisibility(View.GONE);
        fragment.placeholderFrom.setVisibility(View.VISIBLE);
    }
}
