package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in: AMap's location client (GPS and AMap's location servers can't be had here). It reports
 * the location set by the test or the start command: {@link #setTestLocation}, or the system
 * property {@value #PROPERTY} as "lat,lng[,cityCode]". With none set, the fix fails
 * (error {@link AMapLocation#ERROR_CODE_FAILURE_LOCATION}). The fix comes on the main thread, after
 * startLocation returns, as the real client's does.
 */
public class AMapLocationClient {

    /** The system property that holds the device location, "lat,lng[,cityCode]". */
    public static final String PROPERTY = "amap.location";

    private static String testLocation;

    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    /** A client for the app. */
    public AMapLocationClient(Context context) {
        this.context = context;
    }

    /** Sets (or with null clears) the device location the clients report. */
    public static void setTestLocation(double latitude, double longitude, String cityCode) {
        testLocation = latitude + "," + longitude + (cityCode == null ? "" : "," + cityCode);
    }

    /** Clears the device location set by {@link #setTestLocation}. */
    public static void clearTestLocation() {
        testLocation = null;
    }

    /** Sets the options. */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Sets the listener of the fixes. */
    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Asks for a fix; it comes to the listener on the main thread. */
    public void startLocation() {
        final AMapLocation fix = currentFix();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(fix);
                }
            }
        });
    }

    /** Stops asking for fixes (the stand-in reports one fix per start). */
    public void stopLocation() {
    }

    /** Lets the client go; a stopped stand-in holds nothing. */
    public void onDestroy() {
        listener = null;
    }

    private AMapLocation currentFix() {
        AMapLocation fix = new AMapLocation("gps");
        String value = testLocation != null ? testLocation : System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            return fix;
        }
        String[] parts = value.split(",");
        fix.setLatitude(Double.parseDouble(parts[0].trim()));
        fix.setLongitude(Double.parseDouble(parts[1].trim()));
        if (parts.length > 2 && option.isNeedAddress()) {
            fix.setCityCode(parts[2].trim());
        }
        fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        return fix;
    }
}
