package com.zenvevio.lib.signal.bean;

/**
 * Answer of a growth-points request: code and message.
 */
public class GrowthAddBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
