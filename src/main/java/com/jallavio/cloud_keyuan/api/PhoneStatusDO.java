package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

/**
 * State of one phone number as the server checked it: {@link PhoneStatus} value, number type,
 * area and the time of the check.
 */
public class PhoneStatusDO implements Serializable {

    private String phone;
    /** One of the {@link PhoneStatus} values. */
    private int status;
    private String number_type;
    /** Time of the check, millis. */
    private Long last_time;
    private String area;

    /** The states a number can be in, with the value the server sends and the label shown. */
    public enum PhoneStatus {
        EMPTY(0, "空号"),
        NORMAL(1, "实号"),
        SILENT(2, "沉默号"),
        RISK(3, "风险号");

        private final int value;
        private final String name;

        PhoneStatus(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNumber_type() {
        return number_type;
    }

    public void setNumber_type(String number_type) {
        this.number_type = number_type;
    }

    public Long getLast_time() {
        return last_time;
    }

    public void setLast_time(Long last_time) {
        this.last_time = last_time;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
