/*
 * Gson maps a study-data response onto these public fields through the keys in @SerializedName.
 * The response carries the selected code, grade and subject options as text/code pairs, and
 * recommended books.
 */
package com.zenvevio.chat.apad.mocktest.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 刷题数据总基础表格
 */
public class StudyDataBaseInfo {

    @SerializedName("selectedCode")
    public String selectedCode;
    @SerializedName("grades")
    public List<GradesBean> grades;
    @SerializedName("subjects")
    public List<SubjectsBean> subjects;
    @SerializedName("recommends")
    public List<RecommendsBean> recommends;

    /**
     * GradesBean and SubjectsBean have the same text/code shape but stay separate types.
     */
    public static class GradesBean {
        @SerializedName("text")
        public String text;
        @SerializedName("code")
        public String code;
    }

    public static class SubjectsBean {
        @SerializedName("text")
        public String text;
        @SerializedName("code")
        public String code;
    }

    /**
     * When bookId is absent from the JSON, Gson leaves it at 0, while the String fields stay null.
     */
    public static class RecommendsBean {
        @SerializedName("recommendWords")
        public String recommendWords;
        @SerializedName("bookId")
        public int bookId;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("detailUrl")
        public String detailUrl;
        @SerializedName("cover")
        public String cover;
    }

}
