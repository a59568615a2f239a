/*
 * Serializable uploaded data row: a name and phone number tied to a user id and a string task id.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class ExcelUploadDataDO implements Serializable {

    public Integer id;
    public Integer user_id;
    public String task_id;
    public String name;
    public String phone_number;
    public String create_time;
}
