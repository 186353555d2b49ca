package com.zenvevio.chat.apad.home.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer to a free-trial booking: the mobile number the booking was made for.
 */
public class AppointmentBean implements Serializable {
    @SerializedName("mobile")
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
