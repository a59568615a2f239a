/*
 * Receives the province list for QuanguoSelectCityActivity and keeps it in a static field, so it
 * outlives this activity instance. The progress dialog closes on both paths.
 */
package com.jallavio.cloud_keyuan.ui;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.ProvinceGaodeDO;

import java.util.List;

import app.util.ToastUtil;

public class QuanguoListCallback implements Api.Callback {

	public final QuanguoSelectCityActivity activity;

	public QuanguoListCallback(QuanguoSelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		List<ProvinceGaodeDO> data = (List<ProvinceGaodeDO>) result;
		QuanguoSelectCityActivity.provinceList = data;
		activity.progressDialog.dismiss();
		// When no adapter exists yet, the list is only stored.
		if (activity.provinceAdapter != null) {
			activity.provinceAdapter.setDataList(data);
		}
	}

	@Override
	public void onFial(int code, String msg) {
		activity.progressDialog.dismiss();
		ToastUtil.showCenterLongToast(msg);
	}
}
