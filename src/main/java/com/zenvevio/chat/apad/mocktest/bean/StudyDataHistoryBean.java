/*
 * Gson fills these public fields from the keys in @SerializedName; besides the book fields shared
 * with the other beans, this one adds chapterName.
 */
package com.zenvevio.chat.apad.mocktest.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 刷题的数据，每个item不一样的地方
 * 测试记录表bean
 */
public class StudyDataHistoryBean {

    @SerializedName("bookId")
    public int bookId;
    @SerializedName("bookName")
    public String bookName;
    @SerializedName("cover")
    public String cover;
    @SerializedName("detailUrl")
    public String detailUrl;
    @SerializedName("chapterName")
    public String chapterName;
}
