/*
 * Runs the student's whiteboard during a lesson, showing either a scrollable slide image with a
 * drawing layer or web courseware in a web container. onActivityCreated registers the web
 * container, slide view and drawing view with the ZMLessonHelper singleton and starts the class.
 * Courseware signals then arrive through the listener from getCoursewareSignalListener, which
 * switches between image slides (type 0) and web courseware (types 1 and 2). Web content is
 * fetched by POST in getLessonZml, cached per id in WebViewPool and loaded through handleData, and
 * game content first needs a manifest request. Network results return to the main thread through
 * mHandler, and onDestroyView clears that handler and cancels any pending request.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.observer.SimpleBaseObserver;
import com.zenvevio.chat.apad.bean.FullLinkPointConstant;
import com.zenvevio.chat.apad.course.ZMLessonConfig;
import com.zenvevio.chat.apad.currentlesson.lesson.CurrentLessonActivity;
import com.zenvevio.chat.apad.local.bean.GameCoursewareBean;
import com.zenvevio.chat.apad.local.bean.ManiFest;
import com.zenvevio.chat.apad.local.utils.LocalDialogManager;
import com.zenvevio.chat.apad.utils.BusinessUtils;
import com.zenvevio.chat.apad.utils.CoursewareLoadStateManager;
import com.zenvevio.chat.apad.widgets.dialog.ConfirmationDialog;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;
import com.zenvevio.chat.library.dependence.basecomponents.BasicFragment;
import com.zenvevio.chat.library.dependence.constants.ConstantsNetInterface;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.dependence.okhttp.OkHttpUtils;
import com.zenvevio.chat.library.dependence.retrofit.RetrofitManager;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.lib.analyes.SocketMsgBean;
import com.zenvevio.lib.analyes.UploadPicEvent;
import com.zenvevio.lib.analyes.course.CoursewareSignalBean;
import com.zenvevio.lib.analyes.course.CoursewareSignalListener;
import com.zenvevio.lib.analyes.course.SaveCoursewareData;
import com.zenvevio.lib.base.utils.ScreenUtils;
import com.zenvevio.lib.base.utils.TimeUtils;
import com.zenvevio.lib.lesson.ZMLessonHelper;
import com.zenvevio.lib.lesson.listener.WebViewFlowlistenerImpl;
import com.zenvevio.lib.lesson.ppt.SimplePptFlowListener;
import com.zenvevio.lib.lesson.web.WebViewEngine;
import com.zenvevio.lib.lesson.web.WebViewPool;
import com.zenvevio.lib.signal.bean.LessonStatusAddEvent;
import com.zenvevio.lib.signal.bean.whiteboard.ZmlHideSubToolEvent;
import com.zenvevio.lib.signal.bean.whiteboard.onetomany.ForbiddenDrawBean;
import com.zenvevio.lib.signal.bean.zml.ZmlBean;
import com.zenvevio.lib.signal.bean.zml.ZmlDataBean;
import com.zenvevio.lib.signal.local.GameFileUtils;
import com.zenvevio.lib.signal.socketevents.CoursewareSignalListenerImpl;
import com.zenvevio.lib.whiteboard.IWhiteBoardAdapter;
import com.zenvevio.lib.whiteboard.bean.PopupInputEvent;
import com.zenvevio.lib.whiteboard.bean.UploadPPT;
import com.zenvevio.lib.whiteboard.bean.WhiteBoardToolBean;
import com.zenvevio.lib.whiteboard.brush.ControlView;
import com.zenvevio.lib.zml.OnZmlHandleListener;
import com.zenvevio.lib.zml.listener.SimpleZmlHandleListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.http.StandInHost;

/**
 * If the host activity implements IWhiteBoardAdapter it becomes the drawing view's click listener;
 * otherwise null is registered.
 */
public class WhiteBoardFragment extends BasicFragment {
    public static final String TAG = "WhiteBoardFragment";
    RelativeLayout whiteRelativeLayout;
    ScrollView whiteScollview;
    /**
     * Page index from the last switch signal; slide preloading counts forward from it.
     */
    int currentPage;
    /**
     * Signed scroll offset from the last scrollSlide on an image slide. A page switch resets it to
     * 0, and its absolute value is reapplied each time a slide image becomes ready.
     */
    double lastScroll;
    /**
     * URL or local path of the slide image now shown; reused when rotating and when retrying a
     * failed load.
     */
    String lastImgUrl;
    /**
     * Quarter-turn count applied to the slide image, kept between 0 and 3 for non-negative
     * rotations.
     */
    int lastRotate;
    /**
     * isZml tests this for 1 and isZmg tests it for 2; loadSlides replaces it on every courseware
     * change.
     */
    int coursewareType = 0;//0：普通课件 ,1：章鱼课件,2游戏课件
    /**
     * Courseware id from the last loadSlides signal. It is the path segment of slide image URLs,
     * the "id" request parameter and the WebViewPool cache key; the value "draftboard" skips slide
     * tracking events.
     */
    String zmlId;
    /**
     * Last target vertical offset in pixels; scollViewSetVisibility reapplies it when the scroll
     * view is shown again.
     */
    int scrollTo;
    /**
     * Read from the "classType" argument. loadSlides branches its analytics events on the values
     * 0, 1 and 2.
     */
    public int classType;//0上课  1辅导
    private FrameLayout fl_web;
    private FrameLayout fl_loading;
    private RelativeLayout rl_ppt_whiteboard;
    /**
     * Subscription for the game manifest request; cancelRequest disposes it so a late result can't
     * load a game for courseware that has already changed.
     */
    private SimpleBaseObserver<ManiFest> zmgObserVer;
    /**
     * In-flight content request, kept so cancelRequest can cancel it.
     */
    private Call getZmlCall;
    /**
     * Set in onStop and cleared in onStart after the canvas is redrawn, so only a return from the
     * stopped state triggers a redraw.
     */
    private boolean isStop = false;
    /**
     * Body of the newest content request. A response whose request body is a different instance is
     * dropped, so only the latest request's answer is applied.
     */
    private RequestBody lastZmlRequestBody;
    /**
     * Starts from the "isForbid" argument and is replaced by each ForbiddenDrawBean event; while
     * true it overrides setWhiteboardCanCanvas.
     */
    private boolean isForbid;//是否禁止画笔
    /**
     * Created lazily by getLoadStateManager, which every caller goes through.
     */
    private CoursewareLoadStateManager coursewareLoadStateManager;
    private IWhiteBoardAdapter mWhiteBoardAClickListener;
    private String lesson_uid;
    private String mobile;
    /**
     * Both flags default to true. When canGame is false a game page only logs an event; when
     * canGameZmg is false, loading game courseware also shows the compatibility hint.
     */
    private boolean canGame = true;
    private boolean canGameZmg = true;
    EditText etInput;
    TextView tvFileName;
    private String lessonType;
    /**
     * Set to "local" or "online" by getZmlUrl; getLessonZml resets it to "online" before each
     * fetch.
     */
    private String coursewareAddressType = "online";//online在线，local本地
    /**
     * Non-null only after a game manifest loads. getZmlUrl uses its id and version to decide
     * whether a local game package can be used.
     */
    private GameCoursewareBean gameCoursewareBean; //为了获取游戏的版本号

