/*
 * Holds the mobile and status strings that Gson maps from JSON keys of the same names.
 */
package com.zenvevio.chat.apad.main.model.bean;

import com.google.gson.annotations.SerializedName;

public class AssociateStatusBean {

    @SerializedName("mobile")
    public String mobile;
    @SerializedName("status")
    public String status;
}
