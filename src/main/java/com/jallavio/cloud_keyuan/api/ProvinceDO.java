package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;
import java.util.List;

/**
 * Province of the company search's region filter, with its cities.
 */
public class ProvinceDO implements Serializable {
    public String province_code;
    public String province;
    public boolean isSelect;
    public List<CityDO> listCity;
}
