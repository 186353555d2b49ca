/*
 * Gson fills the one field from the JSON key myCoursesInfo, which holds the HomeMyCourseBean for
 * the remind board; the field is null when the key is absent.
 */
package com.zenvevio.chat.apad.home.model.bean;

import com.google.gson.annotations.SerializedName;

public class RemindBoardBean {

    @SerializedName("myCoursesInfo")
    private HomeMyCourseBean myCoursesInfo;

    public HomeMyCourseBean getMyCoursesInfo() {
        return myCoursesInfo;
    }

    public void setMyCoursesInfo(HomeMyCourseBean myCoursesInfo) {
        this.myCoursesInfo = myCoursesInfo;
    }
}
