/*
 * Serializable row holding a province, city and county, plus an id, creation time and isSelect
 * flag.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class BusinessCityDO implements Serializable {

    public Integer id;
    public String create_time;
    public String province;
    public String city;
    public String county;
    public boolean isSelect;

}
