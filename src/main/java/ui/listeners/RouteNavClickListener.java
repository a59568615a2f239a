/*
 * Opens AMap's driving route page with the POI shown in MapSearchDetailActivity as the end point.
 * The end point is built from the poi's name, id and parsed coordinates, and the start and via
 * points are passed as null.
 */
package ui.listeners;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.jallavio.cloud_keyuan.ui.MapSearchDetailActivity;

public class RouteNavClickListener implements View.OnClickListener {
    public final MapSearchDetailActivity activity;

    public RouteNavClickListener(MapSearchDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Expects poi.location as "lng,lat", for example "116.4,39.9" becomes LatLng(39.9, 116.4). A
     * missing comma or a non-numeric part throws, and the catch only prints the stack trace.
     */
    @Override
    public void onClick(View v) {
        try {
            String[] location = this.activity.poi.location.split(",");
            // LatLng takes latitude first, so the second part of the string is passed first.
            LatLng latlng = new LatLng(Double.parseDouble(location[1]), Double.parseDouble(location[0]));
            // Opens the route page with the application context rather than the activity. The
            // final null is the navigation info callback argument.
            AmapNaviPage.getInstance().showRouteActivity(this.activity.getApplicationContext(), new AmapNaviParams(null, null, new Poi(this.activity.poi.name, latlng, this.activity.poi.id), AmapNaviType.DRIVER, AmapPageType.ROUTE), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
