/*
 * Gson-mapped result of a sign-in request: the checkDays count and whether signStatus is set. The
 * presenter also builds one by hand when today is already signed.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.model.bean;

import com.google.gson.annotations.SerializedName;

public class SignSuccessBean {
    @SerializedName("checkDays")
    private int checkDays;
    @SerializedName("signStatus")
    private boolean signStatus;

    public int getCheckDays() {
        return checkDays;
    }

    public void setCheckDays(int checkDays) {
        this.checkDays = checkDays;
    }

    public boolean isSignStatus() {
        return signStatus;
    }

    public void setSignStatus(boolean signStatus) {
        this.signStatus = signStatus;
    }
}
