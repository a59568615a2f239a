/*
 * Applies one page of results to GongxuFragment's list. It dismisses the fragment's helper, ends
 * the refresh animation, then adds or replaces adapter items depending on the refresh flag.
 * Finally it sets the footer status by comparing the loaded item count with the page's total size.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.GongxuPageResultDO;

import app.util.ToastUtil;

public class GongxuPageCallback implements Api.Callback {
    public final boolean refresh;
    public final GongxuFragment fragment;

    public GongxuPageCallback(GongxuFragment gongxuFragment, boolean refresh) {
        this.fragment = gongxuFragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object data) {
        final GongxuPageResultDO gongxuPage = (GongxuPageResultDO) data;
        fragment.helper.dismiss();
        fragment.refreshRecyclerView.setEmptyVisible(true);
        fragment.refreshRecyclerView.stopRefresh();
        // A true refresh appends the page with addItems, and false replaces all items with
        // setItems.
        if (refresh) {
            fragment.gongxuAdapter.addItems(gongxuPage.list);
        } else {
            fragment.gongxuAdapter.setItems(gongxuPage.list);
        }

        // For example, 40 items loaded against a totalSize of 40 gives footer status 3, while 20
        // of 40 gives status 2.
        if (fragment.gongxuAdapter.getItemCount() >= gongxuPage.totalSize) {
            fragment.gongxuAdapter.footerStatus = 3;
            fragment.gongxuAdapter.notifyDataSetChanged();
        } else {
            fragment.gongxuAdapter.footerStatus = 2;
            fragment.gongxuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFial(int status, String msg) {
        ToastUtil.showCenterShortToast(msg);
        fragment.helper.dismiss();
        fragment.refreshRecyclerView.stopRefresh();
    }
}
