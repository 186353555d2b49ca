/*
 * Describes a paged list response for Gson with the paging counters at the top level, not nested
 * under a pageCommodities key as in PublicLessonIndexBean. Each data entry shares many keys with
 * PublicLessonIndexBean.PageCommoditiesBean.DataBean but adds lessonSubject, seenLessCount,
 * description, courseSeason, types, ownerType and lesSub, and lacks commodityStatus, label,
 * lessonType, courseTryUrl and diffHours.
 */
package com.zenvevio.chat.apad.publiclesson.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PublicLessonMyCourseBean {

    @SerializedName("firstResult")
    public int firstResult;
    @SerializedName("maxResults")
    public int maxResults;
    @SerializedName("idx")
    public int idx;
    @SerializedName("total")
    public int total;
    @SerializedName("pageCount")
    public int pageCount;
    @SerializedName("lastResult")
    public int lastResult;
    @SerializedName("size")
    public int size;
    @SerializedName("count")
    public int count;
    /**
     * Null when the key is absent; an empty JSON array yields an empty list instead.
     */
    @SerializedName("data")
    public List<DataBean> data;

    /**
     * Has no Object-typed fields, so a value whose JSON type cannot convert to its field type
     * fails the parse rather than passing through untyped.
     */
    public static class DataBean {

        @SerializedName("id")
        public int id;
        @SerializedName("lessonSubject")
        public String lessonSubject;
        @SerializedName("categoryId")
        public int categoryId;
        @SerializedName("sells")
        public int sells;
        @SerializedName("lessonsCount")
        public int lessonsCount;
        @SerializedName("finishLessonsCount")
        public int finishLessonsCount;
        @SerializedName("seenLessCount")
        public int seenLessCount;
        /**
         * Prices are doubles, as in the index listing, so fractional amounts parse.
         */
        @SerializedName("originalPrice")
        public double originalPrice;
        @SerializedName("minPrice")
        public double minPrice;
        @SerializedName("maxPrice")
        public double maxPrice;
        @SerializedName("status")
        public int status;
        @SerializedName("stockEmpty")
        public boolean stockEmpty;
        @SerializedName("pics")
        public String pics;
        @SerializedName("pics2")
        public String pics2;
        @SerializedName("commodityName")
        public String commodityName;
        @SerializedName("description")
        public String description;
        @SerializedName("courseSeason")
        public String courseSeason;
        @SerializedName("types")
        public String types;
        @SerializedName("teacherId")
        public int teacherId;
        @SerializedName("teacherName")
        public String teacherName;
        /**
         * Times are longs, so values beyond the int range still parse; a missing key reads as 0.
         */
        @SerializedName("liveBeginTime")
        public long liveBeginTime;
        @SerializedName("liveEndTime")
        public long liveEndTime;
        @SerializedName("nextLiveBeginTime")
        public long nextLiveBeginTime;
        @SerializedName("nextLiveEndTime")
        public long nextLiveEndTime;
        @SerializedName("courseCycle")
        public String courseCycle;
        @SerializedName("courseGrade")
        public String courseGrade;
        @SerializedName("ownerType")
        public int ownerType;
        @SerializedName("lesSub")
        public String lesSub;
    }
}
