/*
 * Holds the recess notice for a lesson: a title, a description and a list of time strings. It
 * implements Serializable and keeps the times in an ArrayList, which is itself Serializable, so
 * the lesson classes holding it can go through Java serialization.
 */
package com.zenvevio.chat.apad.home.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RecessDetailBean implements Serializable {

    /**
     * recessDesc : 课间仅有1分钟休息时间
     * recessTime : ["10:50","10:51","11:50","11:51","12:50","12:51","13:50","13:51"]
     * recessTitle : 温馨提示：课间仅有1分钟休息时间，请在
     */

    private String recessDesc;
    private String recessTitle;
    /**
     * Stored and returned as the same list object, not a copy; the strings are neither parsed nor
     * checked.
     */
    private ArrayList<String> recessTime;

    public String getRecessDesc() {
        return recessDesc;
    }

    public void setRecessDesc(String recessDesc) {
        this.recessDesc = recessDesc;
    }

    public ArrayList<String> getRecessTime() {
        return recessTime;
    }

    public void setRecessTime(ArrayList<String> recessTime) {
        this.recessTime = recessTime;
    }

    public String getRecessTitle() {
        return recessTitle;
    }

    public void setRecessTitle(String recessTitle) {
        this.recessTitle = recessTitle;
    }
}
