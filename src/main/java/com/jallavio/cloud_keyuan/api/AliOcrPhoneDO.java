/*
 * Serializable holder for a single phone number string in a public field.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class AliOcrPhoneDO implements Serializable {
    public String phone;
}
