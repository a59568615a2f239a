/*
 * Account settings for one manager: ids, phone, nickname, company, employee and customer limits, a
 * customer-protection rule with a day count, and creation time. Plain getters and setters cover
 * every field except nickname, which is reachable only as a public field. toString prints all ten
 * fields.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class ManagerInfoDO implements Serializable{

    /**
     * The ids are Integer rather than int, so a value missing from the source stays null instead
     * of becoming 0.
     */
    public Integer id;
    public Integer user_id;
    public String user_phone;
    public String nickname;
    public String company;
    /**
     * Both limits are stored as strings, and nothing in this class parses them or checks their
     * range. A caller that compares them as numbers must convert them first.
     */
    public String max_employee_count;
    public String max_customer_count;
    /**
     * The rule text and its day count are separate fields, and no code here keeps them consistent
     * with each other.
     */
    public String customer_protect_rule;
    public Integer customer_protect_days;
    public String create_time;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getMax_employee_count() {
        return max_employee_count;
    }

    public void setMax_employee_count(String max_employee_count) {
        this.max_employee_count = max_employee_count;
    }

    public String getMax_customer_count() {
        return max_customer_count;
    }

    public void setMax_customer_count(String max_customer_count) {
        this.max_customer_count = max_customer_count;
    }

    public String getCustomer_protect_rule() {
        return customer_protect_rule;
    }

    public void setCustomer_protect_rule(String customer_protect_rule) {
        this.customer_protect_rule = customer_protect_rule;
    }

    public Integer getCustomer_protect_days() {
        return customer_protect_days;
    }

    public void setCustomer_protect_days(Integer customer_protect_days) {
        this.customer_protect_days = customer_protect_days;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    @Override
    public String toString() {
        // String fields are printed in single quotes and Integer fields bare, so an unset id shows
        // as id=null and an empty company shows as company=''.
        return "ManagerInfoDO{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", user_phone='" + user_phone + '\'' +
                ", nickname='" + nickname + '\'' +
                ", company='" + company + '\'' +
                ", max_employee_count='" + max_employee_count + '\'' +
                ", max_customer_count='" + max_customer_count + '\'' +
                ", customer_protect_rule='" + customer_protect_rule + '\'' +
                ", customer_protect_days=" + customer_protect_days +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}
