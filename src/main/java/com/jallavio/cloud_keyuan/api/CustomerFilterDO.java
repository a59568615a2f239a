/*
 * Serializable set of customer list criteria: name, phone, label, target product, source, quality,
 * star, user ids, follow date range and status, company name, paging and sort order.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;
import java.util.List;

public class CustomerFilterDO implements Serializable {

    public String name;
    /**
     * Paging fields are nullable Integers, so an unset page index or size stays null.
     */
    public Integer pageIndex;
    public Integer pageSize;
    public String phone;
    public String label;
    public String target_product;
    public String from;
    public String quality;
    public Integer star;
    public List<Integer> userIdList;
    public String follow_start_date;
    public String follow_end_date;
    public String follow_status; //  客户状态  FIRST_VISIT=初访  HAVE_INSTERST=有意向 FOLLOW_PAUSE=暂不跟进 DEAL_DONE=已成交 OFFER_PRICE=已报价
    /**
     * Sort order defaults to update_time when the caller sets no other value.
     */
    public String orderType = OrderType.update_time;
    public String company_name;

    /**
     * Sort keys that orderType takes, by update time or by protection time.
     */
    public interface OrderType {
        String update_time = "update_time";
        String protect_time = "protect_time";

    }

    public interface FilterType {
        // myself=我的客户 public=公海客户 dealed=已成交客户 protect=即将脱离保护客户
        String MYSELF = "myself";
        String PUBLIC = "public";
        String DEALED = "dealed";
        String PROTECT = "protect";
    }

}
