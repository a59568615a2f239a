/*
 * Serializable customer record with contact channels, company details, region names, owner and
 * manager ids, follow and protection times, and sales fields such as quality, star, follow status
 * and deal amount. The nested interfaces list the constant values for star, quality and
 * follow_status. The fields themselves are plain values with no check against those constants.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class CustomerDO implements Serializable {

    public Integer id;
    public String name;
    public String address;
    public String postcode;
    public String qq;
    public String wechat;
    public String wangwang;
    public String weibo;
    public String douyin;
    public String website;
    public String company_name;
    public String company_start_date;
    public String company_type;
    public String company_legal_person;
    public String company_reg_money;
    public String company_reg_money_payed;
    /**
     * Nullable Integer, while the company money and sales figures above are held as text.
     */
    public Integer company_insured;
    public String company_ipo;
    public String company_sale_amount;
    public String company_high_tech;
    public String company_address;
    public String province;
    public String city;
    public String county;
    public String company_size;;
    public String company_trade;
    /**
     * Nullable Integer ids, so unset owners read as null and must be checked before unboxing.
     */
    public Integer manager_id;
    public String create_time;
    public String update_time;
    public String user_name;
    public Integer user_id;
    public String protect_time;

    public String email;
    public String telephone;
    public String planephone;

    public String from;

    public String label;
    public String target_product;
    public String quality; // 客户品质 S,A,B,C

    // 客户星级 1到5级
    public Integer star;

    public String follow_status; //  客户状态  FIRST_VISIT=初访  HAVE_INSTERST=有意向 FOLLOW_PAUSE=暂不跟进 DEAL_DONE=已成交 OFFER_PRICE=已报价
    /**
     * Nullable Double; deal_money and deal_time stay null until a deal is recorded in them.
     */
    public Double deal_money;
    public String deal_time;

    public boolean isSelect;

    /**
     * Star levels 1 to 5; the star field holds one of these as an Integer, or null when unset.
     */
    public interface Star {
        int star_1 = 1;
        int star_2 = 2;
        int star_3 = 3;
        int star_4 = 4;
        int star_5 = 5;
    }

    public interface Quality {
        // 客户品质 S,A,B,C
        String S = "S";
        String A = "A";
        String B = "B";
        String C = "C";
    }

    public interface FollowStatus {
        // 客户状态  FIRST_VISIT=初访  HAVE_INSTERST=有意向 FOLLOW_PAUSE=暂不跟进 DEAL_DONE=已成交 OFFER_PRICE=已报价
        String FIRST_VISIT = "FIRST_VISIT";
        String HAVE_INSTERST = "HAVE_INSTERST";
        String FOLLOW_PAUSE = "FOLLOW_PAUSE";
        String DEAL_DONE = "DEAL_DONE";
        String OFFER_PRICE = "OFFER_PRICE";
    }

}
