/*
 * Plain holder of the saved login: private fields, each with a getter and a setter that store and
 * return the value as given, with no checks, conversion or encryption here. Every String starts
 * null and hasPaidRecord starts false. It implements Serializable with no declared
 * serialVersionUID, so Java serialization derives one from the class shape, and adding, removing
 * or retyping a field changes it.
 */
package com.zenvevio.chat.apad.user;

import java.io.Serializable;

/**
 * 本地保存的登录用户 (SP 键 "user_info")
 */
public class UserInfoSp implements Serializable {

    /**
     * No getter substitutes a default, so callers must allow for null on any String field until it
     * is set.
     */
    private String userId;
    private String stuId;
    /** 明文手机号 */
    private String mobile;
    /** AES 加密后的密码 */
    private String password;
    private String sessionId;
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    private String logintime;
    private String realName;
    private String headImage;
    private String grade;
    private String appointId;
    private String email;
    private String gender;
    private String province;
    private String city;
    private String area;
    /** "1" 表示保存的密码已是 MD5 */
    private String loginType;
    /** 联想渠道登录的 token */
    private String lenovoToken;
    /** 联想账号的绑定状态 */
    private String lenovoLoginStatus;
    /** 是否已付费 */
    private boolean hasPaidRecord;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Stores exactly what it gets; nothing here encrypts or hashes, so the caller supplies the
     * stored form.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getLogintime() {
        return logintime;
    }

    public void setLogintime(String logintime) {
        this.logintime = logintime;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getAppointId() {
        return appointId;
    }

    public void setAppointId(String appointId) {
        this.appointId = appointId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLoginType() {
        return loginType;
    }

    /**
     * Takes any string; only "1" has the meaning noted on the field, and changing it does not
     * touch the stored password.
     */
    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getLenovoToken() {
        return lenovoToken;
    }

    public void setLenovoToken(String lenovoToken) {
        this.lenovoToken = lenovoToken;
    }

    public String getLenovoLoginStatus() {
        return lenovoLoginStatus;
    }

    public void setLenovoLoginStatus(String lenovoLoginStatus) {
        this.lenovoLoginStatus = lenovoLoginStatus;
    }

    /**
     * Named get rather than is; never null, and false until setHasPaidRecord(true) runs.
     */
    public boolean getHasPaidRecord() {
        return hasPaidRecord;
    }

    /**
     * Takes a primitive, so null cannot be passed.
     */
    public void setHasPaidRecord(boolean hasPaidRecord) {
        this.hasPaidRecord = hasPaidRecord;
    }

}
