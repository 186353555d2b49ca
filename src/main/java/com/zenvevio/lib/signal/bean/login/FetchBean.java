/*
 * Plain holder of the code, message and data strings, each with a getter and setter. Nothing is
 * checked or defaulted, so a field missing from the answer stays null.
 */
package com.zenvevio.lib.signal.bean.login;

/**
 * Answer of the signalling-server fetch: data is the socket server address.
 */
public class FetchBean {
    private String code;
    private String message;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
