/*
 * Serializable follow-up note on a customer, with its author's id and name and creation time.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class CustomerFollowRecordDO implements Serializable {

    public Integer id;
    public String create_time;
    public Integer user_id;
    public String user_name;
    public Integer customer_id;
    public String comment;
}
