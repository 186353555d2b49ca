package com.zenvevio.chat.library.base;

/**
 * Envelope of every server answer: a code, a message (or a list of messages) and the data.
 */
public class BaseModel<T> {

    public int code;

    public String message;

    public String[] msg;

    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String[] getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
