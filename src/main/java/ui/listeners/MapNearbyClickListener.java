/*
 * Click listener that starts the nearby-place picker activity's location routine.
 */
package ui.listeners;

import android.view.View;

import com.jallavio.cloud_keyuan.ui.MapNearbySelectActivity;

public class MapNearbyClickListener implements View.OnClickListener {

    public final MapNearbySelectActivity activity;

    public MapNearbyClickListener(MapNearbySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startLocation();
    }
}
