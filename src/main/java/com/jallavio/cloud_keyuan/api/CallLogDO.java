/*
 * Serializable call log entry with a contact name, phone number, date-time text, duration and type
 * code, reachable both as public fields and through bean getters and setters. Equality covers
 * phone, datetime, duration and type but not name. Two entries for the same call under different
 * names therefore count as equal and collapse to one in a HashSet or HashMap key.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;
import java.util.Objects;

public class CallLogDO implements Serializable {
    public String name;
    public String phone;
    public String datetime;
    /**
     * duration and type are primitives that start at 0 when unset, and both take part in equals
     * and hashCode.
     */
    public int duration;
    public int type;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CallLogDO that = (CallLogDO) o;
        // phone and datetime are compared null-safely, so either may be unset on either
        // instance.
        return duration == that.duration &&
                type == that.type &&
                Objects.equals(phone, that.phone) &&
                Objects.equals(datetime, that.datetime);
    }

    @Override
    public int hashCode() {
        // Must use the same fields as equals(), so name is left out
        return Objects.hash(phone, datetime, duration, type);
    }

    public CallLogDO() {
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints all five fields, including name, which equals ignores, so two equal entries can print
     * differently.
     */
    @Override
    public String toString() {
        return "CallLogDO{" +
                "name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", datetime='" + datetime + '\'' +
                ", duration=" + duration +
                ", type=" + type +
                '}';
    }
}
