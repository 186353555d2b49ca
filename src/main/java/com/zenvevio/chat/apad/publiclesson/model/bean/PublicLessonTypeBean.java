/*
 * Reads a response whose typed parts are the listTypes strings and pairs, each pairing one grade
 * string with its list of subs strings, while pageCommodities stays untyped.
 */
package com.zenvevio.chat.apad.publiclesson.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PublicLessonTypeBean {

    @SerializedName("pageCommodities")
    public Object pageCommodities;
    @SerializedName("listTypes")
    public List<String> listTypes;
    @SerializedName("pairs")
    public List<PairsBean> pairs;

    public static class PairsBean {

        @SerializedName("grade")
        public String grade;
        @SerializedName("subs")
        public List<String> subs;
    }
}
