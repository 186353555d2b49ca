/*
 * Carries one page of the homework list as Gson reads it: the page number, the homework entries,
 * the subject names and the time filters, each from the JSON key named on its field. The nested
 * DataListBean holds one entry and is also what HomeworkReportEvent carries to open or close a
 * report. Both classes are Serializable, and their getters return the fields as held.
 */
package com.zenvevio.chat.apad.homework.homeworklist.model.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvevio.lib.base.model.TimeListBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the homework list, with the subject tabs and the time filters.
 */
public class HomeWorkListBean implements Serializable {
    @SerializedName("pageNo")
    private int pageNo;
    @SerializedName("dataList")
    private List<DataListBean> dataList;
    @SerializedName("subjectList")
    private List<String> subjectList;
    @SerializedName("timeList")
    private List<TimeListBean> timeList;

    public int getPageNo() {
        return pageNo;
    }

    /**
     * Returns the list itself, which is null when the response had no dataList key, so a caller
     * must check it before iterating.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    public List<String> getSubjectList() {
        return subjectList;
    }

    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    /**
     * One homework: its progress, deadline, state and, once corrected, its score and comment.
     */
    public static class DataListBean implements Serializable {
        @SerializedName("homeworkId")
        private int homeworkId;
        @SerializedName("name")
        private String name;
        @SerializedName("teaName")
        private String teaName;
        @SerializedName("typeVal")
        private int typeVal;
        @SerializedName("answeredAmount")
        private int answeredAmount;
        @SerializedName("questionAmount")
        private int questionAmount;
        /**
         * Kept exactly as read from the JSON with no conversion; a missing key leaves 0.
         */
        @SerializedName("expiryDate")
        private long expiryDate;
        /**
         * Gson matches the JSON key through the annotation, not through the getter, so the getter
         * name isIsExpire has no effect on parsing.
         */
        @SerializedName("isExpire")
        private boolean isExpire;
        @SerializedName("stateText")
        private String stateText;
        /**
         * A primitive, so a missing score key reads as 0, the same as a real score of 0.
         */
        @SerializedName("score")
        private int score;
        /**
         * From here on the fields are public and have no getters, so code reads them directly.
         */
        @SerializedName("state")
        public int state;
        @SerializedName("ila")
        public boolean ila;
        @SerializedName("stuFinishOnTime")
        public int stuFinishOnTime;
        @SerializedName("submitTime")
        public long submitTime;
        @SerializedName("correctTime")
        public long correctTime;
        @SerializedName("teaTotalComment")
        public String teaTotalComment;

        public int getHomeworkId() {
            return homeworkId;
        }

        public String getName() {
            return name;
        }

        public String getTeaName() {
            return teaName;
        }

        public int getTypeVal() {
            return typeVal;
        }

        public int getAnsweredAmount() {
            return answeredAmount;
        }

        public int getQuestionAmount() {
            return questionAmount;
        }

        public long getExpiryDate() {
            return expiryDate;
        }

        public boolean isIsExpire() {
            return isExpire;
        }

        public String getStateText() {
            return stateText;
        }

        public int getScore() {
            return score;
        }
    }
}
