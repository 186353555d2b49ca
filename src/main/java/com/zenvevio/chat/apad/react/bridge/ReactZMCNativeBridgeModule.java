/*
 * Exposes a native module through which React Native JavaScript calls into the Android app. The
 * methods fall into three groups. Analytics events go through AgentHelper or straight to
 * MobclickAgent and TCAgent. Screen-closing, refresh and share notices are posted on the event bus
 * for hosting screens to act on. A request signature is returned through a callback. Each
 * analytics method and setSign first checks getCurrentActivity and drops the work when no activity
 * is attached, while the event-bus methods post without that check. No state is kept between
 * calls, so the methods may arrive in any order.
 */
package com.zenvevio.chat.apad.react.bridge;

import android.app.Activity;
import android.os.Build;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.zenvevio.chat.apad.base.BaseApi;
import com.zenvevio.chat.apad.bean.CourseEvaluateReactFinishEvent;
import com.zenvevio.chat.apad.bean.CourseReactFinishEvent;
import com.zenvevio.chat.apad.bean.CourseReactPushEvent;
import com.zenvevio.chat.apad.bean.DoExerciseReactFinishEvent;
import com.zenvevio.chat.apad.bean.DoExerciseReactRefreshEvent;
import com.zenvevio.chat.apad.bean.HomeReactFinishEvent;
import com.zenvevio.chat.apad.bean.ShareEvalution;
import com.zenvevio.chat.apad.db.LessonInfoUtils;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.library.BaseApplication;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;
import com.zenvevio.chat.library.utils.AppUtils;
import com.zenvevio.chat.library.utils.CommonUtil;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.encrypt.RSA;

import java.util.HashMap;
import java.util.Map;

public class ReactZMCNativeBridgeModule extends ReactContextBaseJavaModule {
    /**
     * JavaScript looks the module up by this name, so changing the string breaks every JavaScript
     * call site.
     */
    private static final String REACT_NAME = "ZMCNativeBridge";

