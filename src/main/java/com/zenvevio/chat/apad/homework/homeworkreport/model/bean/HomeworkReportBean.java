package com.zenvevio.chat.apad.homework.homeworkreport.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Report of a corrected homework: score, counts, knowledge points, comment and the answer sheet.
 */
public class HomeworkReportBean implements Serializable {
    @SerializedName("homeworkName")
    public String homeworkName;
    @SerializedName("subjectName")
    public String subjectName;
    @SerializedName("ila")
    public boolean ila;
    @SerializedName("stuGetScore")
    public String stuGetScore;
    @SerializedName("totalScore")
    public String totalScore;
    @SerializedName("totalNum")
    public int totalNum;
    @SerializedName("rightNum")
    public int rightNum;
    @SerializedName("wrongNum")
    public int wrongNum;
    @SerializedName("partRightNum")
    public int partRightNum;
    @SerializedName("comment")
    public String comment;
    @SerializedName("costTime")
    public String costTime;
    @SerializedName("knowledges")
    private List<String> knowledges;
    @SerializedName("subjectListDetail")
    public List<SubjectListDetailBean> subjectListDetail;
    @SerializedName("sheetInfo")
    public SheetInfoBean sheetInfo;

    public List<String> getKnowledges() {
        return knowledges;
    }

    /**
     * One question of the report grid and how it was answered (0-4 as in the answer sheet).
     */
    public static class SubjectListDetailBean implements Serializable {
        @SerializedName("answerState")
        public int answerState;
    }

    /**
     * The answer sheet: the choice and the other questions, the current question and the correction state.
     */
    public static class SheetInfoBean implements Serializable {
        @SerializedName("index")
        public int index;
        @SerializedName("state")
        public String state;
        @SerializedName("choiceSet")
        public SetBean choiceSet;
        @SerializedName("otherSet")
        public SetBean otherSet;
    }

    /**
     * One section of the sheet and how many of its questions are done.
     */
    public static class SetBean implements Serializable {
        @SerializedName("finishedCount")
        public int finishedCount;
        @SerializedName("set")
        public List<SetBeanX> set;
    }

    /**
     * One cell of the answer sheet: the question index (below 0: a section header) and its
     * answer state, or the header's texts. An inner class: headers are made from a report object.
     */
    public class SetBeanX implements Serializable {
        @SerializedName("index")
        public int index;
        @SerializedName("answerState")
        public int answerState;
        public String[] content;

        public SetBeanX(int index, String[] content) {
            this.index = index;
            this.content = content;
        }
    }
}
