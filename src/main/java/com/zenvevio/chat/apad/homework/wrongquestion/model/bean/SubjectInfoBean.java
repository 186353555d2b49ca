package com.zenvevio.chat.apad.homework.wrongquestion.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A subject tab of the wrong-question book.
 */
public class SubjectInfoBean implements Serializable {
    @SerializedName("subject")
    private String subject;

    public String getSubject() {
        return subject;
    }
}
