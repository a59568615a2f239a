package com.amap.api.location;

/**
 * Stand-in: receives the fixes of an {@link AMapLocationClient}.
 */
public interface AMapLocationListener {

    /** A fix, or a failed one (error code set). */
    void onLocationChanged(AMapLocation location);
}
