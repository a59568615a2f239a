/*
 * Serializable model of one contact within a task: its name, phone, whether it has been contacted
 * and a creation time, with a nullable id that ContactEntityDao fills after insert. The fields are
 * public and also have getters and setters, which the DAO uses to bind and read columns.
 */
package com.jallavio.cloud_keyuan.greendao;

import java.io.Serializable;

public class ContactEntity implements Serializable {
    public Long id;
    public Long task_id;
    public String contact_name;
    public String contact_phone;
    /**
     * Primitive, so it is false by default and never null; the DAO stores it as 1 or 0.
     */
    public boolean is_contacted;
    public String create_time;

    public ContactEntity(Long id, Long task_id, String contact_name,
                         String contact_phone, boolean is_contacted, String create_time) {
        this.id = id;
        this.task_id = task_id;
        this.contact_name = contact_name;
        this.contact_phone = contact_phone;
        this.is_contacted = is_contacted;
        this.create_time = create_time;
    }

    /**
     * Leaves every reference field null and is_contacted false, so the DAO can fill a blank entity
     * through the setters.
     */
    public ContactEntity() {
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTask_id() {
        return task_id;
    }

    public void setTask_id(Long task_id) {
        this.task_id = task_id;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public boolean getIs_contacted() {
        return is_contacted;
    }

    public void setIs_contacted(boolean is_contacted) {
        this.is_contacted = is_contacted;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

}
