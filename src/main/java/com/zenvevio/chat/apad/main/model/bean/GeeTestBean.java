/*
 * Read-only values parsed from JSON with getters only. Every field matches its JSON key by its own
 * name, except newCaptcha, which reads new_captcha.
 */
package com.zenvevio.chat.apad.main.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 极验验证码的初始化参数 (api1)
 */
public class GeeTestBean {

    /**
     * 1 when the captcha service is up.
     */
    private int success;
    private String challenge;
    private String gt;
    @SerializedName("new_captcha")
    private boolean newCaptcha;

    public int getSuccess() {
        return success;
    }

    public String getChallenge() {
        return challenge;
    }

    public String getGt() {
        return gt;
    }

    public boolean isNewCaptcha() {
        return newCaptcha;
    }
}
