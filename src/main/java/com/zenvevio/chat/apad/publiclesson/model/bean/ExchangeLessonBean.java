/*
 * Gson fills the three int fields from the JSON keys named in their annotations; a missing key
 * leaves 0.
 */
package com.zenvevio.chat.apad.publiclesson.model.bean;

import com.google.gson.annotations.SerializedName;

public class ExchangeLessonBean {

    @SerializedName("expType")
    public int expType;
    @SerializedName("leftVal")
    public int leftVal;
    @SerializedName("expVal")
    public int expVal;
}
