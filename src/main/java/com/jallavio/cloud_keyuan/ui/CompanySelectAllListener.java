/*
 * Select-all checkbox handler for the company result list. It sets isSelect on every item the
 * adapter holds to the box state, redraws the whole list, and asks the adapter to update its
 * select-all label.
 */
package com.jallavio.cloud_keyuan.ui;

import android.widget.CompoundButton;

import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;

public class CompanySelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final CompanySearchResultActivity activity;

    public CompanySelectAllListener(CompanySearchResultActivity companySearchResultActivity) {
        this.activity = companySearchResultActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CompanySearchResultActivity.ListAdapter adapter = activity.adapter;
        for (CompanyGongshangDO o : adapter.items) {
            o.isSelect = isChecked;
        }
        adapter.notifyDataSetChanged();
        adapter.updateSelectAllText();
    }
}
