package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

/**
 * A province as the number-segment picker shows it: its code and its name (the picker text).
 */
public class ProvinceBean implements Serializable {

    private final String province_code;
    private final String province;

    /** A province with its code and name. */
    public ProvinceBean(String province_code, String province) {
        this.province_code = province_code;
        this.province = province;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getProvince() {
        return province;
    }

    /** The text the picker shows: the name. */
    public String getPickerViewText() {
        return province;
    }
}
