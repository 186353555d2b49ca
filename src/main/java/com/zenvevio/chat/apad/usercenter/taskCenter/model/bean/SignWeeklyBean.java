/*
 * Gson-mapped weekly sign-in data: a checkDays total plus one ListBean per day, each with its
 * growthNum, signStatus, time string and today flag.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignWeeklyBean {
    @SerializedName("checkDays")
    private int checkDays;
    @SerializedName("list")
    private List<ListBean> list;


    public int getCheckDays() {
        return checkDays;
    }


    public List<ListBean> getList() {
        return list;
    }

    /**
     * One day entry. Only signStatus has a setter; the presenter uses it to mark the today entry
     * signed after a successful sign-in without fetching again.
     */
    public static class ListBean {
        @SerializedName("growthNum")
        private int growthNum;
        @SerializedName("signStatus")
        private boolean signStatus;
        @SerializedName("time")
        private String time;
        @SerializedName("today")
        private boolean today;

        public boolean isSignStatus() {
            return signStatus;
        }

        public void setSignStatus(boolean signStatus) {
            this.signStatus = signStatus;
        }

        public boolean isToday() {
            return today;
        }

        public String getTime() {
            return time;
        }


        public int getGrowthNum() {
            return growthNum;
        }

    }
}
