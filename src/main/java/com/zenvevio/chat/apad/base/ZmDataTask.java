/*
 * Builds request parameter maps for the app's backend calls and passes each Retrofit Observable,
 * together with the caller's observer, to a request method inherited from BaseDataTask. The
 * constructor is private, so an instance exists only after getInstance has run. getInstance also
 * builds the shared static Retrofit interface from a default Gson, an OkHttp client and
 * BaseApi.ZENVEVIO_APP_URL, and every endpoint method then calls through that interface. Most
 * methods fill a HashMap, pass it through params so that common parameters are added, and call the
 * matching interface method. A few methods skip params, send multipart data, or pass an extra path
 * string to a three-argument request overload.
 */
package com.zenvevio.chat.apad.base;

import com.google.gson.GsonBuilder;
import com.cyvozo.tracker2.am.base.helper.DeviceInfoHelper;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.BaseObserver;
import com.zenvevio.chat.apad.bean.SkinDataBean;
import com.zenvevio.chat.apad.course.model.bean.CourseDoc;
import com.zenvevio.chat.apad.course.model.bean.OpenClassBean;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.GeogebraBean;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.UploadDeviceInfoBean;
import com.zenvevio.chat.apad.examination.model.bean.AiAssessmentFirstStepBean;
import com.zenvevio.chat.apad.examination.model.bean.AiAssessmentSecondStepBean;
import com.zenvevio.chat.apad.main.model.bean.AssociateStatusBean;
import com.zenvevio.chat.apad.main.model.bean.CheckValidateCodeBean;
import com.zenvevio.chat.apad.main.model.bean.GeeTestBean;
import com.zenvevio.chat.apad.main.model.bean.GradessubsBean;
import com.zenvevio.chat.apad.main.model.bean.LoginBean;
import com.zenvevio.chat.apad.main.model.bean.RegisterCodeBean;
import com.zenvevio.chat.apad.main.model.bean.ShowAIBean;
import com.zenvevio.chat.apad.main.model.bean.ShowTeacherShareBean;
import com.zenvevio.chat.apad.main.model.bean.StartShowBean;
import com.zenvevio.chat.apad.mocktest.bean.MockListRequestBean;
import com.zenvevio.chat.apad.mocktest.bean.MockTestFilterBean;
import com.zenvevio.chat.apad.mocktest.bean.MockTestListBean;
import com.zenvevio.chat.apad.mocktest.bean.MockTypeBean;
import com.zenvevio.chat.apad.mocktest.bean.StudyDataBaseInfo;
import com.zenvevio.chat.apad.mocktest.bean.StudyDataHistoryBean;
import com.zenvevio.chat.apad.mocktest.bean.StudyDataListBean;
import com.zenvevio.chat.apad.mocktest.bean.TeacherShareSubjectBean;
import com.zenvevio.chat.apad.pushmsg.model.bean.MsgCountBean;
import com.zenvevio.chat.apad.update.UpdateVersionDataBean;
import com.zenvevio.chat.apad.usercenter.personmessage.model.bean.UserInfo;
import com.zenvevio.chat.library.base.BaseDataTask;
import com.zenvevio.chat.library.common.ChannelHelper;
import com.zenvevio.chat.library.common.retrofit.RetrofitFactory;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.encrypt.RSA;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class ZmDataTask extends BaseDataTask {

    /**
     * Singleton instance. It is written only inside the synchronized block of getInstance, and
     * always before zenveVioAppApi is set.
     */
    private static volatile ZmDataTask instanst;
    /**
     * Retrofit interface shared by all endpoint methods, built once and bound to the base URL read
     * at that moment. getInstance uses this field, not instanst, as its null check, so a thread
     * that sees instanst set but this field still null waits on the lock.
     */
    private static volatile ZenveVioAppApi zenveVioAppApi;

    /**
     * Private, so getInstance is the only way to obtain an instance and the interface is always
     * built first.
     */
    private ZmDataTask() {
        super();
    }

    /**
     * Double-checked lazy creation. The outer check skips the lock once initialisation is done.
     * The inner check stops two threads that both saw null from each building an interface.
     */
    public static ZmDataTask getInstance() {
        if (zenveVioAppApi == null) {
            synchronized (ZmDataTask.class) {
                if (zenveVioAppApi == null) {
                    instanst = new ZmDataTask();
                    // Must come after instanst is assigned, because getZenveVioApi calls
                    // instanst.getOkhttpCLient. The base URL is read from BaseApi here, once. A
                    // later BaseApi.init does not change the host of zenveVioAppApi.
                    zenveVioAppApi = getZenveVioApi(null);
                }
            }
        }
        return instanst;
    }

    /**
     * Creates the interface from a default Gson, a client (the base one, or one built from the
     * given builder) and the app base URL as it stands now. getInstance passes null, so the
     * default-client branch is the one taken here.
     */
    private static ZenveVioAppApi getZenveVioApi(OkHttpClient.Builder okHttpClientBuilder) {
        return RetrofitFactory.create(new GsonBuilder().create(), okHttpClientBuilder == null ?
                instanst.getOkhttpCLient() : instanst.getOkhttpCLient(okHttpClientBuilder),BaseApi.ZENVEVIO_APP_URL)
                .create(ZenveVioAppApi.class);
    }

    /**
     * Endpoint methods send the map that this returns, so whatever addCommonParams adds or returns
     * is what reaches the server.
     */
    public Map<String, Object> params(Map<String, Object> map) {
        return ZenveVioRequestParamsUtils.addCommonParams(map);
    }

    /**
     * Unlike the other endpoint methods, login returns the value of request to its caller as well
     * as handing over the observer.
     */
    public Observable<BaseBean<LoginBean>> login(String mobile, String password, String currentTimeStamp, BaseObserver<BaseBean<LoginBean>> baseObserver){
        // The timestamp is prepended to the plain password before RSA encoding, and the same
        // timestamp is sent as logintime, so both must come from one currentTimeStamp value. For
        // timestamp T and password p, the text that is encoded is T followed by p.
        String pass = RSA.encode(currentTimeStamp + password);
        Map<String, Object> map = new HashMap<>();
        // loginType is always sent as the string 1 by this method.
        map.put("loginType", "1");
        map.put("mobile", mobile);
        map.put("logintime", currentTimeStamp);
        map.put("password", pass);
        // channelProgram is the value ChannelHelper returns for the application context. register
        // and updateVersion send the same value, though updateVersion sends it under a different
        // key.
        map.put("channelProgram", ChannelHelper.getChannel(ZenveVioAPadApplication.getInstance().getApplicationContext()));
        return request(zenveVioAppApi.newLogin(params(map)),baseObserver);
    }

    /**
     * 获取启动页图片
     */
    public void getStartShowPic(String picSizes, BaseObserver<BaseBean<StartShowBean>> baseObserver) {
        // picSizes is forwarded unchanged; no size list is built or checked here.
        Map<String, Object> map = new HashMap<>();
        map.put("picSizes", picSizes);
        request(zenveVioAppApi.getStartShowPic(params(map)), baseObserver);
    }

    /**
     * 获取年级
     */
    public void getGrade(BaseObserver<BaseBean<List<String>>> baseObserver) {
        // Sends only the common parameters, and the response body is a plain list of strings.
        request(zenveVioAppApi.getGrade(params(new HashMap<String, Object>())), baseObserver);
    }

    /**
     * 发送短信验证码
     */
    public void sendSMs(String mobile, BaseObserver<BaseBean<Object>> baseObserver) {
        // Only the mobile number is added. Whether it is valid is not checked before sending.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        request(zenveVioAppApi.sendSMs(params(map)), baseObserver);
    }

    /**
     * 注册
     */
    public void register(String mobile, String grade, String validateCode, BaseObserver<BaseBean<RegisterCodeBean>> baseObserver) {

        Map<String, Object> map = new HashMap<>();

        map.put("mobile", mobile);
        map.put("grade", grade);
        map.put("validateCode", validateCode);
        // deviceId is the Android ID read through the application context, so this does not depend
        // on any Activity being alive.
        map.put("deviceId", DeviceInfoHelper.getAndroidID(ZenveVioAPadApplication.getInstance().getApplicationContext()));
        map.put("channelProgram", ChannelHelper.getChannel(ZenveVioAPadApplication.getInstance().getApplicationContext()));
        request(zenveVioAppApi.register(params(map)), baseObserver);
    }

    /**
     * 完善个人信息
     */
    public void perfectInfo(String appointId, String mobile, String userName, String weakSubject, BaseObserver<BaseBean<Object>> baseObserver) {
        Map<String, Object> map = new HashMap<>();

        // appointId is added only when it is not blank. mobile, userName and weakSubject are
        // always put, even when they are null.
        if (!StringUtils.isBlank(appointId)) {
            //预约授课
            map.put("appointId", appointId);
        }
        map.put("mobile", mobile);
        map.put("userName", userName);
        //薄弱科目
        map.put("weakSubject", weakSubject);

        request(zenveVioAppApi.perfectInfo(params(map)), baseObserver);
    }

    /**
     * 获取验证码（携带极验校验参数）
     */
    public void getValidateCode(String mobile, String geetestChallenge, String geetestValidate, String geetestSeccode, BaseObserver<BaseBean<String>> baseObserver) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        // type is always changePwd, whichever screen calls this method.
        map.put("type", "changePwd");
        map.put("geetestChallenge", geetestChallenge);
        map.put("geetestValidate", geetestValidate);
        map.put("geetestSeccode", geetestSeccode);

        // The stored login_switch flag picks either the newer or the older validation-code
        // endpoint. Both receive the same map, including the three captcha values.
        if (SPUtils.getSpUtils().getBoolean("login_switch")) {
            request(zenveVioAppApi.getNewValidateCode(params(map)), baseObserver);
        } else {
            request(zenveVioAppApi.getValidateCode(params(map)), baseObserver);
        }

    }

    /**
     * 检验手机验证码
     */
    public void checkValidateCode(String mobile, String validateCode, BaseObserver<BaseBean<CheckValidateCodeBean>> baseObserver) {
        // Sends the mobile number and the code as given. The checkToken needed by forgotPassword
        // is expected in the CheckValidateCodeBean response.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("validateCode", validateCode);
        request(zenveVioAppApi.checkValidateCode(params(map)), baseObserver);
    }

    /**
     * 忘记密码（重置密码）
     */
    public void forgotPassword(String checkToken, String mobile, String newPassword, BaseObserver<BaseBean<Object>> baseObserver) {
        // The new password is RSA-encoded on its own, without the timestamp prefix that login
        // adds.
        String sendPassword = RSA.encode(newPassword);
        Map<String, Object> map = new HashMap<>();
        map.put("checkToken", checkToken);
        map.put("mobile", mobile);
        map.put("newPassword", sendPassword);
        request(zenveVioAppApi.forgotPassword(params(map)), baseObserver);
    }

    /**
     * 检查版本更新
     */
    public void updateVersion(BaseObserver<BaseBean<UpdateVersionDataBean>> baseObserver) {
        // The map comes from addCommonParams(null) and is then passed through params, so
        // addCommonParams runs twice for this request. channel_num is put between the two calls.
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams(null);
        map.put("channel_num", ChannelHelper.getChannel(ZenveVioAPadApplication.getInstance().getApplicationContext()));
        request(zenveVioAppApi.updateVersion(params(map)), baseObserver);
    }

    /**
     * 关闭房间
     */
    public void roomExit(String lessonUid, BaseObserver<BaseBean<String>> baseObserver) {
        Map<String, Object> map = new HashMap<>();
        map.put("lessonUid", lessonUid);//课程
        request(zenveVioAppApi.roomExit(params(map)), baseObserver);
    }

    /**
     * 获取关联状态
     */
    public void getAssociateStatus(String lenovoToken, BaseObserver<BaseBean<AssociateStatusBean>> baseObserver) {
        Map<String, Object> map = new HashMap<>();
        // The token is forwarded as given. A null value is still put, because HashMap accepts null
        // values.
        map.put("lenovoToken", lenovoToken);
        request(zenveVioAppApi.getAssociateStatus(params(map)), baseObserver);
    }

    /**
     * 根据用户获取年级及科目列表
     */
    public void getGradessubs(BaseObserver<BaseBean<List<GradessubsBean>>> baseObserver) {
        HashMap<String, Object> map = new HashMap<>();
        request(zenveVioAppApi.getGradessubs(params(map)), baseObserver);
    }

    /**
     * 更新用户选择的年级及科目
     */
    public void updatexGradessubs(String grade, String subject, String appointId, BaseObserver<BaseBean<Object>> baseObserver) {
        Map<String, Object> map = new HashMap<>();
        map.put("grade", grade);
        map.put("subject", subject);
        // appointId is put even when it is blank or null, unlike perfectInfo, which leaves a blank
        // value out.
        map.put("appointId", appointId);
        request(zenveVioAppApi.updateGradessubs(params(map)), baseObserver);
    }

    /**
     * 设置消息已读
     */
    public void readMsg(String id, int titleType, String activityType, BaseObserver<BaseBean<Object>> baseObserver) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // titleType is autoboxed to Integer. activityType is added below only when it is not
        // blank.
        map.put("titleType", titleType);
        if (!StringUtils.isBlank(activityType)) {
            map.put("activityType", activityType);
        }
        request(zenveVioAppApi.readMsg(params(map)), baseObserver);
    }

    /**
     * 消息未读条数
     */
    public void getMsgUnreadCount(BaseObserver<BaseBean<MsgCountBean>> baseObserver) {
        HashMap<String, Object> map = new HashMap<>();
        request(zenveVioAppApi.getMsgUnreadCount(params(map)), baseObserver);
    }

    /**
     * 新版获取极验验证所需参数
     */
    public void geetestCaptcha(String mobile, BaseObserver<BaseBean<GeeTestBean>> baseObserver) {

        Map<String, Object> map = new HashMap<>();

        map.put("mobile", mobile);
        // platform is always the fixed string Apad for this client.
        map.put("platform", "Apad");

        request(zenveVioAppApi.NewGeetestCaptcha(params(map)), baseObserver);
    }

    /**
     * 获取用户个人信息
     */
    public void getUserInfo(BaseObserver<BaseBean<UserInfo>> baseObserver) {
        HashMap<String, Object> map = new HashMap<>();
        request(zenveVioAppApi.getUserInfo(params(map)), baseObserver);
    }

    /**
     * 更新用户个人信息
     */
    public void updateUserInfo(HashMap<String, Object> map, BaseObserver<BaseBean<Object>> baseObserver) {
        // The caller's map is sent after params, and this method adds no fields of its own.
        request(zenveVioAppApi.updateUserInfo(params(map)), baseObserver);
    }


    /**
     * 用户设置头像
     */
    public void updateAvatar(String headPicPath, BaseObserver<BaseBean<Object>> baseObserver) {
        // The path is not checked here. OkHttp reads a file body only when the request is written,
        // so a missing file shows up at send time.
        File avatar = new File(headPicPath);
        //如果是多个参数传递的话，可以使用MultipartBody
        MultipartBody.Builder builder = ZenveVioRequestParamsUtils.initMultipartBody();
        // The part is always labelled image/jpg, whatever the file's actual format.
        RequestBody headPicBody = RequestBody.create(MediaType.parse("image/jpg"), avatar);
        // The form field is avatar, and the file name sent is the last path segment, so dir/b.png
        // is sent as b.png.
        builder.addFormDataPart("avatar", avatar.getName(), headPicBody);
        // This multipart request skips params, so no common parameters are added. It also applies
        // RxRetrofitComposer.applySchedulers itself before calling request, unlike the map-based
        // calls.
        request(zenveVioAppApi
                        .updateAvatar(builder.build())
                        .compose(RxRetrofitComposer.applySchedulers()),
                baseObserver);
    }


    /**
     * 上传设备信息
     */
    public void updateDeviceState(UploadDeviceInfoBean uploadBean, BaseObserver<BaseBean<Object>> baseObserver) {

        Map<String, Object> map = new HashMap<>();

        // uploadBean must not be null. Its 18 fields are copied one to one under the same names,
        // null values included.
        map.put("lessonUid", uploadBean.lessonUid);
        map.put("channel", uploadBean.channel);
        map.put("coursewareState", uploadBean.coursewareState);
        map.put("cpu", uploadBean.cpu);
        map.put("cpuState", uploadBean.cpuState);
        map.put("netFailReason", uploadBean.netFailReason);
        map.put("netState", uploadBean.netState);
        map.put("netTestState", uploadBean.netTestState);
        map.put("socketState", uploadBean.socketState);
        map.put("speakerId", uploadBean.speakerId);
        map.put("speakerName", uploadBean.speakerName);
        map.put("speakerState", uploadBean.speakerState);
        map.put("videoId", uploadBean.videoId);
        map.put("videoName", uploadBean.videoName);
        map.put("videoState", uploadBean.videoState);
        map.put("voiceId", uploadBean.voiceId);
        map.put("voiceName", uploadBean.voiceName);
        map.put("voiceState", uploadBean.voiceState);

        request(zenveVioAppApi.updateDeviceState(params(map)), baseObserver);
    }

    /**
     * 一键开课
     */
    public void openClass(Map<String, Object> map, BaseObserver<BaseBean<OpenClassBean>> baseObserver) {
        // The request body is the caller's map plus the common parameters. The map's keys are not
        // checked here.
        request(zenveVioAppApi.openClass(params(map)), baseObserver);
    }

    /**
     * 是否显示Ai评测引导页
     */
    public void showAi(BaseObserver<BaseBean<ShowAIBean>> baseObserver) {
        HashMap<String, Object> map = new HashMap<>();
        request(zenveVioAppApi.showAi(params(map)), baseObserver);
    }

    /**
     * 是否显示老师分享引导页
     */
    public void showTeacherShareGuide(BaseObserver<BaseBean<ShowTeacherShareBean>> baseObserver) {
        HashMap<String, Object> map = new HashMap<>();
        request(zenveVioAppApi.showTeacherShareGuide(params(map)), baseObserver);
    }

    /**
     * 获取模考,老师分享列表
     */
    public void getMockList(MockListRequestBean bean, String type, BaseObserver<BaseBean<MockTestListBean>> baseObserver) {
        Map<String, Object> map = new HashMap<>();

        // keyword, subjectId, pageNum and pageSize are sent for both kinds of list.
        map.put("keyword", bean.getKeyword());
        map.put("subjectId", bean.getSubjectId());
        map.put("pageNum", bean.getPageNum());
        map.put("pageSize", bean.getPageSize());
        // Only the exact type mock_test selects the mock list and adds five extra filters. Any
        // other value, null included, goes to the teacher-share list. For example, type
        // teacher_share sends just keyword, subjectId, pageNum and pageSize plus the common
        // parameters.
        if ("mock_test".equals(type)) {
            map.put("typeId", bean.getTypeId());
            map.put("gradeId", bean.getGradeId());
            map.put("subTypeId", bean.getSubTypeId());
            map.put("year", bean.getYear());
            map.put("areaId", bean.getAreaId());
            request(zenveVioAppApi.getMockList(params(map)), baseObserver);
        } else {
            request(zenveVioAppApi.getTeacherShareList(params(map)), baseObserver);
        }

    }

    /**
     * 获取模考分类列表
     */
    public void getMockTypeList(BaseObserver<BaseBean<List<MockTypeBean>>> baseObserver) {
        HashMap<String, Object> map = new HashMap<>();
        request(zenveVioAppApi.getMockTypeList(params(map)), baseObserver);
    }

    /**
     * 获取模考/老师分享列表筛选条件
     */
    public void getMockFilterList(Map<String, Object> map, BaseObserver<BaseBean<MockTestFilterBean>> baseObserver) {
        request(zenveVioAppApi.getMockFilterList(params(map)), baseObserver);

    }

    /**
     * 获取老师分享页科目选择列表
     */
    public void getTeacherShareSubject(BaseObserver<BaseBean<ArrayList<TeacherShareSubjectBean>>> baseObserver) {
        HashMap<String, Object> map = new HashMap<>();
        request(zenveVioAppApi.getTeacherShareSubject(params(map)), baseObserver);
    }


    /**
     * 获取预习课预览课件
     */
    public void getPreviewCourseware(String lessonId, BaseObserver<BaseBean<CourseDoc>> baseObserver) {
        Map<String, Object> map = new HashMap<>();
        map.put("lessonId", lessonId);
        request(zenveVioAppApi.getPreviewCourseware(params(map)), baseObserver);
    }

    /**
     * 通知服务端当前学生的进度
     */
    public void updatePreviewCourseware(int currentPage, int id, BaseObserver<BaseBean<Object>> baseObserver) {
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", currentPage);     //	当前页
        map.put("id", id);             //当前预习课件ID
        request(zenveVioAppApi.update_preview_courseware(params(map)), baseObserver);
    }

    /**
     * 获取皮肤及按钮
     */
    public void getSkinData(BaseObserver<BaseBean<SkinDataBean>> baseObserver) {
        // Uses the request overload that takes a path string as well as the Observable. Only the
        // common parameters form the body.
        request(
                "/students-api/api/skin/pad/load",
                zenveVioAppApi.getSkinData(params(new HashMap<>())),
                baseObserver);
    }

    /**
     * 获取学习数据跟踪配置信息
     */
    public void getStudyDataBaseInfo(String phaseCode, BaseObserver<BaseBean<StudyDataBaseInfo>> baseObserver) {
        Map<String, Object> map = new HashMap<>();
        map.put("phaseCode", phaseCode);
        // The phaseCode map goes straight to the interface without params, so this method adds no
        // common parameters.
        request(
                "/students-api/api/studyinfo/basicInfo",
                zenveVioAppApi.getStudyDataBaseInfo(map),
                baseObserver);
    }

    /**
     * 获取学数据跟踪测评列表
     */
    public void getStudyDataList(String phaseCode, int pageNo, int pageSize, String subjectCode, BaseObserver<BaseBean<StudyDataListBean>> baseObserver) {
        Map<String, Object> map = new HashMap<>();
        map.put("phaseCode", phaseCode);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("subjectCode", subjectCode);
        // Passes request the same basicInfo path string as getStudyDataBaseInfo, while calling the
        // paged-list endpoint with params applied. pageNo and pageSize are autoboxed, and no range
        // check is made.
        request(
                "/students-api/api/studyinfo/basicInfo",
                zenveVioAppApi.getStudyDataListByPage(params(map)),
                baseObserver);
    }

    /**
     * 获取学数据跟踪测评历史数据
     */
    public void getStudyDataHistory(BaseObserver<BaseBean<List<StudyDataHistoryBean>>> baseObserver) {
        // Also passes the basicInfo path string. The body holds only the common parameters.
        request(
                "/students-api/api/studyinfo/basicInfo",
                zenveVioAppApi.getStudyDataHistory(params(new HashMap<>())),
                baseObserver);
    }

    /**
     * 获取 AI 测评第一步数据
     */
    public void getAiAssessmentFirstStepInfo(String examInfoId, String subjectName, BaseObserver<BaseBean<List<AiAssessmentFirstStepBean>>> baseObserver) {
        Map<String, Object> map = new HashMap<>();

        // Both values are put even when they are null, and the response is a list of first-step
        // beans.
        map.put("examInfoId", examInfoId);
        map.put("subjectName", subjectName);

        request(zenveVioAppApi.getAiAssessmentFirstStepInfo(params(map)), baseObserver);
    }

    /**
     * 获取 AI 测评第二步数据
     */
    public void getAiAssessmentSecondStepInfo(String subjectId, String gradeId, String textbookVersionId, BaseObserver<BaseBean<List<AiAssessmentSecondStepBean>>> baseObserver) {
        Map<String, Object> map = new HashMap<>();

        // All three identifiers are forwarded as given. Any of them may be null in the map.
        map.put("subjectId", subjectId);
        map.put("gradeId", gradeId);
        map.put("textbookVersionId", textbookVersionId);

        request(zenveVioAppApi.getAiAssessmentSecondStepInfo(params(map)), baseObserver);
    }


    /**
     * 提交 AI 测评数据
     */
    public void submitAiAssessmentInfo(Map<String, Object> map, BaseObserver<BaseBean<Boolean>> baseObserver) {

        // This submits the caller's map with common parameters added. The result is a Boolean.
        request(zenveVioAppApi.submitAiAssessmentInfo(params(map)), baseObserver);
    }

    /**
     * geogebra白板
     */
    public void getGeogebraInfo(BaseObserver<BaseBean<GeogebraBean>> baseObserver) {
        // Path-string overload again. Only the common parameters are sent.
        request(
                "/students-api/api/geogebra/pad/query",
                zenveVioAppApi.getGeogebraInfo(params(new HashMap<>())),
                baseObserver);
    }


    /**
     * 获取学习书架
     */
    public void getStudyBookShelf(BaseObserver<BaseBean<String>> baseObserver) {

        // The empty map goes straight to the interface without params, so this request carries no
        // common parameters from this method.
        request(
                "/students-api/api/studyinfo/book-shelf",
                zenveVioAppApi.getStudyBookShelf(new HashMap<>()),
                baseObserver);
    }

}
