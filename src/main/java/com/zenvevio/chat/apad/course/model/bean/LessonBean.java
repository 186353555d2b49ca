/*
 * Holds one lesson as Gson reads it from a server response: ids, teacher, subject, timing, state
 * codes and classroom options, all behind plain getters and setters with no logic of their own. It
 * implements BaseCheckLesson, so code that knows only that interface can write the classroom flags
 * whose setters are marked @Override. It implements Serializable, so a whole lesson can be passed
 * around as one object. Several fields are also public, so callers may read or write them directly
 * or through accessors, and both routes touch the same field.
 */
package com.zenvevio.chat.apad.course.model.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvevio.chat.apad.bean.BaseCheckLesson;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.home.model.bean.RecessDetailBean;

import java.io.Serializable;

public class LessonBean implements BaseCheckLesson, Serializable {


    @SerializedName("courseId")
    private String courseId;

    @SerializedName("classType")
    private int classType;


    /**
     * 1. 普通阶梯型 2. 旧的先做完 3. 新人阶梯型 4. vip教室
     */
    @SerializedName("classModeType")
    private int classModeType;

    /**
     * 百科课程告诉客户端知识图谱名称
     */
    @SerializedName("knowledgeName")
    private String knowledgeName;

    /**
     * 老师头像
     */
    @SerializedName("teacherAvatar")
    private String teacherAvatar;

    /**
     * 总课程下的引导课的标识
     */
    @SerializedName("isNew")
    private boolean isNew;

    /**
     * 引导课-课程报告地址
     */
    @SerializedName("lessonReportUrl")
    private String lessonReportUrl;

    /**
     * The annotation still binds to lessThanThirdGrade across the blank line, because Java
     * attaches an annotation to the next declaration.
     */
    @SerializedName("lessThanThirdGrade")

    private boolean lessThanThirdGrade;

    private String pptBackgroundImage;

    @SerializedName("stuGender")
    private String stuGender;
    //是否使用新版的教室工具栏
    public boolean newTools;

    /**
     * 是否有小游戏
     */
    private boolean canGameZmg;

    /**
     * 客服te
     */
    @SerializedName("headTeacherName")
    private String headTeacherName;
    /**
     * The getter returns this text exactly as stored. Callers check needRSAHeadTeacherPhone, read
     * through isNeedRSA, before showing it.
     */
    @SerializedName("headTeacherPhone")
    private String headTeacherPhone;
    //是否需要解密
    @SerializedName("needRSAHeadTeacherPhone")
    private boolean needRSAHeadTeacherPhone;

    /**
     * 课时上课状态, 0:正常, 1:未报名, 2:已开始未报到，3：已报到，5：已请假，6已旷课，7：临时调课中，8：删除'
     */
    public int preBtnState;

    /**
     * Bound to the key "crrentTime" and kept apart from currentTime, which is bound to
     * "currentTime". Gson matches keys exactly, so each field is filled only when the response
     * uses its own spelling.
     */
    @SerializedName("crrentTime")
    private long crrentTime;

    public RecessDetailBean recessDetail;
    public String recessDesc;
    public String enterLessonTip;
    public boolean needRecess;


    /**
     * This accessor pair reads and writes needRSAHeadTeacherPhone even though its name differs
     * from both the field and the JSON key, so search for the field name when tracing where the
     * flag is used.
     */
    public boolean isNeedRSA() {
        return needRSAHeadTeacherPhone;
    }

    public void setNeedRSA(boolean needRSA) {
        this.needRSAHeadTeacherPhone = needRSA;
    }

