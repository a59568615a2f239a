/*
 * Payment extras: VIP type and years, child VIP count, user id, share code and version.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class PayExtraDO implements Serializable {

    public int vip_type;
    public String share_code;
    public int child_vip_num;
    public int user_id;
    public String version;
    public int vip_year;

    /**
     * Leaves every int at 0 and both strings null.
     */
    public PayExtraDO() {

    }

    /**
     * Sets four of the six fields. share_code and version stay null until they are assigned.
     */
    public PayExtraDO(int user_id, int vip_year, int vip_type, int child_vip_num) {
        this.user_id = user_id;
        this.vip_year = vip_year;
        this.vip_type = vip_type;
        this.child_vip_num = child_vip_num;
    }


}
