/*
 * Request callback for the business label screen that dismisses the progress helper in both
 * outcomes. On success the returned raw List fills the city adapter and the county adapter is
 * cleared in the same step; on failure the message is toasted.
 */
package com.jallavio.cloud_keyuan.ui;

import com.jallavio.cloud_keyuan.api.Api;

import java.util.List;

import app.util.ToastUtil;

public class BusinessTradeCallback implements Api.Callback {
    public final BusinessLabelActivity activity;

    public BusinessTradeCallback(BusinessLabelActivity activity) {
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
        activity.cityAdapter.setDataList(resultDO);
        activity.countyAdapter.clear();
    }
}
