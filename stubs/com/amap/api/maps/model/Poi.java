package com.amap.api.maps.model;

/**
 * Stand-in: a named place for the navigation pages.
 */
public class Poi {

    private final String name;
    private final LatLng coordinate;
    private final String poiId;

    /** A place. */
    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }

    /** Its name. */
    public String getName() {
        return name;
    }

    /** Its coordinate. */
    public LatLng getCoordinate() {
        return coordinate;
    }
}
