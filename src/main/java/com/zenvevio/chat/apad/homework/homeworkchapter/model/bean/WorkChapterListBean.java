/*
 * Holds the chapter list of one textbook together with the user's totals, filled by Gson from the
 * JSON key named on each field; the getters hand back the stored values and the list itself, not a
 * copy.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The chapters of the chosen textbook, with the user's question count and correct rate.
 */
public class WorkChapterListBean implements Serializable {
    @SerializedName("questionCount")
    private int questionCount;
    @SerializedName("questionCorrectRate")
    private float questionCorrectRate;
    @SerializedName("chapterList")
    private List<ChapterInfoBean> chapterList;

    public int getQuestionCount() {
        return questionCount;
    }

    public float getQuestionCorrectRate() {
        return questionCorrectRate;
    }

    public List<ChapterInfoBean> getChapterList() {
        return chapterList;
    }
}
