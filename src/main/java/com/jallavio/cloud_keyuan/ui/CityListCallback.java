/*
 * Request callback for the city picker screen. It dismisses the screen's helper dialog in both
 * outcomes, toasts the message on failure, and on success puts the raw List result into the
 * province adapter.
 */
package com.jallavio.cloud_keyuan.ui;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.jallavio.cloud_keyuan.api.Api;

import java.util.List;

import app.util.ToastUtil;

public class CityListCallback implements Api.Callback {
    public final SelectGaodeCityActivity activity;


    public CityListCallback(SelectGaodeCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFial(int resultCode, String resultMsg) {
        activity.helper.dismiss();
        ToastUtil.showCenterLongToast(resultMsg);
    }

    @Override
    public void onSuccess(Object o) {
        List resultDO = (List) o;
        activity.helper.dismiss();
        ListBaseAdapter provinceAdapter = this.activity.provinceAdapter;
        // When the province adapter is still null as the reply arrives, the data is dropped
        // instead of throwing.
        if (provinceAdapter != null) {
            provinceAdapter.setDataList(resultDO);
        }
    }
}
