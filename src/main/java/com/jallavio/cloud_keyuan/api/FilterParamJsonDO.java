package com.jallavio.cloud_keyuan.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class FilterParamJsonDO implements Serializable {
    public CompanyKeyword company_keyword;
    public CompanyName company_name;
    public CompanyScope company_scope;
    public CompanyType company_type;
    /**
     * Registered and paid-in capital share the same shape, with one range in RMB and one in
     * dollars.
     */
    public RegMoney reg_money;
    public RealMoney real_money;
    /**
     * Holds two date bounds, each with its own value, start and end.
     */
    public OpenDateParent open_date;
    public Contact contact;
    public CopyRight brand;
    public CopyRight patent;
    public CopyRight icp;
    public CopyRight software_copyright;
    public CopyRight product_copyright;
    /**
     * The app, weibo, wechat and web categories all use the Social shape.
     */
    public Social app;
    public Social weibo;
    public Social wechat;
    public Social web;
    public License license;
    public Finance finance;

    /**
     * The city, insured and open-status groups are declared apart from the others, but reset
     * clears them as well.
     */
    public City city;
    public Insured insured;
    public OpenStatus open_status;


    /**
     * Clears every group.
     */
    public void reset() {
        // Each group goes back to null rather than to an empty object. With fastjson's default
        // settings a null field is left out of the output entirely, so a cleared filter sends no
        // key at all.
        company_keyword = null;
        insured = null;
        open_status = null;
        city = null;
        company_name = null;
        company_scope = null;
        company_type = null;
        reg_money = null;
        real_money = null;
        open_date = null;
        contact = null;
        brand = null;
        patent = null;
        icp = null;
        software_copyright = null;
        product_copyright = null;
        app = null;
        weibo = null;
        wechat = null;
        web = null;
        license = null;
        finance = null;
    }

    public static class Finance{
        public List<String> list;
    }

    public static class License{
        public List<String> list;
    }

    public static class OpenStatus{
        public List<String> list;
    }

    public static class Insured{
        public List<String> list;
    }

    public static class City implements Serializable {
        public String city;
        public String county;
        public String province_code;
        public String city_code;
        public String county_code;
        public String province;
    }

    public static class Social{
        public String value;
        public String desc;
        public String condition;
        /**
         * An Integer, so an unset count stays null instead of becoming 0.
         */
        public Integer num;
        public String name;
    }
    /**
     * Has the same fields as Social but is a separate type, so the two can change independently.
     */
    public static class CopyRight{
        public String value;
        public String desc;
        public String condition;
        public Integer num;
        public String name;
    }
    public static class Contact{
        public List<String> list;
    }

    public static class OpenDateParent{
        public OpenDate start_date;
        public OpenDate end_date;
    }
    public static class OpenDate{
        public String value;
        public String start;
        public String end;
    }
    public static class RegMoney{
        public RMB rmb;
        /**
         * The field name is spelled dollor, and that spelling is the JSON key fastjson uses for
         * it.
         */
        public Dollor dollor;

        @Override
        public String toString() {
            return "RegMoney{" +
                    "rmb=" + rmb +
                    ", dollor=" + dollor +
                    '}';
        }
    }
    public static class RealMoney{
        public RMB rmb;
        public Dollor dollor;

        @Override
        public String toString() {
            return "RealMoney{" +
                    "rmb=" + rmb +
                    ", dollor=" + dollor +
                    '}';
        }
    }

    public static class RMB{
        @JSONField
        public String value;
        @JSONField
        public Integer start;
        @JSONField
        public Integer end;
        public String desc;

        /**
         * desc is left out of this text.
         */
        @Override
        public String toString() {
            return "RMB{" +
                    "value='" + value + '\'' +
                    ", start=" + start +
                    ", end=" + end +
                    '}';
        }
    }
    public static class Dollor{
        @JSONField
        public String value;
        @JSONField
        public Integer start;
        @JSONField
        public Integer end;
        public String desc;

        @Override
        public String toString() {
            return "Dollor{" +
                    "value='" + value + '\'' +
                    ", start=" + start +
                    ", end=" + end +
                    '}';
        }
    }

    public static class CompanyType {
        public List<String> list;
    }

    public static class CompanyScope {
        public List<String> list;
    }

    public static class CompanyKeyword {
        public List<String> list;
    }

    public static class CompanyName {
        public List<String> list;
    }
}
