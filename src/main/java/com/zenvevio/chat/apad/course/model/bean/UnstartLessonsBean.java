/*
 * Carries not-yet-started lessons as Gson reads them from a response: a lessonList of LessonBean,
 * a total, a text field, a TeacherDTOBean and an AiLessonStateInfoVO. Each LessonBean is the same
 * class used for a single lesson elsewhere. The whole tree is Serializable, so it can be passed as
 * one object, for example inside NoNeedCourseBean.
 */
package com.zenvevio.chat.apad.course.model.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvevio.chat.apad.home.model.bean.AiLessonStateInfoVO;

import java.io.Serializable;
import java.util.ArrayList;

public class UnstartLessonsBean implements Serializable {

    /**
     * total : 0
     * text : 13
     * moreThanTwo:    false
     * lessonList :
     */

    @SerializedName("teacherDTO")
    private TeacherDTOBean teacherDTO;
    @SerializedName("total")
    private int total;
    @SerializedName("text")
    private String text;

    @SerializedName("aiLessonStateInfoVO")
    private AiLessonStateInfoVO aiLessonStateInfoVO;

    private boolean moreThanTwo;

    public AiLessonStateInfoVO getAiLessonStateInfoVO() {
        return aiLessonStateInfoVO;
    }

    public void setAiLessonStateInfoVO(AiLessonStateInfoVO aiLessonStateInfoVO) {
        this.aiLessonStateInfoVO = aiLessonStateInfoVO;
    }

    public boolean isMoreThanTwo() {
        return moreThanTwo;
    }

    public void setMoreThanTwo(boolean moreThanTwo) {
        this.moreThanTwo = moreThanTwo;
    }

    /**
     * Stays null rather than empty when the response has no lessonList key, so callers must check
     * for null before iterating. total is a separate field and is not checked against the list
     * size.
     */
    @SerializedName("lessonList")
    private ArrayList<LessonBean> lessonList;

    public TeacherDTOBean getTeacherDTO() {
        return teacherDTO;
    }

    public void setTeacherDTO(TeacherDTOBean teacherDTO) {
        this.teacherDTO = teacherDTO;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ArrayList<LessonBean> getLessonList() {
        return lessonList;
    }

    public void setLessonList(ArrayList<LessonBean> lessonList) {
        this.lessonList = lessonList;
    }


    /**
     * Static, so it can be created and deserialized without an outer instance. It must be
     * Serializable because the outer bean holds it and is itself Serializable.
     */
    public static class TeacherDTOBean implements Serializable {

        @SerializedName("mobile")
        private String mobile;
        @SerializedName("name")
        private String name;
        /**
         * Tells callers whether mobile needs decrypting before display, the same role
         * needRSAHeadTeacherPhone plays in LessonBean. getMobile returns the stored text
         * unchanged.
         */
        @SerializedName("needRSAMobile")
        private boolean needRSAMobile;

        public boolean isNeedRSAMobile() {
            return needRSAMobile;
        }

        public void setNeedRSAMobile(boolean needRSAMobile) {
            this.needRSAMobile = needRSAMobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


}
