/*
 * One entry of the time filter, parsed by Gson from the keys in @SerializedName. It holds a
 * display text and year, month and range strings, plus two lists: phases, each with its own
 * sources, and sources that sit directly under the range.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A time range of the wrong-question filter with its phases and sources.
 */
public class TimePhaseSourceBean implements Serializable {
    @SerializedName("text")
    private String text;
    @SerializedName("year")
    private String year;
    @SerializedName("month")
    private String month;
    @SerializedName("timeRange")
    private String timeRange;
    /**
     * Each PhaseSourceBean here carries its own sourceFlagList, separate from the range-level list
     * below.
     */
    @SerializedName("phaseIdSourceList")
    private List<PhaseSourceBean> phaseIdSourceList;
    @SerializedName("sourceFlagList")
    private List<SourceFlagBean> sourceFlagList;

    public String getText() {
        return text;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getTimeRange() {
        return timeRange;
    }

    /**
     * Returns the parsed list itself, or null when the key is absent.
     */
    public List<PhaseSourceBean> getPhaseIdSourceList() {
        return phaseIdSourceList;
    }

    public List<SourceFlagBean> getSourceFlagList() {
        return sourceFlagList;
    }
}
