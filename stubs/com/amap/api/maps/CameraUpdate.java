package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in: a camera change: a new target, a new zoom, or both (null / NaN = unchanged).
 */
public class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
