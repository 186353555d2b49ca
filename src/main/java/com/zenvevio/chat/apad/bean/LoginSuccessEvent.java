/*
 * Event carrying one isShowAudition flag, given at construction and changeable through
 * setShowAudition; no constructor leaves it out.
 */
package com.zenvevio.chat.apad.bean;

/**
 * 登录成功
 */
public class LoginSuccessEvent {

    private boolean isShowAudition;

    public LoginSuccessEvent(boolean isShowAudition) {
        this.isShowAudition = isShowAudition;
    }

    public boolean isShowAudition() {
        return isShowAudition;
    }

    public void setShowAudition(boolean showAudition) {
        isShowAudition = showAudition;
    }
}
