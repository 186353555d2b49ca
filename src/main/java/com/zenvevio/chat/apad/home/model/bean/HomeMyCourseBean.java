/*
 * Holds the student's course reminder data: one lesson not yet started, one ended lesson, seller
 * contact fields and a flag kept with the seller's mobile. The outer class only stores what is set
 * and derives nothing; RemindBoardBean and HomeRegularLessonReminderBean each hold one instance.
 * UnStartLesson and EndedLesson are static nested classes, so each can be created without an outer
 * instance. Both implement Serializable and can go through Java serialization on their own, while
 * the outer class does not. Every field starts at its Java default (null, false or 0) until a
 * setter runs.
 */
package com.zenvevio.chat.apad.home.model.bean;

import java.io.Serializable;
import java.util.List;

public class HomeMyCourseBean {

    /**
     * Null until setUnStartLesson is called, so readers must check before use.
     */
    private UnStartLesson unStartLesson;
    /**
     * Also null until set. Its lessonId is an int, while UnStartLesson stores lessonId as a
     * String, so code that matches the two must convert.
     */
    private EndedLesson endedLesson;
    /**
     * Seller contact values are stored exactly as given, with no formatting or checks.
     */
    private String sellerName;
    /**
     * Kept next to the needRSASellerMobile flag declared further down; this class never reads that
     * flag and never changes the number.
     */
    private String sellerMobile;

    public UnStartLesson getUnStartLesson() {
        return unStartLesson;
    }

    public void setUnStartLesson(UnStartLesson unStartLesson) {
        this.unStartLesson = unStartLesson;
    }

    public EndedLesson getEndedLesson() {
        return endedLesson;
    }

