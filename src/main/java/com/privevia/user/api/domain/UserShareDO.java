package com.privevia.user.api.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A user's referral figures: share code and its discount and reward, money earned and cashed,
 * the Alipay account for withdrawals, and the referred payments.
 */
public class UserShareDO implements Serializable {
    public String share_code;
    /** Reward share of a payment made with the share code, as a fraction. */
    public double share_code_percent;
    /** What the share code gives a buyer: below 1 a discount factor, else money off. */
    public double share_code_money;
    /** Money not yet cashed. */
    public double money;
    public double money_cashed;
    public String cash_alipay_account;
    public String cash_alipay_name;
    public List<UserShareListDO> shareList;

    public String getShare_code() {
        return share_code;
    }

    public double getShare_code_percent() {
        return share_code_percent;
    }

    public double getShare_code_money() {
        return share_code_money;
    }

    public double getMoney() {
        return money;
    }

    public double getMoney_cashed() {
        return money_cashed;
    }

    public String getCash_alipay_account() {
        return cash_alipay_account;
    }

    public String getCash_alipay_name() {
        return cash_alipay_name;
    }

    public List<UserShareListDO> getShareList() {
        return shareList;
    }
}