    public ReactZMCNativeBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return REACT_NAME;
    }

    /**
     * 获取环境信息
     */
    @ReactMethod
    public void environmentIsRelease(Callback success) {
        Logger.d(REACT_NAME, "HOST_NOW:" + BaseApi.HOST_NOW);
        // The host selector is mapped to a label: 1 gives RELEASE, 2 and 4 both give TEST, and 3
        // gives UAT. Any other value leaves the callback uninvoked, so a JavaScript caller waiting
        // on it never hears back.
        switch (BaseApi.HOST_NOW) {
            case 1:
                success.invoke("RELEASE");
                break;
            case 2:
            case 4:
                success.invoke("TEST");
                break;
            case 3:
                success.invoke("UAT");
                break;
            default:
                break;
        }
    }

    /**
     * 统计事件(不带参数，不带计数)
     *
     * @param eventId 事件id
     */
    @ReactMethod
    public void eventId(String eventId) {
        Logger.d(REACT_NAME, "eventId-->" + eventId);
        // The event is dropped when no activity is attached, because the analytics call uses the
        // activity as its context.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            AgentHelper.onEvent(activity, eventId);
        }
    }

    /**
     * 统计事件(不带参数，不带计数)
     *
     * @param eventId 事件id
     * @param label   事件名称
     */
    @ReactMethod
    public void eventId_label(String eventId, String label) {
        Logger.d(REACT_NAME, "eventId-->" + eventId);
        Logger.d(REACT_NAME, "label-->" + label);
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // Unlike eventId, this skips AgentHelper and calls MobclickAgent and TCAgent directly,
            // handing each the label.
            MobclickAgent.onEvent(activity, eventId, label);
            TCAgent.onEvent(activity, eventId, label);
        }
    }

    /**
     * 统计事件(带参数，带计数)
     *
     * @param eventId   事件id
     * @param attribute 参数
     * @param counter   计数
     */
    @ReactMethod
    public void eventId_Attribute_counter(String eventId, ReadableMap attribute, int counter) {
        // Logging comes before the activity check, so a call shows in the log even when its event
        // is dropped.
        Logger.d(REACT_NAME, "eventId-->" + eventId);
        Logger.d(REACT_NAME, "params-->" + attribute);
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // toMap returns null for a null or empty attribute map, so the extras below are added
            // only when JavaScript sent at least one key. Whole numbers come back as Integer, so
            // 3.0 becomes 3 while 2.5 stays a Double.
            Map map = ConversionUtil.toMap(attribute);
            // Only submit_success gets the UMENG_CHANNEL manifest metadata as channel, an empty
            // deviceId and Build.MODEL appended.
            if ("submit_success".equals(eventId) && map != null) {
                map.put("channel", AppUtils.getMetaData(activity, "UMENG_CHANNEL"));
                map.put("deviceId", "");
                map.put("device_model", Build.MODEL);
            }

            Logger.d(REACT_NAME, "map-->" + map);
            // A counter above 1, such as 3, goes only to MobclickAgent.onEventValue with that
            // count. A counter of 1, 0 or below sends a plain event to MobclickAgent and to
            // TCAgent, the latter with an empty label.
            if (counter > 1) {
                MobclickAgent.onEventValue(activity, eventId, map, counter);
            } else {
                MobclickAgent.onEvent(activity, eventId, map);
                TCAgent.onEvent(activity, eventId, "", map);
            }
        }
    }

    /**
     * 从 React-Native 返回 Android 时通知 Android
     *
     * @param from 模块 ID
     */
    @ReactMethod
    public void pop_from(String from) {
        Logger.d(REACT_NAME, "from-->" + from);
        // A string switch throws NullPointerException for a null from, and unknown names are
        // ignored. Both homework names post the same finish event, while the two news names are
        // carried inside HomeReactFinishEvent.
        switch (from) {
            case "HomeworkWrongBook":
            case "Homework":
                EventBusHelper.post(new DoExerciseReactFinishEvent());
                break;
            case "NewsList_pad":
            case "NewsDetail_pad":
                EventBusHelper.post(new HomeReactFinishEvent(from));
                break;
            default:
                break;
        }
    }

    /**
     * 查看两堂课的具体内容，离开react时pop回来
     */
    @ReactMethod
    public void popReport(String params) {
        Logger.d(REACT_NAME, "popReport");
        // A course finish event and a home finish event tagged report_pad are both posted; params
        // is not read.
        EventBusHelper.post(new CourseReactFinishEvent());
        EventBusHelper.post(new HomeReactFinishEvent("report_pad"));
    }

    /**
     * 课程评价返回，关闭评价
     */
    @ReactMethod
    public void popImmediateEvaluation(String params) {
        // A course-evaluation finish event and a home finish event tagged evaluate_pad are both
        // posted; params is not read.
        EventBusHelper.post(new CourseEvaluateReactFinishEvent());
        EventBusHelper.post(new HomeReactFinishEvent("evaluate_pad"));
    }

    /**
     * 两堂课提交评价成功
     */
    @ReactMethod
    public void immediateEvaluationSuccess(String lessionId) {
        // LessonInfoUtils.update(lessionId, true) runs only while an activity is attached, the
        // same guard as the analytics event, even though the event itself uses the application
        // context.
        if (getCurrentActivity() != null) {
            AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "2_kcpjxq_tjcg");
            LessonInfoUtils.update(lessionId, true);
        }
    }

    /**
     * 发起练习
     */
    @ReactMethod
    public void pushHomework(String from, ReadableMap params) {
        Logger.d(REACT_NAME, "pushHomework");
        // Each present value must be a string entry, and the three number fields must hold numeric
        // text. A number-typed entry makes getString throw, text like "abc" makes Integer.valueOf
        // throw, and either exception reaches the bridge. An absent key defaults to 0, or to an
        // empty name, so {homeworkId:"12"} posts (12, 0, "", 0).
        int course_schedule_id = params.hasKey("homeworkId") ? Integer.valueOf(params.getString("homeworkId")) : 0;
        int is_expire = params.hasKey("isExpire") ? Integer.valueOf(params.getString("isExpire")) : 0;
        String schedule_content = params.hasKey("name") ? params.getString("name") : "";
        int state_val = params.hasKey("stateVal") ? Integer.valueOf(params.getString("stateVal")) : 0;
        EventBusHelper.post(new CourseReactPushEvent(course_schedule_id,
                is_expire,
                schedule_content,
                state_val));
    }

    /**
     * 两堂课
     * 进入两堂课详情
     *
     * @param act 0 报告入口
     */
    @ReactMethod
    public void enterCourse(int act) {
        if (getCurrentActivity() != null) {
            // Only act 0 records an event; every other value does nothing.
            switch (act) {
                case 0:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "2_zskbaogao_ck");
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 两堂课
     * 课堂作业
     *
     * @param act 0 去做题
     *            1 作业详情
     *            2 作业报告作业详情
     */
    @ReactMethod
    public void todoHomework(int act) {
        if (getCurrentActivity() != null) {
            // Acts 0, 1 and 2 each choose one event id, and any other value is ignored.
            switch (act) {
                case 0:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "2_zskbaogao_qzt");
                    break;
                case 1:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "2_zskbaogao_zyxq");
                    break;
                case 2:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "2_zskbaogao_zybgzyxq");
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 两堂课
     * 学生评价
     */
    @ReactMethod
    public void studentEvaluateStep(int act) {
        if (getCurrentActivity() != null) {
            // Acts -1 through 5 each choose an event id; act 5 records the same id that
            // immediateEvaluationSuccess sends.
            switch (act) {
                case -1:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "2_zskbaogao_ljpj");
                    break;
                case 0:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "2_kcpjxq");
                    break;
                case 1:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "2_kcpjxq_mydxz");
                    break;
                case 2:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "2_kcpjxq_kcqkxz");
                    break;
                case 3:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "2_kcpjxq_dlss");
                    break;
                case 4:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "2_kcpjxq_tj");
                    break;
                case 5:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "2_kcpjxq_tjcg");
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 产品课报告打点
     */
    @ReactMethod
    public void evaluationTabSwitch(int act) {
        if (getCurrentActivity() != null) {
            // Acts -1 through 3 choose an event, and other values are dropped.
            switch (act) {
                case -1:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "2_cpkbaogao_ck");
                    break;
                case 0:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "2_cpkbaogao_ktfk");
                    break;
                case 1:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "2_cpkbaogao_kdbg");
                    break;
                case 2:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "2_cpkbaogao_kcgh");
                    break;
                case 3:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "2_cpkbaogao_grxx");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 习题 打点
     *
     * @param act -1 习题入口
     *            0 提交按钮
     *            1 我不会题打点
     *            2 返回按钮
     */
    @ReactMethod
    public void homeworkWithMark(int act) {
        if (getCurrentActivity() != null) {
            // Cases -1, 0, 7, 9 and 11 also pass UserHelper.getUserHasPaidByAgent() to
            // AgentHelper, while the remaining cases send the bare event id.
            switch (act) {
                case -1:
                    //(习题)做题列表-做题詳情
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_st_xq", UserHelper.getUserHasPaidByAgent());
                    break;
                case 0:
                    //(习题)做题詳情-提交/交卷
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_st_xq_tj", UserHelper.getUserHasPaidByAgent());
                    break;
                case 1:
                    //(习题)做题詳情-我不会
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_st_xq_wbhz");
                    break;
                case 2:
                    //(习题)做题详情-返回按钮
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_st_xq_fh");
                    break;
                case 3:
                    //(习题)做题详情-弹窗-退出本次练习
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_st_xq_tctc");
                    break;
                case 4:
                    //(习题)做题詳情-彈窗-確定離開
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_st_xq_tctc_qd");
                    break;
                case 5:
                    //(习题)报告詳情、练习詳情-返回-彈窗-我要再試試打點；
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_st_jx_xyt");
                    break;
                case 6:
                    //(习题)报告詳情、练习詳情-我要错题本打點；
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_st_jx_ycctb");
                    break;
                case 7:
                    //(习题)报告詳情、练习詳情-点击绘制错因
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_st_jx_ckjg", UserHelper.getUserHasPaidByAgent());
                    break;
                case 8:
                    //(习题)报告詳情、练习詳情-返回-彈窗-让我看错题本
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_st_jx_yrctb");
                    break;
                case 9:
                    //报告詳情、练习詳情-返回-彈窗-让步学生了解成长
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_st_jg_jxst", UserHelper.getUserHasPaidByAgent());
                    break;
                case 10:
                    //(习题)报告详情-返回-彈窗-确认离开
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_st_jg_th");
                    break;
                case 11:
                    //(习题)点击更改解析按钮(绘制规律)
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_st_jg_ckjx", UserHelper.getUserHasPaidByAgent());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 错题本 打点
     *
     * @param act 0 作答按钮
     *            1 点击解析面板
     *            2 切到隐藏解析
     *            3 返回按钮
     *            4 返回-弹窗-我要再试试
     *            5 返回-弹窗-我要错题本
     *            6 返回-弹窗-确认离开
     *            7 返回-弹窗-让学生了解自己的成长
     */
    @ReactMethod
    public void lookWrongBook(int act) {
        if (getCurrentActivity() != null) {
            // Acts 0 through 8 are handled. Act 0 adds the paid flag from UserHelper, acts 1 and 2
            // pass a fixed label, and the others send the bare id.
            switch (act) {
                case 0:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_ctb_st_xq", UserHelper.getUserHasPaidByAgent());
                    break;
                case 1:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_ctb_st_xq_ckjx", "查看解析");
                    break;
                case 2:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_ctb_st_xq_ycjx", "隐藏解析");
                    break;
                case 3:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_ctb_st_xq_syt");
                    break;
                case 4:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_ctb_st_xq_xyt");
                    break;
                case 5:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_ctb_st_xq_ycctb");
                    break;
                case 6:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_ctb_st_xq_yrctb");
                    break;
                case 7:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_ctb_st_xq_th");
                    break;
                case 8:
                    AgentHelper.onEvent(BaseApplication.getInstance().getApplicationContext(), "3_ctb_st_xq_qhth");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 提交成功 刷新页面状态
     *
     * @param module 监听名称：Homework：课后作业   HomeworkWrongBook：错题本
     */
    @ReactMethod
    public void homeworkWrongBookNeedRefresh(String module) {
        Logger.d(REACT_NAME, "homeworkWrongBookNeedRefresh module:" + module);
        // A Homework submission posts two refresh events, one for Homework and one for
        // HomeworkWrongBook, while HomeworkWrongBook posts only its own. Other names are ignored,
        // and a null module throws from the string switch.
        switch (module) {
            case "Homework":
                EventBusHelper.post(new DoExerciseReactRefreshEvent("Homework"));
                EventBusHelper.post(new DoExerciseReactRefreshEvent("HomeworkWrongBook"));
                break;
            case "HomeworkWrongBook":
                EventBusHelper.post(new DoExerciseReactRefreshEvent("HomeworkWrongBook"));
                break;
            default:
                break;
        }
    }

    /**
     * 服务端签名
     */
    @ReactMethod
    public void setSign(ReadableMap params, Callback callback) {
        try {
            // The cast assumes the bridge passes a ReadableNativeMap. If it does not, or any later
            // step throws, the catch answers with an empty string, so no failure leaves the
            // callback unanswered.
            HashMap<String, Object> map = ((ReadableNativeMap) params).toHashMap();
            // The timestamp is added after conversion, so a timestamp key sent from JavaScript is
            // replaced by the current time in milliseconds before signing.
            map.put("timestamp", System.currentTimeMillis());
            String signcode = ZenveVioRequestParamsUtils.createSign(map);
            Activity activity = getCurrentActivity();
            // The encoded text is produced before the activity check, and a missing activity or a
            // null encoding both answer with an empty string.
            String signText = RSA.encode(signcode);
            if (activity == null || signText == null) {
                callback.invoke("");
            } else {
                // The pattern removes every whitespace character, so "ab\ncd" is returned as
                // "abcd".
                callback.invoke(signText.replaceAll("\\s*", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.invoke("");
        }
    }

    @ReactMethod
    public void shareEvalution(String source) {
        Logger.d(REACT_NAME, "shareEvalution module:" + source);
        // source is posted in a ShareEvalution event only when CommonUtil.isFastClick(1000)
        // returns true; otherwise the call returns with no effect.
        if (!CommonUtil.isFastClick(1000)) return;
        EventBusHelper.post(new ShareEvalution(source));
    }
}
