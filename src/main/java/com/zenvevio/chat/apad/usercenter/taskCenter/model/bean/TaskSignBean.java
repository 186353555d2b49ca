/*
 * Pairs a sign-in result with weekly sign-in data, with getters only; both references are stored
 * as given, so either may be null.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.model.bean;

public class TaskSignBean {
    private SignSuccessBean signSuccessBean;
    private SignWeeklyBean signWeeklyBean;

    public TaskSignBean(SignSuccessBean mSignSuccessBean, SignWeeklyBean mSignWeeklyBean) {
        this.signSuccessBean = mSignSuccessBean;
        this.signWeeklyBean = mSignWeeklyBean;
    }

    public SignWeeklyBean getSignWeeklyBean() {
        return signWeeklyBean;
    }

    public SignSuccessBean getSignSuccessBean() {
        return signSuccessBean;
    }
}
