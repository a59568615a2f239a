/*
 * Serializable Gongxu type entry with id, type name, icon and creation time.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class GongxuTypeDO implements Serializable {
    public int id;//ID
    public String type;
    public String icon;
    public String create_time;

}
