package com.zenvevio.chat.apad.usercenter.coursemanager.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Course-manager list row: the title of one class type's remaining hours.
 */
public class CourseHourTypeBean implements Serializable {
    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
