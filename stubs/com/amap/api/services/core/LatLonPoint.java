package com.amap.api.services.core;

/**
 * Stand-in: AMap search's coordinate (degrees).
 */
public class LatLonPoint {

    private double latitude;
    private double longitude;

    /** A point. */
    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Latitude, degrees. */
    public double getLatitude() {
        return latitude;
    }

    /** Longitude, degrees. */
    public double getLongitude() {
        return longitude;
    }

    /** "lat,lng". */
    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
