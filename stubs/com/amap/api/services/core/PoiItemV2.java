package com.amap.api.services.core;

/**
 * Stand-in: one place found by {@link com.amap.api.services.poisearch.PoiSearchV2}.
 */
public class PoiItemV2 {

    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private String cityCode;
    private String adCode;
    private String provinceName;
    private String cityName;
    private String adName;

    /** A place: id, point, name and address. */
    public PoiItemV2(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    /** Its id. */
    public String getPoiId() {
        return poiId;
    }

    /** Its name. */
    public String getTitle() {
        return title;
    }

    /** Its address. */
    public String getSnippet() {
        return snippet;
    }

    /** Its point. */
    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** Its city code. */
    public String getCityCode() {
        return cityCode;
    }

    /** Sets the city code. */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /** Its county adcode. */
    public String getAdCode() {
        return adCode;
    }

    /** Sets the adcode. */
    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    /** Its province. */
    public String getProvinceName() {
        return provinceName;
    }

    /** Sets the province. */
    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /** Its city. */
    public String getCityName() {
        return cityName;
    }

    /** Sets the city. */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /** Its county. */
    public String getAdName() {
        return adName;
    }

    /** Sets the county. */
    public void setAdName(String adName) {
        this.adName = adName;
    }
}
