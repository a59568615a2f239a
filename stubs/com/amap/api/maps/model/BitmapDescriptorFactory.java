package com.amap.api.maps.model;

import android.view.View;

/**
 * Stand-in: makes marker icons.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** An icon showing the view. */
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view);
    }
}
