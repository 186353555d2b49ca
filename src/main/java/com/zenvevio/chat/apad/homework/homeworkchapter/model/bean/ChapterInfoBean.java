/*
 * Besides its parsed fields, it answers BaseExpandableRecyclerViewAdapter's group questions from
 * its children list: how many children it has, which one sits at an index, and whether it can
 * open.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.model.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvevio.chat.library.widgets.recyclerview.BaseExpandableRecyclerViewAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * A chapter of the practice list with its mastery and sections; a group of the expandable list
 * that opens when it has sections.
 */
public class ChapterInfoBean implements Serializable,
        BaseExpandableRecyclerViewAdapter.BaseGroupBean<ChapterChildInfoBean> {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("gradeId")
    private int gradeId;
    @SerializedName("subjectId")
    private int subjectId;
    @SerializedName("grasp")
    private float grasp;
    /**
     * Null when the key is absent; getChildCount treats that as no children.
     */
    @SerializedName("children")
    private List<ChapterChildInfoBean> children;
    private boolean doAnim;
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

    public List<ChapterChildInfoBean> getChildren() {
        return children;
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

    @Override
    public int getChildCount() {
        // Null children count as 0 instead of throwing.
        return children == null ? 0 : children.size();
    }

    @Override
    public ChapterChildInfoBean getChildAt(int index) {
        // No null check, so this is valid only for 0 ≤ index < getChildCount().
        return children.get(index);
    }

    @Override
    public boolean isExpandable() {
        // Example: children null or [] gives 0 and false; one section gives true.
        return getChildCount() > 0;
    }
}
