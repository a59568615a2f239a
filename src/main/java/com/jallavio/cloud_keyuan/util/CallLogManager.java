/*
 * Looks up the most recent call-log entry whose number matches a given phone and returns it as a
 * CallLogEntity. The lookup goes through a shared lazily created CallLogManager, reads the system
 * call log newest first, logs each comparison and stops at the first match. It needs a Context
 * whose content resolver can read CallLog.Calls.
 */
package com.jallavio.cloud_keyuan.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

import common.Logger;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class CallLogManager {

    /**
     * Serializable holder for one call-log row; datetime is already formatted as "yyyy-MM-dd
     * HH:mm:ss" by findCallLogByPhone, not a raw timestamp.
     */
    public static class CallLogEntity implements Serializable {
        public String name;
        public String phone;
        public String datetime;

        /**
         * 单位秒
         */
        public int duration;

        /**
         * @see {@link CallLog.Calls#INCOMING_TYPE, OUTGOING_TYPE,MISSED_TYPE}
         */
        public int type;

        public String getDatetime() {
            return datetime;
        }

        public int getDuration() {
            return duration;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getType() {
            return type;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Equality deliberately leaves out name, so two rows for the same number, time, duration
         * and type compare equal even if the cached contact name differs; hashCode uses the same
         * four fields to stay consistent.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CallLogEntity that = (CallLogEntity) o;
            return duration == that.duration &&
                    type == that.type &&
                    phone.equals(that.phone) &&
                    datetime.equals(that.datetime);
        }

        @Override
        public int hashCode() {
            return Objects.hash(phone, datetime, duration, type);
        }

        @Override
        public String toString() {
            return "CallLogDO{" +
                    "name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", datetime='" + datetime + '\'' +
                    ", duration=" + duration +
                    ", type=" + type +
                    '}';
        }
    }

    /**
     * Shared instance created on first getInstance call; the class keeps no other state, so
     * callers may also construct it directly.
     */
    public static CallLogManager instance;

    public static CallLogManager getInstance() {
        if (instance == null) {
            synchronized (CallLogManager.class) {
                if (instance == null) {
                    instance = new CallLogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Scans the call log newest first and returns the first row whose NUMBER equals curPhone after
     * dashes and whitespace are removed, or null when no row matches.
     */
    public CallLogEntity findCallLogByPhone(Context context, String curPhone) {
        // 查询通话记录
        Uri uri = CallLog.Calls.CONTENT_URI;
        String[] projection = new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE};
        // "date DESC" puts the newest call first, which is why the first match is the latest call
        // for that number.
        final Cursor cursor = context.getContentResolver().query(uri, projection, null, null, "date DESC");
        Logger.debug("cursor count:" + cursor.getCount());
        // 使用游标遍历通话记录
        while (cursor.moveToNext()) {
            // 获取当前通话记录的电话号码
            String phoneNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
            // Strips "-" and every whitespace run, so "138-0013 8000" becomes "13800138000";
            // re-running it on each row changes nothing after the first pass.
            curPhone = curPhone.replace("-", "").replaceAll("\\s*", "");

            Logger.debug("realReadLastCallLogByPhone " + (curPhone + "|" + phoneNumber));

            // Exact string match: a stored number with a country prefix or other formatting will
            // not match the normalized input.
            if (curPhone.equals(phoneNumber)) {
                String name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
                long timestamp = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                int duration = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION));
                int type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateString = formatter.format(new Date(timestamp));

                // Despite its name, seconds holds whole minutes here; for a duration of 3725 s
                // this gives 62, hours 1, minutes 2, secondsRest 5, formatted as "1小时2分钟5秒".
                int seconds = duration / 60;
                Integer hours = seconds / 60;
                Integer minutes = seconds % 60;
                Integer secondsRest = duration % 60;
                String timeStr = hours > 0 ? (hours + "小时" + minutes + "分钟" + secondsRest + "秒") : (minutes > 0 ? (minutes + "分钟" + secondsRest + "秒") : (secondsRest + "秒"));

                StringBuilder sb = new StringBuilder();
                sb.append("Call log: \n");
                sb.append("name: ").append(name).append("\n");
                sb.append("phone number: ").append(phoneNumber).append("\n");
                sb.append("date: ").append(dateString).append("\n");
                sb.append("duration: ").append(timeStr).append("\n");
                sb.append("type: ").append(type).append("\n");
                Logger.debug(sb.toString());

                CallLogEntity entity = new CallLogEntity();
                entity.setDatetime(dateString);
                entity.setDuration(duration);
                entity.setType(type);
                entity.setName(name);
                // The entity keeps the normalized input number rather than the raw phoneNumber
                // read from the cursor.
                entity.setPhone(curPhone);

                // The cursor is closed on both exits, here and after the loop, because the early
                // return skips the closing call below.
                cursor.close();
                return entity;
            }
        }
        cursor.close();
        return null;
    }

}
