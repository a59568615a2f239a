/*
 * Serializable model of one dialed call in a task: the user, task and customer ids, the name and
 * number called, the call's duration, type and time, and a recording url and path. setPhone strips
 * spaces, and equals and hashCode use only task_id and phone, so two records of one number in one
 * task count as the same in sets and maps. The is* methods classify the call from the fields that
 * are set: dialed, connected, not connected, mobile-style number or made today.
 */
package com.jallavio.cloud_keyuan.greendao;

import android.text.TextUtils;

import common.Logger;

import java.io.Serializable;

public class DialRecordEntity implements Serializable {
    /**
     * Fixed so that serialized records stay readable as long as the field layout is unchanged.
     */
    private static final long serialVersionUID = -716079772221390373L;

    private Long id;
    private Long user_id;
    private Long task_id;
    private Long customer_id;
    private String name;
    private String phone;
    private Integer duration;
    private Integer type;
    private String datetime;
    private String record_url;
    private String record_path;
    private String create_time;

    /**
     * Assigns phone as given, without setPhone's space stripping. DialRecordEntityDao's first
     * readEntity builds rows through this constructor.
     */
    public DialRecordEntity(Long id, Long user_id, Long task_id, Long customer_id,
                            String name, String phone, Integer duration, Integer type,
                            String datetime, String record_url, String record_path,
                            String create_time) {
        this.id = id;
        this.user_id = user_id;
        this.task_id = task_id;
        this.customer_id = customer_id;
        this.name = name;
        this.phone = phone;
        this.duration = duration;
        this.type = type;
        this.datetime = datetime;
        this.record_url = record_url;
        this.record_path = record_path;
        this.create_time = create_time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getTask_id() {
        return task_id;
    }

    public void setTask_id(Long task_id) {
        this.task_id = task_id;
    }

    public Long getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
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

    /**
     * Removes every space, so "123 456" becomes "123456". Null and empty values are stored as
     * given.
     */
    public void setPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            this.phone = phone.replaceAll(" ", "");
        } else {
            this.phone = phone;
        }
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getRecord_url() {
        return record_url;
    }

    public void setRecord_url(String record_url) {
        this.record_url = record_url;
    }

    public String getRecord_path() {
        return record_path;
    }

    public void setRecord_path(String record_path) {
        this.record_path = record_path;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public DialRecordEntity() {
    }

    /**
     * Only task_id and phone are compared; the id, user, customer and call fields play no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DialRecordEntity that = (DialRecordEntity) o;

        if (!task_id.equals(that.task_id)) return false;
        if (!phone.equals(that.phone)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals and treats null as 0; for example, task_id 5 with a
        // null phone gives 31 * 5 + 0 = 155.
        int result = task_id != null ? task_id.hashCode() : 0;
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists every field except customer_id.
        return "DialRecordEntity{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", task_id=" + task_id +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", duration=" + duration +
                ", type=" + type +
                ", datetime='" + datetime + '\'' +
                ", record_url='" + record_url + '\'' +
                ", record_path='" + record_path + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }


    public boolean isDialed() {
        // A call counts as dialed once datetime, type and duration are all set, whatever the
        // duration is.
        return datetime != null && type != null && duration != null;
    }

    public boolean isConnect() {
        // Connected means a positive duration; a null or 0 duration is not connected.
        return duration != null && duration > 0;
    }


    public boolean isUnConnect() {
        // Dialed but not connected: a time was recorded and the duration is exactly 0. A null
        // duration is neither connected nor not connected.
        return datetime != null && duration != null && duration == 0;
    }

    public boolean isMobileNO() {
        // True for an 11-character string that starts with "1", such as "10000000000"; the other
        // characters are not checked to be digits. phone must not be null here.
        return phone.startsWith("1") && phone.length() == 11;
    }

    public boolean isToday() {
        // A prefix match against Logger.getTodayDate(), so it holds only when datetime starts with
        // a date in the format that method returns.
        String today = Logger.getTodayDate();
        return datetime != null && datetime.startsWith(today);
    }
}