    /**
     * Returns lessonUid, filled from the key "lessonUid". getLessonUID returns the separate
     * lessonUID field bound to "lessonUID", so the two values can differ, or one can be null while
     * the other is set.
     */
    public String getLessonUid() {
        return lessonUid;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    @SerializedName("lessonUid")
    private String lessonUid;

    /**
     * preBtnState is public, so this getter and direct field access return the same value.
     */
    public int getPreBtnState() {
        return preBtnState;
    }

    public void setPreBtnState(int preBtnState) {
        this.preBtnState = preBtnState;
    }




    public RecessDetailBean getRecessDetail() {
        return recessDetail;
    }

    public void setRecessDetail(RecessDetailBean recessDetail) {
        this.recessDetail = recessDetail;
    }

    public String getRecessDesc() {
        return recessDesc;
    }

    public void setRecessDesc(String recessDesc) {
        this.recessDesc = recessDesc;
    }

    public String getEnterLessonTip() {
        return enterLessonTip;
    }

    public void setEnterLessonTip(String enterLessonTip) {
        this.enterLessonTip = enterLessonTip;
    }

    public boolean isNeedRecess() {
        return needRecess;
    }

    public void setNeedRecess(boolean needRecess) {
        this.needRecess = needRecess;
    }

    public long getCrrentTime() {
        return crrentTime;
    }

    public void setCrrentTime(long crrentTime) {
        this.crrentTime = crrentTime;
    }



    /**
     * Has the same LessonInfoBean type as eduLessonDTO but its own key. A response may fill either
     * one, both or neither, and an absent key leaves the field null.
     */
    @SerializedName("endedLessonVO")
    private LessonInfoBean endedLessonVO;


    public boolean isCanGameZmg() {
        return canGameZmg;
    }

    /**
     * Declared in BaseCheckLesson, so interface-typed code can set canGameZmg. This flag is
     * separate from canGame, which has its own overriding setter further down.
     */
    @Override
    public void setCanGameZmg(boolean canGameZmg) {
        this.canGameZmg = canGameZmg;
    }



    public String getStuGender() {
        return stuGender;
    }

    public void setStuGender(String stuGender) {
        this.stuGender = stuGender;
    }

    public int getClassModeType() {
        return classModeType;
    }

    public void setClassModeType(int classModeType) {
        this.classModeType = classModeType;
    }


    public boolean isLessThanThirdGrade() {
        return lessThanThirdGrade;
    }

    public void setLessThanThirdGrade(boolean lessThanThirdGrade) {
        this.lessThanThirdGrade = lessThanThirdGrade;
    }

    public String getPptBackgroundImage() {
        return pptBackgroundImage;
    }

    @Override
    public void setPptBackgroundImage(String pptBackgroundImage) {
        this.pptBackgroundImage = pptBackgroundImage;
    }

    /**
     * The public field and its setter share one name. The method form is declared in
     * BaseCheckLesson, stores the flag and returns nothing, so reading goes straight to the field.
     */
    public boolean hasZegoChannel;

    @Override
    public void hasZegoChannel(boolean hasZegoChannel) {
        this.hasZegoChannel = hasZegoChannel;
    }

    /**
     * Follows the same pattern as the flag above: a public field, plus a same-named
     * BaseCheckLesson method that only stores the value.
     */
    public boolean hasTencentV2Channel;

    @Override
    public void hasTencentV2Channel(boolean hasTencentV2Channel) {
        this.hasTencentV2Channel = hasTencentV2Channel;
    }

    /**
     * Despite the "is" prefix, this is a setter from BaseCheckLesson: it stores into the public
     * newTools field and returns nothing. There is no getter, so readers use the field.
     */
    @Override
    public void isNewTools(boolean newTools) {
        this.newTools = newTools;
    }


    /**
     * duration, startedAt, endedAt, learnedCourseNum and avgCourseTime are kept as the server's
     * text. Nothing here parses them, unlike startTime, endTime and createdAt, which are longs.
     */
    @SerializedName("duration")
    private String duration;

    @SerializedName("lessonType")
    private String lessonType;

    @SerializedName("subjectText")
    private String subjectText;

    @SerializedName("subjectColor")
    private String subjectColor;

    @SerializedName("startedAt")
    private String startedAt;

    @SerializedName("endedAt")
    private String endedAt;

    @SerializedName("learnedCourseNum")
    private String learnedCourseNum;

    @SerializedName("avgCourseTime")
    private String avgCourseTime;

    /**
     * Reads canGame, which is declared below its accessors. Field order has no effect on Gson
     * binding or on these methods.
     */
    public boolean isCanGame() {
        return canGame;
    }

    @Override
    public void setCanGame(boolean canGame) {
        this.canGame = canGame;
    }

    /**
     * 是否能参加游戏
     */
    private boolean canGame;


    public String getLessonType() {
        return lessonType;
    }


    public void setLessonType(String lessonType) {
        this.lessonType = lessonType;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }


    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public String getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(String startedAt) {
        this.startedAt = startedAt;
    }

    public String getEndedAt() {
        return endedAt;
    }

    public void setEndedAt(String endedAt) {
        this.endedAt = endedAt;
    }

    public String getLearnedCourseNum() {
        return learnedCourseNum;
    }

    public void setLearnedCourseNum(String learnedCourseNum) {
        this.learnedCourseNum = learnedCourseNum;
    }

    public String getAvgCourseTime() {
        return avgCourseTime;
    }

    public void setAvgCourseTime(String avgCourseTime) {
        this.avgCourseTime = avgCourseTime;
    }

    @SerializedName("createdAt")
    private long createdAt;

    @SerializedName("sellerName")
    private String sellerName;

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSubjectText() {
        return subjectText;
    }

    public void setSubjectText(String subjectText) {
        this.subjectText = subjectText;
    }

    public String getSubjectColor() {
        return subjectColor;
    }

    public void setSubjectColor(String subjectColor) {
        this.subjectColor = subjectColor;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    /**
     * Returns the classroom mode code listed on the lessonMode field. It is set from JSON and also
     * through the BaseCheckLesson override below.
     */
    public int getLessonMode() {
        return lessonMode;
    }

    @Override
    public void setLessonMode(int lessonMode) {
        this.lessonMode = lessonMode;
    }

    /**
     * lessonId is text here, while OpenClassBean keeps its own lessonId as an int.
     */
    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonUID() {
        return lessonUID;
    }

    public void setLessonUID(String lessonUID) {
        this.lessonUID = lessonUID;
    }

    @SerializedName("teacherName")
    private String teacherName;

    @SerializedName("subject")
    private String subject;

    @SerializedName("type")
    private String type;

    @SerializedName("startTime")
    private long startTime;

    @SerializedName("endTime")
    private long endTime;

    @SerializedName("currentTime")
    private long currentTime;

    @SerializedName("canStart")
    private boolean canStart;

    @SerializedName("lastMin")
    private int lastMin;

    /**
     * This channel flag is bound from JSON and has ordinary accessors, unlike the two public
     * channel flags above, which have no getter.
     */
    @SerializedName("hasTencentChannel")
    private boolean hasTencentChannel;

    @SerializedName("clientState")
    private int clientState;

    /**
     * 教室模式，0 rtc教室 1 长连接教室 2 听课模式
     */
    @SerializedName("lessonMode")
    private int lessonMode;

    @SerializedName("lessonId")
    private String lessonId;
    /**
     * Bound to the key "lessonUID"; getLessonUid explains how it relates to the separate
     * "lessonUid" field.
     */
    @SerializedName("lessonUID")
    private String lessonUID;

////////*****************调整课时信息*******************////////

    @SerializedName("eduLessonDTO")
    private LessonInfoBean eduLessonDTO;


    /**
     * 预约课状态， -4 未报名,-3 未开始，-2已开始未报到，-1已结束未报到,0 静默升级,1 升级中,,2已报名，3.老师已准备，4.上课中,5.请假,6 旷课，7临时调课中，8 删除,9,teacherState（老师已准备）,10.开始中
     */
    @SerializedName("state")
    private int state;


    @SerializedName("remindTitle")
    private String remindTitle;
    @SerializedName("remindTime")
    private String remindTime;

    public boolean childBu;

    public boolean goOnLesson;

    public int time;

    public LessonInfoBean getEndedLessonVO() {
        return endedLessonVO;
    }

    public void setEndedLessonVO(LessonInfoBean endedLessonVO) {
        this.endedLessonVO = endedLessonVO;
    }

    /**
     * state and preBtnState use different code tables, so never compare them directly. For
     * example, 5 means leave in both, but 1 means not enrolled for preBtnState and upgrading for
     * state.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRemindTitle() {
        return remindTitle;
    }

    public void setRemindTitle(String remindTitle) {
        this.remindTitle = remindTitle;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    /**
     * Follows the bean rule for a boolean named isNew, with getter isNew() and setter setNew. The
     * JSON key stays "isNew".
     */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getLessonReportUrl() {
        return lessonReportUrl;
    }

    public void setLessonReportUrl(String lessonReportUrl) {
        this.lessonReportUrl = lessonReportUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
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

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public boolean isCanStart() {
        return canStart;
    }

    public void setCanStart(boolean canStart) {
        this.canStart = canStart;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getLastMin() {
        return lastMin;
    }

    public void setLastMin(int lastMin) {
        this.lastMin = lastMin;
    }

    public boolean isHasTencentChannel() {
        return hasTencentChannel;
    }

    public void setHasTencentChannel(boolean hasTencentChannel) {
        this.hasTencentChannel = hasTencentChannel;
    }

    public int getClientState() {
        return clientState;
    }

    public void setClientState(int clientState) {
        this.clientState = clientState;
    }

    public LessonInfoBean getEduLessonDTO() {
        return eduLessonDTO;
    }

    public void setEduLessonDTO(LessonInfoBean eduLessonDTO) {
        this.eduLessonDTO = eduLessonDTO;
    }

    public String getHeadTeacherName() {
        return headTeacherName;
    }

    public void setHeadTeacherName(String headTeacherName) {
        this.headTeacherName = headTeacherName;
    }

    public String getHeadTeacherPhone() {
        return headTeacherPhone;
    }

    public void setHeadTeacherPhone(String headTeacherPhone) {
        this.headTeacherPhone = headTeacherPhone;
    }
}
