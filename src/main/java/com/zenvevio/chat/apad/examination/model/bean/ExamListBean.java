/*
 * Response body of the exam-list request. It holds overall counts, the unstarted exams as a plain
 * list, the ended exams as a paged block and per-subject totals.
 */
package com.zenvevio.chat.apad.examination.model.bean;

import java.io.Serializable;
import java.util.List;

public class ExamListBean {

    /**
     * ExamListFrgPresenter compares examCount with the number of rows the view already holds to
     * decide whether a later page is still passed on.
     */
    public int examCount;
    public int unstartCount;
    public List<ExamBean> unstartMyExam;
    public EndExamBean endMyExam;
    public int endCount;

    public List<SubjectListBean> subjectList;

    /**
     * One exam row. It is Serializable, unlike the outer bean and EndExamBean, so a single row can
     * be stored on its own.
     */
    public static class ExamBean implements Serializable {

        public String gradeId;

        public int examInfoId;

        public String examInfoName;

        public long examDate;

        public int examInfoType;
        public String examInfoTypeName;

        public String reportUrl;

        public int epId;

        public boolean isRemind;

        public long realExamDate;

        public boolean admission;

        public long correntDate;

        public boolean thisYear;

        public int examInfoStatus;

        public int duration;
        public String subjectId;
        public int teacherId;
        public int questionCount;
        public String subjectText;
        public String subject;
        public String subjectColor;

        public String teacherName;
        public String grasp;
        public int answerGetScore;
        public double winRate;

    }

    /**
     * Paging block for the ended exams: data holds the rows of this page, and the int fields give
     * its position within the whole result.
     */
    public static class EndExamBean {
        public int idx;

        public int total;

        public int maxResults;

        public int firstResult;

        public int lastResult;

        public int size;

        public int count;

        public int pageCount;

        public List<ExamBean> data;
    }

    /**
     * One per-subject entry: the subject name, an amount for it and a text value.
     */
    public static class SubjectListBean {
        public String subject;
        public int amount;
        public String text;
    }
}
