/*
 * Serializable flat record of a company's registration details. It holds names, codes, registered
 * and paid-in capital with separate unit strings, and start, end and open dates. It also covers
 * addresses, region names with int region codes, contact channels, and many text fields for legal,
 * intellectual-property, court, pledge and finance items, plus a selection flag.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class CompanyGongshangDO implements Serializable {

    public int id;
    public String company_name;
    public String legal_person;
    public String org_no;
    public String company_name_old;
    public String planephone;
    public String telephone;
    /**
     * Capital is held as text with its unit in a separate field, so arithmetic on it needs parsing
     * first and must take the unit into account.
     */
    public String reg_money;
    public String reg_money_unit;
    public String start_date;
    public String end_date;
    public String company_type;
    public String open_time;
    public String open_status;
    public String reg_org;
    public String reg_address;
    public String province;
    public String city;
    public String county;
    /**
     * Int region codes sit beside the province, city and county names above; each stays 0 when
     * unset.
     */
    public int county_code;
    public int city_code;
    public int province_code;
    public String scrope;
    public String industry;
    public String website;
    public String socal_credit_code;
    public String wechat;
    public String weibo;
    public String tax_code;
    public String email;
    public String real_money;
    public String real_money_unit;
    public String license_no;
    public String patent;
    public String administrative;
    public String annual_date;
    public String tax_illegal;
    public String illegal;
    public String change_record;
    public String insured;
    public String operation_abnormal;
    public String app;
    public String license;
    public String software_copyright;
    public String product_copyright;
    public String court_notice;
    public String penalty;
    public String court_open_notice;
    public String icp;
    public String finance;
    public String auction;
    public String limit_high_pay;
    public String execute_person;
    /**
     * Dates and times in this record are plain strings, so no format is checked here.
     */
    public String create_time;
    public String stock_freeze;
    public String stock_pledge;
    public String moveable_pledge;
    public String copyright_pledge;
    public String investor;
    public String brand;
    public String set_case_info;
    public String distrust_person;
    public String brand_project;
    public boolean isSelect;
}
