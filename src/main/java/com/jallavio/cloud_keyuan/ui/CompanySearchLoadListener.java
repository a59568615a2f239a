/*
 * Paging hooks for the company search result list. Pull-to-refresh empties the adapter's items,
 * resets pageIndex to 0 and calls searchCompanies(false). Load-more unticks select-all, advances
 * pageIndex and calls searchCompanies(true).
 */
package com.jallavio.cloud_keyuan.ui;

import com.privevia.assemble.widget.RefreshNewRecyclerView;

import app.dialog.VipDialog;

import app.crm.UserSession;

public class CompanySearchLoadListener implements RefreshNewRecyclerView.RefreshCallback {
    public final CompanySearchResultActivity activity;

    public CompanySearchLoadListener(CompanySearchResultActivity companySearchResultActivity) {
        this.activity = companySearchResultActivity;
    }

    @Override
    public void onLoadMore() {
        // Without VIP info the page index is left unchanged: the footer is set to status 2 and the
        // VIP dialog opens instead.
        if (!UserSession.hasVipInfo()){
            activity.refreshRecyclerView.setFooterStatus(2);
            new VipDialog(activity.host).show();
            return;
        }

        activity.selectAllCheckBox.setChecked(false);
        activity.pageIndex++;
        activity.searchCompanies(true);
    }

    @Override
    public void onRefresh() {
        CompanySearchResultActivity.ListAdapter adapter = activity.adapter;
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        activity.pageIndex = 0;
        activity.searchCompanies(false);
    }
}
