/*
 * Holds a tip that Gson reads from JSON: the message, the text for its button and a showTime
 * count, each with a plain getter and setter.
 */
package com.zenvevio.chat.apad.course.model.bean;

import com.google.gson.annotations.SerializedName;

public class LowDeviceTipBean {

    /**
     * msg : 设备过旧会导致上课时比较卡
     * buttonMsg : 了解更多
     * showTime : 30
     */

    @SerializedName("msg")
    private String msg;
    @SerializedName("buttonMsg")
    private String buttonMsg;
    /**
     * An int with no unit stated here. A missing key leaves it at 0.
     */
    @SerializedName("showTime")
    private int showTime;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getButtonMsg() {
        return buttonMsg;
    }

    public void setButtonMsg(String buttonMsg) {
        this.buttonMsg = buttonMsg;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }
}
