/*
 * Serializable coupon with a code string and a money amount, read and written through bean
 * accessors.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class CouponDO implements Serializable {

    private String code;
    /**
     * Held as a binary double, so decimal amounts such as 0.1 are not stored exactly.
     */
    private double money;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
