package com.amap.api.maps.model;

/**
 * Stand-in: what a marker looks like and where it stands.
 */
public class MarkerOptions {

    private LatLng position;
    private boolean draggable;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private float alpha = 1f;

    /** Where the marker stands. */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** Whether the user may drag it. */
    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    /** Its icon. */
    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** The icon point that sits on the position (fractions of width and height). */
    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    /** Its opacity. */
    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Where the marker stands. */
    public LatLng getPosition() {
        return position;
    }
}
