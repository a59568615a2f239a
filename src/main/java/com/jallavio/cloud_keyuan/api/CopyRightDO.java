package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class CopyRightDO implements Serializable {
    public int id;
    public String name;
    public String desc;
    public String condition;
    public String create_time;
    public String value;
}
