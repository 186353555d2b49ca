/*
 * A read-only paper entry filled by Gson from the keys in @SerializedName, with getters only. When
 * the JSON omits a key, numeric fields read 0, strings read null and newIdentification reads
 * false. recordId is a String while id is an int.
 */
package com.zenvevio.chat.apad.mocktest.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A mock-test paper of the list.
 */
public class MockTestItemBean implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * A plain int; this class puts no bounds on its range.
     */
    @SerializedName("difficulty")
    private int difficulty;
    @SerializedName("questionAmount")
    private int questionAmount;
    @SerializedName("quoteCount")
    private int quoteCount;
    @SerializedName("teacherName")
    private String teacherName;
    /**
     * Kept as the raw string from the JSON; no date parsing happens here.
     */
    @SerializedName("shareTime")
    private String shareTime;
    @SerializedName("newIdentification")
    private boolean newIdentification;
    @SerializedName("recordId")
    private String recordId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public int getQuestionAmount() {
        return questionAmount;
    }

    public int getQuoteCount() {
        return quoteCount;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getShareTime() {
        return shareTime;
    }

    public boolean isNewIdentification() {
        return newIdentification;
    }

    public String getRecordId() {
        return recordId;
    }
}
