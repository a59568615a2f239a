/*
 * Handles a successful list reply for the business label screen. It closes the progress helper and
 * loads the list into the trade adapter. It then starts a business-city search with two empty
 * arguments, whose result is handled by BusinessLabelListCallback.
 */
package com.jallavio.cloud_keyuan.ui;

import com.jallavio.cloud_keyuan.api.Api;

import java.util.List;

import common.ApiClient;

import app.util.ToastUtil;

public class BusinessCityCallback implements Api.Callback {
    public final BusinessLabelActivity activity;

    public BusinessCityCallback(BusinessLabelActivity activity) {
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

        activity.tradeAdapter.setDataList(resultDO);

        ApiClient.get(activity.requestHelper).searchBusinessCity(
                "",
                "",
                new BusinessLabelListCallback(activity));
    }
}
