/*
 * Holds one row of the template table as a Serializable value object whose public fields can also
 * be reached through getters and setters. The five-argument constructor takes its values in column
 * order, the order MessageTemplateEntityDao.readEntity supplies them. The no-argument constructor
 * leaves the references null and is_default false.
 */
package com.jallavio.cloud_keyuan.greendao;

import java.io.Serializable;

/*
 * 短信模板
 */
public class MessageTemplateEntity implements Serializable {
    /**
     * Stays null until the DAO writes the inserted row id into it. While it is null, the DAO
     * reports that the entity has no key.
     */
    public Long id;
    public String template_name;      //模板名称
    public String template_content;   //模板内容
    /**
     * This field is primitive, so it always has a value and the DAO always writes it, as 1 or 0.
     */
    public boolean is_default;             //是否默认模板
    public String create_time;        //创建时间


    public MessageTemplateEntity(Long id, String template_name, String template_content, boolean is_default, String create_time) {
        this.id = id;
        this.template_name = template_name;
        this.template_content = template_content;
        this.is_default = is_default;
        this.create_time = create_time;
    }

    public MessageTemplateEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTemplate_name() {
        return this.template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public String getTemplate_content() {
        return this.template_content;
    }

    public void setTemplate_content(String template_content) {
        this.template_content = template_content;
    }

    public boolean getIs_default() {
        return this.is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
