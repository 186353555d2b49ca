/*
 * Gson maps the JSON keys restState, restTimeRemain, totalRestTime and restMinsTip onto these
 * public fields, and toString prints all four under one label.
 */
package com.zenvevio.lib.signal.bean.user;

import com.google.gson.annotations.SerializedName;

public class ClassEnterRestBean {

    /**
     * restState is a boxed Integer, so it stays null when the key is missing, while the int fields
     * fall back to 0.
     */
    @SerializedName("restState")
    public Integer restState;
    @SerializedName("restTimeRemain")
    public int restTimeRemain;
    @SerializedName("totalRestTime")
    public int totalRestTime;
    @SerializedName("restMinsTip")
    public int restMinsTip;


    @Override
    public String toString() {
        return "课中休息信令 -- {" +
                "restState:" + restState +
                ",restTimeRemain:" + restTimeRemain +
                ",totalRestTime:" + totalRestTime +
                ",restMinsTip:" + restMinsTip +
                '}';
    }
}
