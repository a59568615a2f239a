/*
 * Serializable trade entry with id, creation time, trade text, a nullable status code and
 * selection flag.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class BusinessTradeDO implements Serializable {

    public Integer id;
    public String create_time;
    public String trade;

    public Integer status;
    public boolean isSelect;
}
