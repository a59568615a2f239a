package com.jallavio.cloud_keyuan.ui;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Keeps a reference to the activity. The shown class adds no methods.
 */
public class NearbyPoiSearchListener implements PoiSearchV2.OnPoiSearchListener {
    public final MapNearbySelectActivity activity;

    public NearbyPoiSearchListener(MapNearbySelectActivity mapNearbySelectActivity) {
        this.activity = mapNearbySelectActivity;
    }

    /**
     * Fills the nearby-select screen from a POI result (the search SDK's handler did this for
     * message 603): each place is wrapped as a NearbyPoi, the dialog and indicators are cleared,
     * and page 0 replaces the list while later pages are appended.
     */
    @Override
    public void onPoiSearched(PoiResultV2 result, int errorCode) {
        // A failed search or null result only clears the dialog and indicators.
        if (errorCode != AMapException.CODE_AMAP_SUCCESS || result == null) {
            activity.loadingDialog.dismiss();
            activity.recyclerView.stopRefresh();
            activity.recyclerView.setFooterStatus(2);
            return;
        }
        Objects.requireNonNull(result);
        final ArrayList<PoiItemV2> poiList = result.getPois();

        ArrayList<MapNearbySelectActivity.NearbyPoi> nearbyPois = new ArrayList<>();
        // Each PoiItemV2 is wrapped one to one, so the result order is kept.
        for (PoiItemV2 poi : poiList) {
            MapNearbySelectActivity.NearbyPoi nearbyPoi = new MapNearbySelectActivity.NearbyPoi(poi);
            nearbyPois.add(nearbyPoi);
        }

        // The indicators are cleared even when the page has no items.
        activity.loadingDialog.dismiss();
        activity.recyclerView.stopRefresh();
        // Load-more ends with the footer back on "have more".
        activity.recyclerView.setFooterStatus(2);
        // 第一页替换列表数据，其余页追加
        if (activity.page == 0) {
            activity.adapter.setItems(nearbyPois);
        } else {
            activity.adapter.addItems(nearbyPois);
        }
    }

    /** Single-place lookups are not asked for by this screen. */
    @Override
    public void onPoiItemSearched(PoiItemV2 item, int errorCode) {
    }
}
