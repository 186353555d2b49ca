/*
 * The fields carry no @SerializedName, so parsing matches JSON keys to these exact names, with
 * userid and sessionid in lower case and stuId in camel case. Every field is a String except
 * needRSAMobile.
 */
package com.zenvevio.chat.apad.main.model.bean;

/**
 * 登录接口返回的用户; loginTime 与 password 由客户端在保存前填入
 */
public class LoginBean {

    private String userid;
    private String stuId;
    private String sessionid;
    private String accessToken;
    /**
     * RSA-encrypted when needRSAMobile is set.
     */
    private String mobile;
    private boolean needRSAMobile;
    private String realName;
    private String headImage;
    private String grade;
    private String appointId;
    private String loginTime;
    private String password;

    public String getUserid() {
        return userid;
    }

    public String getStuId() {
        return stuId;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isNeedRSAMobile() {
        return needRSAMobile;
    }

    public String getRealName() {
        return realName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getGrade() {
        return grade;
    }

    public String getAppointId() {
        return appointId;
    }

    public String getLoginTime() {
        return loginTime;
    }

    /**
     * Only loginTime and password have setters; every other field keeps the value parsing put
     * there.
     */
    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
