/*
 * Page result handler for the find screen. It shows the total, stops the refresh indicator and
 * loading dialog, then merges or replaces list data according to the append flag fixed at
 * construction. In both outcomes the menu layout is visible only when at least one item is listed.
 */
package com.jallavio.cloud_keyuan.ui;

import android.view.View;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.PageResultDO;

import app.util.ToastUtil;

public class FindPageRefreshCallback implements Api.Callback {
    public final FindActivity activity;
    public final boolean append;

    public FindPageRefreshCallback(FindActivity findActivity,boolean append) {
        this.activity = findActivity;
        this.append = append;
    }

    @Override
    public void onFial(int resultCode, String resultMsg) {
        activity.refreshRecyclerView.stopRefresh();
        activity.loadingDialog.dismiss();

        ToastUtil.showLongToast(resultMsg);

        activity.menuLayout.setVisibility(activity.adapter.getDataCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(Object o) {
        PageResultDO resultDO = (PageResultDO) o;
        // Totals reaching 10000 get a plus suffix, so 20000 reads 20000+ and 500 reads 500.
        if (resultDO.totalSize >= 10000L) {
            activity.totalSizeText.setText(resultDO.totalSize + "+");
        } else {
            activity.totalSizeText.setText("" + resultDO.totalSize);
        }
        activity.refreshRecyclerView.setEmptyVisible(true);
        activity.refreshRecyclerView.stopRefresh();
        activity.loadingDialog.dismiss();

        if (append) {
            activity.adapter.addItems(resultDO.list);
        } else {
            activity.adapter.setItems(resultDO.list);
        }

        // Status 3 is set on the footer when the adapter count reaches totalSize, e.g. 25 of 25,
        // and not for 10 of 25.
        if (activity.adapter.getDataCount() >= resultDO.totalSize) {
            activity.refreshRecyclerView.setFooterStatus(3);
        }

        activity.menuLayout.setVisibility(activity.adapter.getDataCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
