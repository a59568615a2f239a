/*
 * Serializable company type entry with an int id, type text and a selection flag.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class CompanyTypeDO implements Serializable {
    public int id;
    public String company_type;
    public boolean isSelect;
}
