/*
 * Holds one day of a sign-in calendar: display text, a coin reward, an exactDate in yyyy-MM-dd
 * form and a status whose label is shown as the row title. Equality and ordering both depend only
 * on exactDate. Ordering compares the millisecond timestamp parsed from exactDate in the device's
 * default time zone.
 */
package com.privevia.user.sign;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SignEntity implements Serializable,Comparable<SignEntity> {

    public enum Status{
        SIGNED("已签到"),
        RESIGN("可补签"),
        UNSIGN("未签到");
        public String value;
        Status(String value){
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Display text only; all date checks use exactDate.
     */
    public String date;
    public int gold;
    public String weekDay;
    public String exactDate;
    public Status status;

    @Override
    public boolean equals(Object obj) {
        // Two entries are equal when their exactDate strings match, whatever their other fields
        // hold.
        return ((SignEntity)obj).exactDate.equals(exactDate);
    }

    /**
     * 获取日期戳
     */
    public Long getTimeStamp(){
        final String dateStrFormat = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateStrFormat);
        Date date = null;
        try {
            // Parsing uses the default time zone, so a valid value becomes local midnight of that
            // day.
            date = simpleDateFormat.parse(exactDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(date != null){
            return date.getTime();
        }

        // Returned when parsing fails, so such entries sort before any valid date after 1970 in
        // compareTo.
        return 0l;
    }

    public boolean isAboveToday(){
        long cTime = System.currentTimeMillis();
        long timeStamp = getTimeStamp();
        // True only for days after today: today's local midnight has already passed, so an entry
        // for today returns false.
        return timeStamp > cTime;
    }

    public boolean isToday(){
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String curDate = format.format(date);
        // The match is done on formatted text, so exactDate must be zero-padded yyyy-MM-dd; a
        // month or day written with one digit never matches.
        if(exactDate.equals(curDate)){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public int compareTo(SignEntity o) {
        return getTimeStamp().compareTo(o.getTimeStamp());
    }
}
