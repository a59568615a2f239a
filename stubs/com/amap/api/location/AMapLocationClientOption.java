package com.amap.api.location;

/**
 * Stand-in: the options of an {@link AMapLocationClient}; kept as set, the stand-in client reports
 * one fix whatever they say.
 */
public class AMapLocationClientOption {

    /** AMap's location modes. */
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean needAddress = true;
    private boolean onceLocation;
    private long interval = 2000L;

    /** Sets the mode. */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    /** Whether the fix should carry address details (city code). */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /** Whether one fix is asked for. */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /** Interval between fixes, in ms. */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /** Whether the fix should carry address details. */
    public boolean isNeedAddress() {
        return needAddress;
    }
}
