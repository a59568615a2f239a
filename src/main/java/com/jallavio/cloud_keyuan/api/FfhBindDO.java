/*
 * Serializable binding result holding a success flag, bind and call record ids, masked and
 * forwarding numbers, call record time, provider, caller and tel_b numbers, task and card ids, and
 * an int call mode.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class FfhBindDO implements Serializable {

    public boolean success;
    public String bind_id;
    public String forwarding_card_id;  // 隐藏后的手机号
    public String forwarding_phone_number;  // 真实手机号
    public String cdr_id;  // 拨打记录ID
    public String tel_x;  // 隐藏后的手机号
    public String cdr_date;  // 拨打记录时间
    public String provider;  // 运营商
    public String caller;
    public String tel_b;
    public String now_task_number_id;
    public String default_call_card_id;
    /**
     * call_mode is an int that stays 0 when unset; its values are not named in this class.
     */
    public int call_mode;

    /**
     * Prints all thirteen fields, but in an order different from their declaration, starting with
     * default_call_card_id and putting success in the middle.
     */
    @Override
    public String toString() {
        return "FfhBindDO{" +
                "default_call_card_id='" + default_call_card_id + '\'' +
                ", forwarding_card_id='" + forwarding_card_id + '\'' +
                ", forwarding_phone_number='" + forwarding_phone_number + '\'' +
                ", call_mode=" + call_mode +
                ", tel_b='" + tel_b + '\'' +
                ", now_task_number_id='" + now_task_number_id + '\'' +
                ", success=" + success +
                ", cdr_date='" + cdr_date + '\'' +
                ", cdr_id='" + cdr_id + '\'' +
                ", bind_id='" + bind_id + '\'' +
                ", tel_x='" + tel_x + '\'' +
                ", provider='" + provider + '\'' +
                ", caller='" + caller + '\'' +
                '}';
    }
}
