/*
 * Parsed from JSON by field name. password, appointId and subject have getters only, while mobile
 * also has a setter. subject is declared as an ArrayList rather than a List.
 */
package com.zenvevio.chat.apad.main.model.bean;

import java.util.ArrayList;

/**
 * 注册结果: 服务端生成的初始密码, 预约 id 与可选科目; mobile 由客户端填入
 */
public class RegisterCodeBean {

    private String mobile;
    private String password;
    private String appointId;
    private ArrayList<String> subject;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getAppointId() {
        return appointId;
    }

    public ArrayList<String> getSubject() {
        return subject;
    }
}
