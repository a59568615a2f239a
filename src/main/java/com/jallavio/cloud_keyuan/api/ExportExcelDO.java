/*
 * Serializable export record with user id and phone, platform, an int completion code, creation
 * time, file URL, a nullable export count and a description.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class ExportExcelDO implements Serializable {
    public Integer id;
    public Integer user_id;
    public String user_phone;
    public String platform;
    public int complete;
    public String create_time;
    public String file_url;
    public Integer export_num;
    public String describe;
}
