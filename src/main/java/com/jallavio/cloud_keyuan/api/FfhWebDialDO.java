/*
 * One dial request identified by id, account, phone and creation time. Equality and hashing both
 * use those four fields. isExpire treats the request as stale once more than EXPIRE_TIME
 * milliseconds have passed since create_time.
 */
package com.jallavio.cloud_keyuan.api;

import common.Logger;

import java.io.Serializable;
import java.util.Objects;

public class FfhWebDialDO implements Serializable {
    public Integer id;
    public String account;
    public String phone;
    public String create_time;

    // a dial request counts as expired 15 seconds after create_time
    public final long EXPIRE_TIME = 15*1000;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FfhWebDialDO that = (FfhWebDialDO) o;
        // All four fields take part in the comparison, and hashCode below hashes the same four, so
        // two equal requests always share a hash.
        return id.equals(that.id) &&
                account.equals(that.account) &&
                phone.equals(that.phone) &&
                create_time.equals(that.create_time);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, account, phone, create_time);
    }

    public boolean isExpire() {
        // The test is strictly greater than 15000 ms: a request created 20 s ago gives 20000 >
        // 15000 and is expired, while one at exactly 15000 ms is not yet expired.
        return System.currentTimeMillis() - Logger.toMillis(create_time) > EXPIRE_TIME;
    }

    @Override
    public String toString() {
        return "FfhWebDialDO{" +
                "id=" + id +
                ", account='" + account + '\'' +
                ", phone='" + phone + '\'' +
                ", create_time=" + create_time +
                '}';
    }
}
