/*
 * Gson fills the three fields from the JSON keys named in the annotations; a key absent from the
 * JSON leaves gradeId at 0 and the name and list null, and the getters return them as held.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The user's grade and the grades and subjects practice offers.
 */
public class WorkGradeBean implements Serializable {
    @SerializedName("gradeId")
    private int gradeId;
    @SerializedName("gradeName")
    private String gradeName;
    @SerializedName("gradeAndSubjectList")
    private List<GradeAndSubjectBean> gradeAndSubjectList;

    public int getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public List<GradeAndSubjectBean> getGradeAndSubjectList() {
        return gradeAndSubjectList;
    }
}
