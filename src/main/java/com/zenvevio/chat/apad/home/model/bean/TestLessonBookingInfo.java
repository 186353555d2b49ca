/*
 * Holds the data for booking a test lesson. Each field carries a Gson @SerializedName key with the
 * same name as the JSON key, and plain getters and setters expose it with no checks or derived
 * values. Two nested beans hold the lesson that has not started and the lesson that has ended; the
 * other fields hold display text, teacher and seller contact data and their boolean flags. When a
 * key is missing from the JSON, primitive fields keep 0 or false and object fields stay null, so
 * readers must null-check the strings, both lesson beans and tips.
 */
package com.zenvevio.chat.apad.home.model.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;

import java.util.ArrayList;

/**
 * 描述 : 保存预约课程需要的信息
 */
public class TestLessonBookingInfo {

    /**
     * Raw state code as received; nothing here interprets it, and it reads 0 when the key is
     * absent.
     */
    @SerializedName("state")
    private int state;
    @SerializedName("subject")
    private String subject;
    /**
     * Typed as the course module's LessonBean, while endedLesson below uses a type nested in
     * HomeIndexBean, so the two lessons are parsed by different bean classes.
     */
    @SerializedName("unstartLesson")
    private LessonBean unstartLesson;
    @SerializedName("endedLesson")
    private HomeIndexBean.EndedInfoBean.EndedListBean endedLesson;
    /**
     * Declared as ArrayList rather than List, so Gson fills an ArrayList and the setter accepts
     * only that type.
     */
    @SerializedName("tips")
    private ArrayList<String> tips;
    @SerializedName("lessonStartTimeText")
    private String lessonStartTimeText;
    @SerializedName("knowledgeName")
    private String knowledgeName;
    @SerializedName("subjectText")
    private String subjectText;
    /**
     * The JSON key is startTime but the accessors are getLessonStartTime and setLessonStartTime;
     * renaming the accessors leaves the key unchanged. Its unit is not fixed by this class.
     */
    @SerializedName("startTime")
    private long startTime;
    /**
     * Same split as startTime: the JSON key is endTime, read and written through getLessonEndTime
     * and setLessonEndTime.
     */
    @SerializedName("endTime")
    private long endTime;
    @SerializedName("teacherPic")
    private String teacherPic;
    @SerializedName("teacherName")
    private String teacherName;
    @SerializedName("teacherMobile")
    private String teacherMobile;
    @SerializedName("lessonUid")
    private String lessonUid;
    /**
     * Read through isNeedRSATeacherMobile; false when the key is absent.
     */
    @SerializedName("needRSATeacherMobile")
    private boolean needRSATeacherMobile;
    @SerializedName("sellerName")
    private String sellerName;
    @SerializedName("sellerMobile")
    private String sellerMobile;
    /**
     * Read through isNeedRSASellerMobile; false when the key is absent.
     */
    @SerializedName("needRSASellerMobile")
    private boolean needRSASellerMobile;
    @SerializedName("lessonId")
    private String lessonId;

    public boolean isNeedRSATeacherMobile() {
        return needRSATeacherMobile;
    }

    public void setNeedRSATeacherMobile(boolean needRSATeacherMobile) {
        this.needRSATeacherMobile = needRSATeacherMobile;
    }

    public boolean isNeedRSASellerMobile() {
        return needRSASellerMobile;
    }

    public void setNeedRSASellerMobile(boolean needRSASellerMobile) {
        this.needRSASellerMobile = needRSASellerMobile;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
    public String getSubjectText() {
        return subjectText;
    }

    public void setSubjectText(String subjectText) {
        this.subjectText = subjectText;
    }
    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }
    public String getLessonStartTimeText() {
        return lessonStartTimeText;
    }

    public void setLessonStartTimeText(String lessonStartTimeText) {
        this.lessonStartTimeText = lessonStartTimeText;
    }

    /**
     * Returns the startTime field, which is serialized under the key startTime despite this
     * method's name.
     */
    public long getLessonStartTime() {
        return startTime;
    }

    public void setLessonStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getLessonEndTime() {
        return endTime;
    }

    public void setLessonEndTime(long endTime) {
        this.endTime = endTime;
    }
    public String getTeacherPic() {
        return teacherPic;
    }

    public void setTeacherPic(String teacherPic) {
        this.teacherPic = teacherPic;
    }
    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
    public String getTeacherMobile() {
        return teacherMobile;
    }

    public void setTeacherMobile(String teacherMobile) {
        this.teacherMobile = teacherMobile;
    }
    public String getLessonUid() {
        return lessonUid;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }
    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public LessonBean getUnstartLesson() {
        return unstartLesson;
    }

    public void setUnstartLesson(LessonBean unstartLesson) {
        this.unstartLesson = unstartLesson;
    }

    public HomeIndexBean.EndedInfoBean.EndedListBean getEndedLesson() {
        return endedLesson;
    }

    public void setEndedLesson(HomeIndexBean.EndedInfoBean.EndedListBean endedLesson) {
        this.endedLesson = endedLesson;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this bean; null if the
     * JSON had no tips key.
     */
    public ArrayList<String> getTips() {
        return tips;
    }

    public void setTips(ArrayList<String> tips) {
        this.tips = tips;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerMobile() {
        return sellerMobile;
    }

    public void setSellerMobile(String sellerMobile) {
        this.sellerMobile = sellerMobile;
    }
}
