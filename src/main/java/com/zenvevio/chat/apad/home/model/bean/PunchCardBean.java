/*
 * Gson maps JSON onto one friend punch-card entry: friendState selects how the entry shows,
 * startTime marks its opening time, and the other fields identify the friend. Each field is bound
 * by @SerializedName to a JSON key of the same name. Keys missing from the JSON leave the ints and
 * the long at 0 and the strings null.
 */
package com.zenvevio.chat.apad.home.model.bean;

import com.google.gson.annotations.SerializedName;

public class PunchCardBean {


    /**
     * An absent key reads 0, the first listed state, so a missing value looks the same as that
     * state.
     */
    @SerializedName("friendState")
    private int friendState;//	0:已经超过可打卡时间段，明天可打卡		1：点击亮，可打卡任务		2：置灰展示
    @SerializedName("startTime")
    private long startTime;//	开始时间点.时间戳
    @SerializedName("friendNum")
    private int friendNum;//	好友数量
    /**
     * An int that reads 0 when the key is missing, so a missing id cannot be told apart from an id
     * of 0.
     */
    @SerializedName("friendStuId")
    private int friendStuId;//	好友id
    @SerializedName("friendName")
    private String friendName;//	好友名字
    @SerializedName("friendAvatar")
    private String friendAvatar;//	头像url地址
    /**
     * Kept as the raw string; values other than the two listed pass through unchecked.
     */
    @SerializedName("friendGender")
    private String friendGender;//			F 女， M 男
    @SerializedName("friendGrade")
    private String friendGrade;//		kdy	横杠代表幼儿园。openGrade 属性的值。  注！大鱼：5， 小聪：7-9

    public int getFriendState() {
        return friendState;
    }

    public void setFriendState(int friendState) {
        this.friendState = friendState;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
    }

    public int getFriendStuId() {
        return friendStuId;
    }

    public void setFriendStuId(int friendStuId) {
        this.friendStuId = friendStuId;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendAvatar() {
        return friendAvatar;
    }

    public void setFriendAvatar(String friendAvatar) {
        this.friendAvatar = friendAvatar;
    }

    public String getFriendGender() {
        return friendGender;
    }

    public void setFriendGender(String friendGender) {
        this.friendGender = friendGender;
    }

    public String getFriendGrade() {
        return friendGrade;
    }

    public void setFriendGrade(String friendGrade) {
        this.friendGrade = friendGrade;
    }
}
