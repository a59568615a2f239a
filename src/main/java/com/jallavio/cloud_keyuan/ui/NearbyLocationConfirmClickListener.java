package com.jallavio.cloud_keyuan.ui;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.jallavio.cloud_keyuan.ui.fragment.MapNearbyFragment;
import com.jallavio.cloud_keyuan.ui.fragment.MapNearbyFragment$SelectClickListener$PoiSelectListener;

import app.util.ToastUtil;

public class NearbyLocationConfirmClickListener implements View.OnClickListener {
    public final MapNearbySelectActivity activity;

    public NearbyLocationConfirmClickListener(MapNearbySelectActivity mapNearbySelectActivity) {
        this.activity = mapNearbySelectActivity;
    }

    @Override
    public void onClick(View v) {
        // Without a registered instance, the click does nothing and the activity stays open.
        if (MapNearbySelectActivity.instance != null) {
            MapNearbySelectActivity.NearbyPoi result = null;
            // Takes the first selected entry, and any later selected entries are ignored.
            for (MapNearbySelectActivity.NearbyPoi p : activity.adapter.items) {
                if (p.selected) {
                    result = p;
                    break;
                }
            }
            // The static instance must be this listener type, or the cast throws
            // ClassCastException.
            MapNearbyFragment$SelectClickListener$PoiSelectListener listener =
                    (MapNearbyFragment$SelectClickListener$PoiSelectListener) MapNearbySelectActivity.instance;
            if (result != null) {
                // show the chosen place on the map of the owning fragment
                MapNearbyFragment fragment = listener.this$1.this$0;
                fragment.selectedPoi = result;
                fragment.addressText.setText(result.title);
                listener.this$1.this$0.aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(result.point.getLatitude(),
                        result.point.getLongitude())));
                // Location mode becomes 1 only after a place has been applied.
                listener.this$1.this$0.locationMode = 1;
            } else {
                ToastUtil.showLongToast("未选择地点");
            }
            // The activity closes whether or not a place was chosen.
            activity.finish();
        }
    }
}
