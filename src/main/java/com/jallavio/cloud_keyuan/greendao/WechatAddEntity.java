/*
 * Holds one record as a Serializable value object: a task id, name, phone, status and creation
 * time, with public fields that can also be reached through getters and setters. Every field is a
 * reference type, so the no-argument constructor leaves all of them null. The six-argument
 * constructor sets all six fields from its arguments.
 */
package com.jallavio.cloud_keyuan.greendao;

import java.io.Serializable;

/*
 * 微信添加列表
 */
public class WechatAddEntity implements Serializable {
    public Long id;
    public Long task_id;           //任务ID
    public String name;                //名称
    public String phone;               //电话
    /**
     * This is a boxed Integer, so status can be null, unlike a primitive int field, which would
     * default to 0.
     */
    public Integer status;             //状态
    public String create_time;         //创建时间



    /**
     * Arguments are stored as given, with no checks, so null values pass straight into the fields.
     */
    public WechatAddEntity(Long id, Long task_id, String name, String phone, Integer status, String create_time) {
        this.id = id;
        this.task_id = task_id;
        this.name = name;
        this.phone = phone;
        this.status = status;
        this.create_time = create_time;
    }

    public WechatAddEntity() {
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

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
