package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in: AMap's location fix (AMap location needs a device and AMap's servers): a plain
 * {@link Location} with AMap's error code and city code.
 */
public class AMapLocation extends Location {

    /** Error code of a good fix. */
    public static final int LOCATION_SUCCESS = 0;
    /** Error code when no fix can be had (AMap's "location failed"). */
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;

    private int errorCode;
    private String cityCode;

    /** A fix from the provider. */
    public AMapLocation(String provider) {
        super(provider);
    }

    /** 0 for a good fix, else the reason. */
    public int getErrorCode() {
        return errorCode;
    }

    /** Sets the error code. */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /** The city code ("010", "0571", ...) of the fix. */
    public String getCityCode() {
        return cityCode;
    }

    /** Sets the city code. */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
