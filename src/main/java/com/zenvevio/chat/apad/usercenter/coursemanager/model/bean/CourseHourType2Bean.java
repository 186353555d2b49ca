package com.zenvevio.chat.apad.usercenter.coursemanager.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Course-manager list row: a section title, or "虚线" for a dashed divider.
 */
public class CourseHourType2Bean implements Serializable {
    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
