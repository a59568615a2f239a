/*
 * A map place entry with name, type, phone, address, location and region fields. It adds a masked
 * form of the phone, a check for whether the phone field contains a mobile number, and equality
 * based on the server id.
 */
package com.jallavio.cloud_keyuan.api;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

public class GaodeDO implements Serializable {
    public String id;
    public String name;
    public String type;
    public String tel;
    public String address;
    /**
     * The location is kept as one raw string, and nothing here splits it into coordinates.
     */
    public String location;
    public String urls;//网址
    public String adname;//区
    public String cityname;//市
    public String pname;//省
    public String poiid;
    public String status;

    /**
     * Selection state for the UI. equals and hashCode ignore it.
     */
    public boolean isSelect;

    public GaodeDO(){
    }

    /**
     * Masks characters 3 to 6 of the whole tel string.
     */
    public String getTelHide() {
        if (TextUtils.isEmpty(tel)) return "";
        try {
            char[] chars = tel.toCharArray();
            // Positions 3 up to but not including 7 become '*', so "13812345678" turns into
            // "138****5678". A tel shorter than 7 characters makes fill throw; the catch handles
            // that and the method returns tel unchanged.
            Arrays.fill(chars, 3, 7, '*');
            return new String(chars);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tel;
    }

    /**
     * The tel field can hold several numbers separated by ';'. The result is true as soon as any
     * part is 11 characters long and starts with "1".
     */
    public boolean hasPhone() {
        boolean hasPhone = false;
        if (TextUtils.isEmpty(tel)) {
            hasPhone = false;
        } else {
            // Example: for "010-1234567;13812345678" the first part fails and the second passes,
            // so the method returns true. A single "010-1234567" returns false.
            String[] split = tel.split(";");
            for (String s : split) {
                if (!TextUtils.isEmpty(s) && s.startsWith("1") && s.length() == 11) hasPhone = true;
            }
        }
        return hasPhone;
    }

    /**
     * The same place: equal ids, as the server sends them. A place without an id equals only
     * itself.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GaodeDO) || id == null) return false;
        return id.equals(((GaodeDO) o).id);
    }

    /** Hash of the id, as equals compares it. */
    @Override
    public int hashCode() {
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

}
