/*
 * Serializable insured option pairing a value with its display name.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class InsuredDO implements Serializable {
    public String value;
    public String name;
}
