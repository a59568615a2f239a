/*
 * Confirms SelectGaodeCityActivity's choice: province and city must both be set and the county may
 * be null. The picker closes before the static city listener gets all three.
 */
package com.jallavio.cloud_keyuan.ui;

import android.view.View;

import app.util.ToastUtil;

public class SelectGaodeConfirmClickListener implements View.OnClickListener {
	public final SelectGaodeCityActivity activity;
	public SelectGaodeConfirmClickListener(SelectGaodeCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedProvince == null || activity.selectedCity == null) {
			ToastUtil.showCenterLongToast("请选择城市");
			return;
		}
		activity.finish();
		if (SelectGaodeCityActivity.cityListener != null) {
			SelectGaodeCityActivity.cityListener.onCitySelected(activity.selectedProvince, activity.selectedCity, activity.selectedCounty);
		}
	}
}
