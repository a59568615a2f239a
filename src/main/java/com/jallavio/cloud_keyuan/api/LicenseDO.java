/*
 * Selectable license option with id, name, creation time and selection flag.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class LicenseDO implements Serializable {
    public int id;//ID
    public String name;//证书名称
    public String create_time;
    public boolean isSelect;
}
