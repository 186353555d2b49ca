/*
 * Holds one message parsed with Gson from the page script's JSON. Each field reads the JSON key
 * named in its @SerializedName. Gson builds the object through the no-arg constructor, so a key
 * missing from the JSON leaves its field at the Java default of null, 0 or false.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.model.bean;

import com.google.gson.annotations.SerializedName;
import java.util.HashMap;

import java.io.Serializable;

/**
 * A message from the homework, exam or web page's JavaScript: its type and the values that type carries.
 */
public class InteractionBean implements Serializable {
    @SerializedName("type")
    public String type;
    @SerializedName("label")
    public String label;
    @SerializedName("event")
    public String event;
    @SerializedName("params")
    public HashMap<String, String> params;
    @SerializedName("success")
    public String success;
    @SerializedName("count")
    public String count;
    /**
     * current, total, examTime, homeworkId and state are numeric, unlike count and success, which
     * are strings; a non-numeric JSON value for them makes Gson's parse fail.
     */
    @SerializedName("current")
    public int current;
    @SerializedName("total")
    public int total;
    @SerializedName("examTime")
    public long examTime;
    @SerializedName("force")
    public String force;
    @SerializedName("hasOverTime")
    public boolean hasOverTime;
    @SerializedName("hasSubmitted")
    public boolean hasSubmitted;
    @SerializedName("allChoice")
    public boolean allChoice;
    @SerializedName("homeworkId")
    public int homeworkId;
    @SerializedName("homeworkName")
    public String homeworkName;
    @SerializedName("homeworkSubject")
    public String homeworkSubject;
    @SerializedName("ila")
    public boolean ila;
    @SerializedName("state")
    public int state;
    @SerializedName("reportUrl")
    public String reportUrl;
    @SerializedName("url")
    public String url;
    @SerializedName("uuid")
    public String uuid;

    /**
     * Gson uses this constructor, so fields the JSON omits keep their defaults.
     */
    public InteractionBean() {
    }

    /**
     * Builds a message with only its type set; every other field stays at its default.
     */
    public InteractionBean(String type) {
        this.type = type;
    }
}
