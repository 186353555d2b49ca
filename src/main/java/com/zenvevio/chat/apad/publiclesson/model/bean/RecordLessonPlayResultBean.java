/*
 * Describes a result for Gson with a cid, an int timeToLive, one last entry and an untyped
 * progress field.
 */
package com.zenvevio.chat.apad.publiclesson.model.bean;

import com.google.gson.annotations.SerializedName;

public class RecordLessonPlayResultBean {

    @SerializedName("cid")
    public int cid;
    @SerializedName("last")
    public LastBean last;
    /**
     * Object-typed, so Gson fills it with a list, map, String or Double as the JSON dictates.
     */
    @SerializedName("progress")
    public Object progress;
    @SerializedName("timeToLive")
    public int timeToLive;

    public static class LastBean {

        @SerializedName("view")
        public int view;
        @SerializedName("duration")
        public int duration;
        @SerializedName("lessonId")
        public String lessonId;
    }
}
