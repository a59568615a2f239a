package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

/**
 * A business of the business data (trade label, region, contact); as a filter it carries only
 * trade and region. isSelect marks a row chosen in the list.
 */
public class BusinessDO implements Serializable {
    public Integer id;
    public String name;
    public String phone;
    public String adress;
    public String trade;
    public String province;
    public String city;
    public String county;
    public String start_date;
    public boolean isSelect;
}
