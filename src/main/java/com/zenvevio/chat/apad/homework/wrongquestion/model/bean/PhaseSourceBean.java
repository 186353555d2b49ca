/*
 * Gson fills the three fields from phaseId, phaseName and sourceFlagList. The setters also let
 * code build or change a phase by hand; a TimePhaseSourceBean nests these in its
 * phaseIdSourceList.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A study phase of the wrong-question filter with its sources.
 */
public class PhaseSourceBean implements Serializable {
    @SerializedName("phaseId")
    private int phaseId;
    @SerializedName("phaseName")
    private String phaseName;
    @SerializedName("sourceFlagList")
    private List<SourceFlagBean> sourceFlagList;

    public int getPhaseId() {
        return phaseId;
    }

    public void setPhaseId(int phaseId) {
        this.phaseId = phaseId;
    }

    public String getPhaseName() {
        return phaseName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    /**
     * Returns the stored list itself, so changes made to it show in this bean; null when the key
     * was absent.
     */
    public List<SourceFlagBean> getSourceFlagList() {
        return sourceFlagList;
    }

    /**
     * Stores the given list as is, without copying it.
     */
    public void setSourceFlagList(List<SourceFlagBean> sourceFlagList) {
        this.sourceFlagList = sourceFlagList;
    }
}
