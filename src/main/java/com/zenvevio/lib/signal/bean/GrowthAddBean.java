/*
 * Holds a growth-points answer's code and message as strings, read and written only through plain
 * getters and setters.
 */
package com.zenvevio.lib.signal.bean;

/**
 * Answer of a growth-points request: code and message.
 */
public class GrowthAddBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
