/*
 * Serializable city with a string code, a name, a selection flag and its list of counties.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;
import java.util.List;

public class CityDO implements Serializable {
    public String city_code;
    public String city;
    public boolean isSelect;
    public List<CountyDO> listCounty;
}
