/*
 * One follow-up entry for a customer. follow_type takes one of the five type constants, and the
 * remaining fields belong to particular types, such as dial data, SMS text, or visit and viewing
 * addresses and photos. The DIAL_TYPE constants hold display labels for the numeric dial_type
 * codes 1 to 7, and getDialType turns the stored code into its label. Every other method is a
 * getter or setter over the public field of the same name.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class FollowRecordDO implements Serializable {

    public int id;
    /**
     * An int, so a record whose customer was never set reads as 0.
     */
    public int customer_id;//客户id
    public String create_time;//跟进创建时间
    public String follow_type;//跟进类型【SMS短信、VISIT到访、WECHAT微信、DIAL拨号、TAKE_SEE带看】
    /**
     * This time is separate from create_time, and no code here relates the two.
     */
    public String follow_time;
    public String follow_comment;//跟进评论
    /**
     * Defaults to 0 for records that are not dial entries.
     */
    public int dial_seconds;//通话秒数
    public int dial_type;//通话类型：1:呼入 2:呼出 3:错过、未接到的客户电话 4:语音信箱 5:拒接客户电话 6:被阻断 7:被其他设备接听
    public String sms_content;//短信内容
    public String visit_address;//到访地址
    /**
     * Photo and screenshot fields hold a single string each, so any list of images would have to
     * be packed into that string.
     */
    public String visit_photos;//到访图片地址
    public String wechat_screenshots;//微信截图地址
    public String take_see_address;//带看地址
    public String dial_record;//电话录音
    public String take_see_photos;//带看图片
    /**
     * No code here fills this label in, so it stays null unless a setter or a deserializer writes
     * it.
     */
    public String follow_type_name;

    /**
     * Compare follow_type against these constants instead of typing the literals again.
     */
    public final static String SMS = "SMS";//【SMS短信、VISIT到访、WECHAT微信、DIAL拨号、TAKE_SEE带看】
    public final static String VISIT = "VISIT";//【SMS短信、VISIT到访、WECHAT微信、DIAL拨号、TAKE_SEE带看】
    public final static String WECHAT = "WECHAT";//【SMS短信、VISIT到访、WECHAT微信、DIAL拨号、TAKE_SEE带看】
    public final static String DIAL = "DIAL";//【SMS短信、VISIT到访、WECHAT微信、DIAL拨号、TAKE_SEE带看】
    public final static String TAKE_SEE = "TAKE_SEE";//【SMS短信、VISIT到访、WECHAT微信、DIAL拨号、TAKE_SEE带看】
    /**
     * The seven labels line up with the codes in the dial_type comment: DIAL_TYPE_n is the text
     * for code n.
     */
    public final static String DIAL_TYPE_1 = "呼入";
    public final static String DIAL_TYPE_2 = "呼出";
    public final static String DIAL_TYPE_3 = "错过、未接到的客户电话";
    public final static String DIAL_TYPE_4 = "语音信箱";
    public final static String DIAL_TYPE_5 = "拒接客户电话";
    public final static String DIAL_TYPE_6 = "被阻断";
    public final static String DIAL_TYPE_7 = "被其他设备接听";
    /**
     * Each accessor reads or writes the same public field, so direct field access and the
     * accessors always see the same value.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    /**
     * Looks the code up through a chain of equality tests, so dial_type 2 gives the outgoing label
     * DIAL_TYPE_2 and 7 gives DIAL_TYPE_7.
     */
    public String getDialType() {
        if (dial_type == 1) {
            return DIAL_TYPE_1;
        }
        if (dial_type == 2) {
            return DIAL_TYPE_2;
        }
        if (dial_type == 3) {
            return DIAL_TYPE_3;
        }
        if (dial_type == 4) {
            return DIAL_TYPE_4;
        }
        if (dial_type == 5) {
            return DIAL_TYPE_5;
        }
        if (dial_type == 6) {
            return DIAL_TYPE_6;
        }
        if (dial_type == 7) {
            return DIAL_TYPE_7;
        }

        // Any code outside 1 to 7 gives an empty string rather than null, including the default 0
        // of a fresh record, so callers can display the result directly.
        return  "";
    }

    public String getDial_record() {
        return dial_record;
    }

    public void setDial_record(String dial_record) {
        this.dial_record = dial_record;
    }

    public int getDial_seconds() {
        return dial_seconds;
    }

    public void setDial_seconds(int dial_seconds) {
        this.dial_seconds = dial_seconds;
    }

    /**
     * Returns the raw numeric code; use getDialType to get the label.
     */
    public int getDial_type() {
        return dial_type;
    }

    public void setDial_type(int dial_type) {
        this.dial_type = dial_type;
    }

    public String getFollow_comment() {
        return follow_comment;
    }

    public void setFollow_comment(String follow_comment) {
        this.follow_comment = follow_comment;
    }

    public String getFollow_time() {
        return follow_time;
    }

    public void setFollow_time(String follow_time) {
        this.follow_time = follow_time;
    }

    public String getFollow_type() {
        return follow_type;
    }

    public void setFollow_type(String follow_type) {
        this.follow_type = follow_type;
    }

    public String getFollow_type_name() {
        return follow_type_name;
    }

    public void setFollow_type_name(String follow_type_name) {
        this.follow_type_name = follow_type_name;
    }

    public String getSms_content() {
        return sms_content;
    }

    public void setSms_content(String sms_content) {
        this.sms_content = sms_content;
    }

    public String getTake_see_address() {
        return take_see_address;
    }

    public void setTake_see_address(String take_see_address) {
        this.take_see_address = take_see_address;
    }

    public String getTake_see_photos() {
        return take_see_photos;
    }

    public void setTake_see_photos(String take_see_photos) {
        this.take_see_photos = take_see_photos;
    }

    public String getVisit_address() {
        return visit_address;
    }

    public void setVisit_address(String visit_address) {
        this.visit_address = visit_address;
    }

    public String getVisit_photos() {
        return visit_photos;
    }

    public void setVisit_photos(String visit_photos) {
        this.visit_photos = visit_photos;
    }

    public String getWechat_screenshots() {
        return wechat_screenshots;
    }

    public void setWechat_screenshots(String wechat_screenshots) {
        this.wechat_screenshots = wechat_screenshots;
    }
}
