package com.privevia.user.api.domain;

import java.io.Serializable;

/**
 * The logged-in user as the user API returns it and as the session stores it (JSON).
 */
public class UserDO implements Serializable {

    /** User id. */
    public int id;
    /** Mobile number. */
    public String phone;
    /** Password field as the server returns it. */
    public String password;
    /** Nickname. */
    public String nickname;
    /** Avatar URL. */
    public String headimg;
    /** WeChat id. */
    public String wechat;
    /** E-mail. */
    public String email;
    /** Sex: 1 male, 2 female. */
    public int sex;
    /** Address. */
    public String address;
    /** Install channel. */
    public String channel;
    /** Session token. */
    public String token;
    /** 1 when the user is a member. */
    public int vip;
    /** How the user logged in: "1" phone, "2" WeChat. */
    public String login_type;
    /** WeChat union id of a WeChat login. */
    public String wxunionid;

    /** @return user id */
    public int getId() {
        return id;
    }

    /** @param id user id */
    public void setId(int id) {
        this.id = id;
    }

    /** @return mobile number */
    public String getPhone() {
        return phone;
    }

    /** @param phone mobile number */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /** @return password field */
    public String getPassword() {
        return password;
    }

    /** @param password password field */
    public void setPassword(String password) {
        this.password = password;
    }

    /** @return nickname */
    public String getNickname() {
        return nickname;
    }

    /** @param nickname nickname */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** @return avatar URL */
    public String getHeadimg() {
        return headimg;
    }

    /** @param headimg avatar URL */
    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    /** @return WeChat id */
    public String getWechat() {
        return wechat;
    }

    /** @param wechat WeChat id */
    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    /** @return e-mail */
    public String getEmail() {
        return email;
    }

    /** @param email e-mail */
    public void setEmail(String email) {
        this.email = email;
    }

    /** @return sex */
    public int getSex() {
        return sex;
    }

    /** @param sex sex */
    public void setSex(int sex) {
        this.sex = sex;
    }

    /** @return address */
    public String getAddress() {
        return address;
    }

    /** @param address address */
    public void setAddress(String address) {
        this.address = address;
    }

    /** @return channel */
    public String getChannel() {
        return channel;
    }

    /** @param channel channel */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /** @return token */
    public String getToken() {
        return token;
    }

    /** @param token token */
    public void setToken(String token) {
        this.token = token;
    }

    /** @return 1 for a member */
    public int getVip() {
        return vip;
    }

    /** @param vip 1 for a member */
    public void setVip(int vip) {
        this.vip = vip;
    }

    /** @return login type */
    public String getLogin_type() {
        return login_type;
    }

    /** @param login_type login type */
    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    /** @return WeChat union id */
    public String getWxunionid() {
        return wxunionid;
    }

    /** @param wxunionid WeChat union id */
    public void setWxunionid(String wxunionid) {
        this.wxunionid = wxunionid;
    }
}
