/*
 * Holds one row of the task table as a Serializable value object whose public fields can also be
 * reached through getters and setters. Every field is a reference type, so the no-argument
 * constructor leaves all of them null. The five-argument constructor takes its values in column
 * order, as TaskEntityDao.readEntity passes them. toString renders all five fields for logging or
 * debugging output.
 */
package com.jallavio.cloud_keyuan.greendao;

import java.io.Serializable;

/*
 * 任务表
 */
public class TaskEntity implements Serializable {
    /**
     * Stays null until the DAO writes the inserted row id into it. While it is null, the DAO
     * reports that the entity has no key.
     */
    public Long id;
    public Long user_id;      //用户ID
    public String task_name;   //任务名称
    public String task_type;   //类型
    public String create_time;        //创建时间



    public TaskEntity(Long id, Long user_id, String task_name, String task_type, String create_time) {
        this.id = id;
        this.user_id = user_id;
        this.task_name = task_name;
        this.task_type = task_type;
        this.create_time = create_time;
    }

    public TaskEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_id() {
        return this.user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getTask_name() {
        return this.task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTask_type() {
        return this.task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    @Override
    public String toString() {
        return "TaskEntity{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", task_name='" + task_name + '\'' +
                ", task_type='" + task_type + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}
