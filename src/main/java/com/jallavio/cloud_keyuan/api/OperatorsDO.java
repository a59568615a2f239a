/*
 * One phone lookup result with telephone, name, company, carrier code and check flag.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class OperatorsDO implements Serializable {
    public String telephone;
    public String name;
    public String company_name;
    public Integer corp; //运营商
    /**
     * Starts unchecked for every new result.
     */
    public boolean isChecked = false;
}
