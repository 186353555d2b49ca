/*
 * Holds one page of book results, a page count plus a data list of book entries, filled by Gson
 * from the @SerializedName keys.
 */
package com.zenvevio.chat.apad.mocktest.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudyDataListBean {
    @SerializedName("pageCount")
    public int pageCount;
    @SerializedName("data")
    public List<DataBean> data;

    /**
     * Each entry has the same book fields as RecommendsBean except recommendWords.
     */
    public static class DataBean {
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
