package com.amap.api.maps.model;

import android.view.View;

/**
 * Stand-in: a marker icon; the stand-in map draws nothing, so it keeps the view it was made from.
 */
public class BitmapDescriptor {

    private final View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }

    /** The view the icon was made from. */
    public View getView() {
        return view;
    }
}
