/*
 * Serializable county with a string code, a name and a selection flag.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class CountyDO implements Serializable {
    public String county_code;
    public String county;
    public boolean isSelect;
}
