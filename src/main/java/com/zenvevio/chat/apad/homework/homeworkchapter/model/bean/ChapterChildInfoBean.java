/*
 * Gson fills a section's ids, name, grasp and two flags from the annotated keys. Setters let
 * callers change grasp, doAnim and lastTime afterwards.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A section of a chapter with its mastery.
 */
public class ChapterChildInfoBean implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("gradeId")
    private int gradeId;
    @SerializedName("subjectId")
    private int subjectId;
    /**
     * A float, so a missing key reads as 0.0.
     */
    @SerializedName("grasp")
    private float grasp;
    /**
     * Read from JSON here, and also writable later through setDoAnim.
     */
    @SerializedName("doAnim")
    private boolean doAnim;
    /**
     * False when the key is absent, and writable through setLastTime.
     */
    @SerializedName("lastTime")
    private boolean lastTime;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getGradeId() {
        return gradeId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public float getGrasp() {
        return grasp;
    }

    public void setGrasp(float grasp) {
        this.grasp = grasp;
    }

    public boolean isDoAnim() {
        return doAnim;
    }

    public void setDoAnim(boolean doAnim) {
        this.doAnim = doAnim;
    }

    public boolean isLastTime() {
        return lastTime;
    }

    public void setLastTime(boolean lastTime) {
        this.lastTime = lastTime;
    }
}
