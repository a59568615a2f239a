/*
 * Holds one row of the phone-status table as a Serializable value object whose public fields can
 * also be reached through getters and setters. The six-argument constructor takes its values in
 * column order, as PhoneStatusEntityDao.readEntity passes them. The no-argument constructor leaves
 * the references null and status 0.
 */
package com.jallavio.cloud_keyuan.greendao;

import java.io.Serializable;

/*
 * 电话号码-状态记录表
 */
public class PhoneStatusEntity implements Serializable {
    /**
     * Stays null until the DAO writes the inserted row id into it. While it is null, the DAO
     * reports that the entity has no key.
     */
    public Long id;
    public String phone;               //电话
    public Long last_time;      //最后时间
    public String area;               //地域
    public String number_type;        //号码类型
    /**
     * This field is a primitive int, so it is never null. The DAO always binds it and reads it
     * back with no null check.
     */
    public int status;          //状态


    public PhoneStatusEntity(Long id, String phone, Long last_time, String area, String number_type, int status) {
        this.id = id;
        this.phone = phone;
        this.last_time = last_time;
        this.area = area;
        this.number_type = number_type;
        this.status = status;
    }

    public PhoneStatusEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Long getLast_time() {
        return this.last_time;
    }

    public void setLast_time(Long last_time) {
        this.last_time = last_time;
    }

    public String getArea() {
        return this.area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getNumber_type() {
        return this.number_type;
    }

    public void setNumber_type(String number_type) {
        this.number_type = number_type;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
