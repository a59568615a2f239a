package com.amap.api.maps.model;

/**
 * Stand-in: a marker on the map, with the object the app attaches to it.
 */
public class Marker {

    private final MarkerOptions options;
    private Object object;

    /** A marker made from its options. */
    public Marker(MarkerOptions options) {
        this.options = options;
    }

    /** Attaches an object. */
    public void setObject(Object object) {
        this.object = object;
    }

    /** Where the marker stands. */
    public LatLng getPosition() {
        return options.getPosition();
    }
}
