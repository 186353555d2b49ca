/*
 * Declares, through Retrofit annotations, the HTTP endpoints the client calls for login, profile,
 * messages, homework and exercises, lessons, the home page, mock exams and study material.
 * Retrofit builds the implementation at runtime. Each method turns its map into a form body
 * (@FieldMap with @FormUrlEncoded), a query string (@QueryMap) or a converter-serialized body
 * (@Body), and returns a cold RxJava Observable that sends the request when subscribed. Every
 * method but getZmgDownloadInfo parses its response into a BaseBean envelope. Paths starting with
 * "/" resolve from the host root and the others resolve relative to the base URL.
 */
package com.zenvevio.chat.apad.base.retrofit.api;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.bean.SkinDataBean;
import com.zenvevio.chat.apad.course.model.bean.BeforeStartBean;
import com.zenvevio.chat.apad.course.model.bean.CalenderBean;
import com.zenvevio.chat.apad.course.model.bean.CourseDoc;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.course.model.bean.LowDeviceTipBean;
import com.zenvevio.chat.apad.course.model.bean.MyCourseSubAmountBean;
import com.zenvevio.chat.apad.course.model.bean.OneEndedBean;
import com.zenvevio.chat.apad.course.model.bean.OpenClassBean;
import com.zenvevio.chat.apad.course.model.bean.SmallEndedBean;
import com.zenvevio.chat.apad.course.model.bean.UnstartLessonsBean;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.GeogebraBean;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.WorkOrderProblemBean;
import com.zenvevio.chat.apad.examination.model.bean.AiAssessmentFirstStepBean;
import com.zenvevio.chat.apad.examination.model.bean.AiAssessmentSecondStepBean;
import com.zenvevio.chat.apad.examination.model.bean.ExamListBean;
import com.zenvevio.chat.apad.home.model.bean.AiLessonStateInfoVO;
import com.zenvevio.chat.apad.home.model.bean.AppointmentBean;
import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;
import com.zenvevio.chat.apad.home.model.bean.HomeInviteInfoBean;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.apad.home.model.bean.PunchCardBean;
import com.zenvevio.chat.apad.home.model.bean.RemindBoardBean;
import com.zenvevio.chat.apad.home.model.bean.TopicsListBean;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.bean.TextBookInfoBean;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.bean.WorkChapterListBean;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.bean.WorkGradeBean;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.model.bean.DoExerciseKnowledgeBean;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.model.bean.DoExerciseSubjectsBean;
import com.zenvevio.chat.apad.homework.homeworklist.model.bean.HomeWorkListBean;
import com.zenvevio.chat.apad.homework.homeworkreport.model.bean.HomeworkReportBean;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.ExerciseIndexBean;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.ExerciseKnowledgeBean;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.WrongQuestionSummaryBean;
import com.zenvevio.chat.apad.local.bean.LessonAllZmgInfo;
import com.zenvevio.chat.apad.local.bean.LessonZmgInfo;
import com.zenvevio.chat.apad.local.bean.ManiFest;
import com.zenvevio.chat.apad.main.model.bean.AssociateStatusBean;
import com.zenvevio.chat.apad.main.model.bean.CheckValidateCodeBean;
import com.zenvevio.chat.apad.main.model.bean.GeeTestBean;
import com.zenvevio.chat.apad.main.model.bean.GradessubsBean;
import com.zenvevio.chat.apad.main.model.bean.LoginBean;
import com.zenvevio.chat.apad.main.model.bean.RegisterCodeBean;
import com.zenvevio.chat.apad.main.model.bean.ShowAIBean;
import com.zenvevio.chat.apad.main.model.bean.ShowTeacherShareBean;
import com.zenvevio.chat.apad.main.model.bean.StartShowBean;
import com.zenvevio.chat.apad.mocktest.bean.MockTestFilterBean;
import com.zenvevio.chat.apad.mocktest.bean.MockTestListBean;
import com.zenvevio.chat.apad.mocktest.bean.MockTypeBean;
import com.zenvevio.chat.apad.mocktest.bean.StudyDataBaseInfo;
import com.zenvevio.chat.apad.mocktest.bean.StudyDataHistoryBean;
import com.zenvevio.chat.apad.mocktest.bean.StudyDataListBean;
import com.zenvevio.chat.apad.mocktest.bean.TeacherShareSubjectBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.ExchangeLessonBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.LessonDetailBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.PublicLessonIndexBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.PublicLessonMyCourseBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.PublicLessonTypeBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.RecordLessonPlayResultBean;
import com.zenvevio.chat.apad.pushmsg.model.bean.MsgCountBean;
import com.zenvevio.chat.apad.pushmsg.model.bean.MsgListBean;
import com.zenvevio.chat.apad.studyPartner.model.bean.PartenerUrlBean;
import com.zenvevio.chat.apad.studyPartner.model.bean.StudyPartnerFocusListBean;
import com.zenvevio.chat.apad.update.UpdateVersionDataBean;
import com.zenvevio.chat.apad.usercenter.coursemanager.model.bean.ClassHourIndexBean;
import com.zenvevio.chat.apad.usercenter.perioddetails.model.bean.ConsumeRecordBean;
import com.zenvevio.chat.apad.usercenter.personmessage.model.bean.UserInfo;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.SignSuccessBean;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.SignWeeklyBean;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.TaskCenterBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ZenveVioAppApi {
/**************************************************************登陆模块*************************************************/
    @FormUrlEncoded
    @POST("students-api/api/user/sendCode")
    Observable<BaseBean<String>> getValidateCode(@FieldMap Map<String, Object> map);

    /**
     * Takes the same form-encoded map shape as getValidateCode but goes to the zma-stu-login
     * service path instead of students-api. Which server handles the code therefore depends only
     * on which method the caller picks.
     */
    @FormUrlEncoded
    @POST("zma-stu-login/api/user/sendCode")
    Observable<BaseBean<String>> getNewValidateCode(@FieldMap Map<String, Object> map);

    /**
     * The LoginBean is the envelope's typed payload. With RxJava2's Retrofit call adapter, a
     * non-2xx HTTP status reaches onError as an HttpException and does not arrive as a BaseBean.
     */
    @FormUrlEncoded
    @POST("zma-stu-login/api/user/login")
    Observable<BaseBean<LoginBean>> newLogin(@FieldMap Map<String, Object> map);

    /**
     * Form fields come from the map. Both RegisterCodeBean here and CheckValidateCodeBean below
     * are parsed from the same envelope layout and differ only in the payload type.
     */
    @FormUrlEncoded
    @POST("zma-stu-login/api/user/pad/register")
    Observable<BaseBean<RegisterCodeBean>> register(@FieldMap Map<String, Object> map);

    /**
     * The payload is declared as Object, so no model class is bound and callers work with the
     * envelope itself.
     */
    @FormUrlEncoded
    @POST("zma-stu-login/api/user/pad/forgetPassword")
    Observable<BaseBean<Object>> forgotPassword(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("zma-stu-login/api/user/logout")
    Observable<BaseBean<Object>> loginOut(@FieldMap Map<String, Object> map);

    @GET("zma-stu-login/api/geeTest/pad/api1")
    Observable<BaseBean<GeeTestBean>> NewGeetestCaptcha(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("zma-stu-login/api/user/pad/checkValidateCode")
    Observable<BaseBean<CheckValidateCodeBean>> checkValidateCode(@FieldMap Map<String, Object> map);

/*****************************************************************个人中心模块*************************************************/
    @FormUrlEncoded
    @POST("students-api/api/student/pad/info")
    Observable<BaseBean<UserInfo>> getUserInfo(@FieldMap Map<String, Object> map);

    /**
     * Form-encoded POST. The response payload is parsed into SignSuccessBean, while signWeeklyData
     * below uses SignWeeklyBean on a sibling path.
     */
    @FormUrlEncoded
    @POST("students-api/api/sign/pad/signOn")
    Observable<BaseBean<SignSuccessBean>> sign(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("students-api/api/sign/pad/showSignInfo")
    Observable<BaseBean<SignWeeklyBean>> signWeeklyData(@FieldMap Map<String, Object> map);

    /**
     * The path has no service prefix and resolves directly under the base URL.
     * getRechargeCostRecords parses into the same ConsumeRecordBean type from a different path.
     */
    @FormUrlEncoded
    @POST("api/payment/pad/costDetails")
    Observable<BaseBean<ConsumeRecordBean>> getCostRecords(@FieldMap Map<String, Object> map);

    //更新用户信息接口
    @FormUrlEncoded
    @POST("zma-stu-login/api/student/modifyInfo")
    Observable<BaseBean<Object>> updateUserInfo(@FieldMap Map<String, Object> map);

    @POST("zma-stu-login/api/student/uploadAvatar")
    Observable<BaseBean<Object>> updateAvatar(@Body RequestBody body);

    @FormUrlEncoded
    @POST("zma-stu-login/api/student/modifyPassword")
    Observable<BaseBean<Object>> updatePassword(@FieldMap Map<String, Object> map);


    /**
     * cancelUser and getCancelCode both sit under the unprefixed api/user path. The caller obtains
     * the code from getCancelCode and puts it into the map.
     */
    @FormUrlEncoded
    @POST("api/user/cancelUser")
    Observable<BaseBean<String>> cancelUser(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/sendVcode")
    Observable<BaseBean<Object>> getCancelCode(@FieldMap Map<String, Object> map);

    /**
     * The four message methods share the students-api msg path. getMsgUnreadCount and getMsg
     * return typed payloads, while readMsg and readMsgAll return an untyped one.
     */
    @FormUrlEncoded
    @POST("students-api/api/msg/pad/getCount")
    Observable<BaseBean<MsgCountBean>> getMsgUnreadCount(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("students-api/api/msg/pad/readMsg")
    Observable<BaseBean<Object>> readMsg(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("students-api/api/msg/pad/readAll")
    Observable<BaseBean<Object>> readMsgAll(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("students-api/api/msg/pad/getMsg")
    Observable<BaseBean<MsgListBean>> getMsg(@FieldMap Map<String, Object> map);

    /**
     * The UpdateVersionDataBean payload holds the check result. The request carries only what the
     * caller places in the map.
     */
    @FormUrlEncoded
    @POST("api/autoupdate/pad/checkUpdate")
    Observable<BaseBean<UpdateVersionDataBean>> updateVersion(@FieldMap Map<String, Object> map);


/**************************************************************MyHomeWork HomeWorkList*************************************************/
    @GET("students-api/api/homework/pad/list")
    Observable<BaseBean<HomeWorkListBean>> getHomeWorkList(@QueryMap Map<String,Object> map);


/*****************************************************************HomeWorkReport*************************************************/

    @FormUrlEncoded
    @POST("students-api/api/homework/pad/homeworkDetail")
    Observable<BaseBean<HomeworkReportBean.SheetInfoBean>> getCorrectResultData(@FieldMap Map<String, Object> organCode);

    /**
     * Returns the whole HomeworkReportBean, whereas getCorrectResultData binds only its nested
     * SheetInfoBean type from a different path.
     */
    @FormUrlEncoded
    @POST("students-api/api/homework/pad/getHomeworkReport")
    Observable<BaseBean<HomeworkReportBean>> getHomeworkReport(@FieldMap Map<String, Object> map);

/**************************************************************MyHomeWorkExercise*************************************************/
    @FormUrlEncoded
    @POST("students-api/api/doExerciseChapter/pad/getGradeAndSubject")
    Observable<BaseBean<WorkGradeBean>> chapterExerciseGrade(@FieldMap Map<String, Object> map);

    /**
     * The payload is a list. Retrofit passes the full generic type from this signature to the
     * converter, so each element is built as a TextBookInfoBean.
     */
    @FormUrlEncoded
    @POST("students-api/api/doExerciseChapter/pad/getTextbookEdition")
    Observable<BaseBean<List<TextBookInfoBean>>> getChapterExerciseBook(@FieldMap Map<String, Object> map);

    @POST("students-api/api/doExerciseChapter/pad/getSubjectAccuracyAndChapter")
    Observable<BaseBean<WorkChapterListBean>> getChapterExerciseList(@Body Map<String, Object> map);

    /**
     * Uses the same body style and the same WorkChapterListBean payload as getChapterExerciseList,
     * so one parser can handle both responses.
     */
    @POST("students-api/api/doExerciseChapter/pad/getChapterInfoById")
    Observable<BaseBean<WorkChapterListBean>> getChapterExerciseRefresh(@Body Map<String, Object> map);

    @POST("students-api/api/doExercise/pad/getKnowledgeListInfo")
    Observable<BaseBean<DoExerciseKnowledgeBean>> getDoExerciseKnowledgeList(@Body Map<String, Object> map);

    /**
     * Unlike the knowledge-list call above, this one sends form fields, so the two doExercise
     * endpoints need their maps in different encodings.
     */
    @FormUrlEncoded
    @POST("students-api/api/doExercise/pad/getSubjectListInfo")
    Observable<BaseBean<DoExerciseSubjectsBean>> getDoExerciseSubjects(@FieldMap Map<String, Object> map);

    /**
     * 商业化的公开课
     *
     * @param map 请求参数
     */
    @FormUrlEncoded
    @POST("students-api/api/openapp/pad/getCommodities")
    Observable<BaseBean<PublicLessonIndexBean>> getPublicLessonIndex(@FieldMap Map<String, Object> map);

    /**
     * Form-encoded sibling of getPublicLessonIndex under the openapp path. Its payload type is
     * PublicLessonTypeBean.
     */
    @FormUrlEncoded
    @POST("students-api/api/openapp/pad/getTypeAndGrade")
    Observable<BaseBean<PublicLessonTypeBean>> getPublicLessonUnit(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("students-api/api/openapp/pad/getMyCommodities")
    Observable<BaseBean<PublicLessonMyCourseBean>> getPublicLessonMyCourse(@FieldMap Map<String, Object> map);

    /**
     * Sends the form map and parses the result into ExchangeLessonBean.
     */
    @FormUrlEncoded
    @POST("students-api/api/openapp/pad/exchangeOpe")
    Observable<BaseBean<ExchangeLessonBean>> exchangeLesson(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("students-api/api/openapp/pad/getCommodityInfoForApp")
    Observable<BaseBean<LessonDetailBean>> publicLessonDetail(@FieldMap Map<String, Object> map);

    /**
     * BaseBean is declared without a type argument, so no payload model is bound for this
     * response. addFreeLessonFlag is declared the same way.
     */
    @FormUrlEncoded
    @POST("students-api/api/openapp/pad/deleteMyCommodities")
    Observable<BaseBean> publicLessonDelete(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("students-api/api/examInfo/pad/getMyExam")
    Observable<BaseBean<ExamListBean>> getExamList(@FieldMap Map<String, Object> map);

    /**
     * The leading "/" makes this path resolve from the host root, not under any path segment of
     * the base URL. The payload is a Boolean.
     */
    @POST("/students-api/api/admission-exam/submit-conditions")
    Observable<BaseBean<Boolean>> submitAiAssessmentInfo(@Body Map<String, Object> map);

    /**
     * The payload is a list of AiAssessmentFirstStepBean. The second-step method below has the
     * same shape with its own element type.
     */
    @GET("/students-api/api/admission-exam/grade-textbook")
    Observable<BaseBean<List<AiAssessmentFirstStepBean>>> getAiAssessmentFirstStepInfo(@QueryMap Map<String, Object> map);

    @GET("/students-api/api/admission-exam/screening-conditions")
    Observable<BaseBean<List<AiAssessmentSecondStepBean>>> getAiAssessmentSecondStepInfo(@QueryMap Map<String, Object> map);


    /**
     * getExerciseWrongQuestionIndex and the knowledge list below are both form-encoded and share
     * the wrongQuestionBook path. Each binds its own payload type.
     */
    @FormUrlEncoded
    @POST("students-api/api/wrongQuestionBook/pad/getWrongIndexHeaderInfo")
    Observable<BaseBean<ExerciseIndexBean>> getExerciseWrongQuestionIndex(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("students-api/api/wrongQuestionBook/pad/queryWrongKnowledgeList")
    Observable<BaseBean<ExerciseKnowledgeBean>> getExerciseWrongQuestionKnowledgeList(@FieldMap Map<String, Object> map);


    /******************************** 学习伙伴 *********************************/
    /*获取聚焦列表*/
    @FormUrlEncoded
    @POST("students-api/api/learningJourney/pad/getFocusList")
    Observable<BaseBean<StudyPartnerFocusListBean>> getFocusList(@FieldMap Map<String, Object> map);

    /**
     * Takes form fields and returns a PartenerUrlBean.
     */
    @FormUrlEncoded
    @POST("students-api/api/resource/pad/url")
    Observable<BaseBean<PartenerUrlBean>> getStuTravelRootUrl(@FieldMap Map<String, Object> map);

    /**
     * The payload is a bare Integer parsed from the envelope.
     */
    @FormUrlEncoded
    @POST("students-api/api/learningJourney/pad/focus")
    Observable<BaseBean<Integer>> studyPartnerFocus(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("students-api/api/learningJourney/pad/savePunchCardInfo")
    Observable<BaseBean<PunchCardBean>> punchCard(@FieldMap Map<String, Object> map);

    /************************************ 教学案例 ********************************/
    @POST("students-api/api/lesson/pad/courseCalList")
    Observable<BaseBean<CalenderBean>> getCalenderList(@Body Map<String, Object> map);

    /**
     * Form-encoded, whereas getCalenderList sends a converter-serialized body. The payload is a
     * list of LessonBean.
     */
    @FormUrlEncoded
    @POST("students-api/api/lesson/pad/courseCalDay")
    Observable<BaseBean<List<LessonBean>>> getCalenderListByDay(@FieldMap Map<String, Object> map);

    /**
     * Takes no parameters. Retrofit still sends a POST, with an empty request body. The payload is
     * a list of LessonAllZmgInfo.
     */
    @POST("students-api/api/lesson/pad/zmgAll")
    Observable<BaseBean<List<LessonAllZmgInfo>>> getCurrentDayDownloadZmg();

    /**
     * Sent to the zma-stu-lesson service, not students-api. The payload is AiLessonStateInfoVO.
     */
    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/pad/getAiLessonState")
    Observable<BaseBean<AiLessonStateInfoVO>> getAiLessonState(@FieldMap Map<String, Object> map);


    /**
     * Form-encoded single-item counterpart of getCurrentDayDownloadZmg. The payload is a
     * LessonZmgInfo, not a list.
     */
    @FormUrlEncoded
    @POST("students-api/api/lesson/pad/zmgById")
    Observable<BaseBean<LessonZmgInfo>> getCurrentLessonDownloadZmg(@FieldMap Map<String, Object> map);

    /**
     * 新版我的课程接口
     */

    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/queryDefaultPlan")
    Observable<BaseBean<List<MyCourseSubAmountBean.SubAmountBean>>> queryNewDefaultPlan(@FieldMap Map<String, Object> map);

    /**
     * getNewMyCourseSubAmount uses a GET with query parameters. queryNewDefaultPlan returns a list
     * of the nested SubAmountBean type from the same bean.
     */
    @GET("zma-stu-lesson/api/lesson/pad/subjectAmount")
    Observable<BaseBean<MyCourseSubAmountBean>> getNewMyCourseSubAmount(@QueryMap Map<String, Object> map);

    @POST("zma-stu-lesson/api/lesson/pad/oneEnded-list")
    Observable<BaseBean<OneEndedBean>> getNewMyCourseOneEnded(@Body Map<String, Object> map);


    @POST("zma-stu-lesson/api/lesson/pad/smallEnded-list")
    Observable<BaseBean<SmallEndedBean>> getNewMyCourseSmallEnded(@Body Map<String, Object> map);

    /**
     * Unlike the two ended-list calls, this one takes form fields.
     */
    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/pad/unstartlessons")
    Observable<BaseBean<UnstartLessonsBean>> getNewUnstartLessons(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("students-api/api/index/pad/startUpShow")
    Observable<BaseBean<StartShowBean>> getStartShowPic(@FieldMap Map<String, Object> map);


    /******************************** 首页 *****************************************/
    @GET("students-api/api/index/pad/indexInfo")
    Observable<BaseBean<HomeIndexBean>> getHomeIndexInfo(@QueryMap Map<String, Object> map);

    /**
     * Form-encoded, while getHomeIndexInfo on the same index path uses a GET with a query string.
     */
    @FormUrlEncoded
    @POST("students-api/api/index/pad/getRemindBoardInfoForPad")
    Observable<BaseBean<RemindBoardBean>> getRemindBoard(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("students-api/api/index/pad/inviteFrm")
    Observable<BaseBean<InviteBean>> indexInvite(@FieldMap Map<String, Object> map);

    /**
     * The leading "/" resolves this path from the host root. The query map is appended to the URL.
     */
    @GET("/students-api/api/recommend/pad/query")
    Observable<BaseBean<HomeInviteInfoBean>> getHomeInviteInfo(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("students-api/api/index/pad/getTopics")
    Observable<BaseBean<TopicsListBean>> getTopics(@FieldMap Map<String, Object> map);

    /**
     * The path is on the zma-stu-login service even though the call sits among the home page
     * endpoints. The payload is AppointmentBean.
     */
    @FormUrlEncoded
    @POST("zma-stu-login/api/user/register-student")
    Observable<BaseBean<AppointmentBean>> indexRegister(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("students-api/api/index/setTestLessonReportViewed")
    Observable<BaseBean<Object>> setTestLessonReportViewed(@FieldMap Map<String, Object> map);

    /******************************** 任务中心 *****************************************/
    @FormUrlEncoded
    @POST("students-api/api/studentTask/pad/list")
    Observable<BaseBean<TaskCenterBean>> getTask(@FieldMap Map<String, Object> map);

    @GET
    Observable<ManiFest> getZmgDownloadInfo(@Url String url);


    /*****************************  商业化  *****************************************/

    @FormUrlEncoded
    @POST("students-api/api/openapp/pad/addTryCommodity")
    Observable<BaseBean> addFreeLessonFlag(@FieldMap Map<String, Object> map);

    /***********************************************************真人课*************************************************/
    @FormUrlEncoded
    @POST("api/user/pad/sendSmsVerifierByRegister")
    Observable<BaseBean<Object>> sendSMs(@FieldMap Map<String, Object> map);

    /***********************************************************校准******************************************************/
    @FormUrlEncoded
    @POST("students-api/api/access/lessonReport")
    Observable<BaseBean<String>> getCourseReportAccess(@FieldMap Map<String, Object> map);

    /**
     * Form-encoded POST to zma-stu-login. The payload is declared as Object.
     */
    @FormUrlEncoded
    @POST("zma-stu-login/api/user/pad/finishAppoint")
    Observable<BaseBean<Object>> perfectInfo(@FieldMap Map<String, Object> map);

    /**
     * Unprefixed api/user path. The payload is AssociateStatusBean.
     */
    @FormUrlEncoded
    @POST("api/user/associateStatus")
    Observable<BaseBean<AssociateStatusBean>> getAssociateStatus(@FieldMap Map<String, Object> map);


    /**********************************************************课后错题**************************************************/
    @FormUrlEncoded
    @POST("students-api/api/wrongQuestionBookHw/pad/wrongIndex")
    Observable<BaseBean<WrongQuestionSummaryBean>> getWrongQuestionHead(@FieldMap Map<String, Object> map);

    /**
     * Returns the same WrongQuestionSummaryBean type as getWrongQuestionHead, so one model serves
     * both the summary and the knowledge list.
     */
    @FormUrlEncoded
    @POST("students-api/api/wrongQuestionBookHw/pad/findKnowledgeList")
    Observable<BaseBean<WrongQuestionSummaryBean>> getWrongQQuesKnowledgeList(@FieldMap Map<String, Object> map);

    /**
     * 历届真题
     */

    @GET("students-api/api/exam/simulation/pad/getFilter")
    Observable<BaseBean<MockTestFilterBean>> getMockFilterList(@QueryMap Map<String, Object> map);

    /**
     * GET with query parameters. The result shares MockTestListBean with getTeacherShareList,
     * which instead sends a serialized body.
     */
    @GET("students-api/api/exam/simulation/pad/getFilterPageList")
    Observable<BaseBean<MockTestListBean>> getMockList(@QueryMap Map<String, Object> map);

    /**
     * The payload is a list of MockTypeBean, built from the generic type in this signature.
     */
    @GET("students-api/api/exam/simulation/pad/getExamTypeList")
    Observable<BaseBean<List<MockTypeBean>>> getMockTypeList(@QueryMap Map<String, Object> map);

    /**
     * The payload is a list of WorkOrderProblemBean.
     */
    @FormUrlEncoded
    @POST("students-api/api/app/onlineHelp/problems")
    Observable<BaseBean<List<WorkOrderProblemBean>>> onlineHelpProblems(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("students-api/api/student/saveStudentComment")
    Observable<BaseBean<Object>> commitFeedBack(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/pad/openLesson")
    Observable<BaseBean<OpenClassBean>> openClass(@FieldMap Map<String, Object> map);

    /**
     * openClass and checkUserLessonPre both post form fields to the zma-stu-lesson lesson path.
     * Each returns its own model.
     */
    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/pad/checkUserLessonPermissions")
    Observable<BaseBean<BeforeStartBean>> checkUserLessonPre(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/pad/childBu")
    Observable<BaseBean<LessonBean>> CHILD_BU(@FieldMap Map<String, Object> map);

    /**
     * The payload is a plain list of strings.
     */
    @FormUrlEncoded
    @POST("api/user/gradeInfo")
    Observable<BaseBean<List<String>>> getGrade(@FieldMap Map<String, Object> map);

    /**
     * getGradessubs returns a list of GradessubsBean. updateGradessubs writes form fields to a
     * sibling path and returns an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/user/getGradeSubs")
    Observable<BaseBean<List<GradessubsBean>>> getGradessubs(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/updatGradeSub")
    Observable<BaseBean<Object>> updateGradessubs(@FieldMap Map<String, Object> map);

    /**
     * The payload is a Boolean read from the envelope.
     */
    @FormUrlEncoded
    @POST("api/user/isPayed")
    Observable<BaseBean<Boolean>> isUserPayed(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/payment/pad/payments")
    Observable<BaseBean<ConsumeRecordBean>> getRechargeCostRecords(@FieldMap Map<String, Object> map);

    /**
     * Sends the map as a serialized body. The payload is ClassHourIndexBean.
     */
    @POST("students-api/api/pad/classHour/indexInfo")
    Observable<BaseBean<ClassHourIndexBean>> getClassHourList(@Body Map<String, Object> map);

    /**
     * A GET returns one LessonInfoBean, while getLessonStateByIds posts a body and returns a list
     * of the same type.
     */
    @GET("zma-stu-lesson/api/lesson/pad/getLessonFileUrl")
    Observable<BaseBean<LessonInfoBean>> downLoadLessonInfo(@QueryMap Map<String, Object> map);

    @POST("students-api/api/lesson/pad/getLessonStateByIds")
    Observable<BaseBean<List<LessonInfoBean>>> getLessonStateByIds(@Body Map<String, Object> map);

    /**
     * Form-encoded POST. The payload is LowDeviceTipBean.
     */
    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/checkDevice")
    Observable<BaseBean<LowDeviceTipBean>> getLowDeviceTip(@FieldMap Map<String, Object> map);

/*************************************************************************试卷中心***************************************************/
    @GET("/students-api/api/studyinfo/page")
    Observable<BaseBean<StudyDataListBean>> getStudyDataListByPage(@QueryMap Map<String, Object> map);

    /**
     * Root-relative GET, like the other studyinfo calls. Each binds its own payload type.
     */
    @GET("/students-api/api/studyinfo/basicInfo")
    Observable<BaseBean<StudyDataBaseInfo>> getStudyDataBaseInfo(@QueryMap Map<String, Object> map);

    /**
     * The payload is declared as ArrayList rather than List, so the converter builds an ArrayList
     * of TeacherShareSubjectBean.
     */
    @GET("/students-api/api/teacher-share/subject")
    Observable<BaseBean<ArrayList<TeacherShareSubjectBean>>> getTeacherShareSubject(@QueryMap Map<String, Object> map);

    @POST("/students-api/api/teacher-share/data-list")
    Observable<BaseBean<MockTestListBean>> getTeacherShareList(@Body Map<String, Object> map);

    /**
     * The payload is a single String.
     */
    @GET("/students-api/api/studyinfo/book-shelf")
    Observable<BaseBean<String>> getStudyBookShelf(@QueryMap Map<String, Object> map);

    /**
     * The payload is a list of StudyDataHistoryBean.
     */
    @GET("/students-api/api/studyinfo/recent")
    Observable<BaseBean<List<StudyDataHistoryBean>>> getStudyDataHistory(@QueryMap Map<String, Object> map);

/**************************************************************课程预习*************************************************/
    @FormUrlEncoded
    @POST("/api/edu_lesson/pad/roomExit")
    Observable<BaseBean<String>> roomExit(@FieldMap Map<String, Object> map);

    /**
     * getPreviewCourseware reads the preview with a GET. update_preview_courseware writes progress
     * with a serialized body to the same root-relative path family.
     */
    @GET("/zma-stu-lesson/api/preview-course-ware/get-by-lesson-id")
    Observable<BaseBean<CourseDoc>> getPreviewCourseware(@QueryMap Map<String, Object> map);

    @POST("/zma-stu-lesson/api/preview-course-ware/update-progress")
    Observable<BaseBean<Object>> update_preview_courseware(@Body Map<String, Object> map);

    /**
     * Root-relative GET. The payload is SkinDataBean.
     */
    @GET("/students-api/api/skin/pad/load")
    Observable<BaseBean<SkinDataBean>> getSkinData(@QueryMap Map<String, Object> map);

    /**
     * Sends the map as a serialized body. The payload is RecordLessonPlayResultBean.
     */
    @POST("students-api/api/openapp/pad/recordVideoPlayInfo")
    Observable<BaseBean<RecordLessonPlayResultBean>> recordLessonPlay(@Body Map<String, Object> map);

    @GET("/students-api/api/geogebra/pad/query")
    Observable<BaseBean<GeogebraBean>> getGeogebraInfo(@QueryMap Map<String, Object> map);

    /**
     * Relative path to the zma-stu-lesson service with a serialized body. The payload is declared
     * as Object.
     */
    @POST("zma-stu-lesson/api/lesson/updateDeviceState")
    Observable<BaseBean<Object>> updateDeviceState(@Body Map<String, Object> map);

    @GET("/zma-stu-lesson/api/lesson/showAi")
    Observable<BaseBean<ShowAIBean>> showAi(@QueryMap Map<String, Object> map);

    /**
     * Root-relative GET. The payload is ShowTeacherShareBean.
     */
    @GET("/students-api/api/teacher-share/has-new")
    Observable<BaseBean<ShowTeacherShareBean>> showTeacherShareGuide(@QueryMap Map<String, Object> map);

}