    public void setEndedLesson(EndedLesson endedLesson) {
        this.endedLesson = endedLesson;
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

    //未完成
    public static class UnStartLesson implements Serializable {

        /**
         * UnStartLesson repeats many field names of EndedLesson, but the two classes share no
         * parent, so a field added to one is not present in the other. This flag is stored next to
         * teacherMobile and is false until set.
         */
        private boolean needRSATeacherMobile;
        private String enterLessonTip;
        /**
         * canStart and goOnLesson are plain flags; nothing here derives them from startTime,
         * endTime or currentTime, and the class keeps no link between them and the timestamps.
         */
        private boolean canStart;
        private boolean childBu;
        private boolean goOnLesson;
        /**
         * An int that reads 0 when never set; no range is checked.
         */
        private int lastMin;
        /**
         * Any int is accepted without a range check, and it is 0 when unset.
         */
        private int classType;
        private boolean lessThanThirdGrade;
        private String lesType;
        private String subject;
        private String knowledgeName;
        /**
         * lessonUid and lessonId are both strings, stored separately, and nothing here keeps them
         * consistent with each other.
         */
        private String lessonUid;
        private String lessonId;
        private String teacherName;
        private String teacherMobile;
        /**
         * Display text held apart from startTime; setting one does not update the other.
         */
        private String lessonStartTimeText;
        private String subjectText;
        /**
         * A string that is not computed from the timestamps: with startTime 1000 and endTime 4600,
         * nothing here yields 3600, and duration keeps whatever string was set.
         */
        private String duration;
        private long startTime;
        private long endTime;
        private boolean hasTencentChannel;
        /**
         * needRecess, recessDesc and recessDetail are independent: setting needRecess does not
         * fill recessDetail, and this recessDesc is separate from RecessDetailBean's own
         * recessDesc.
         */
        private boolean needRecess;
        private String recessDesc;
        /**
         * RecessDetailBean implements Serializable, so an UnStartLesson holding a non-null
         * recessDetail can still be serialized as a whole.
         */
        private RecessDetailBean recessDetail;
        private String stuGender;//性别
        /**
         * Returned exactly as set; it does not advance by itself, so it reflects only the moment
         * it was filled.
         */
        private long currentTime;//服务器当前时事时间
        //插播课上课前10分钟点击提示按钮状态
        private int preBtnState; //0、"进入教室"按钮，点击该按钮支持进入教室	1、"进入教室"按钮，点击该按钮提示需要老师开课	2、"测试课件"按钮，点击该按钮提示需要老师开课

        public boolean isNeedRSATeacherMobile() {
            return needRSATeacherMobile;
        }

        public void setNeedRSATeacherMobile(boolean needRSATeacherMobile) {
            this.needRSATeacherMobile = needRSATeacherMobile;
        }

        public String getEnterLessonTip() {
            return enterLessonTip;
        }

        public void setEnterLessonTip(String enterLessonTip) {
            this.enterLessonTip = enterLessonTip;
        }

        public String getRecessDesc() {
            return recessDesc;
        }

        public void setRecessDesc(String recessDesc) {
            this.recessDesc = recessDesc;
        }

        public boolean isNeedRecess() {
            return needRecess;
        }

        public void setNeedRecess(boolean needRecess) {
            this.needRecess = needRecess;
        }

        public RecessDetailBean getRecessDetail() {
            return recessDetail;
        }

        public void setRecessDetail(RecessDetailBean recessDetail) {
            this.recessDetail = recessDetail;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getKnowledgeName() {
            return knowledgeName;
        }

        public void setKnowledgeName(String knowledgeName) {
            this.knowledgeName = knowledgeName;
        }

        public String getLessonUid() {
            return lessonUid;
        }

        public void setLessonUid(String lessonUid) {
            this.lessonUid = lessonUid;
        }

        public String getLesType() {
            return lesType;
        }

        public void setLesType(String lesType) {
            this.lesType = lesType;
        }

        public String getLessonId() {
            return lessonId;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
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

        public String getLessonStartTimeText() {
            return lessonStartTimeText;
        }

        public void setLessonStartTimeText(String lessonStartTimeText) {
            this.lessonStartTimeText = lessonStartTimeText;
        }

        public String getSubjectText() {
            return subjectText;
        }

        public void setSubjectText(String subjectText) {
            this.subjectText = subjectText;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }


        public boolean isLessThanThirdGrade() {
            return lessThanThirdGrade;
        }

        public void setLessThanThirdGrade(boolean lessThanThirdGrade) {
            this.lessThanThirdGrade = lessThanThirdGrade;
        }

        public boolean isHasTencentChannel() {
            return hasTencentChannel;
        }

        public void setHasTencentChannel(boolean hasTencentChannel) {
            this.hasTencentChannel = hasTencentChannel;
        }

        public boolean isCanStart() {
            return canStart;
        }

        public void setCanStart(boolean canStart) {
            this.canStart = canStart;
        }

        public boolean isChildBu() {
            return childBu;
        }

        public void setChildBu(boolean childBu) {
            this.childBu = childBu;
        }

        public boolean isGoOnLesson() {
            return goOnLesson;
        }

        public void setGoOnLesson(boolean goOnLesson) {
            this.goOnLesson = goOnLesson;
        }

        public int getLastMin() {
            return lastMin;
        }

        public void setLastMin(int lastMin) {
            this.lastMin = lastMin;
        }

        public int getClassType() {
            return classType;
        }

        public void setClassType(int classType) {
            this.classType = classType;
        }

        public String getStuGender() {
            return stuGender;
        }

        public void setStuGender(String stuGender) {
            this.stuGender = stuGender;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        /**
         * Returns 0 when never set, which matches the first state in the field's list; other
         * values pass through unchecked.
         */
        public int getPreBtnState() {
            return preBtnState;
        }

        public void setPreBtnState(int preBtnState) {
            this.preBtnState = preBtnState;
        }

    }

    /**
     * Reads a field declared further down, after these accessors, which Java allows; returns false
     * until set.
     */
    public boolean isNeedRSASellerMobile() {
        return needRSASellerMobile;
    }

    /**
     * Writes needRSASellerMobile.
     */
    public void setNeedRSASellerMobile(boolean needRSASellerMobile) {
        this.needRSASellerMobile = needRSASellerMobile;
    }

    /**
     * This flag belongs to HomeMyCourseBean itself, not to either nested lesson class, even though
     * it sits between them.
     */
    private boolean needRSASellerMobile;

    //已完成
    public static class EndedLesson implements Serializable {

        /**
         * This flag is kept apart from UnStartLesson's field of the same name; setting one does
         * not affect the other.
         */
        private boolean needRSATeacherMobile;
        /**
         * Stored as set and false by default; no method here reads it.
         */
        private boolean ila;
        private String lesType;
        private String subject;
        private String knowledgeName;
        private String lessonUid;
        /**
         * An int that reads 0 when unset, so an unset id cannot be told apart from an id of 0.
         */
        private int lessonId;
        private String teacherName;
        private String teacherMobile;
        private String lessonStartTimeText;
        private String subjectText;
        private long startTime;
        private long endTime;
        /**
         * corrected, homeworkState and homeworkId are independent. An unset homeworkState reads 0,
         * which lies outside the codes 1 to 3 listed in LessonReminderBean for its field of the
         * same name.
         */
        private boolean corrected;
        private int homeworkState;
        private String homeworkId;


        private boolean needRecess;
        private String recessDesc;
        private RecessDetailBean recessDetail;
        /**
         * Defaults to 0 when unset, the same as the first listed code, so a missing value looks
         * like that type.
         */
        private int fileType;//0:课堂录像,1:思维导图,3:笔记
        /**
         * Independent of fileUrl: both can be set at once, and setting one does not clear the
         * other.
         */
        private String lessonReportUrl;//课堂录像地址（思维导图展示为空）
        /**
         * The setter stores the caller's list reference directly, so later changes to that list
         * show through getFileUrl; null until set.
         */
        private List<String> fileUrl;//思维导图或笔记图片列表
        /**
         * Reads 0 when unset, which is neither of the two listed states.
         */
        private int clientState;//课程状态（3：老师完成上报无点评，4：老师完成上报已点评）
        /**
         * Stored as given; unlike subject and knowledgeName it has no counterpart in
         * UnStartLesson.
         */
        private String courseName;


        public boolean isNeedRSATeacherMobile() {
            return needRSATeacherMobile;
        }

        public void setNeedRSATeacherMobile(boolean needRSATeacherMobile) {
            this.needRSATeacherMobile = needRSATeacherMobile;
        }

        public boolean isIla() {
            return ila;
        }

        public void setIla(boolean ila) {
            this.ila = ila;
        }

        public String getRecessDesc() {
            return recessDesc;
        }

        public void setRecessDesc(String recessDesc) {
            this.recessDesc = recessDesc;
        }

        public boolean isNeedRecess() {
            return needRecess;
        }

        public void setNeedRecess(boolean needRecess) {
            this.needRecess = needRecess;
        }

        public RecessDetailBean getRecessDetail() {
            return recessDetail;
        }

        public void setRecessDetail(RecessDetailBean recessDetail) {
            this.recessDetail = recessDetail;
        }

        public String getLesType() {
            return lesType;
        }

        public void setLesType(String lesType) {
            this.lesType = lesType;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public String getLessonReportUrl() {
            return lessonReportUrl;
        }

        public void setLessonReportUrl(String lessonReportUrl) {
            this.lessonReportUrl = lessonReportUrl;
        }

        public List<String> getFileUrl() {
            return fileUrl;
        }

        /**
         * Replaces the reference outright; passing null leaves getFileUrl returning null.
         */
        public void setFileUrl(List<String> fileUrl) {
            this.fileUrl = fileUrl;
        }

        public int getClientState() {
            return clientState;
        }

        public void setClientState(int clientState) {
            this.clientState = clientState;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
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

        public String getLessonUid() {
            return lessonUid;
        }

        public void setLessonUid(String lessonUid) {
            this.lessonUid = lessonUid;
        }

        public int getLessonId() {
            return lessonId;
        }

        public void setLessonId(int lessonId) {
            this.lessonId = lessonId;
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

        public String getSubjectText() {
            return subjectText;
        }

        public void setSubjectText(String subjectText) {
            this.subjectText = subjectText;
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

        public int getHomeworkState() {
            return homeworkState;
        }

        public void setHomeworkState(int homeworkState) {
            this.homeworkState = homeworkState;
        }
    }
}
