/*
 * Serializable holder for a chapter-level homework request; the constructor copies all eight
 * arguments into public, mutable fields.
 */
package com.zenvevio.chat.apad.webview.bean;

import java.io.Serializable;

public class H5HomeworkChapterRequestParams implements Serializable {
    public String userId;
    public String chapterId;
    public float rate;
    public int gradeId;
    public String chapterName;
    public String subject;
    public int subjectId;
    public int phaseId;


    /**
     * The constructor takes both the subject name and subjectId but does not check that they
     * match. It also does not check any value for null or range.
     */
    public H5HomeworkChapterRequestParams(String userId, String chapterId, float rate, int gradeId, String chapterName, String subject, int subjectId, int phaseId) {
        this.userId = userId;
        this.chapterId = chapterId;
        this.rate = rate;
        this.gradeId = gradeId;
        this.chapterName = chapterName;
        this.subject=subject;
        this.subjectId = subjectId;
        this.phaseId = phaseId;
    }
}
