/*
 * A greenDAO entity: the unique index on uid and userId allows one stored row per lesson per user.
 * Plain fields map to columns, and the three @Convert fields are each stored as one String column
 * through their converter classes. @Transient fields exist only on objects filled in memory and
 * come back at their defaults from the database. The full constructor sets every stored field,
 * inherited ones included, while the empty one leaves all of them at defaults for setters to fill.
 */
package com.zenvevio.chat.apad.bean;

import com.zenvevio.chat.apad.course.model.bean.CourseDoc;
import com.zenvevio.chat.apad.course.model.bean.CourseDocListCover;
import com.zenvevio.chat.apad.course.model.bean.StringListCover;
import com.zenvevio.chat.apad.course.model.bean.TeacherBean;
import com.zenvevio.chat.apad.course.model.bean.TeacherCover;
import com.zenvevio.chat.apad.home.model.bean.RecessDetailBean;
import com.zenvevio.lib.base.model.BaseDownLoadBean;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Transient;

import java.util.ArrayList;

/**
 * 一节已结束的课: 服务端的课程信息 (回放地址, 解冻状态) 与本地下载记录 (表 LESSON_INFO_BEAN) 共用.
 * uid, state (下载状态, 见 BaseDownLoadBean; 服务端的解冻状态 1 为可下载), progress, speed, url, fileType
 * 与 notNeedMp3/notNeedJson 来自 BaseDownLoadBean.
 */
@Entity(indexes = {@Index(value = "uid, userId", unique = true)})
public class LessonInfoBean extends BaseDownLoadBean {

    // A new bean has null here. greenDAO assigns the next row id on insert and writes it back into
    // this field.
    @Id(autoincrement = true)
    public Long id;
    public int jsonPicState;
    public String jsonUrl;
    public int index;
    // A String column, so the size is kept as text and is not summed or compared as a number here.
    public String totalSize;
    /** 下载该课的用户 */
    public String userId;
    public String subject;
    public String type;
    public String lessonId;
    public String lessonType;
    public String courseId;
    public String courseName;
    /** "3" 表示只缓存了课件 */
    public String clientState;
    public String slideHash;
    public String keyPoint;
    public String subjectText;
    public String subjectColor;
    public int classType;
    public int duration;
    public boolean isNew;
    public String year;
    public String month;
    public long endTime;
    public long startTime;
    /** 开始下载的时间, 下载队列按它排序 */
    public long startLoadTime;
    public boolean isRegularLesson;
    public String knowledgeName;
    public String lessonReportUrl;
    // Stored as one text column; StringListCover turns the list to and from that text on save and
    // load.
    @Convert(converter = StringListCover.class, columnType = String.class)
    public ArrayList<String> fileUrl;
    // TeacherCover does the same for the teacher object.
    @Convert(converter = TeacherCover.class, columnType = String.class)
    public TeacherBean teacher;
    // CourseDocListCover does the same for the document list.
    @Convert(converter = CourseDocListCover.class, columnType = String.class)
    public ArrayList<CourseDoc> courseDoc;
    public String trueId;

    /** 课的 uid, 批量查询下载状态时服务端用这个名字 */
    @Transient
    public String lessonUid;
    /** 解冻状态的轮询间隔与总时长 */
    @Transient
    public long frequency;
    // Not saved, so it is 0 on any bean read back from the database.
    @Transient
    public long waitTime;
    // Not saved, so it is false on a bean read back from the database.
    @Transient
    public boolean needRecess;
    @Transient
    public String recessDesc;
    // Not saved, so it is null on a bean read back from the database, and readers must allow for
    // null.
    @Transient
    public RecessDetailBean recessDetail;

