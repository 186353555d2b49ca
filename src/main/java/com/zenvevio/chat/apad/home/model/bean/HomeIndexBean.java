/*
 * Models the home-page JSON response as a tree of Gson-mapped beans: the top object holds one
 * field per card, and the nested static classes describe each card's items. Gson fills fields by
 * reflection from the key in each @SerializedName, so a key the server leaves out gives null for
 * objects, lists and boxed values, and 0 or false for primitives. After parsing, data changes only
 * through the public fields of some nested beans and a few setters; setMyCoursesInfo is the only
 * setter on the top object. Every nested class implements Serializable, so the tree can go through
 * Java serialization.
 */
package com.zenvevio.chat.apad.home.model.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvevio.chat.apad.course.model.bean.HomeAboutUsBean;
import com.zenvevio.chat.apad.course.model.bean.WrongBookQuestionsBean;
import com.zenvevio.chat.apad.examination.model.bean.ExamListBean;

import java.io.Serializable;
import java.util.List;

/**
 * The home page payload: header (banners and person info), notice, lesson, exam, study, exercise, paper, open-class, about-us and news cards.
 */
public class HomeIndexBean implements Serializable {
    @SerializedName("banners")
    private List<BannersBean> banners;
    /**
     * Null when the key is absent; its members are public fields with no getters and are read
     * directly.
     */
    @SerializedName("personInfo")
    private PersonInfoBean personInfo;
    /**
     * Text and link are set independently, so either may be null while the other is present.
     */
    @SerializedName("notice")
    private NoticeBean notice;
    /**
     * A top-level class of this package, parsed through its own annotated fields; null when the
     * key is absent.
     */
    @SerializedName("aiLessonStateInfoVO")
    private AiLessonStateInfoVO aiLessonStateInfoVO;
    /**
     * Primitive boolean: a missing or null key reads as false, which cannot be told apart from an
     * explicit false.
     */
    @SerializedName("hasPaidRecord")
    private boolean hasPaidRecord;
    @SerializedName("testLessonBookingInfo")
    private TestLessonBookingInfo testLessonBookingInfo;
    /**
     * The item type belongs to the examination module, so changing that class changes how this
     * list parses.
     */
    @SerializedName("admissionExamIndexInfo")
    private List<ExamListBean.ExamBean> admissionExamIndexInfo;
    @SerializedName("myCoursesInfo")
    private HomeMyCourseBean myCoursesInfo;
    /**
     * An empty JSON array gives an empty list while a missing key gives null; both mean no items,
     * but only the first is safe to iterate without a check.
     */
    @SerializedName("examPaper")
    private List<ExamPaperBean> examPaper;
    @SerializedName("behaviorData")
    private BehaviorDataBean behaviorData;
    @SerializedName("knowledgeOverview")
    private KnowledgeOverviewBean knowledgeOverview;
    @SerializedName("wrongBookQuestions")
    private List<WrongBookQuestionsBean> wrongBookQuestions;
    /**
     * Wraps the subject list one level deep, so reaching a subject needs a null check on this
     * field and again on getSubjectList().
     */
    @SerializedName("doExerciseChapterIndexDTO")
    private DoExerciseChapterIndexDTOBean doExerciseChapterIndexDTO;
    @SerializedName("learningJourneyInfo")
    private LearningJourneyInfoBean learningJourneyInfo;
    @SerializedName("selectedPapers")
    private List<SelectedPapersBean> selectedPapers;
    /**
     * Same wrapper shape as the practice card: the class list sits inside OpenClassInfoBean, and
     * either level may be null.
     */
    @SerializedName("openClassInfo")
    private OpenClassInfoBean openClassInfo;
    @SerializedName("aboutUsVO")
    private HomeAboutUsBean aboutUsVO;
    /**
     * Key and field share this exact spelling; the annotation string must stay unchanged or Gson
     * leaves the list null.
     */
    @SerializedName("cyvozoBbsPad")
    private List<CyvozoBbsPadBean> cyvozoBbsPad;

    /**
     * Returns the parsed list itself, not a copy, so changes a caller makes to it are seen by
     * every other holder of this bean.
     */
    public List<BannersBean> getBanners() {
        return banners;
    }

