/*
 * Confirms the province picker's choice: it requires a province, closes the picker, and passes the
 * static selected province, city and county to the static listener.
 */
package com.jallavio.cloud_keyuan.ui;

import android.view.View;

import com.jallavio.cloud_keyuan.api.ProvinceGaodeDO;

import app.util.ToastUtil;

public class QuanguoConfirmClickListener implements View.OnClickListener {

	public final QuanguoSelectCityActivity activity;

	public QuanguoConfirmClickListener(QuanguoSelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only the province is checked, so a province alone is enough, and city or county may
		// reach the listener as null.
		if (QuanguoSelectCityActivity.selectedProvince == null) {
			ToastUtil.showCenterLongToast("请选择省份");
			return;
		}
		activity.finish();
		if (QuanguoSelectCityActivity.listener != null) {
			ProvinceGaodeDO province = QuanguoSelectCityActivity.selectedProvince;
			ProvinceGaodeDO.City city = QuanguoSelectCityActivity.selectedCity;
			ProvinceGaodeDO.County county = QuanguoSelectCityActivity.selectedCounty;
			// The registered listener belongs to QuanguoActivity; it applies the selection and label
			QuanguoSelectCityActivity.listener.onCitySelected(province, city, county);
		}
	}
}
