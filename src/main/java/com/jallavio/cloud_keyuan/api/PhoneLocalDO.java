/*
 * Serializable pair of phone location and carrier strings for one number.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class PhoneLocalDO implements Serializable {

    public String local; //归属地
    public String yys; //运营商
}
