package com.zenvevio.chat.apad.course.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The subject tabs of "my courses" with the plan card of each subject, and the head teacher's
 * name and phone (the phone is RSA-encoded when needRSA is set).
 */
public class MyCourseSubAmountBean implements Serializable {

    @SerializedName("amountList")
    private List<SubAmountBean> amountList;
    @SerializedName("teacherName")
    private String teacherName;
    @SerializedName("teacherPhone")
    private String teacherPhone;
    @SerializedName("needRSA")
    private boolean needRSA;

    public List<SubAmountBean> getAmountList() {
        return amountList;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPhone() {
        return teacherPhone;
    }

    public boolean isNeedRSA() {
        return needRSA;
    }

    /**
     * One subject tab: its subject, the tab text and the plan shown when it has no courses.
     */
    public static class SubAmountBean implements Serializable {
        @SerializedName("subject")
        private String subject;
        @SerializedName("text")
        private String text;
        @SerializedName("curriculumPlanningDTO")
        private CurriculumPlanningDTOBean curriculumPlanningDTO;

        public String getSubject() {
            return subject;
        }

        public String getText() {
            return text;
        }

        public CurriculumPlanningDTOBean getCurriculumPlanningDTO() {
            return curriculumPlanningDTO;
        }

        /**
         * The plan card: subject, grade and subject title, today's number of trial students and
         * the five level steps.
         */
        public static class CurriculumPlanningDTOBean implements Serializable {
            @SerializedName("subject")
            private String subject;
            @SerializedName("gradeSubject")
            private String gradeSubject;
            @SerializedName("num")
            private int num;
            @SerializedName("curriculumPlanningSubDTOList")
            private List<CurriculumPlanningSubDTOBean> curriculumPlanningSubDTOList;

            public String getSubject() {
                return subject;
            }

            public String getGradeSubject() {
                return gradeSubject;
            }

            public int getNum() {
                return num;
            }

            public List<CurriculumPlanningSubDTOBean> getCurriculumPlanningSubDTOList() {
                return curriculumPlanningSubDTOList;
            }

            /**
             * One level step: its score line and its text lines.
             */
            public static class CurriculumPlanningSubDTOBean implements Serializable {
                @SerializedName("score")
                private String score;
                @SerializedName("text")
                private List<String> text;

                public String getScore() {
                    return score;
                }

                public List<String> getText() {
                    return text;
                }
            }
        }
    }
}
