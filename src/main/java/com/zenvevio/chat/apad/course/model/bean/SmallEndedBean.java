package com.zenvevio.chat.apad.course.model.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.lib.base.model.TimeListBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of ended small-class lessons, with the total and the subject and time filters of the list.
 */
public class SmallEndedBean implements Serializable {

    @SerializedName("total")
    private int total;
    @SerializedName("list")
    private List<LessonInfoBean> list;
    @SerializedName("subjects")
    private List<String> subjects;
    @SerializedName("timeList")
    private List<TimeListBean> timeList;

    public int getTotal() {
        return total;
    }

    public List<LessonInfoBean> getList() {
        return list;
    }

    public List<String> getSubjects() {
        return subjects;
    }

    public List<TimeListBean> getTimeList() {
        return timeList;
    }
}
