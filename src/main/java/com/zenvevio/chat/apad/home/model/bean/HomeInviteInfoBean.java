/*
 * Gson maps JSON onto this invite or ad entry, binding each public field by @SerializedName to a
 * key of the same name. Keys missing from the JSON leave the int fields at 0 and the strings null.
 */
package com.zenvevio.chat.apad.home.model.bean;

import com.google.gson.annotations.SerializedName;

public class HomeInviteInfoBean {

    @SerializedName("id")
    public int id;
    @SerializedName("openId")
    public String openId;
    @SerializedName("label")
    public String label;
    @SerializedName("adPic")
    public String adPic;
    @SerializedName("jumpType")
    public String jumpType;
    @SerializedName("linkUrl")
    public String linkUrl;
    @SerializedName("adType")
    public int adType;
    @SerializedName("countdown")
    public int countdown;
    @SerializedName("shareRule")
    public int shareRule;
    @SerializedName("shareDescription")
    public String shareDescription;
    @SerializedName("shareIcon")
    public String shareIcon;
    @SerializedName("shareUrl")
    public String shareUrl;
    @SerializedName("picUrl")
    public String picUrl;
    /**
     * Held as an int, not a boolean, so it reads 0 when the key is absent.
     */
    @SerializedName("needLogin")
    public int needLogin;

}
