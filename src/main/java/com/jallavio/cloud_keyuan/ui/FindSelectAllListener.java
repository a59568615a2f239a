/*
 * Applies the select-all checkbox to FindActivity's result list: every adapter item takes the new
 * checked state, then the list redraws and the select-all label refreshes.
 */
package com.jallavio.cloud_keyuan.ui;

import android.widget.CompoundButton;

import com.jallavio.cloud_keyuan.api.CompanyBaseDO;

public class FindSelectAllListener implements CompoundButton.OnCheckedChangeListener {

	public final FindActivity activity;

	public FindSelectAllListener(FindActivity activity){
		 this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isSelect) {
		for (CompanyBaseDO item : activity.adapter.items) {
			item.isSelect = isSelect;
		}
		activity.adapter.notifyDataSetChanged();
		activity.adapter.updateSelectAllText();
	}
}
