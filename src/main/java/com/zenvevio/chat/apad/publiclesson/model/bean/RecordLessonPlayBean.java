/*
 * Describes a JSON body for Gson with metadata strings, a timestamp, a sign string, a cid, one
 * last entry and a progress list whose entries share three int keys.
 */
package com.zenvevio.chat.apad.publiclesson.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecordLessonPlayBean {

    @SerializedName("Api-Version")
    public String Api_Version;
    @SerializedName("version")
    public String version;
    @SerializedName("version_code")
    public String version_code;
    @SerializedName("device_token")
    public String device_token;
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("platform")
    public String platform;
    @SerializedName("cid")
    public int cid;
    @SerializedName("last")
    public LastBean last;
    @SerializedName("sign")
    public String sign;
    @SerializedName("progress")
    public List<ProgressBean> progress;

    public static class LastBean {

        @SerializedName("view")
        public int view;
        @SerializedName("duration")
        public int duration;
        /**
         * An int here but a String in the progress types of LessonDetailBean and
         * RecordLessonPlayResultBean, so ids passed between them need converting.
         */
        @SerializedName("lessonId")
        public int lessonId;
    }

    public static class ProgressBean {

        @SerializedName("view")
        public int view;
        @SerializedName("duration")
        public int duration;
        @SerializedName("lessonId")
        public int lessonId;
    }
}
