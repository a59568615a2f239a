/*
 * Serializable entry with id, title, type, phone, description, image and creation time.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class GongxuDO implements Serializable {
    public int id;//ID
    public String title;
    public String type;
    public String phone;
    public String desc;
    public String image;
    public String create_time;
}
