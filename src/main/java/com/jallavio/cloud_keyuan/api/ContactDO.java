/*
 * Serializable contact entry pairing a description with a value, keyed by a nullable id.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class ContactDO implements Serializable {
    public Integer id;
    public String desc;
    public String value;
}
