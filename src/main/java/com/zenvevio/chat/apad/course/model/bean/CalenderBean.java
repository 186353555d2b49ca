/*
 * Maps the month calendar response shown in the sample below: a paid-record flag plus a list of
 * CalenderListBean entries, which in the sample each carry a day and its lessons. Gson reads the
 * keys named in the SerializedName annotations, so renaming the Java fields does not change the
 * JSON keys.
 */
package com.zenvevio.chat.apad.course.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalenderBean {

    /**
    {
        "hasPaidRecord": false,
        "monthLessons": [
        {
            "days": "2017-11-02",
            "lessons": [
            {
                "id": 0,
                "className": "myClass",
                "lesStartTime": "2017-11-02 18:18:18",
                "lesEndTime": "2017-11-02 18:18:18",
                "lesType": "固定课",
                "lessonStatus": 0
            }
            ]
        }
        ]
    }
     */

    @SerializedName("hasPaidRecord")
    private boolean hasPaidRecord;

    /**
     * Stays null rather than empty when the key is missing from the JSON.
     */
    @SerializedName("monthLessons")
    private List<CalenderListBean> monthLessons;

    public boolean isHasPaidRecord() {
        return hasPaidRecord;
    }

    public void setHasPaidRecord(boolean hasPaidRecord) {
        this.hasPaidRecord = hasPaidRecord;
    }

    public List<CalenderListBean> getMonthLessons() {
        return monthLessons;
    }

    public void setMonthLessons(List<CalenderListBean> monthLessons) {
        this.monthLessons = monthLessons;
    }
}