    @Override
    public void onAttach(Context context) {
        // The cast is guarded, so an activity without the interface leaves the listener null and
        // no exception is thrown.
        super.onAttach(context);
        if (context instanceof IWhiteBoardAdapter) {
            mWhiteBoardAClickListener = (IWhiteBoardAdapter) context;
        }
    }

    /*********************   生命周期  ***************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on and lets the lesson show over the lock screen for as long as this
        // window hosts the fragment.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // EventBus registration happens here and is paired with the unregister in onDestroyView.
        EventBusHelper.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = null;
        // The immersive layout has no file-name view, so tvFileName is set to null and every later
        // use null-checks it.
        if (CurrentLessonActivity.isImmersiveMode) {
            inflate = inflater.inflate(R.layout.fragment_current_lesson_whiteboard_immersive, null);
            tvFileName = null;
        } else {
            inflate = inflater.inflate(R.layout.fragment_current_lesson_whiteboard, null);
            tvFileName = (TextView) inflate.findViewById(R.id.tv_file_name);
        }

        fl_web = (FrameLayout) inflate.findViewById(R.id.fl_web);
        fl_loading = (FrameLayout) inflate.findViewById(R.id.fl_loading);
        rl_ppt_whiteboard = (RelativeLayout) inflate.findViewById(R.id.rl_ppt_whiteboard);
        whiteRelativeLayout = (RelativeLayout) inflate.findViewById(R.id.whiteRelativeLayout);
        etInput = (EditText) inflate.findViewById(R.id.et_input);
        whiteScollview=(ScrollView)inflate.findViewById(R.id.whiteScrollView);
        //点击事件废弃
        whiteScollview.setOnTouchListener((v, event) -> true);
        //ppt滚动不要传上去
        whiteRelativeLayout.setOnTouchListener((v, event) -> {
            // Stops parent views from intercepting the gesture, and returning true consumes it, so
            // touches on the slide area never reach the scroll view.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        });
        return inflate;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments the fields keep their defaults: classType 0, isForbid false, both game
        // flags true, and lessonType, lesson_uid and mobile null.
        if (getArguments()!=null){
            classType = getArguments().getInt("classType");
            lessonType = getArguments().getString("lessonType");
            isForbid = getArguments().getBoolean("isForbid", false);
            lesson_uid = getArguments().getString("lessonUid", "");
            mobile = getArguments().getString("user_mobile", "");
            canGame = getArguments().getBoolean("can_game", true);
            canGameZmg = getArguments().getBoolean("can_game_zmg", true);
        }

        //注册web下课件加载相关
        ZMLessonHelper.getInstance().regisitWebView(fl_web, getWebFLowListener(), getOnLineHandleListener());
        //注册页面下ppt加载相关
        ZMLessonHelper.getInstance().regisitPptView(rl_ppt_whiteboard, this, new SimplePptFlowListener() {

            String url;

            @Override
            public boolean onReady(Drawable drawable, String url) {
                // Posted so the smooth scroll runs after the new image is in place; it restores
                // the teacher's last scroll on each reload.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollTo = (int) Math.abs(lastScroll);
                        whiteScollview.smoothScrollTo(0, scrollTo);
                    }
                });
                this.url = url;
                getLoadStateManager().start(null, url);
                return false;
            }

            @Override
            public boolean onFailed(Exception e, String s, int retryCount) {
                // The retry always uses lastImgUrl, the page now wanted, rather than the URL
                // reported as failing; the failure message, URL and retry count go to tracking.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getLoadStateManager().retry(null, lastImgUrl);
                        FullLinkPointConstant.onLessonUidEvent("courseware_ppt_fail&msg&" + e.getMessage() + "&url&" + s + "&retryCount&" + retryCount);
                    }
                });
                return false;
            }

            @Override
            public boolean onSuccess(Drawable resource) {
                // Marks loading done, then asks the load engine to preload the next three pages;
                // for page 5 that is pages 6, 7 and 8.
                getLoadStateManager().complete();
                //预加载后3页ppt
                for (int i = 1; i < 4; i++) {
                    ZMLessonHelper.getInstance().getPptLoadEngine().preLoadingImg(getPptUrl(currentPage + i));
                }
                return super.onSuccess(resource);
            }

        });

        //注册画笔相关
        ZMLessonHelper.getInstance().regisitWhiteBoardView(rl_ppt_whiteboard, mWhiteBoardAClickListener, getCoursewareSignalListener());
        //开始上课
        ZMLessonHelper.getInstance().startClass(new ZMLessonConfig(getActivity().getApplicationContext(), getActivity()));
        // The web engine starts hidden. loadSlides or a successful content response makes it
        // visible for web courseware.
        initWeb();

    }

    public void initWeb() {
        if (CurrentLessonActivity.isImmersiveMode) {
            // In immersive mode the web view is transparent so the activity's background shows
            // through.
            ZMLessonHelper.getInstance().getWebViewEngine().setBackground(Color.TRANSPARENT);
        }
        ZMLessonHelper.getInstance().getWebViewEngine().setVisibility(View.GONE);
    }

    /**
     * 章鱼课件事件监听
     */
    private OnZmlHandleListener getOnLineHandleListener() {
        // Handles messages from web courseware: load timing once all resources are ready, page
        // background changes and game traffic to be relayed.
        return new SimpleZmlHandleListener() {

            @Override
            public void allReady() {
                // Reports whether the helper loaded the resources locally or online, with the
                // elapsed milliseconds since the helper's recorded start time.
                String courseware_zml_success = ZMLessonHelper.getInstance().isZmlLocalRes() ? "courseware_zml_local_success" : "courseware_zml_online_success";
                FullLinkPointConstant.onLessonUidEvent(courseware_zml_success + "&endTime&" + TimeUtils.getCurrentTimeInString() + "&loadTime&" + (System.currentTimeMillis() - ZMLessonHelper.getInstance().getZmlResStartTime()));
                Log.e("localzml", courseware_zml_success + "&endTime&" + TimeUtils.getCurrentTimeInString() + "&loadTime&" + (System.currentTimeMillis() - ZMLessonHelper.getInstance().getZmlResStartTime()));
            }

            @Override
            public void customHandle(String value) {
                try {
                    // The message must hold "action" and an object "data". If either is missing,
                    // getString or getJSONObject throws, the whole message is dropped, and the
                    // exception is printed below.
                    JSONObject jsonObject = new JSONObject(value);
                    String action = jsonObject.getString("action");
                    JSONObject data = jsonObject.getJSONObject("data");
                    String dataAction = "";
                    if (data != null && data.has("action")) {
                        dataAction = data.getString("action");
                    }
                    boolean isGame = false;
                    //模板的动作
                    if ("hasGameOrH5".equals(action) && data != null && data.has("game") && data.getBoolean("game")) {
                        isGame = true;
                    }
                    //背景改变
                    else if ("sendPageInfo".equals(action) && data != null && data.has("background")) {
                        // Acts only when the background differs from the last one stored. The
                        // value is stored even outside immersive mode, so repeating it later does
                        // nothing.
                        if (!immersiveBackground.equals(data.getString("background"))) {
                            immersiveBackground = data.getString("background");
                            //切换后台背景
                            if (CurrentLessonActivity.isImmersiveMode) {
                                if (!TextUtils.isEmpty(immersiveBackground) && getActivity() != null
                                        && getActivity() instanceof CurrentLessonActivity) {
                                    CurrentLessonActivity activity = (CurrentLessonActivity) getActivity();
                                    // For game courseware the page's background is replaced by a
                                    // fixed image, the same one resetBg uses.
                                    if (isZmg()) {
                                        //zmg课件强制取背景图片
                                        immersiveBackground = StandInHost.url("https://files.courseware.example/immersive_background.png");
                                    }
                                    activity.setImmersiveBg(immersiveBackground);
                                }
                            }
                        }
                    } //游戏消息处理
                    else if (action.equals("gameMessage") && isZmg() && !TextUtils.isEmpty(dataAction)) {
                        switch (dataAction) {
                            case "getHistory":
                                Logger.i(TAG, "游戏需要获取get zmg数据");
                                // A getHistory request is rewritten in place: action becomes
                                // respondHistory and "mobile" is copied from the inner "data"
                                // field. It is sent through sendGetZmg instead of the normal
                                // relay.
                                data.put("action", "respondHistory");
                                data.put("mobile", data.getString("data"));
                                ZMLessonHelper.getInstance().getSendDataManager().sendGetZmg(data);
                                return;
                            default:
                                break;
                        }

                        // Every other game message is wrapped as {"data": data}. The toMobiles
                        // default is added to the same object after wrapping, so the sent payload
                        // still contains an empty array when the field was missing or null.
                        JSONObject desc = new JSONObject();
                        desc.put("data", data);

                        if (data.isNull("toMobiles")) {
                            data.put("toMobiles", new JSONArray());
                        }

                        ZMLessonHelper.getInstance().getSendDataManager().sendZmg(desc);
                        return;
                    }

                    if (isGame) {
                        if (!canGame) {
                            AgentHelper.onEvent(getContext(), "2_sk_kjbzc");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        };
    }

    /**
     * web课件加载流程监听
     */
    private WebViewEngine.WebViewFlowListener getWebFLowListener() {
        // Builds the courseware URL for the web engine and maps its load stages onto the loading
        // overlay.
        return new WebViewFlowlistenerImpl() {
            String url;

            @Override
            public String getZmlUrl(int qsLevel) {

                StringBuilder sb = new StringBuilder();
                String zmlUrl;
                if (qsLevel == 1) {
                    zmlUrl = ConstantsNetInterface.ZML_URL;
                } else {
                    FullLinkPointConstant.onLessonUidEvent("courseware_zml_fail&type&dns");
                    if (qsLevel == 2) {
                        zmlUrl = ConstantsNetInterface.ZML_TWO_LEVEL_URL;
                    } else {
                        zmlUrl = ConstantsNetInterface.ZML_THREE_LEVEL_URL;
                    }
                }
                if (isZmg()) {
                    // The local package is used only when a game bean exists, its versioned folder
                    // is present and LocalDialogManager reports the game complete. The local query
                    // uses device=aPad and msgSendModle=jsb and adds the user mobile and game id.
                    if (gameCoursewareBean != null && GameFileUtils.isGameVerZipFolder(getContext(),
                            gameCoursewareBean.getGameId(),
                            gameCoursewareBean.getVersion()) && LocalDialogManager.getInstance().isComplete(getContext(), gameCoursewareBean.getGameId())) {
                        sb.append(GameFileUtils.getBaseUrl(getContext(), gameCoursewareBean.getGameId(),
                                gameCoursewareBean.getVersion()));
                        sb.append("?device=aPad&role=student&usage=class&msgSendModle=jsb");
                        sb.append("&userMobile=");
                        sb.append(mobile);
                        sb.append("&gameId=");
                        sb.append(gameCoursewareBean.getGameId());
                        setCoursewareAddress("local");
                    } else {
                        setCoursewareAddress("online");
                        sb.append(zmlUrl);
                        sb.append("?device=pad&role=student&usage=class");
                    }
                    if (CurrentLessonActivity.isImmersiveMode) {
                        sb.append("&scene=immersion");
                    }
                    sb.append("&kjType=zmg");
                } else {
                    // Non-game courseware clears the game bean so a previous game's data can't
                    // send a later load to a local package.
                    gameCoursewareBean = null;
                    //非游戏，url
                    sb.append(zmlUrl);
                    sb.append("?device=pad&role=student&usage=class");
                    if (CurrentLessonActivity.isImmersiveMode) {
                        sb.append("&scene=immersion");
                    }
                    setCoursewareAddress("online");
                }

                sb.append("&lessonUid=" + lesson_uid + "&appId=120");
                // The timestamp makes each generated URL different from the last.
                sb.append("&time=" + System.currentTimeMillis());
                return sb.toString();
            }

            @Override
            public void onStart(String url, String msg) {
                // Kept so onFail can retry the same URL.
                this.url = url;
                getLoadStateManager().start(null, url);
            }

            @Override
            public void onFail(boolean isAllReady, String msg) {
                // Any failure, whatever isAllReady says, goes to the load manager's retry with the
                // URL stored at start.
                getLoadStateManager().retry("", url);
            }

            @Override
            public void onComplete(String msg) {
                getLoadStateManager().complete();
            }

        };
    }

    public CoursewareSignalListener getCoursewareSignalListener() {
        return new CoursewareSignalListenerImpl() {
            /**
             *  换课件
             */
            @Override
            public void loadSlides(CoursewareSignalBean coursewareSignalBean) {
                // Order matters: the helper gets the signal first, then id and type are replaced.
                // Only then are requests for the previous courseware cancelled, and resetBg runs
                // so isZmg sees the new type.
                ZMLessonHelper.getInstance().loadSlide(coursewareSignalBean);
                zmlId = coursewareSignalBean.getId();
                coursewareType = coursewareSignalBean.courseWareType;
                //取消请求
                cancelRequest();
                //重置背景
                resetBg();
                FullLinkPointConstant.onLessonUidEvent("courseware_loadslide" + "&coursewareType&" + coursewareType);

                // Image slides get a white background in immersive mode because the area is
                // otherwise transparent.
                if (coursewareType == 0) {//ppt 课件
                    if (CurrentLessonActivity.isImmersiveMode) {
                        whiteRelativeLayout.setBackgroundColor(Color.WHITE);
                    }
                    if (classType == 2) {//辅导课
                        AgentHelper.onEvent(getContext(), "2_xzk_kejian", "普通");
                    }
                } else if (isZml() || isZmg()) {//zml   or   zmg课件
                    if (classType == 0) {//上课情况
                        AgentHelper.onEvent(getContext(), "2_sk_kj_zml");
                    } else {//辅导情况
                        AgentHelper.onEvent(getContext(), "2_xbk_kj_zml");
                    }
                    if (CurrentLessonActivity.isImmersiveMode) {
                        if (classType == 0) {//上课情况
                            AgentHelper.onEvent(getContext(), "2_cjs_sk_kj_zml");
                        } else if (classType == 1) {//辅导情况
                            AgentHelper.onEvent(getContext(), "2_cjs_xbk_kj_zml");
                        } else if (classType == 2) {//辅导情况
                            if (coursewareType == 1) {
                                AgentHelper.onEvent(getContext(), "2_xzk_kejian", "zml");
                            } else if (coursewareType == 2) {
                                AgentHelper.onEvent(getContext(), "2_xzk_kejian", "zmg");
                            }
                        }
                    }
                    if (CurrentLessonActivity.isImmersiveMode) {
                        whiteRelativeLayout.setBackgroundColor(Color.TRANSPARENT);
                    }
                    scollViewSetVisibility(false);
                    // Cached content is reused only for type 1; game courseware always goes
                    // through getLessonZml, which keeps the web view hidden until the response
                    // arrives.
                    ZmlDataBean zmlDataBean = WebViewPool.getInstance().getZmlCach(zmlId);
                    if (zmlDataBean != null && !isZmg()) {
                        //显示webview
                        ZMLessonHelper.getInstance().getWebViewUtil().setVisibility(View.VISIBLE);
                        handleData(zmlDataBean);
                    } else {
                        ZMLessonHelper.getInstance().getWebViewUtil().setVisibility(View.GONE);
                        getLoadStateManager().start("获取课件信息,请耐心等候...", zmlId);
                        getLessonZml();
                    }
                }

                // Posted for every courseware change, whatever its type.
                EventBusHelper.post(new LessonStatusAddEvent("老师切换了课件"));
            }

            /**
             * 切换ppt
             */
            @Override
            public void swithSlides(CoursewareSignalBean coursewareSignalBean) {
                // A page switch jumps straight to the top without animation before the new page
                // loads.
                currentPage = coursewareSignalBean.getShowPageIndex();
                FullLinkPointConstant.onLessonUidEvent("courseware_switch&switchNum&" + currentPage);
                if (whiteScollview != null) {
                    scrollTo = 0;
                    whiteScollview.scrollTo(0, scrollTo);
                }
                if (coursewareType == 0) {//ppt 课件
                    // A local path from the signal takes priority; otherwise the URL is built from
                    // zmlId and the page index.
                    if (TextUtils.isEmpty(coursewareSignalBean.getPptlocalPath())) {
                        lastImgUrl = getPptUrl(coursewareSignalBean.getShowPageIndex());
                    } else {
                        lastImgUrl = coursewareSignalBean.getPptlocalPath();
                    }
                    // A new page starts unscrolled and unrotated, so onReady restores offset 0 and
                    // the image loads with rotation 0.
                    lastScroll = 0;
                    lastRotate = 0;
                    if (!"draftboard".equals(zmlId)) {
                        FullLinkPointConstant.onLessonUidEvent("courseware_ppt_start&url&" + lastImgUrl);
                    }
                    log("single_!switch-slide ppt或者黑板 currentPage = " + currentPage);
                    ZMLessonHelper.getInstance().getPptLoadEngine().setImg(lastImgUrl, lastRotate);
                } else if (isZml() || isZmg()) {//zml   or   zmg课件
                    log("js交互 single_!switch-slide zml或者zmg");
                    // Web courseware receives only the page index, through the "showPage" action.
                    ZMLessonHelper.getInstance().getWebViewEngine().sendDataToWeb("showPage", currentPage);
                }
            }

            /**
             *  发送画笔数据
             */
            @Override
            public void sendWhiteData(SocketMsgBean msgBean) {
                ZMLessonHelper.getInstance().getSendDataManager().sendWhiteData(msgBean);
            }

            /**
             *  发送ppt列表请求
             */
            @Override
            public void sendSlidesMessage() {
                ZMLessonHelper.getInstance().getSendDataManager().sendSlidesMessage();
            }

            /**
             * js交互
             */
            @Override
            public void sendDataToWeb(String action, Object data) {
                ZMLessonHelper.getInstance().getWebViewEngine().sendDataToWeb(action, data);

            }

            /**
             * ppt滚动
             */
            @Override
            public void scrollSlide(double scrollY) {
                // The offset is used as an absolute value, so -320.7 becomes 320. Image slides
                // also keep the signed raw value in lastScroll for restoring after a reload.
                scrollTo = (int) Math.abs(scrollY);
                if (coursewareType == 0) {//ppt 课件
                    whiteScollview.smoothScrollTo(0, scrollTo);
                    lastScroll = scrollY;
                } else if (isZml() || isZmg()) {//zml   or   zmg课件
                    whiteScollview.smoothScrollTo(0, scrollTo);
                }
            }

            /**
             * 获取输入框的内容,在发送截图的时候使用
             */
            @Override
            public String getInputText() {
                // Returns the popup text only while the input box is visible and non-empty,
                // otherwise "".
                if (etInput.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(etInput.getText().toString())) {
                    return etInput.getText().toString();
                }
                return "";
            }

            /**
             * 获取控件的尺寸
             */
            @Override
            public void setViewGroupHeight(int width, int itemHeight) {
                log("setViewGroupHeight" + " width:" + width + ";;" + "itemHeight:" + itemHeight);
                // Sets the content layout to the given pixel width and height, which fixes the
                // scroll view's scrollable range.
                ViewGroup.LayoutParams params0 = whiteRelativeLayout.getLayoutParams();
                params0.width = width;
                params0.height = itemHeight;
                whiteRelativeLayout.setLayoutParams(params0);

            }

            /**
             * 章鱼ppt滚动
             */
            @Override
            public void zmlScroll(int scroll) {
                // Stored first so a later scollViewSetVisibility(true) can reapply it; the scroll
                // itself is posted so it runs on the UI thread whichever thread delivers the
                // signal.
                scrollTo = scroll;
                if (whiteScollview != null) {
                    whiteScollview.post(() -> {
                        if (whiteScollview == null)
                            return;
                        whiteScollview.smoothScrollTo(0, scroll);
                    });
                }
            }

            /**
             * 滚动视图是否可见
             *
             * @param flag true可见
             */
            @Override
            public void controlVisible(boolean flag) {
                // Also posts the sub-tool hide event; see scollViewSetVisibility.
                scollViewSetVisibility(flag);
            }

            /**
             * ppt旋转
             */
            @Override
            public void pptRotation(int rotate) {
                // Degrees become quarter turns modulo 4, so 270 gives 3 and 450 gives 1. The image
                // is reloaded unless both the current and the new value are 0, so a repeated
                // non-zero rotation still reloads.
                int degree = (rotate / 90) % 4;
                if (degree <= 3 && !(lastRotate == 0 && lastRotate == degree)) {
                    log("single_rotate-slide rotate: " + degree);
                    lastRotate = degree;
                    ZMLessonHelper.getInstance().getPptLoadEngine().setImg(lastImgUrl, lastRotate);
                }

            }

            /**
             * 设置ppt文件名称
             */
            @Override
            public void setPptName(String fileName) {
                // Null in immersive mode, where the layout has no file-name view.
                if (tvFileName != null) {
                    tvFileName.setText(fileName);
                }
            }

            @Override
            public void setLessonType(boolean lesstype) {
                // Forwarded unchanged as an UploadPPT event.
                EventBusHelper.post(new UploadPPT(lesstype));
            }
        };
    }

    final String getPptUrl(int page) {
        // Page 3 of courseware id X yields the CDN base, then "X/slide-3.png". No check is made
        // against the deck's page count.
        return StandInHost.url("https://image.lesson-cdn.example/") + zmlId + "/slide-" + page + ".png";
    }

    /*********************   课件加载相关  ***************************/
    final CoursewareLoadStateManager getLoadStateManager() {
        if (coursewareLoadStateManager == null) {
            coursewareLoadStateManager = new CoursewareLoadStateManager(fl_loading, new CoursewareLoadStateManager.onClickRetryListener() {

                @Override
                public void onClick(View v, boolean retry) {
                    if (retry) {
                        if (isZml() || isZmg()) {
                            ZMLessonHelper.getInstance().getWebViewEngine().destroyAndReload();
                        } else {
                            ZMLessonHelper.getInstance().getPptLoadEngine().setImg(lastImgUrl, lastRotate);
                        }
                    } else {
                        getLoadStateManager().start("获取课件信息,请耐心等候...", zmlId);
                        getLessonZml();
                    }
                }

            });
        }
        return coursewareLoadStateManager;
    }

    final void scollViewSetVisibility(boolean flag) {
        // The sub-tool event carries the inverse flag, so hiding the scroll view asks for the sub
        // tools to be hidden.
        EventBusHelper.post(new ZmlHideSubToolEvent(!flag));
        whiteScollview.setVisibility(flag ? View.VISIBLE : View.GONE);
        // When shown at an offset other than scrollTo, the stored target is reapplied 100 ms
        // later.
        if (flag && scrollTo != whiteScollview.getScrollY()) {
            log("scollViewSetVisibility whiteScollview.getScrollY():" + whiteScollview.getScrollY() + ";;" + "scrollTo:" + scrollTo);
            whiteScollview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    whiteScollview.smoothScrollTo(0, scrollTo);
                }
            }, 100);
        }
    }

    public boolean isZmgLocal() {
        return this.coursewareAddressType == "local";
    }

    final void cancelRequest() {
        // Cancelling makes OkHttp report a failure whose message contains "Canceled", which
        // onFailure ignores; both references are cleared so a later cancel does nothing.
        if (getZmlCall != null) {
            getZmlCall.cancel();
            getZmlCall = null;
        }
        if (zmgObserVer != null) {
            zmgObserVer.dispose();
            zmgObserVer = null;
        }
    }

    /**
     * Last background sent to the activity; customHandle compares against it to skip repeats.
     */
    private String immersiveBackground = "";

    final void resetBg() {
        // Only a CurrentLessonActivity host is updated. The background becomes empty, or the fixed
        // game image for type 2, and the activity gets it at once.
        if (getActivity() != null && getActivity() instanceof CurrentLessonActivity) {
            immersiveBackground = "";
            if (isZmg()) {
                immersiveBackground = StandInHost.url("https://files.courseware.example/immersive_background.png");
            }
            ((CurrentLessonActivity) getActivity()).setImmersiveBg(immersiveBackground);
        }

    }

    final void getLessonZml() {

        // Start time for the request-duration log lines.
        final long startTime = System.currentTimeMillis();

        // Reset before each fetch; getZmlUrl may switch it to "local" when the URL is built.
        setCoursewareAddress("online");

        log("getLessonZml 开始" + " zmlId: " + zmlId);
        // A new body instance for each call; onResponse compares against this exact instance to
        // drop stale responses.
        lastZmlRequestBody = ZenveVioRequestParamsUtils.initFormBody()
                .add("id", "" + zmlId)
                .add("lessonUid", "" + lesson_uid)
                .add("type", "" + coursewareType)
                .build();

        final String url = ConstantsNetInterface.getNetInterfacePrefixApp()
                + "zma-stu-lesson/api/lesson/pad/getContentForStu";

        Request request = new Request.Builder()
                .url(url)
                .post(lastZmlRequestBody)
                .build();

        // Kept so loadSlides and onDestroyView can cancel it through cancelRequest.
        getZmlCall = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        getZmlCall.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp thread. A detached fragment stops here, and a failure caused
                // by cancelling is ignored; a null message is treated as a real failure and
                // retried.
                log("getLessonZml 请求时间 = " + (System.currentTimeMillis() - startTime) + "ms 结束 onFailure: " + e.getMessage());
                if (getActivity() == null) {
                    return;
                }
                if (e.getMessage() == null || !e.getMessage().contains("Canceled")) {
                    retryGetLessonZml("&msg&" + e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                log("getLessonZml 请求时间 = " + (System.currentTimeMillis() - startTime) + "ms 结束" + " code : " + response.code());
                // On HTTP 200 the web view is made visible before the body is read or checked.
                if (response.code() == 200) {
                    //显示webview
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ZMLessonHelper.getInstance().getWebViewUtil().setVisibility(View.VISIBLE);
                        }
                    });
                    // string() reads the whole body on the network thread; the body can't be read
                    // a second time.
                    final String result = response.body().string();
                    if (getActivity() == null) {
                        return;
                    }
                    // A response is applied only if its request body is the same instance as
                    // lastZmlRequestBody, which each new fetch replaces.
                    if (lastZmlRequestBody == null || (call.request() != null && lastZmlRequestBody != call.request().body())) {
                        return;
                    }
                    log("getLessonZml result: " + result);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ZmlDataBean zmlDataBean = null;
                            try {
                                // Parsing happens on the main thread; a parse error leads to a
                                // retry that reports the raw result.
                                zmlDataBean = new Gson().fromJson(result, new TypeToken<ZmlDataBean>() {
                                }.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                                retryGetLessonZml("&onResponse,gson解析失败&" + result);
                                return;
                            }

                            // Success needs code 1 and non-null data; only then is the result
                            // cached under zmlId and loaded, and anything else is retried with the
                            // result in the tracking message.
                            if (zmlDataBean != null && 1 == zmlDataBean.getCode()
                                    && zmlDataBean.getData() != null) {
                                WebViewPool.getInstance().putZmlCach(zmlId, zmlDataBean);
                                handleData(zmlDataBean);
                            } else {
                                retryGetLessonZml("&response 返回错误数据&" + result);
                            }
                        }
                    });
                } else {
                    // The body is closed before the retry because it is not read on this path.
                    response.body().close();
                    retryGetLessonZml("&responseCode&" + response.code());
                }
            }
        });
    }

    private void retryGetLessonZml(final String trackMsg) {
        // Posted to the main thread because both network callbacks can call this. The load
        // manager's retryGetLessonUrl result decides whether another fetch is started.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                FullLinkPointConstant.onLessonUidEvent("courseware_zml_url_fail" + trackMsg + "&retryCount&" + getLoadStateManager().getRetryCount());
                if (getLoadStateManager().retryGetLessonUrl(null, zmlId)) {
                    // 再次重试
                    getLessonZml();
                }
            }
        });
    }

    private void toast(final String msg) {
        // Posted because isForbddenDrawEvent uses EventBus's default mode and runs on the posting
        // thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastDialog.showToast(getContext(), msg);
            }
        });
    }

    /**
     * Built once and reused; onDestroyView dismisses and clears it.
     */
    private ConfirmationDialog mHintDialog;

    final void handleData(ZmlDataBean zmlDataBean) {
        // Shows the courseware name when the file-name view exists, then loads right away or after
        // a manifest request for games.
        final ZmlBean zmlBean = zmlDataBean.getData();
        if (tvFileName != null) {
            tvFileName.setText(zmlBean.getName());
        }

        // A non-empty manifest means game content. The current milliseconds are appended directly
        // to the manifest string to form the request argument.
        if (!TextUtils.isEmpty(zmlBean.getManifest())) {//游戏清单，需要发起请求,获取到游戏的内容
            zmgObserVer = RetrofitManager.getInstance().getAppRetrofit()
                    .create(ZenveVioAppApi.class)
                    .getZmgDownloadInfo(zmlBean.getManifest() + System.currentTimeMillis())
                    .compose(RxRetrofitComposer.<ManiFest>applySchedulers())
                    .subscribeWith(new SimpleBaseObserver<ManiFest>() {
                        @Override
                        public void onNext(String msg, ManiFest maniFest) {
                            // Fills the game bean from the manifest and the content data;
                            // getZmlUrl checks this bean when it chooses between the local package
                            // and the online address.
                            gameCoursewareBean = new GameCoursewareBean();
                            gameCoursewareBean.setUrl(maniFest.getUrl());
                            gameCoursewareBean.setVersion(maniFest.getVersion());
                            gameCoursewareBean.setName(zmlBean.getName());
                            gameCoursewareBean.setGameId(String.valueOf(zmlBean.getCouresewareHfiveId()));
                            handleZmlData(zmlBean);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // A manifest error still loads the courseware, with the game bean
                            // cleared.
                            emptyLocalGame(zmlBean);

                        }
                    });

        } else {//普通zml
            emptyLocalGame(zmlBean);
        }
    }

    //清除本地缓存
    private void emptyLocalGame(ZmlBean zmlBean) {
        // Clearing the bean makes getZmlUrl use the online address.
        gameCoursewareBean = null;//清空本地游戏缓存
        handleZmlData(zmlBean);

    }

    //加载web
    private void handleZmlData(ZmlBean zmlBean) {
        // The compatibility hint is shown, but loading still goes ahead; the track parameters
        // label the content "zmg" or "zml".
        if (isZmg() && !canGameZmg) {
            AgentHelper.onEvent(getContext(), "2_sk_kjbzc");
            showCompatHint();
        }
        ZMLessonHelper.getInstance().getWebViewEngine()
                .loadUrl(isZmg(), BusinessUtils.getZmlTrackParams(zmlBean, zmlId, isZmg() ? "zmg" : "zml"));
    }

    final boolean isZmg() {
        return coursewareType == 2;
    }

    final boolean isZml() {
        return coursewareType == 1;
    }

    private void setCoursewareAddress(String local) {
        coursewareAddressType = local;
    }

    /**
     * 弹出游戏与App的兼容性说明
     */
    private void showCompatHint() {
        // The dialog can't be dismissed by back or outside touch, only by its button, which also
        // logs an event; it is shown only when not already showing.
        if (mHintDialog == null) {
            mHintDialog = new ConfirmationDialog.Builder(getContext())
                    .setDesc("小助手温馨提示，您的设备暂时不支持该课件播放使用，请联系老师使用其他课件或切换电脑客户端上课")
                    .setSureButton("知道了", new ConfirmationDialog.OnSureClickListener() {
                        @Override
                        public void onClick(ConfirmationDialog dialog) {
                            AgentHelper.onEvent(getContext(), "2_sk_kjbzc_yes");
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .build();
        }
        if (mHintDialog != null && !mHintDialog.isShowing()) {
            mHintDialog.show();
        }
    }

    public void setWhiteboardCanCanvas(boolean isCanCanvas) {
        // A teacher ban wins: with isForbid true, a request to enable drawing still disables it.
        if (isForbid) {//老师禁用画笔
            ZMLessonHelper.getInstance().getWhiteBoardView().setIsCanCanvas(false);
        } else {
            ZMLessonHelper.getInstance().getWhiteBoardView().setIsCanCanvas(isCanCanvas);
        }
    }

    @Subscribe
    public void isForbddenDrawEvent(ForbiddenDrawBean drawBean) {
        // Replaces isForbid, shows a toast through the handler and applies the new state directly,
        // whatever setWhiteboardCanCanvas last asked for.
        log("forbidden draw " + " isForbidden : " + drawBean.isIsdrawforbidden());
        this.isForbid = drawBean.isIsdrawforbidden();
        if (this.isForbid) {
            toast("工具栏已被老师禁用");
        } else {
            toast("工具栏已被老师启用");
        }
        ZMLessonHelper.getInstance().getWhiteBoardView().setIsCanCanvas(!this.isForbid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopupInputEvent(PopupInputEvent event) {
        // Acts as a toggle: while the box is visible, an event hides the keyboard, clears the text
        // and hides the box.
        if (etInput.getVisibility() == View.VISIBLE) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
            etInput.setText("");
            etInput.setVisibility(View.GONE);
            return;
        }
        // Copies the current size from the existing params, then places the box at the touch point
        // through its left and top margins.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(etInput.getLayoutParams());
        lp.setMargins((int) event.getDownX(), (int) event.getDownY(), 0, 0);
        etInput.setLayoutParams(lp);
        // The event's text size is in pixels and is converted to sp for EditText.
        etInput.setTextSize(ScreenUtils.px2sp(getContext(), event.getTextSize()));
        etInput.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWhiteBoardToolEvent(WhiteBoardToolBean whiteToolBean) {
        // Each attribute is applied only when set, so one event can change only a shape, size,
        // text size, eraser size or color. A sub-type that doesn't match leaves the shape
        // unchanged.
        ControlView whiteBoardView = ZMLessonHelper.getInstance().getWhiteBoardView();
        if (whiteToolBean.getTpye() != null) {
            switch (whiteToolBean.getTpye()) {
                case PEN:
                    whiteBoardView.setShape(1);
                    break;
                case LINE:
                    if (whiteToolBean.getSubTpye() == WhiteBoardToolBean.SubTpye.LINE) {
                        whiteBoardView.setShape(2);
                    } else if (whiteToolBean.getSubTpye() == WhiteBoardToolBean.SubTpye.ARROW) {
                        whiteBoardView.setShape(13);
                    }
                    break;
                case CIRCLE:
                    if (whiteToolBean.getSubTpye() == WhiteBoardToolBean.SubTpye.CIRCLE_EMPTY) {
                        whiteBoardView.setShape(6);
                    } else if (whiteToolBean.getSubTpye() == WhiteBoardToolBean.SubTpye.CIRCLE_SINCERE) {
                        whiteBoardView.setShape(10);
                    }
                    break;
                case RECT:
                    if (whiteToolBean.getSubTpye() == WhiteBoardToolBean.SubTpye.RECT_EMPTY) {
                        whiteBoardView.setShape(5);
                    } else if (whiteToolBean.getSubTpye() == WhiteBoardToolBean.SubTpye.RECT_SINCERE) {
                        whiteBoardView.setShape(9);
                    }
                    break;
                case TRIANGLE:
                    if (whiteToolBean.getSubTpye() == WhiteBoardToolBean.SubTpye.RIGHT_TRIANGLE) {
                        whiteBoardView.setShape(14);
                    } else if (whiteToolBean.getSubTpye() == WhiteBoardToolBean.SubTpye.ISOSCELES_TRIANGLE) {
                        whiteBoardView.setShape(15);
                    }
                    break;
                case TEXT:
                    whiteBoardView.setShape(11);
                    break;
                case ERASER:
                    whiteBoardView.setShape(7);
                    break;
                case RECT_ERASER:
                    whiteBoardView.setShape(8);
                    break;
                default:
                    break;
            }
        }

        // Pen width comes from dimension resources converted to whole pixels.
        if (whiteToolBean.getSize() != null) {
            switch (whiteToolBean.getSize()) {
                case SMALL:
                    whiteBoardView.setPenWidth(getResources().getDimensionPixelOffset(R.dimen.x2));
                    break;
                case MIDDLE:
                    whiteBoardView.setPenWidth(getResources().getDimensionPixelOffset(R.dimen.x4));
                    break;
                case BIG:
                    whiteBoardView.setPenWidth(getResources().getDimensionPixelOffset(R.dimen.x9));
                    break;
                default:
                    break;
            }
        }

        if (whiteToolBean.getTextSize() != null) {
            switch (whiteToolBean.getTextSize()) {
                case SMALL:
                    whiteBoardView.setTextSize(getResources().getDimensionPixelOffset(R.dimen.x14));
                    break;
                case MIDDLE:
                    whiteBoardView.setTextSize(getResources().getDimensionPixelOffset(R.dimen.x24));
                    break;
                case BIG:
                    whiteBoardView.setTextSize(getResources().getDimensionPixelOffset(R.dimen.x48));
                    break;
                default:
                    break;
            }
        }

        if (whiteToolBean.getEraserSize() != null) {
            switch (whiteToolBean.getEraserSize()) {
                case SMALL:
                    whiteBoardView.setEraserWidth(getResources().getDimensionPixelOffset(R.dimen.x2));
                    break;
                case MIDDLE:
                    whiteBoardView.setEraserWidth(getResources().getDimensionPixelOffset(R.dimen.x4));
                    break;
                case BIG:
                    whiteBoardView.setEraserWidth(getResources().getDimensionPixelOffset(R.dimen.x9));
                    break;
                default:
                    break;
            }
        }

        if (whiteToolBean.getColor() != null) {
            switch (whiteToolBean.getColor()) {
                case RED:
                    whiteBoardView.setPenColor("#EF4C4F");
                    break;
                case ORANGE:
                    whiteBoardView.setPenColor("#FF9F5D");
                    break;
                case BLUE:
                    whiteBoardView.setPenColor("#2BA6F3");
                    break;
                case GREEN:
                    whiteBoardView.setPenColor("#39CF64");
                    break;
                case BLACK:
                    whiteBoardView.setPenColor("#000000");
                    break;
                case WHITE:
                    whiteBoardView.setPenColor("#FFFFFF");
                    break;
                default:
                    break;
            }
        }

        // 切换工具时关闭输入框
        if (etInput.getVisibility() == View.VISIBLE){
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
            etInput.setText("");
            etInput.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadPicEvent(UploadPicEvent benaImageResult) {
        // Passes the image result to the send manager as an open-document message.
        ZMLessonHelper.getInstance().getSendDataManager().sendOpenPPTDoc(benaImageResult);
    }

    /*********************   清理  ***************************/
    @Override
    public void onStart() {
        super.onStart();
        // A plain onStart, such as the first one, does nothing; only a return after onStop redraws
        // the canvas.
        if (isStop) {
            //从后台切回来重制画布
            if (ZMLessonHelper.getInstance().getWhiteBoardView() != null) {
                ZMLessonHelper.getInstance().getWhiteBoardView().drawDrop();
            }
            isStop = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStop = true;
    }

    @Override
    public void onDestroyView() {
        // Unregisters events and clears all pending mHandler work, including posted retries and
        // response handling, before cancelling requests. The dialog is dismissed and saved
        // courseware data cleared.
        EventBusHelper.unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        cancelRequest();
        if (mHintDialog != null) {
            if (mHintDialog.isShowing()) {
                mHintDialog.dismiss();
            }
            mHintDialog = null;
        }
        SaveCoursewareData.getInstance().clear();
        super.onDestroyView();
    }

    /**
     * Bound to the looper of the thread that creates the fragment; the callbacks here use it to
     * move work onto that thread.
     */
    private Handler mHandler = new Handler();



    final void log(String msg) {
    }
}
