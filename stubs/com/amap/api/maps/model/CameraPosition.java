package com.amap.api.maps.model;

/**
 * Stand-in: where the map camera looks (target) and its zoom.
 */
public class CameraPosition {

    /** The point at the centre of the map. */
    public final LatLng target;
    /** The zoom level. */
    public final float zoom;

    /** A camera position. */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "target=" + target + ", zoom=" + zoom;
    }
}
