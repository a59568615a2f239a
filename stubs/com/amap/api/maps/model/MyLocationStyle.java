package com.amap.api.maps.model;

/**
 * Stand-in: how the map shows the device location (the "blue dot"); kept as set.
 */
public class MyLocationStyle {

    private int myLocationType = 4;
    private long interval = 1000L;

    /** The display type (1 = locate once and centre). */
    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    /** The location interval, ms. */
    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}
