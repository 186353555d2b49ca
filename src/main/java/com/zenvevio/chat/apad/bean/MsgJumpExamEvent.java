/*
 * Event built in one of two forms: an exam id and type, or an AI report URL.
 */
package com.zenvevio.chat.apad.bean;

public class MsgJumpExamEvent {

    private int examInfoId;
    private int examInfoType;
    private String aiReportUrl;


    /**
     * Leaves aiReportUrl null, so a receiver can tell this form from the URL form.
     */
    public MsgJumpExamEvent(int examInfoId, int examInfoType) {
        this.examInfoId = examInfoId;
        this.examInfoType = examInfoType;
    }

    /**
     * Leaves examInfoId and examInfoType at 0.
     */
    public MsgJumpExamEvent(String aiReportUrl) {
        this.aiReportUrl = aiReportUrl;
    }

    public String getAiReportUrl() {
        return aiReportUrl;
    }

    public void setAiReportUrl(String aiReportUrl) {
        this.aiReportUrl = aiReportUrl;
    }

    public int getExamInfoId() {
        return examInfoId;
    }

    public void setExamInfoId(int examInfoId) {
        this.examInfoId = examInfoId;
    }

    public int getExamInfoType() {
        return examInfoType;
    }

    public void setExamInfoType(int examInfoType) {
        this.examInfoType = examInfoType;
    }
}
