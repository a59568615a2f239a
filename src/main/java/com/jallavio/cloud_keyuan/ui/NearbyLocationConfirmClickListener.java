/*
 * Confirm button for the nearby place picker. It finds the first selected place in the list, hands
 * it to the static NearbyCallback instance, and closes the screen. With nothing selected it shows
 * a toast and still closes.
 */
package com.jallavio.cloud_keyuan.ui;

import android.view.View;


import app.util.ToastUtil;

public class NearbyLocationConfirmClickListener implements View.OnClickListener {
    public final MapNearbySelectActivity activity;

    public NearbyLocationConfirmClickListener(MapNearbySelectActivity mapNearbySelectActivity) {
        this.activity = mapNearbySelectActivity;
    }

    @Override
    public void onClick(View v) {
        // If no callback instance is registered, the click does nothing and the screen stays open.
        if (MapNearbySelectActivity.instance != null) {
            MapNearbySelectActivity.NearbyPoi result = null;
            for (MapNearbySelectActivity.NearbyPoi p : activity.adapter.items) {
                if (p.selected) {
                    result = p;
                    break;
                }
            }
            MapNearbySelectActivity.NearbyCallback listener = MapNearbySelectActivity.instance;
            if (result != null) {
                // show the chosen place on the map of the owning fragment (its callback applies it)
                listener.selected(result);
            } else {
                ToastUtil.showLongToast("未选择地点");
            }
            activity.finish();
        }
    }
}
