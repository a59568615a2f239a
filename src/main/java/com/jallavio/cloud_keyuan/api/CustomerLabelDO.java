/*
 * Serializable customer label entry tied to a manager id, with creation time and a selection flag.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class CustomerLabelDO implements Serializable {

    public Integer id;
    public String create_time;
    public Integer manager_id;
    public String label;

    public boolean isSelect;
}
