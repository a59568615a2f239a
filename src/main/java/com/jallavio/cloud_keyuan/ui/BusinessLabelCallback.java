/*
 * Request callback that hides the progress helper in both outcomes. On failure it toasts the
 * message; on success it casts the result to a raw List and shows it in the county adapter.
 */
package com.jallavio.cloud_keyuan.ui;

import com.jallavio.cloud_keyuan.api.Api;

import java.util.List;

import app.util.ToastUtil;

public class BusinessLabelCallback implements Api.Callback {
    public final BusinessLabelActivity activity;

    public BusinessLabelCallback(BusinessLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFial(int resultCode, String resultMsg) {
        activity.requestHelper.dismiss();
        ToastUtil.showCenterLongToast(resultMsg);
    }

    @Override
    public void onSuccess(Object o) {
        List resultDO = (List) o;
        activity.requestHelper.dismiss();
        activity.countyAdapter.setDataList(resultDO);
    }
}
