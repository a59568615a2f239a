/*
 * Select-all checkbox handler for the mobile search result list. It sets isChecked on every
 * OperatorsDO, redraws the list, lets the adapter refresh its label, then sets the box text
 * itself.
 */
package com.jallavio.cloud_keyuan.ui;

import android.widget.CompoundButton;

import com.jallavio.cloud_keyuan.api.OperatorsDO;

import common.StringUtil;

public class MobileSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final MobileSearchResultActivity activity;

    public MobileSelectAllListener(MobileSearchResultActivity mobileSearchResultActivity) {
        this.activity = mobileSearchResultActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MobileSearchResultActivity.ListAdapter adapter = activity.adapter;
        for (OperatorsDO item : adapter.items) {
            item.isChecked = isChecked;
        }
        adapter.notifyDataSetChanged();
        adapter.refreshSelectAllText();

        // When checked, the label shows the full item count, e.g. 8 items gives (8) appended. When
        // unchecked, it shows the bare label.
        if (isChecked) {
            activity.selectAllBox.setText(StringUtil.newBuilder("全选(").append(activity.adapter.items.size()).append(")").toString());
        } else {
            activity.selectAllBox.setText("全选");
        }
    }
}
