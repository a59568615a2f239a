/*
 * Loads nearby points into MapNearbyFragment's list and map. The refresh animation and the loading
 * dialog are stopped first on both the success and failure paths. A non-null page is then either
 * prepended to the current items or replaces them, the total label is rewritten, and markers are
 * placed for the adapter's items.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.GaodeDO;
import com.jallavio.cloud_keyuan.api.MapInfoPageDO;

import java.util.List;

import app.crm.UserSession;
import config.AppConfig;
import dialog.LoadingDialog;
import app.util.ToastUtil;

public class MapNearbyLoadCallback implements Api.Callback {
    public final LoadingDialog dialog;
    public final boolean refresh;
    public final MapNearbyFragment fragment;

    public MapNearbyLoadCallback(MapNearbyFragment mapNearbyFragment, LoadingDialog loadingDialog, boolean refresh) {
        this.fragment = mapNearbyFragment;
        this.dialog = loadingDialog;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object data) {
        MapInfoPageDO mapPage = (MapInfoPageDO) data;
        fragment.refreshRecyclerView.stopRefresh();
        dialog.dismiss();
        // A null page leaves the list, the label and the markers as they were, although the
        // indicators have already been dismissed.
        if (mapPage != null) {
            fragment.refreshRecyclerView.setEmptyVisible(true);
            if (refresh) {
                // Put the newly loaded points in front of the existing ones
                MapNearbyFragment.ListAdapter adapter = fragment.listAdapter;
                List<GaodeDO> list = mapPage.list;
                adapter.items.addAll(0, list);
                adapter.notifyDataSetChanged();
            } else {
                fragment.listAdapter.setItems(mapPage.list);
            }
            // For example, 30 items shown with a count of 120 reads "30 / 120", and if
            // hideTotalCount is set the text is overwritten with "30". Without canViewTotal it
            // reads "30 / * ".
            if (UserSession.canViewTotal()) {
                fragment.totalSizeText.setText(fragment.listAdapter.getDataCount() + " / " + mapPage.count);
                if (AppConfig.hideTotalCount()) {
                    fragment.totalSizeText.setText(fragment.listAdapter.getDataCount() + "");
                }
            } else {
                fragment.totalSizeText.setText(fragment.listAdapter.getDataCount() + " / * ");
            }

            // Markers are built from the whole adapter list, not only from the page that just
            // arrived.
            MapNearbyFragment.addMarkers(fragment, fragment.listAdapter.items);
        }
    }

    @Override
    public void onFial(int status, String msg) {
        fragment.refreshRecyclerView.stopRefresh();
        dialog.dismiss();
        ToastUtil.showLongToast(msg);
    }
}
