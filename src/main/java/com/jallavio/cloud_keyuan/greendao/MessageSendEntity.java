/*
 * Holds one row of the send-record table as a Serializable value object whose public fields can
 * also be reached through getters and setters. The six-argument constructor takes its values in
 * the table's column order, which is the order MessageSendEntityDao.readEntity passes them. The
 * no-argument constructor leaves every reference field null and is_sended false.
 */
package com.jallavio.cloud_keyuan.greendao;

import java.io.Serializable;

/*
 * 短信发送记录表
 */
public class MessageSendEntity implements Serializable {
    /**
     * Stays null until the DAO writes the inserted row id into it. While it is null, the DAO
     * treats the entity as having no key.
     */
    public Long id;
    public Long task_id;           //任务ID
    public String name;                //姓名
    public String phone;               //电话
    /**
     * This field is primitive, so it can never be null and the DAO always writes it to its column,
     * as 1 or 0.
     */
    public boolean is_sended;              //是否已发送
    public String create_time;         //创建时间



    public MessageSendEntity(Long id, Long task_id, String name, String phone, boolean is_sended, String create_time) {
        this.id = id;
        this.task_id = task_id;
        this.name = name;
        this.phone = phone;
        this.is_sended = is_sended;
        this.create_time = create_time;
    }

    public MessageSendEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTask_id() {
        return this.task_id;
    }

    public void setTask_id(Long task_id) {
        this.task_id = task_id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean getIs_sended() {
        return this.is_sended;
    }

    public void setIs_sended(boolean is_sended) {
        this.is_sended = is_sended;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
