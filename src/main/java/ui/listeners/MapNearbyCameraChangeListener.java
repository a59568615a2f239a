/*
 * Tracks the map centre for the nearby-place picker. When the camera settles, the target's
 * latitude and longitude become the activity's centerPoint; camera moves still in progress are
 * ignored.
 */
package ui.listeners;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;
import com.jallavio.cloud_keyuan.ui.MapNearbySelectActivity;

import common.Logger;
import common.StringUtil;

public class MapNearbyCameraChangeListener implements AMap.OnCameraChangeListener {

    public final MapNearbySelectActivity activity;

    public MapNearbyCameraChangeListener(MapNearbySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Logs the full camera position for debugging before storing the centre.
        Logger.debug(StringUtil.newBuilder("onCameraChangeFinish: ").append(cameraPosition.toString()).toString());
        activity.centerPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
    }
}
