/*
 * Gson fills a grade's id, name, phase id and nested subject list from the annotated keys, and
 * both beans expose getters only.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A grade of the practice filter with its phase and subjects.
 */
public class GradeAndSubjectBean implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * An int, so 0 when the key is absent.
     */
    @SerializedName("phaseId")
    private int phaseId;
    /**
     * Null when absent; each entry is a SubjectBean with an id and a name.
     */
    @SerializedName("subjects")
    private List<SubjectBean> subjects;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPhaseId() {
        return phaseId;
    }

    public List<SubjectBean> getSubjects() {
        return subjects;
    }

    /**
     * A subject of the grade.
     */
    public static class SubjectBean implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
