/*
 * Extends the DialRecordEntity entity to carry a recent-call summary and a phone status entity
 * alongside a copy of one dial record. The constructor copies fields from a given record into this
 * instance, and getRecordEntity builds a fresh plain DialRecordEntity back from them. The nested
 * RecentCallDO sorts how recently the first record in its list was dialed into a 1, 3, 7 or 30 day
 * bucket.
 */
package com.jallavio.cloud_keyuan.api;

import common.Logger;

import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.greendao.PhoneStatusEntity;

import java.util.List;

public class DialRecordEntityWrapper extends DialRecordEntity {
    private RecentCallDO recentCallDO;

    private PhoneStatusEntity phoneStatusEntity;

    /**
     * Copies fields one by one, so the recent-call and phone status fields stay null until their
     * setters are called; a null dialRecord throws NullPointerException on the first getter.
     */
    public DialRecordEntityWrapper(DialRecordEntity dialRecord) {
        setId(dialRecord.getId());
        setUser_id(dialRecord.getUser_id());
        setTask_id(dialRecord.getTask_id());
        setCustomer_id(dialRecord.getCustomer_id());
        setName(dialRecord.getName());
        setPhone(dialRecord.getPhone());
        setDuration(dialRecord.getDuration());
        setDatetime(dialRecord.getDatetime());
        setType(dialRecord.getType());
        setRecord_path(dialRecord.getRecord_path());
        setRecord_url(dialRecord.getRecord_url());
        setCreate_time(dialRecord.getCreate_time());
    }

    /**
     * Builds a new entity rather than returning this, so no wrapper state goes along; record_path
     * and record_url are not copied onto it.
     */
    public DialRecordEntity getRecordEntity() {
        DialRecordEntity dialRecordEntity = new DialRecordEntity();
        dialRecordEntity.setId(getId());
        dialRecordEntity.setDatetime(getDatetime());
        dialRecordEntity.setDuration(getDuration());
        dialRecordEntity.setName(getName());
        dialRecordEntity.setPhone(getPhone());
        dialRecordEntity.setTask_id(getTask_id());
        dialRecordEntity.setUser_id(getUser_id());
        dialRecordEntity.setCustomer_id(getCustomer_id());
        dialRecordEntity.setType(getType());
        dialRecordEntity.setCreate_time(getCreate_time());
        return dialRecordEntity;
    }


    public void setRecentCallDO(RecentCallDO recentCallDO) {
        this.recentCallDO = recentCallDO;
    }

    public void setPhoneStatusEntity(PhoneStatusEntity phoneStatusEntity) {
        this.phoneStatusEntity = phoneStatusEntity;
    }

    public PhoneStatusEntity getPhoneStatusEntity() {
        return phoneStatusEntity;
    }

    public RecentCallDO getRecentCallDO() {
        return recentCallDO;
    }

    /**
     * Groups dial records with a recency bucket; desc is a public field that nothing here sets.
     */
    public static class RecentCallDO {
        public List<DialRecordEntity> list;
        public String desc;
        public String calledInAnyDays;

        public static final String CALLED_IN_1_DAYS = "called_in_1_days";
        public static final String CALLED_IN_3_DAYS = "called_in_3_days";
        public static final String CALLED_IN_7_DAYS = "called_in_7_days";
        public static final String CALLED_IN_30_DAYS = "called_in_30_days";

        /**
         * Only the first record's datetime is read, and empty or null lists leave calledInAnyDays
         * null. For a call two days ago, dt is about 172,800,000 ms, which fails the one-day bound
         * of 86,400,000 and passes the three-day bound of 259,200,000, giving CALLED_IN_3_DAYS.
         * Calls 30 or more days old match no branch and also leave it null.
         */
        public RecentCallDO(List<DialRecordEntity> list) {
            this.list = list;
            if (this.list != null && this.list.size() > 0) {
                DialRecordEntity dialRecordEntity = this.list.get(0);
                long lastDate = Logger.parseMillis(dialRecordEntity.getDatetime());
                long dt = System.currentTimeMillis() - lastDate;
                // The 3 and 7 day bounds fit in int, with 604,800,000 the largest, but the 30-day
                // bound of 2,592,000,000 exceeds Integer.MAX_VALUE, hence its 24L literal; a
                // datetime in the future gives negative dt and falls in the one-day bucket.
                if (dt < 24 * 60 * 60 * 1000) {
                    calledInAnyDays = CALLED_IN_1_DAYS;
                } else if (dt < 24 * 60 * 60 * 1000 * 3) {
                    this.calledInAnyDays = CALLED_IN_3_DAYS;
                } else if (dt < 24 * 60 * 60 * 1000 * 7) {
                    this.calledInAnyDays = CALLED_IN_7_DAYS;
                } else if (dt < 24L * 60 * 60 * 1000 * 30) {
                    this.calledInAnyDays = CALLED_IN_30_DAYS;
                }
            }
        }

        /**
         * True when the list is non-null and non-empty, the same test the constructor uses before
         * trying to set a bucket.
         */
        public boolean hasRecord() {
            if (list != null && list.size() > 0) {
                return true;
            } else {
                return false;
            }
        }
    }
}
