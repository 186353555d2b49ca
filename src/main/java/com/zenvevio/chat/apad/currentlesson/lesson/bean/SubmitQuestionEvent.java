/*
 * Carries one string of submitted content. The string is set at construction and can be replaced
 * through the setter, and nothing here checks it for null or empty.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.bean;

public class SubmitQuestionEvent {


    private String contentsubmit;

    public SubmitQuestionEvent(String contentsubmit) {
        this.contentsubmit = contentsubmit;
    }

    public String getContentsubmit() {
        return contentsubmit;
    }

    public void setContentsubmit(String contentsubmit) {
        this.contentsubmit = contentsubmit;
    }
}
