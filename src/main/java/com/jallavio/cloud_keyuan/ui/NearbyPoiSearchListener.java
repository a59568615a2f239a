package com.jallavio.cloud_keyuan.ui;

import com.amap.api.services.poisearch.PoiSearchV2;

/**
 * Keeps a reference to the activity. The shown class adds no methods.
 */
public class NearbyPoiSearchListener implements PoiSearchV2.a_2 {
    public final MapNearbySelectActivity activity;

    public NearbyPoiSearchListener(MapNearbySelectActivity mapNearbySelectActivity) {
        this.activity = mapNearbySelectActivity;
    }
}