    // Arguments follow the stored fields in a fixed order that mixes own and inherited fields.
    // References are assigned directly, so the given lists and teacher are shared with the caller.
    public LessonInfoBean(Long id, String uid, float progress, int state, int jsonPicState, String url, String jsonUrl, int index, String totalSize, String userId, boolean notNeedMp3, boolean notNeedJson, String subject, String type, String lessonId, String lessonType, String courseId, String courseName, String clientState, String slideHash, String keyPoint, String subjectText, String subjectColor, int classType, int duration, int fileType, boolean isNew, String year, String month, long endTime, long startTime, long startLoadTime, boolean isRegularLesson, String knowledgeName, String lessonReportUrl, ArrayList<String> fileUrl, TeacherBean teacher, ArrayList<CourseDoc> courseDoc, String trueId) {
        this.id = id;
        this.uid = uid;
        this.progress = progress;
        this.state = state;
        this.jsonPicState = jsonPicState;
        this.url = url;
        this.jsonUrl = jsonUrl;
        this.index = index;
        this.totalSize = totalSize;
        this.userId = userId;
        this.notNeedMp3 = notNeedMp3;
        this.notNeedJson = notNeedJson;
        this.subject = subject;
        this.type = type;
        this.lessonId = lessonId;
        this.lessonType = lessonType;
        this.courseId = courseId;
        this.courseName = courseName;
        this.clientState = clientState;
        this.slideHash = slideHash;
        this.keyPoint = keyPoint;
        this.subjectText = subjectText;
        this.subjectColor = subjectColor;
        this.classType = classType;
        this.duration = duration;
        this.fileType = fileType;
        this.isNew = isNew;
        this.year = year;
        this.month = month;
        this.endTime = endTime;
        this.startTime = startTime;
        this.startLoadTime = startLoadTime;
        this.isRegularLesson = isRegularLesson;
        this.knowledgeName = knowledgeName;
        this.lessonReportUrl = lessonReportUrl;
        this.fileUrl = fileUrl;
        this.teacher = teacher;
        this.courseDoc = courseDoc;
        this.trueId = trueId;
    }

    // All fields keep their defaults, so id is null and an insert creates a new row.
    public LessonInfoBean() {
    }

    // Null until the bean has been inserted or loaded from the database.
    public Long getId() {
        return this.id;
    }

    // Setting an id that already exists makes a greenDAO update or replace act on that row instead
    // of adding one.
    public void setId(Long id) {
        this.id = id;
    }

    // Plain field access with no checks, like the other accessors below. The stored column changes
    // only when the bean is saved.
    public int getJsonPicState() {
        return this.jsonPicState;
    }

    public void setJsonPicState(int jsonPicState) {
        this.jsonPicState = jsonPicState;
    }

    public String getJsonUrl() {
        return this.jsonUrl;
    }

    public void setJsonUrl(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTotalSize() {
        return this.totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLessonId() {
        return this.lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonType() {
        return this.lessonType;
    }

    public void setLessonType(String lessonType) {
        this.lessonType = lessonType;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return this.courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getClientState() {
        return this.clientState;
    }

    public void setClientState(String clientState) {
        this.clientState = clientState;
    }

    public String getSlideHash() {
        return this.slideHash;
    }

    public void setSlideHash(String slideHash) {
        this.slideHash = slideHash;
    }

    public String getKeyPoint() {
        return this.keyPoint;
    }

    public void setKeyPoint(String keyPoint) {
        this.keyPoint = keyPoint;
    }

    public String getSubjectText() {
        return this.subjectText;
    }

    public void setSubjectText(String subjectText) {
        this.subjectText = subjectText;
    }

    public String getSubjectColor() {
        return this.subjectColor;
    }

    public void setSubjectColor(String subjectColor) {
        this.subjectColor = subjectColor;
    }

    public int getClassType() {
        return this.classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    // Named getIsNew, to pair with setIsNew for the isNew field.
    public boolean getIsNew() {
        return this.isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getYear() {
        return this.year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return this.month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartLoadTime() {
        return this.startLoadTime;
    }

    public void setStartLoadTime(long startLoadTime) {
        this.startLoadTime = startLoadTime;
    }

    // Named with the Is prefix, like getIsNew, to match its field.
    public boolean getIsRegularLesson() {
        return this.isRegularLesson;
    }

    public void setIsRegularLesson(boolean isRegularLesson) {
        this.isRegularLesson = isRegularLesson;
    }

    public String getKnowledgeName() {
        return this.knowledgeName;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public String getLessonReportUrl() {
        return this.lessonReportUrl;
    }

    public void setLessonReportUrl(String lessonReportUrl) {
        this.lessonReportUrl = lessonReportUrl;
    }

    // Returns the stored list itself, so changes made by the caller alter this bean; they reach
    // the database only when the bean is saved again.
    public ArrayList<String> getFileUrl() {
        return this.fileUrl;
    }

    // Keeps the given list itself.
    public void setFileUrl(ArrayList<String> fileUrl) {
        this.fileUrl = fileUrl;
    }

    // Returns this bean's own teacher object, shared as fileUrl is.
    public TeacherBean getTeacher() {
        return this.teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    // The returned list is the one this bean holds, as with fileUrl.
    public ArrayList<CourseDoc> getCourseDoc() {
        return this.courseDoc;
    }

    public void setCourseDoc(ArrayList<CourseDoc> courseDoc) {
        this.courseDoc = courseDoc;
    }

    public String getTrueId() {
        return this.trueId;
    }

    // No check is made; any value, null included, is stored as given.
    public void setTrueId(String trueId) {
        this.trueId = trueId;
    }

}
