package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in: a source of device locations for the map's "my location" layer.
 */
public interface LocationSource {

    /** The map starts listening: the source hands fixes to the listener. */
    void activate(OnLocationChangedListener listener);

    /** The map stops listening. */
    void deactivate();

    /** Takes fixes for the map. */
    interface OnLocationChangedListener {

        /** A new device location. */
        void onLocationChanged(Location location);
    }
}
