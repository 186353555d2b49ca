package com.zenvevio.chat.apad.currentlesson.lesson.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the online-help screenshot upload: code "1" on success with the picture's address in
 * data, otherwise a message to show.
 */
public class OnLineHelpPicBean {

    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private String data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
