/*
 * Implements the AMap LocationSource interface. The constructor keeps no reference, and activate
 * and deactivate both return without doing anything.
 */
package app.listener2;

import com.amap.api.maps.LocationSource;
import com.jallavio.cloud_keyuan.ui.fragment.MapNearbyFragment;

public class MapLocationSource implements LocationSource {

    public MapLocationSource(MapNearbyFragment mapNearbyFragment) {
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }
}
