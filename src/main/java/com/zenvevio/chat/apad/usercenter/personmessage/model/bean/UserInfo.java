/*
 * Gson fills each private field from the JSON key in its @SerializedName; there are no setters, so
 * after parsing the fields are exposed only through getters. Keys absent from the response leave
 * their field null.
 */
package com.zenvevio.chat.apad.usercenter.personmessage.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's profile as the server returns it.
 */
public class UserInfo implements Serializable {
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("stuGrade")
    private String stuGrade;
    @SerializedName("email")
    private String email;
    /**
     * stuGender, stuProv, stuCity and stuArea stay as the strings received; nothing in this class
     * converts them.
     */
    @SerializedName("stuGender")
    private String stuGender;
    @SerializedName("stuProv")
    private String stuProv;
    @SerializedName("stuCity")
    private String stuCity;
    @SerializedName("stuArea")
    private String stuArea;

    public String getAvatar() {
        return avatar;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getStuGrade() {
        return stuGrade;
    }

    public String getEmail() {
        return email;
    }

    public String getStuGender() {
        return stuGender;
    }

    public String getStuProv() {
        return stuProv;
    }

    public String getStuCity() {
        return stuCity;
    }

    public String getStuArea() {
        return stuArea;
    }
}
