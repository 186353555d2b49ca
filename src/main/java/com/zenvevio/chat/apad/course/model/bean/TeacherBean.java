package com.zenvevio.chat.apad.course.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The teacher of a lesson; stored as JSON in the lesson table through TeacherCover.
 */
public class TeacherBean implements Serializable {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
