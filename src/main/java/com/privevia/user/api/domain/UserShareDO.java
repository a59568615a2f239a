package com.privevia.user.api.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The user's referral account: balance, share code and its discount, referred purchases and the
 * Alipay account of the last withdrawal.
 */
public class UserShareDO implements Serializable {

    /** Balance that can be withdrawn. */
    public double money;
    /** Total withdrawn so far. */
    public float money_cashed;
    /** The user's share (coupon) code. */
    public String share_code;
    /** Share of each referred payment credited to the user (0.5 = 50%). */
    public double share_code_percent;
    /** What the code gives the buyer: below 1 a discount factor, else money off. */
    public double share_code_money;
    /** Purchases made with the code. */
    public List<UserShareListDO> shareList;
    /** Alipay account of the last withdrawal. */
    public String cash_alipay_account;
    /** Name on that Alipay account. */
    public String cash_alipay_name;

    /** Balance that can be withdrawn. */
    public double getMoney() {
        return money;
    }

    /** Total withdrawn so far. */
    public float getMoney_cashed() {
        return money_cashed;
    }

    /** What the code gives the buyer. */
    public double getShare_code_money() {
        return share_code_money;
    }
}
