/*
 * Describes a paged listing response for Gson: pageCommodities carries paging counters and the
 * data list of entries, selectedGrade a single string, and listTypes and pairs untyped lists. The
 * same keys pageCommodities, listTypes and pairs appear in PublicLessonTypeBean with the typing
 * reversed: there pageCommodities is untyped and the two lists are typed.
 */
package com.zenvevio.chat.apad.publiclesson.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 课程
 */
public class PublicLessonIndexBean {

    @SerializedName("pageCommodities")
    public PageCommoditiesBean pageCommodities;
    @SerializedName("selectedGrade")
    public String selectedGrade;
    /**
     * List<?> gives Gson no element type, so each element becomes a generic value, a String, a
     * Double, a map or a list; the same applies to pairs.
     */
    @SerializedName("listTypes")
    public List<?> listTypes;
    @SerializedName("pairs")
    public List<?> pairs;

    public static class PageCommoditiesBean {

        /**
         * Paging counters are copied as sent; nothing here checks that they agree with each other
         * or with the size of data.
         */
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
         * Null when the key is missing, so callers null-check before reading entries.
         */
        @SerializedName("data")
        public List<DataBean> data;

        public static class DataBean {

            @SerializedName("id")
            public int id;
            @SerializedName("categoryId")
            public int categoryId;
            @SerializedName("commodityStatus")
            public int commodityStatus;
            @SerializedName("sells")
            public int sells;
            @SerializedName("lessonsCount")
            public int lessonsCount;
            @SerializedName("finishLessonsCount")
            public int finishLessonsCount;
            /**
             * The three prices are doubles, so fractional values parse, unlike the int prices of
             * LessonDetailBean.
             */
            @SerializedName("originalPrice")
            public double originalPrice;
            @SerializedName("minPrice")
            public double minPrice;
            @SerializedName("maxPrice")
            public double maxPrice;
            @SerializedName("status")
            public int status;
            @SerializedName("teacherId")
            public int teacherId;
            @SerializedName("teacherName")
            public String teacherName;
            /**
             * Time fields are longs, so values too large for an int still parse; a missing key
             * reads as 0.
             */
            @SerializedName("liveBeginTime")
            public long liveBeginTime;
            @SerializedName("liveEndTime")
            public long liveEndTime;
            @SerializedName("stockEmpty")
            public boolean stockEmpty;
            @SerializedName("pics")
            public String pics;
            @SerializedName("pics2")
            public String pics2;
            @SerializedName("commodityName")
            public String commodityName;
            /**
             * Object-typed like the next three fields, so each holds a String, Double, map or list
             * depending on the JSON; check the type before casting.
             */
            @SerializedName("label")
            public Object label;
            @SerializedName("lessonType")
            public Object lessonType;
            @SerializedName("courseTryUrl")
            public Object courseTryUrl;
            @SerializedName("diffHours")
            public Object diffHours;
            @SerializedName("nextLiveBeginTime")
            public long nextLiveBeginTime;
            @SerializedName("nextLiveEndTime")
            public long nextLiveEndTime;
            @SerializedName("courseCycle")
            public String courseCycle;
            @SerializedName("courseGrade")
            public String courseGrade;
        }
    }
}
