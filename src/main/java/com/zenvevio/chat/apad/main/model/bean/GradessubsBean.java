/*
 * Holds one grade string and its list of subs strings, mapped by Gson from JSON.
 */
package com.zenvevio.chat.apad.main.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GradessubsBean {

    @SerializedName("grade")
    public String grade;
    @SerializedName("subs")
    public List<String> subs;
}
