package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

/**
 * A user's VIP membership: its end date and the number of company seats (child VIPs).
 */
public class UserVipDO implements Serializable {

    /** End date of the membership, "yyyy-MM-dd HH:mm:ss". */
    public String vip_end;
    /** Seats of a company membership. */
    public int child_vip_num;

    public String getVip_end() {
        return vip_end;
    }

    public void setVip_end(String vip_end) {
        this.vip_end = vip_end;
    }

    public int getChild_vip_num() {
        return child_vip_num;
    }

    public void setChild_vip_num(int child_vip_num) {
        this.child_vip_num = child_vip_num;
    }

    @Override
    public String toString() {
        return "UserVipDO{vip_end='" + vip_end + "', child_vip_num=" + child_vip_num + '}';
    }
}
