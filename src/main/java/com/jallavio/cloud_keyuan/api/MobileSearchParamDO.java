/*
 * Search criteria for a phone number lookup: crop, start, middle and end codes, a count, city and
 * province codes, and a contains string. Every value, num included, is a String, so this class
 * does no parsing or range checks. Callers can set the public fields directly or through the
 * accessors, which read and write the same fields with no extra logic.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class MobileSearchParamDO implements Serializable {
    public String crop;
    public String startCode;
    public String endCode;
    /**
     * A string even though it holds a count, so "" or null can reach whatever reads it.
     */
    public String num;
    public String midCode;
    public String city_code;
    public String city;
    public String province_code;
    /**
     * Carried as free text and passed through unchanged.
     */
    public String mobileContains;

    public String getCrop() {
        return crop;
    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

    public String getStartCode() {
        return startCode;
    }

    public void setStartCode(String startCode) {
        this.startCode = startCode;
    }

    public String getEndCode() {
        return endCode;
    }

    public void setEndCode(String endCode) {
        this.endCode = endCode;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getMidCode() {
        return midCode;
    }

    public void setMidCode(String midCode) {
        this.midCode = midCode;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getMobileContains() {
        return mobileContains;
    }

    public void setMobileContains(String mobileContains) {
        this.mobileContains = mobileContains;
    }
}
