package com.amap.api.maps.model;

/**
 * Stand-in: AMap's map coordinate (degrees).
 */
public class LatLng {

    /** Latitude, degrees. */
    public final double latitude;
    /** Longitude, degrees. */
    public final double longitude;

    /** A coordinate. */
    public LatLng(double latitude, double longitude) {
        this(latitude, longitude, true);
    }

    /** A coordinate; with isCheck the latitude is clamped to ±90 and the longitude wrapped to ±180. */
    public LatLng(double latitude, double longitude, boolean isCheck) {
        if (isCheck) {
            latitude = Math.max(-90, Math.min(90, latitude));
            longitude = longitude < -180 || longitude >= 180 ? ((longitude + 180) % 360 + 360) % 360 - 180 : longitude;
        }
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
