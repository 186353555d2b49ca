package com.zenvevio.chat.apad.home.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * State of the user's AI lesson (0: to start, 1: not passed, take it again, 2: passed) with its tip texts and the lesson to enter.
 */
public class AiLessonStateInfoVO implements Serializable {
    @SerializedName("state")
    private int state;
    @SerializedName("text")
    private String text;
    @SerializedName("subText")
    private String subText;
    @SerializedName("lessonId")
    private int lessonId;
    @SerializedName("lessonUid")
    private String lessonUid;

    public int getState() {
        return state;
    }

    public String getText() {
        return text;
    }

    public String getSubText() {
        return subText;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getLessonUid() {
        return lessonUid;
    }
}
