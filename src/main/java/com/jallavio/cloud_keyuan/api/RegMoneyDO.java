package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

/**
 * Registered capital option of the company search: its label and the value sent in the filter (万).
 */
public class RegMoneyDO implements Serializable {
    public Integer id;
    public String desc;
    public String value;
    public String type;
    public boolean isSelect;
}
