/*
 * Plain serializable holder for one account record, with public string fields for identity,
 * contact, company and date values and two int fields; toString prints every field in declaration
 * order.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class FfhUserInfoDO implements Serializable {

    public String username;
    public String password;
    public String mobile_phone;
    public String company_name;
    public String real_name;
    /**
     * Dates are kept as raw strings here, so nothing in this class parses or checks their format.
     */
    public String expire_date;
    public String create_date;
    /**
     * An int rather than Integer, so a missing value reads as 0.
     */
    public int admin_lock;
    public String app_package_name;
    public String mobile_phone2;
    public int plan_billing;


    @Override
    public String toString() {
        // String fields come out in single quotes and the ints come out bare, so a record with a
        // null username and admin_lock 0 prints username='null' and admin_lock=0.
        return "FfhUserInfoDO{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", mobile_phone='" + mobile_phone + '\'' +
                ", company_name='" + company_name + '\'' +
                ", real_name='" + real_name + '\'' +
                ", expire_date='" + expire_date + '\'' +
                ", create_date='" + create_date + '\'' +
                ", admin_lock=" + admin_lock +
                ", app_package_name='" + app_package_name + '\'' +
                ", mobile_phone2='" + mobile_phone2 + '\'' +
                ", plan_billing=" + plan_billing +
                '}';
    }
}
