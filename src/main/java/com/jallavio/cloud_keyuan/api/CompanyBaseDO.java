/*
 * Serializable basic company record: int ids and province code, company name, legal person, email,
 * phone fields, website, update time and a selection flag.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class CompanyBaseDO implements Serializable {

    public int id;
    public int province_code;
    public int province_id;
    public String company_name;
    public String legal_person;
    public String email;
    public String telephone;
    public String planephone;
    public String website;
    public String update_time;

    public boolean isSelect;
}
