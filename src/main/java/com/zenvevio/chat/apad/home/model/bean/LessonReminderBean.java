/*
 * Gson maps JSON onto this description of the one lesson the home reminder shows. It holds a
 * numeric state, homework status, subject and time text, teacher and ids, plus the unstarted
 * LessonBean or ended list entry. Each field is bound to a JSON key by @SerializedName, so
 * renaming a field keeps its key, while editing an annotation changes which key fills it. Gson
 * reads fields, not accessors, which is why startTime and endTime can be exposed as
 * getLessonStartTime and getLessonEndTime. The fields are independent; nothing here derives state
 * from the times or the nested lessons.
 */
package com.zenvevio.chat.apad.home.model.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;

public class LessonReminderBean {

    /**
     * state:
     * “需学习课程”与“刚结束课程”不存在  0: 无
     * 需学习课程状态  1: 未开课  2: 可进入  3: 已结束[教室已刷新] 4: 老师已录入信息 5:上报总结课内容
     * 需学习课程  11: 未开课  12: 可进入  13: 已结束   14: 老师已录入信息 15:上报总结课内容
     * 结束课程状态（针对零阶）  21: 视频回顾   22: 思维导图
     */
    @SerializedName("state")
    private int state = 0;
    /**
     * Stored as parsed and false when the key is absent; no method here uses it.
     */
    @SerializedName("ila")
    private boolean ila;
    /**
     * Reads 0 when the key is absent, the first listed state; other values are kept unchecked.
     */
    @SerializedName("preBtnState")
    private int preBtnState; //0、"进入教室"按钮，点击该按钮支持进入教室	1、"进入教室"按钮，点击该按钮提示需要老师开课	2、"测试课件"按钮，点击该按钮提示需要老师开课

    /**
     * An absent key leaves 0, which is outside the listed codes 1 to 3.
     */
    @SerializedName("homeworkState")
    private int homeworkState; //1：暂无作业 2：待完成 3：已完成

    /**
     * Independent of homeworkState; the class does not require homework to exist before this is
     * true.
     */
    @SerializedName("corrected")
    private boolean corrected;
    @SerializedName("homeworkId")
    private String homeworkId;

    @SerializedName("subject")
    private String subject;
    @SerializedName("subjectText")
    private String subjectText;
    @SerializedName("knowledgeName")
    private String knowledgeName;
    @SerializedName("lessonStartTimeText")
    private String lessonStartTimeText;
    /**
     * Exposed through getLessonStartTime and setLessonStartTime, not through getStartTime, while
     * the JSON key stays startTime.
     */
    @SerializedName("startTime")
    private long startTime;
    /**
     * Likewise reached through getLessonEndTime and setLessonEndTime, under the JSON key endTime.
     */
    @SerializedName("endTime")
    private long endTime;

    @SerializedName("teacherPic")
    private String teacherPic;
    @SerializedName("teacherName")
    private String teacherName;
    @SerializedName("lessonUid")
    private String lessonUid;
    /**
     * A String here, while HomeMyCourseBean.EndedLesson keeps lessonId as an int.
     */
    @SerializedName("lessonId")
    private String lessonId;
    /**
     * This field holds a LessonBean from the course package, not HomeMyCourseBean.UnStartLesson.
     * Nothing here ties which of unstartLesson or endedLesson is filled to the value of state.
     */
    @SerializedName("unstartLesson")
    private LessonBean unstartLesson;
    @SerializedName("endedLesson")
    private HomeIndexBean.EndedInfoBean.EndedListBean endedLesson;
    @SerializedName("lesType")
    private String lesType;

    public boolean isIla() {
        return ila;
    }

    public void setIla(boolean ila) {
        this.ila = ila;
    }

    public int getPreBtnState() {
        return preBtnState;
    }

    public void setPreBtnState(int preBtnState) {
        this.preBtnState = preBtnState;
    }

    public int getHomeworkState() {
        return homeworkState;
    }

    public void setHomeworkState(int homeworkState) {
        this.homeworkState = homeworkState;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public boolean isCorrected() {
        return corrected;
    }

    public void setCorrected(boolean corrected) {
        this.corrected = corrected;
    }

    /**
     * Returns 0 when the JSON has no state key: Gson builds the object through the implicit no-arg
     * constructor, so the initializer's 0 stays. Codes come in groups by tens (1 to 5, 11 to 15,
     * 21 to 22), and no value is checked against them.
     */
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
     * The accessor name differs from the field; Gson serialization still writes the key startTime
     * because it works from fields.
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

    public String getLesType() {
        return lesType;
    }

    public void setLesType(String lesType) {
        this.lesType = lesType;
    }
}
