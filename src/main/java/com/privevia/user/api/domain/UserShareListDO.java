package com.privevia.user.api.domain;

import java.io.Serializable;

/**
 * One purchase made with the user's share code.
 */
public class UserShareListDO implements Serializable {

    /** Phone of the buyer. */
    public String user_phone;
    /** Id of the buyer. */
    public int user_id;
    /** When the purchase was made. */
    public String create_time;
    /** What the buyer paid. */
    public double pay_money;
    /** What it credited to the user. */
    public double gen_share_money;
    /** 1 once withdrawn, else 0. */
    public int cashed;

    /** 1 once withdrawn, else 0. */
    public int getCashed() {
        return cashed;
    }
}
