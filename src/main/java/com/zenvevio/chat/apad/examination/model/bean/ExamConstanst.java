/*
 * Shared keys and status codes for the exam screens: two string tags, for starting an exam and for
 * the report page, and three integer exam states.
 */
package com.zenvevio.chat.apad.examination.model.bean;

public interface ExamConstanst {
    /***启动考试***/
    String START_EXAM = "start_exam";
    /***报告页面***/
    String REPORT_EXAM = "report_exam";
    /***未完成考试***/
    int EXAM_UN_COMPLETE = 1;
    /***已完成考试***/
    int EXAM_COMPLETE = 2;
    /***批改***/
    int EXAM_CORRECT = 3;
}
