/*
 * Carries one status line of a lesson, an int status and a message, with toString showing both
 * fields.
 */
package com.zenvevio.lib.signal.bean;

/**
 * A line for the lesson status list (status 0: a lesson event).
 */
public class LessonStatusAddEvent {
    private int status;
    private String message;

    /**
     * status keeps its default 0 here, the lesson-event value the class comment names.
     */
    public LessonStatusAddEvent(String message) {
        this.message = message;
    }

    public LessonStatusAddEvent(int status, String message) {
        this.status = status;
        this.message = message;
    }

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

    @Override
    public String toString() {
        return "LessonStatusAddEvent{status=" + status + ", message='" + message + "'}";
    }
}
