package com.zenvevio.chat.apad.currentlesson.lesson.bean;

/**
 * A line of the lesson status list: its level (1, 2 or 3) and its message.
 */
public class StatusBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
