/*
 * Selectable opening-date option with id, description, value, type and selection flag.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class OpenDateDO implements Serializable {
    public Integer id;//ID
    public String desc;
    public String value;
    public String type;
    public boolean isSelect;
}