    public PersonInfoBean getPersonInfo() {
        return personInfo;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public AiLessonStateInfoVO getAiLessonStateInfoVO() {
        return aiLessonStateInfoVO;
    }

    /**
     * Bean-style accessor name built on the field name; it also returns false when the key was
     * missing.
     */
    public boolean isHasPaidRecord() {
        return hasPaidRecord;
    }

    public TestLessonBookingInfo getTestLessonBookingInfo() {
        return testLessonBookingInfo;
    }

    public List<ExamListBean.ExamBean> getAdmissionExamIndexInfo() {
        return admissionExamIndexInfo;
    }

    public HomeMyCourseBean getMyCoursesInfo() {
        return myCoursesInfo;
    }

    /**
     * Replaces the reference as given, with no copy, check or null guard, so later
     * getMyCoursesInfo calls return exactly this object.
     */
    public void setMyCoursesInfo(HomeMyCourseBean myCoursesInfo) {
        this.myCoursesInfo = myCoursesInfo;
    }

    public List<ExamPaperBean> getExamPaper() {
        return examPaper;
    }

    public BehaviorDataBean getBehaviorData() {
        return behaviorData;
    }

    public KnowledgeOverviewBean getKnowledgeOverview() {
        return knowledgeOverview;
    }

    public List<WrongBookQuestionsBean> getWrongBookQuestions() {
        return wrongBookQuestions;
    }

    public DoExerciseChapterIndexDTOBean getDoExerciseChapterIndexDTO() {
        return doExerciseChapterIndexDTO;
    }

    public LearningJourneyInfoBean getLearningJourneyInfo() {
        return learningJourneyInfo;
    }

    public List<SelectedPapersBean> getSelectedPapers() {
        return selectedPapers;
    }

    public OpenClassInfoBean getOpenClassInfo() {
        return openClassInfo;
    }

    public HomeAboutUsBean getAboutUsVO() {
        return aboutUsVO;
    }

    public List<CyvozoBbsPadBean> getCyvozoBbsPad() {
        return cyvozoBbsPad;
    }

    /**
     * A banner picture, its label and the page it opens.
     */
    public static class BannersBean implements Serializable {
        /**
         * Links are plain strings; nothing here checks their format, and a missing key leaves
         * null.
         */
        @SerializedName("picUrl")
        private String picUrl;
        @SerializedName("linkUrl")
        private String linkUrl;
        @SerializedName("label")
        private String label;

        public String getPicUrl() {
            return picUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * The header's user card.
     */
    public static class PersonInfoBean implements Serializable {
        /**
         * Public mutable fields: any holder of this bean can overwrite them, and Gson writes them
         * the same way as private ones.
         */
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("userName")
        public String userName;
        @SerializedName("welcomeMessage")
        public String welcomeMessage;
        @SerializedName("levelIcon")
        public String levelIcon;
        @SerializedName("growthValue")
        public int growthValue;
        /**
         * A double, so a JSON integer such as 40 parses as 40.0; the scale of the value is not
         * fixed by this code.
         */
        @SerializedName("growthPercentage")
        public double growthPercentage;
        /**
         * Primitive, so an absent key reads as false.
         */
        @SerializedName("hasSignedIn")
        public boolean hasSignedIn;
        /**
         * Boxed Boolean: a missing or null key leaves null, so unboxing it, as in if
         * (info.lessThanThirdGrade), throws NullPointerException without a prior null check.
         */
        @SerializedName("lessThanThirdGrade")
        public Boolean lessThanThirdGrade;
        /**
         * A list of plain strings; null when the key is absent.
         */
        @SerializedName("memberRightList")
        public List<String> memberRightList;
    }

    /**
     * The notice line and the page it links to.
     */
    public static class NoticeBean implements Serializable {
        /**
         * Private with getters only, so once parsed the notice cannot be changed through this
         * class.
         */
        @SerializedName("text")
        private String text;
        @SerializedName("linkUrl")
        private String linkUrl;

        public String getText() {
            return text;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }

    /**
     * An exam or assessment card.
     */
    public static class ExamPaperBean implements Serializable {
        /**
         * Primitive id: an absent key yields 0, which a caller cannot tell apart from a real id of
         * 0.
         */
        @SerializedName("examInfoId")
        public int examInfoId;
        @SerializedName("examInfoName")
        public String examInfoName;
        /**
         * A numeric type code sent together with its display name in examInfoTypeName; what each
         * code means is not defined here.
         */
        @SerializedName("examInfoType")
        public int examInfoType;
        @SerializedName("examInfoTypeName")
        public String examInfoTypeName;
        @SerializedName("duration")
        public int duration;
        /**
         * Held as long, so values beyond the int range parse without overflow; the unit is not
         * stated in this code.
         */
        @SerializedName("examDate")
        public long examDate;
        @SerializedName("thisYear")
        public boolean thisYear;
        @SerializedName("questionCount")
        public int questionCount;
        @SerializedName("subject")
        public String subject;
        /**
         * Ids here are strings, unlike the int examInfoId, so they must be compared with equals
         * rather than ==.
         */
        @SerializedName("subjectId")
        public String subjectId;
        @SerializedName("subjectText")
        public String subjectText;
        @SerializedName("gradeId")
        public String gradeId;
        /**
         * Gson maps the key isRemind straight to this field; there is no getter, so it is read
         * directly.
         */
        @SerializedName("isRemind")
        public boolean isRemind;
        @SerializedName("admission")
        public boolean admission;
    }

    /**
     * Study behaviour of the last days.
     */
    public static class BehaviorDataBean implements Serializable {
        @SerializedName("showText")
        public String showText;
        /**
         * Items keep the server's order; nothing here sorts them or fills gaps between timestamps.
         */
        @SerializedName("behaviorItems")
        public List<BehaviorItemsBean> behaviorItems;

        /**
         * One day's value.
         */
        public static class BehaviorItemsBean implements Serializable {
            @SerializedName("timestamp")
            public long timestamp;
            /**
             * A double, so whole and fractional values both parse, e.g. 3 becomes 3.0.
             */
            @SerializedName("number")
            public double number;
        }
    }

    /**
     * Mastery of the knowledge points of a subject.
     */
    public static class KnowledgeOverviewBean implements Serializable {
        @SerializedName("subject")
        public String subject;
        @SerializedName("editionBindStatus")
        public int editionBindStatus;
        /**
         * Kept as a String, not a number, so it is shown as sent and any arithmetic needs parsing
         * first.
         */
        @SerializedName("graspProportion")
        public String graspProportion;
        @SerializedName("knowledgeCount")
        public int knowledgeCount;
        @SerializedName("showText")
        public String showText;
        /**
         * Each level carries its own count; nothing here checks that the counts add up to
         * knowledgeCount.
         */
        @SerializedName("overviewItems")
        public List<OverviewItemsBean> overviewItems;

        /**
         * One mastery level: its text, colour and point count.
         */
        public static class OverviewItemsBean implements Serializable {
            @SerializedName("text")
            public String text;
            /**
             * The colour arrives as the server's string; turning it into a colour value is left to
             * the code that draws it.
             */
            @SerializedName("color")
            public String color;
            @SerializedName("count")
            public int count;
            @SerializedName("grasp")
            public int grasp;
        }
    }

    /**
     * Practice card: the subjects to practise.
     */
    public static class DoExerciseChapterIndexDTOBean implements Serializable {
        /**
         * The reference is set only by parsing, though the list returned by the getter can still
         * be changed in place.
         */
        @SerializedName("subjectList")
        private List<SubjectListBean> subjectList;

        public List<SubjectListBean> getSubjectList() {
            return subjectList;
        }

        /**
         * A subject tile.
         */
        public static class SubjectListBean implements Serializable {
            @SerializedName("name")
            private String name;
            @SerializedName("picUrl")
            private String picUrl;

            public String getName() {
                return name;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }
    }

    /**
     * Learning journey: its state and the study plans.
     */
    public static class LearningJourneyInfoBean implements Serializable {
        /**
         * Primitive int, so a missing state reads as 0, the same as a state of 0 sent by the
         * server.
         */
        @SerializedName("state")
        private int state;
        @SerializedName("planList")
        private List<PlanListBean> planList;

        public int getState() {
            return state;
        }

        public List<PlanListBean> getPlanList() {
            return planList;
        }

        /**
         * A study plan with its punch-card state and matched study partner.
         */
        public static class PlanListBean implements Serializable {
            /**
             * planUid, planName, planType and friendNum have no setters, so they keep their parsed
             * values; the other fields can be changed in place.
             */
            @SerializedName("planUid")
            private String planUid;
            @SerializedName("planName")
            private String planName;
            @SerializedName("planType")
            private int planType;
            /**
             * Changed in place by setCanPunchCard; this class only stores the new value and sends
             * nothing anywhere.
             */
            @SerializedName("canPunchCard")
            private boolean canPunchCard;
            @SerializedName("add")
            private boolean add;
            /**
             * friendState, friendName and stuIdFriend each have their own setter, so they can be
             * updated one at a time; nothing keeps them consistent with each other.
             */
            @SerializedName("friendState")
            private int friendState;
            @SerializedName("friendName")
            private String friendName;
            @SerializedName("friendNum")
            private int friendNum;
            @SerializedName("stuIdFriend")
            private int stuIdFriend;

            public String getPlanUid() {
                return planUid;
            }

            public String getPlanName() {
                return planName;
            }

            public int getPlanType() {
                return planType;
            }

            public boolean isCanPunchCard() {
                return canPunchCard;
            }

            public void setCanPunchCard(boolean canPunchCard) {
                this.canPunchCard = canPunchCard;
            }

            public boolean isAdd() {
                return add;
            }

            public void setAdd(boolean add) {
                this.add = add;
            }

            public int getFriendState() {
                return friendState;
            }

            public void setFriendState(int friendState) {
                this.friendState = friendState;
            }

            public String getFriendName() {
                return friendName;
            }

            public void setFriendName(String friendName) {
                this.friendName = friendName;
            }

            public int getFriendNum() {
                return friendNum;
            }

            public int getStuIdFriend() {
                return stuIdFriend;
            }

            public void setStuIdFriend(int stuIdFriend) {
                this.stuIdFriend = stuIdFriend;
            }
        }
    }

    /**
     * A selected test paper.
     */
    public static class SelectedPapersBean implements Serializable {
        /**
         * Public fields with no accessors; the ints default to 0 when a key is missing.
         */
        @SerializedName("paperId")
        public int paperId;
        @SerializedName("paperTitle")
        public String paperTitle;
        @SerializedName("degreeOfDifficulty")
        public int degreeOfDifficulty;
        @SerializedName("questionAmount")
        public int questionAmount;
        @SerializedName("viewNumber")
        public int viewNumber;
    }

    /**
     * Open-class card.
     */
    public static class OpenClassInfoBean implements Serializable {
        @SerializedName("openClassList")
        private List<OpenClassListBean> openClassList;

        public List<OpenClassListBean> getOpenClassList() {
            return openClassList;
        }

        /**
         * An open class.
         */
        public static class OpenClassListBean implements Serializable {
            @SerializedName("id")
            private int id;
            @SerializedName("commodityName")
            private String commodityName;
            /**
             * A single String rather than a list, passed on exactly as sent.
             */
            @SerializedName("pics")
            private String pics;
            /**
             * Both counts default to 0 when absent; a ratio built from them, e.g. 3 finished of 10
             * gives 0.3, must guard against a zero lessonsCount.
             */
            @SerializedName("lessonsCount")
            private int lessonsCount;
            @SerializedName("finishLessonsCount")
            private int finishLessonsCount;

            public int getId() {
                return id;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getPics() {
                return pics;
            }

            public int getLessonsCount() {
                return lessonsCount;
            }

            public int getFinishLessonsCount() {
                return finishLessonsCount;
            }
        }
    }

    /**
     * A news item.
     */
    public static class CyvozoBbsPadBean implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;
        @SerializedName("label")
        private String label;
        @SerializedName("picUrl")
        private String picUrl;
        /**
         * A String, not a number, so the read count is displayed as sent and needs parsing before
         * any arithmetic.
         */
        @SerializedName("readCountFld")
        private String readCountFld;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        /**
         * The only setter in this bean, so description is the one field a caller can replace after
         * parsing.
         */
        public void setDescription(String description) {
            this.description = description;
        }

        public String getLabel() {
            return label;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getReadCountFld() {
            return readCountFld;
        }
    }

    /**
     * Ended lessons for review.
     */
    public static class EndedInfoBean implements Serializable {
        /**
         * Private list with a getter only; a missing key leaves null.
         */
        @SerializedName("endedList")
        private List<EndedListBean> endedList;

        public List<EndedListBean> getEndedList() {
            return endedList;
        }

        /**
         * An ended lesson: playback, report and rest information.
         */
        public static class EndedListBean implements Serializable {
            /**
             * Boxed Integer, unlike the int ids elsewhere: null when absent, so getId can return
             * null, and unboxing it into an int without a check throws NullPointerException.
             */
            @SerializedName("id")
            private Integer id;
            @SerializedName("uid")
            private String uid;
            @SerializedName("type")
            private String type;
            /**
             * classType, clientState and fileType are int codes whose values are not defined here;
             * each reads as 0 when missing.
             */
            @SerializedName("classType")
            private int classType;
            @SerializedName("courseName")
            private String courseName;
            @SerializedName("courseCoverUrl")
            private String courseCoverUrl;
            @SerializedName("keyPoint")
            private String keyPoint;
            @SerializedName("subject")
            private String subject;
            /**
             * Both times are long; nothing here checks that endTime comes after startTime.
             */
            @SerializedName("startTime")
            private long startTime;
            @SerializedName("endTime")
            private long endTime;
            @SerializedName("clientState")
            private int clientState;
            @SerializedName("fileType")
            private int fileType;
            /**
             * A list of link strings; fileType is a separate field and nothing here ties the two
             * together.
             */
            @SerializedName("fileUrl")
            private List<String> fileUrl;
            @SerializedName("lessonReportUrl")
            private String lessonReportUrl;
            /**
             * Primitive, so a missing needRecess reads as false; recessDesc and recessDetail are
             * set independently and may be null either way.
             */
            @SerializedName("needRecess")
            private boolean needRecess;
            @SerializedName("recessDesc")
            private String recessDesc;
            @SerializedName("recessDetail")
            private RecessDetailBean recessDetail;
            @SerializedName("teacher")
            private TeacherBean teacher;

            /**
             * Most fields of this bean have setters, so an ended lesson can be edited in place
             * after parsing; only classType, courseName, courseCoverUrl, keyPoint and subject lack
             * one.
             */
            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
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

            public String getCourseName() {
                return courseName;
            }

            public String getCourseCoverUrl() {
                return courseCoverUrl;
            }

            public String getKeyPoint() {
                return keyPoint;
            }

            public String getSubject() {
                return subject;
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

            public int getClientState() {
                return clientState;
            }

            public void setClientState(int clientState) {
                this.clientState = clientState;
            }

            public int getFileType() {
                return fileType;
            }

            public void setFileType(int fileType) {
                this.fileType = fileType;
            }

            public List<String> getFileUrl() {
                return fileUrl;
            }

            public void setFileUrl(List<String> fileUrl) {
                this.fileUrl = fileUrl;
            }

            public String getLessonReportUrl() {
                return lessonReportUrl;
            }

            public void setLessonReportUrl(String lessonReportUrl) {
                this.lessonReportUrl = lessonReportUrl;
            }

            public boolean isNeedRecess() {
                return needRecess;
            }

            public void setNeedRecess(boolean needRecess) {
                this.needRecess = needRecess;
            }

            public String getRecessDesc() {
                return recessDesc;
            }

            public void setRecessDesc(String recessDesc) {
                this.recessDesc = recessDesc;
            }

            public RecessDetailBean getRecessDetail() {
                return recessDetail;
            }

            public void setRecessDetail(RecessDetailBean recessDetail) {
                this.recessDetail = recessDetail;
            }

            public TeacherBean getTeacher() {
                return teacher;
            }

            public void setTeacher(TeacherBean teacher) {
                this.teacher = teacher;
            }

            /**
             * The lesson's teacher.
             */
            public static class TeacherBean implements Serializable {
                /**
                 * Only the name is mapped; Gson ignores any other key in the teacher object.
                 */
                @SerializedName("name")
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }

    /**
     * Trial course of an audition card.
     */
    public static class CyvozoCourseDTOBean implements Serializable {

    }

    /**
     * Teacher of an audition card.
     */
    public static class LesTeacherInfoBean implements Serializable {

    }
}
