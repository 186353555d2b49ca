/*
 * Serializable holder for wrong-question request fields. It has two constructors: a short one for
 * year, month, phase and subject, and a full one that also sets knowledgeId, sourceFlag and type.
 */
package com.zenvevio.chat.apad.webview.bean;

import java.io.Serializable;

public class H5WrongQuestionRequestParams implements Serializable{
    public String year;
    public String month;
    public String phase;
    public String subject;
    public String knowledgeId;
    public String sourceFlag;
    public String type;

    /**
     * knowledgeId, sourceFlag and type stay null here, the Java default for reference fields.
     */
    public H5WrongQuestionRequestParams(String year, String month, String phase, String subject) {
        this.year = year;
        this.month = month;
        this.phase = phase;
        this.subject = subject;
    }

    public H5WrongQuestionRequestParams(String year, String month, String phase, String subject, String knowledgeId, String sourceFlag, String type) {
        this.year = year;
        this.month = month;
        this.phase = phase;
        this.subject = subject;
        this.knowledgeId = knowledgeId;
        this.sourceFlag = sourceFlag;
        this.type = type;
    }
}
