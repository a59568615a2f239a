/*
 * Finishes DataPackageActivity's package request. Both paths dismiss the loading dialog; success
 * stores the returned list on the activity, and failure shows the message as a toast.
 */
package com.jallavio.cloud_keyuan.ui;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.DataPackegeDO;

import app.util.ToastUtil;

public class DataPackageCallback implements Api.Callback {

	public final DataPackageActivity activity;

	public DataPackageCallback(DataPackageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		DataPackegeDO data = (DataPackegeDO) result;
		activity.loadingDialog.dismiss();
		activity.dataPackages = data.getList();
		// A null or empty list is stored on the activity but not pushed to the adapter, so the
		// adapter keeps its earlier rows.
		if (activity.dataPackages != null && activity.dataPackages.size() > 0) {
			activity.adapter.setDataList(activity.dataPackages);
		}
	}

	@Override
	public void onFial(int code, String msg) {
		activity.loadingDialog.dismiss();
		ToastUtil.showCenterShortToast(msg);
	}

}
