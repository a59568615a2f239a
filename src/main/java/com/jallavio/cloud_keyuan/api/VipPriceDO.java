package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

/**
 * VIP prices of one kind (personal or company) for 1, 2 and 3 years.
 */
public class VipPriceDO implements Serializable {

    public VipPrice vip_1_year;
    public VipPrice vip_2_year;
    public VipPrice vip_3_year;

    /** One tier: the price now and the original price, in yuan. */
    public static class VipPrice implements Serializable {
        public double nowPrice;
        public double originalPrice;
    }
}
