package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in: AMap's map view (a renderer that can't be had here): an empty view holding its
 * {@link AMap}, which keeps markers and camera in memory. The lifecycle calls are accepted.
 */
public class MapView extends FrameLayout {

    private final AMap map = new AMap();

    /** A map view made in code. */
    public MapView(Context context) {
        super(context);
    }

    /** A map view from a layout. */
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The map. */
    public AMap getMap() {
        return map;
    }

    /** Creates the map (from the saved state). */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** The host resumes. */
    public void onResume() {
    }

    /** The host pauses. */
    public void onPause() {
    }

    /** The host saves its state. */
    public void onSaveInstanceState(Bundle outState) {
    }

    /** The host is destroyed. */
    public void onDestroy() {
    }
}
