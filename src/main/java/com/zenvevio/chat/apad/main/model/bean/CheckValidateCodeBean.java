package com.zenvevio.chat.apad.main.model.bean;

/**
 * 忘记密码时校验短信验证码的结果
 */
public class CheckValidateCodeBean {

    /**
     * Proves the code was checked; the password reset sends it back.
     */
    private String checkToken;

    public String getCheckToken() {
        return checkToken;
    }

    public void setCheckToken(String checkToken) {
        this.checkToken = checkToken;
    }
}
