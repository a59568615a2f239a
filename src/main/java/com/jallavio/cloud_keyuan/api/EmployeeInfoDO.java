/*
 * Serializable employee record with ids for the employee, user, manager and manager's user, plus
 * phone, nickname, group, customer cap, creation time, a nested manager model and a selection
 * flag. CompanyInfoDO holds one as its employee model. Most fields have bean getters and setters,
 * but blucloudManagerModel and isSelect are reachable only as public fields.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class EmployeeInfoDO implements Serializable {

    /**
     * Ids are nullable Integers, so unset values read as null and unboxing them without a check
     * throws NullPointerException.
     */
    public Integer id;
    public Integer user_id;
    public String user_phone;
    public String nickname;
    public String group;
    public Integer manager_id;
    public Integer manager_user_id;
    /**
     * Nullable cap on customer count; an unset cap is null rather than 0, so callers must tell the
     * two apart.
     */
    public Integer max_customer_count;
    public String create_time;
    /**
     * Nested manager model with no accessor pair; null when the record carries no manager.
     */
    public ManagerInfoDO blucloudManagerModel;
    public boolean isSelect;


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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public Integer getManager_id() {
        return manager_id;
    }

    public void setManager_id(Integer manager_id) {
        this.manager_id = manager_id;
    }

    public Integer getManager_user_id() {
        return manager_user_id;
    }

    public void setManager_user_id(Integer manager_user_id) {
        this.manager_user_id = manager_user_id;
    }

    public Integer getMax_customer_count() {
        return max_customer_count;
    }

    public void setMax_customer_count(Integer max_customer_count) {
        this.max_customer_count = max_customer_count;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Builds a one-line dump of every field, including the nested manager model through its own
     * toString and isSelect; a null model prints as the text null.
     */
    @Override
    public String toString() {
        return "EmployeeInfoDO{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", user_phone='" + user_phone + '\'' +
                ", nickname='" + nickname + '\'' +
                ", group='" + group + '\'' +
                ", manager_id=" + manager_id +
                ", manager_user_id=" + manager_user_id +
                ", max_customer_count=" + max_customer_count +
                ", create_time='" + create_time + '\'' +
                ", blucloudManagerModel=" + blucloudManagerModel +
                ", isSelect=" + isSelect +
                '}';
    }
}
