package com.privevia.user.api.domain;

import java.io.Serializable;

/**
 * One payment made with a user's share code, and the reward it gave.
 */
public class UserShareListDO implements Serializable {
    public Integer user_id;
    public String user_phone;
    public String create_time;
    public double pay_money;
    public double gen_share_money;
    /** 1 when the reward was cashed. */
    public int cashed;

    public Integer getUser_id() {
        return user_id;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getCreate_time() {
        return create_time;
    }

    public double getPay_money() {
        return pay_money;
    }

    public double getGen_share_money() {
        return gen_share_money;
    }

    public int getCashed() {
        return cashed;
    }
}
