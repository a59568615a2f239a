package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

/**
 * VIP prices of one type (1 personal, 2 company, per person) for 1, 2 and 3 years.
 */
public class VipPriceDO implements Serializable {

    /** Price of one year. */
    public VipPrice vip_1_year;
    /** Price of two years. */
    public VipPrice vip_2_year;
    /** Price of three years. */
    public VipPrice vip_3_year;

    /**
     * One tier: the price now and the price before the discount.
     */
    public static class VipPrice implements Serializable {
        /** Price charged now. */
        public double nowPrice;
        /** Price before the discount. */
        public double originalPrice;
    }
}
