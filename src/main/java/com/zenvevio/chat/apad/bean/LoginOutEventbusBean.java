/*
 * Event with one isShowLogin flag; BaseObserver posts it with true on code -1, and the no-argument
 * constructor leaves it false.
 */
package com.zenvevio.chat.apad.bean;

public class LoginOutEventbusBean {
    private boolean isShowLogin;

    public LoginOutEventbusBean(boolean isShowLogin){
        this.isShowLogin=isShowLogin;
    }

    public boolean isShowLogin() {
        return isShowLogin;
    }

    public void setShowLogin(boolean showLogin) {
        isShowLogin = showLogin;
    }

    public LoginOutEventbusBean(){}


}
