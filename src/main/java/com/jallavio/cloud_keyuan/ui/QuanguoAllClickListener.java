/*
 * Handles the nationwide choice in the province picker by closing the picker and reporting null
 * province, city and county to the shared static listener.
 */
package com.jallavio.cloud_keyuan.ui;

import android.view.View;

public class QuanguoAllClickListener implements View.OnClickListener {

	public final QuanguoSelectCityActivity activity;

	public QuanguoAllClickListener(QuanguoSelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		if (QuanguoSelectCityActivity.listener != null) {
			// The registered listener belongs to QuanguoActivity; switch it to nationwide
			QuanguoSelectCityActivity.listener.onCitySelected(null, null, null);
		}
	}
}
