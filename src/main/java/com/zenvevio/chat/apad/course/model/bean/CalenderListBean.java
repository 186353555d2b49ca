package com.zenvevio.chat.apad.course.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One day of the course calendar: its date (yyyy-MM-dd) and the lessons on it.
 */
public class CalenderListBean implements Serializable {

    @SerializedName("date")
    private String date;
    @SerializedName("lessons")
    private List<LessonBean> lessons;

    public String getDate() {
        return date;
    }

    public List<LessonBean> getLessons() {
        return lessons;
    }
}
