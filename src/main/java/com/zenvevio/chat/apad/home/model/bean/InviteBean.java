/*
 * Holds a grade, a default subject and a per-grade subject list, which Gson fills from the JSON
 * keys named in the annotations. The values are read back only through getters.
 */
package com.zenvevio.chat.apad.home.model.bean;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

import java.io.Serializable;
import java.util.List;

/**
 * Free-trial booking form defaults: the user's grade, the default subject and the subjects of each grade.
 */
public class InviteBean implements Serializable {
    @SerializedName("grade")
    private String grade;
    @SerializedName("defaultSubject")
    private String defaultSubject;
    /**
     * Stays null, like the other fields, when the response has no such key.
     */
    @SerializedName("gradeSubject")
    private ArrayList<GradeSubjectBean> gradeSubject;

    public String getGrade() {
        return grade;
    }

    public String getDefaultSubject() {
        return defaultSubject;
    }

    /**
     * Returns the bean's own list rather than a copy, so edits by the caller change this bean.
     */
    public ArrayList<GradeSubjectBean> getGradeSubject() {
        return gradeSubject;
    }

    /**
     * One grade and its subjects.
     */
    public static class GradeSubjectBean implements Serializable {
        @SerializedName("grade")
        private String grade;
        /**
         * Null when the key is absent; an empty JSON array gives an empty list.
         */
        @SerializedName("subject")
        private ArrayList<String> subject;

        public String getGrade() {
            return grade;
        }

        public ArrayList<String> getSubject() {
            return subject;
        }
    }
}
