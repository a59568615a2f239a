/*
 * Callback for the business-city search chained from BusinessCityCallback. A successful result,
 * cast to a raw List, replaces the province adapter's data, and a failure toasts its message.
 * Either way the progress helper is dismissed.
 */
package com.jallavio.cloud_keyuan.ui;

import com.jallavio.cloud_keyuan.api.Api;

import java.util.List;

import app.util.ToastUtil;

public class BusinessLabelListCallback implements Api.Callback {
    public final BusinessLabelActivity activity;

    public BusinessLabelListCallback(BusinessLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFial(int resultCode, String resultMsg) {
        ToastUtil.showCenterLongToast(resultMsg);
        activity.requestHelper.dismiss();
    }

    @Override
    public void onSuccess(Object o) {
        List resultDO = (List) o;
        activity.requestHelper.dismiss();

        activity.provinceAdapter.setDataList(resultDO);
    }
}
