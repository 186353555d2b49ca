/*
 * Runs the live-lesson screen for a student. onCreate starts a local file server and builds a
 * comma-separated list of media channels from online config, preferences and the lesson's flags.
 * It reads the lesson from the Intent, mounts the top, bottom, whiteboard, message, status and
 * media fragments, and hands everything to ZMLessonHelper together with a socket listener and a
 * signal listener. From then on the socket callbacks and EventBus subscribers keep the screen in
 * step with the class: they switch the waiting and ended overlays, run the recess countdowns,
 * control the video player, capture the screen for help requests and teacher screenshots, and
 * apply the server's channel arbitration or a channel refresh. Much of this state lives in fields
 * and public statics shared across callbacks, so the order of the steps in onCreate matters.
 */
package com.zenvevio.chat.apad.currentlesson.lesson;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.media.base.ZMMediaHelper;
import com.cyvozo.media.base.ZMMediaLogStore;
import com.cyvozo.media.base.ZMMediaUser;
import com.cyvozo.media.base.tracker.model.ZMMediaTrackerLessonInfo;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.base.retrofit.NetworkWrapper;
import com.zenvevio.chat.apad.bean.CourseEvaluateReactEvent;
import com.zenvevio.chat.apad.bean.FullLinkPointConstant;
import com.zenvevio.chat.apad.bean.LoginOutEventbusBean;
import com.zenvevio.chat.apad.bean.RoomExitEvent;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.currentlesson.StuWhiteBoardView;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.IsHelpBean;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.IsShowAudioBean;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.LessonStatusEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.OnLineHelpEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.RestTipsShowBean;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.SubmitQuestionEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.VoiceControlBean;
import com.zenvevio.chat.apad.currentlesson.lesson.dialog.CloseLessonDialog;
import com.zenvevio.chat.apad.currentlesson.lesson.dialog.OnLineHelpNewDialogFragment;
import com.zenvevio.chat.apad.currentlesson.lesson.dialog.WorkOrderFractory;
import com.zenvevio.chat.apad.currentlesson.lesson.dialog.WorkOrderInfoDialogFrg;
import com.zenvevio.chat.apad.currentlesson.lesson.event.NetInfoEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.fragment.LessonBottomBaseFragment;
import com.zenvevio.chat.apad.currentlesson.lesson.fragment.LessonMessageFragment;
import com.zenvevio.chat.apad.currentlesson.lesson.fragment.LessonStatusFragment;
import com.zenvevio.chat.apad.currentlesson.lesson.fragment.LessonTopBaseFragment;
import com.zenvevio.chat.apad.currentlesson.lesson.fragment.LessonTopFragment;
import com.zenvevio.chat.apad.currentlesson.lesson.fragment.LessonTopImmersiveFragment;
import com.zenvevio.chat.apad.currentlesson.lesson.fragment.WhiteBoardFragment;
import com.zenvevio.chat.apad.currentlesson.lesson.listener.MicStateListener;
import com.zenvevio.chat.apad.currentlesson.lesson.onewithone.BaseMediaFrgment;
import com.zenvevio.chat.apad.currentlesson.lesson.onewithone.CommonMediaFragment;
import com.zenvevio.chat.apad.currentlesson.lesson.onewithone.CpuStatusEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.onewithone.ImmersedMediaFragment;
import com.zenvevio.chat.apad.currentlesson.lesson.onewithone.LessonStatus;
import com.zenvevio.chat.apad.currentlesson.lesson.onewithone.NetStatusEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.onlinehelp.ClipWindowsService;
import com.zenvevio.chat.apad.currentlesson.lesson.onlinehelp.ScreenShotService;
import com.zenvevio.chat.apad.currentlesson.lesson.onlinehelp.Shotter;
import com.zenvevio.chat.apad.db.DaoManager;
import com.zenvevio.chat.apad.db.LessonChatMessageUtils;
import com.zenvevio.chat.apad.db.LessonInfoUtils;
import com.zenvevio.chat.apad.db.entity.LessonInfo;
import com.zenvevio.chat.apad.db.entity.LessonMP3;
import com.zenvevio.chat.apad.db.entity.LessonMP3Dao;
import com.zenvevio.chat.apad.local.game.GameDownLoadManager;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.user.UserInfoSp;
import com.zenvevio.chat.apad.utils.BusinessUtils;
import com.zenvevio.chat.apad.utils.ZMActivityManager;
import com.zenvevio.chat.apad.widgets.dialog.ChromeCoreManage;
import com.zenvevio.chat.apad.widgets.dialog.ConfirmationDialog;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.ChannelHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.dependence.basecomponents.BasicActivity;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.dependence.customview.dialog.CommonDialogStyle;
import com.zenvevio.chat.library.dependence.customview.dialog.CustomerDialog;
import com.zenvevio.chat.library.dependence.customview.dialog.WithoutFoxDialog;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.chat.library.utils.AppUtils;
import com.zenvevio.chat.library.utils.DeviceUtils;
import com.zenvevio.chat.library.utils.ImageCompressUtils;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.utils.encrypt.RSA;
import com.zenvevio.lib.analyes.DealSocketUtil;
import com.zenvevio.lib.analyes.chat.ChatMessageBean;
import com.zenvevio.lib.analyes.course.ZmgActionBean;
import com.zenvevio.lib.base.utils.NetworkUtils;
import com.zenvevio.lib.base.utils.ScreenUtils;
import com.zenvevio.lib.base.utils.TimeUtils;
import com.zenvevio.lib.lesson.ZMLessonHelper;
import com.zenvevio.lib.lesson.bean.LessonParamsBean;
import com.zenvevio.lib.lesson.listener.LessonSignalListener;
import com.zenvevio.lib.lesson.listener.LessonSignalListenerImpl;
import com.zenvevio.lib.lesson.utils.LessonUtil;
import com.zenvevio.lib.lesson.web.LocalZmlCallBackImpl;
import com.zenvevio.lib.signal.bean.LessonStatusAddEvent;
import com.zenvevio.lib.signal.bean.channel.ChannelBean;
import com.zenvevio.lib.signal.bean.stage.ChangeStageEvent;
import com.zenvevio.lib.signal.bean.tencent.TencentHostIdEvent;
import com.zenvevio.lib.signal.bean.user.ClassEnterRestBean;
import com.zenvevio.lib.signal.bean.user.IsConnectBean;
import com.zenvevio.lib.signal.bean.user.IsJoinRoomBean;
import com.zenvevio.lib.signal.bean.webrtc.UserConfigBean;
import com.zenvevio.lib.signal.bean.webrtc.UserJoinedBean;
import com.zenvevio.lib.signal.bean.whiteboard.HideSubToolEvent;
import com.zenvevio.lib.signal.bean.whiteboard.ScreenShotBean;
import com.zenvevio.lib.signal.bean.whiteboard.ShowLoadingEvent;
import com.zenvevio.lib.signal.bean.whiteboard.onetomany.AnswerAskBean;
import com.zenvevio.lib.signal.bean.whiteboard.onetomany.ForbiddenDrawBean;
import com.zenvevio.lib.signal.bean.whiteboard.onetomany.ForbiddenUploadPicBean;
import com.zenvevio.lib.signal.bean.whiteboard.onetomany.GiveGoodBean;
import com.zenvevio.lib.signal.bean.whiteboard.onetomany.GiveGoodTwoBean;
import com.zenvevio.lib.signal.bean.whiteboard.onetomany.MuteVoiceBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.BaseMediaBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.VideoFileBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.VoiceFileBean;
import com.zenvevio.lib.signal.local.GameFileUtils;
import com.zenvevio.lib.signal.socketevents.SocketIoListener;
import com.zenvevio.lib.videoplayer.VideoPlayerFragment;
import com.zenvevio.lib.whiteboard.IWhiteBoardAdapter;
import com.zenvevio.lib.whiteboard.bean.CloseCurrentLesson;
import com.zenvevio.lib.whiteboard.bean.HandEvent;
import com.zenvevio.lib.whiteboard.bean.LessonEndBean;
import com.zenvevio.lib.whiteboard.bean.LessonStartBean;
import com.zenvevio.lib.whiteboard.bean.ScreenShotEndEvent;
import com.zenvevio.lib.whiteboard.bean.UploadPPT;
import com.zenvevio.lib.whiteboard.bean.UserLeaveRoomBean;
import com.zenvevio.lib.whiteboard.bean.VideoCloseBean;
import com.zenvevio.lib_helper.ZMApiHelper;
import com.zenvevio.lib_local.LocalServer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import standin.http.StandInHost;

/**
 * The activity acts as the mic-state source for the media fragments through the isMute and
 * getMicStatus overrides. It also receives whiteboard touch callbacks through touchDown and
 * touchUp. Its lifecycle drives ZMLessonHelper, the local server and the EventBus registration.
 */
public class CurrentLessonActivity extends BasicActivity implements MicStateListener, VideoPlayerFragment.OnVideoPlayerFragmentInteractionListener, IWhiteBoardAdapter {

    // -------------------------- 根布局 -----------------------------
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    // -------------------------- 课堂头部 start ---------------------
    // 课堂头部Fragment容器
    @BindView(R.id.current_top_framelayout)
    FrameLayout topFramelayout;
    // -------------------------- 其他 start ---------------------
    // 底部工具栏fragment容器
    @BindView(R.id.current_bottom_framelayout)
    FrameLayout bottomFramelayout;
    /**
     * Container into which setFragment places the whiteboard fragment.
     */
    @BindView(R.id.whiteboard_framelayout)
    FrameLayout mWhiteboardFramlayout;
    // 状态显示fragment容器
    @BindView(R.id.lesson_status_framelayout)
    FrameLayout lessonStatusFrameLayout;
    // 音视频fragment容器
    @BindView(R.id.webrtc_call_framelayout)
    FrameLayout mWebRtcFrameLayout;
    /**
     * Overlay holding the waiting or ended picture and the return button. setLessonType and
     * showHideRestView switch its visibility.
     */
    @BindView(R.id.ll_return_list)
    LinearLayout llReturnList;
    /**
     * Return button label. onCreate sets it to a shorter text when the screen was opened from
     * home, and setLessonType shows it only for the ended state.
     */
    @BindView(R.id.tv_return_list)
    TextView tvReturnList;
    /**
     * Overlay shown only while the lesson waits for the teacher to upload courseware.
     */
    @BindView(R.id.ll_wait_ppt)
    LinearLayout llWaitPPT;
    /**
     * Picture in the return overlay. setLessonType swaps it between the waiting-to-start and
     * class-over drawables.
     */
    @BindView(R.id.iv_wait_start)
    ImageView ivWaitStart;
    @BindView(R.id.tv_wait_start)
    TextView tvWaitStart;
    /**
     * Recess panel. showHideRestView shows it and startCountdown fills its minute and second
     * fields once per second.
     */
    @BindView(R.id.cl_class_rest)
    ConstraintLayout clClassRest;
    @BindView(R.id.tv_class_rest_countdown_time_min)
    TextView tvClassRestCountdownTimeMin;
    @BindView(R.id.tv_class_rest_countdown_time_sec)
    TextView tvClassRestCountdownTimeSec;
    /**
     * Refresh-in-progress label. A manual channel refresh shows it; the socket connect,
     * connect-error and time-out callbacks hide it, and so does any new status line.
     */
    @BindView(R.id.tv_refresh_lesson)
    TextView tv_refresh_lesson;
    /**
     * Stub for the first-run guide. initIntroView inflates it only on the first lesson and only
     * outside immersive mode.
     */
    @BindView(R.id.viewstub_intro)
    ViewStub viewStubIntro;
    // -------------------------- 底部fragment start ------------------------
    // 聊天界面fragment
    private LessonMessageFragment mLessonMessageFragment;
    // webrtc界面fragment
    private BaseMediaFrgment userMediaFragment;
    // 状态显示fragment
    private LessonStatusFragment mLessonStatusFragment;
    /**
     * Holds either the normal or the immersive variant, chosen in setFragment. Fragment code and
     * socket callbacks reach it through this field and check it for null, because onDestroy clears
     * it.
     */
    private LessonTopBaseFragment mLessonTopFragment;
    private LessonBottomBaseFragment mLessonBottomFragment;
    /**
     * Whiteboard fragment. setLessonType toggles drawing on it, and sendZmgData asks it whether
     * game data is served locally.
     */
    private WhiteBoardFragment mWhiteBoardFragment;


    /**
     * Tag used by log(), which writes every message at error level so it shows under the default
     * log filter.
     */
    public static String TAG = "CurrentLessonActivity";

    /**
     * The three request codes below keep apart the results of the help capture, the
     * teacher-requested screenshot and the overlay-permission screen in onActivityResult.
     */
    private final int HELP_REQUEST_CODE = 18;
    private final int SCREEN_SHOT_CODE = 19;
    private final int ALLOW_OVERLAY_CODE = 20;
    // -------------------------- 视频播放 start ------------------------
    // 视频播放fragment
    private VideoPlayerFragment videoPlayerFragment;

    /**
     * Static so that other classes can read the current lesson's class type. initIntentData sets
     * it from the lesson bean. Value 1 puts chat in the many-user container and adds an extra
     * channel; value 0 strips that channel and sets the starting mic status.
     */
    public static int classType;
    /**
     * Copied from the lesson bean and passed on to the lesson helper's parameters.
     */
    public static int lessonMode;
    private String type;
    /**
     * Static flag that the teacher has started the class. It is cleared in onCreate and on lesson
     * end, and set by onLessonStartBeanEvent. It decides the overlays, the saved leave time and
     * whether the evaluation prompt appears.
     */
    public static boolean isStartLesson;
    private CustomerDialog customerDialog;
    /**
     * Reset to false in onCreate, which is the only assignment to it in this class. Every
     * immersive branch reads it: the layout, the fragment variants, the analytics and the
     * background image.
     */
    public static boolean isImmersiveMode;

    /**
     * Looked up the first time a praise animation plays.
     */
    private LottieAnimationView animationPraiseBigJson;
    private AudioManager audio;
    /**
     * Wall-clock time the class began, worked out in onLessonStartBeanEvent from the elapsed time
     * the server reports.
     */
    private long beginTime;
    private int classModeType;
    /**
     * Channel the server's arbitration picked, set in onUserJudge. It picks the help dialog, feeds
     * setCpuAndNet during a refresh, and its non-null value lets getState apply control state.
     */
    private String currentChannelName;
    /**
     * Comma-separated list of media channels this client accepts. onCreate and initChannelMode
     * build it, it is sent in the lesson parameters, and setChannel checks arbitration results
     * against it.
     */
    private String currentMode;
    private int duration;
    private long endTime;
    private String enterLessonTip;
    private boolean hasTencentChannel;
    private String headTeacherName;
    private String headTeacherPhone;
    /**
     * Comes from the autoRefresh Intent extra and is cleared when a refresh names no channel.
     * refreshChannel reads it to choose between rebuilding media in place and reopening the whole
     * activity.
     */
    private boolean isCanAutoRefresh;
    private boolean isForbid;
    private boolean isMuteupStair;
    /**
     * Makes the room-created sticky event act only once per activity.
     */
    private boolean isRoomCreate;
    /**
     * Copied from the lesson bean and only logged in this class.
     */
    private boolean lessThanThirdGrade;
    private String lessonId;
    private String lessonType;
    private String lessonUId;
    private LessonBean mLessonBean;
    private LocalServer mLocalServer;
    private MediaProjectionManager mediaProjectionManager;
    /**
     * Whether this lesson has recesses. When false, classRest ignores every rest signal and
     * firstShowRestTips hides the rest icon.
     */
    private boolean needRecess;
    private WithoutFoxDialog noNetworkdialog;
    /**
     * Expected end time of the class, used by showCourseEvaluateReact. It is projected from the
     * start event and set to the current time when the end event arrives.
     */
    private long nowEndTime;
    private Bitmap onlineHelpBitmap;
    /**
     * Room id from the last arbitration result, reused by refreshChannel when it sets up the
     * channel again.
     */
    private String roomId;
    /**
     * Target file for a teacher-requested screenshot. It is set before the capture permission is
     * asked for and read when the result comes back.
     */
    private String screenShotImgPath;
    private Shotter shotter;
    private long startTime;
    private String stuGender;
    private String subject;
    private String teacherMobile;
    private String teacherName;
    /**
     * Subscription for the countdown shown before a recess starts. onDestroy disposes it.
     */
    private Disposable tenSecondCountdownSub;
    /**
     * Subscription for the recess countdown. showHideRestView disposes it before starting another
     * one and onDestroy disposes it at the end.
     */
    private Disposable timeSubscription;
    TextView tvCpuDes;
    TextView tvNetDes;
    TextView tvRestCountdownTips;
    /**
     * Mobile number of the student currently brought up on stage, taken from control state.
     * onUserConnect compares joining users against it.
     */
    private String upStairStuId;
    private UserInfoSp user;
    private WorkOrderInfoDialogFrg workOrderInfoDialog;
    /**
     * Set once the lesson-end event arrives. It skips the exit confirmation and makes the
     * evaluation prompt unconditional.
     */
    public boolean isEndLesson = false;
    /**
     * Whether the teacher's courseware is up. Together with isStartLesson it picks which overlay
     * setLessonType shows.
     */
    private boolean isUploadCourse = false;
    private boolean canGame = true;
    private boolean canGameZmg = true;
    /**
     * Tracks whether the chat fragment is shown. It starts false to match the hide call in
     * setFragment, and every toggle in onChatMessageBean flips it.
     */
    private boolean isShowMessageFragment = false;
    /**
     * Cleared on socket reconnect and not read elsewhere in this class.
     */
    private boolean isShowNoNetHelp = false;
    /**
     * When true, the volume keys adjust the music stream; otherwise they adjust the voice-call
     * stream. onVoiceControlBeanEvent sets it.
     */
    private boolean ismp3control = false;
    /**
     * Where the screen was opened from. Analytics, the return label and the evaluation event read
     * it. It stays at this default when the Intent has no lesson bean.
     */
    private String from = "from_lesson_list";
    private String version = "";
    private String lessonTypeValue = "regular-lesson";
    /**
     * The signed-in student's mobile number. Incoming user, mute and draw state is matched against
     * it.
     */
    private String myPhoneNum = "";
    /**
     * Screenshot guard: false while a teacher-requested capture is in progress, so further
     * requests are dropped until the result or a failure sets it back to true.
     */
    private boolean isFinishShot = true;
    private boolean canScreenShot = false;
    private boolean hasZegoChannel = false;
    private boolean hasTencentV2Channel = false;
    private boolean newTools = false;
    /**
     * Type of the last screenshot request. Only type 3 reports a failed capture back to the
     * teacher.
     */
    private int screenType = 0;
    /**
     * Becomes true after the first arbitration has applied control state. Before that,
     * initLessonState always posts the draw state and skips the stage-change event.
     */
    private boolean isInitStateEnd = false;
    /**
     * Created with the activity on the main thread. toast() posts through it so that socket
     * callbacks on other threads can show toasts.
     */
    private Handler mHandler = new Handler();
    /**
     * Number of recess slots in the lesson bean, or 0 when it has none. classRest compares it with
     * localRestReminderCount to hide the rest icon after the last recess.
     */
    private int restCount = 0;
    /**
     * Counts recesses seen on this device. It goes up at each rest start, and also once when the
     * class is joined more than 40 minutes after it began.
     */
    private int localRestReminderCount = 0;
    /**
     * Mute flag reported through isMute(). initLessonState updates it from the server's
     * muted-students map.
     */
    private boolean mMute = false;

    // ------------------------ 底部fragment end ------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 取消所有游戏下载
        GameDownLoadManager.getInstance().cancelAllDownload();
        // Game downloads are cancelled and immersive mode is reset before the base activity is
        // created.
        isImmersiveMode = false;
        // Serves the external game directory on port 8080. A start failure is only printed, so the
        // lesson still opens without the local server; endClass stops it.
        mLocalServer = new LocalServer(GameFileUtils.getExternalGameDir(this), 8080);
        try {
            mLocalServer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // super.onCreate runs after the local server has started. The view bindings and the
        // findViewById calls below come after it.
        super.onCreate(savedInstanceState);
        log("onCreate");
        // Registered here and unregistered in onDestroy. Every @Subscribe method in this class
        // depends on it.
        EventBusHelper.register(this);
        // Empties the media engine's user list before this lesson's users are added in
        // onUserConnect.
        ZMMediaEngine.getInstance().clearUsers();
        // 读取在线参数中的通道配置，不合法时使用本地设置
        OnlineConfigAgent.getInstance().updateOnlineConfig(this);
        // A config value that is empty or "default" falls back to the saved preference. One of the
        // two accepted names is used as it is. Any other value shows a toast and also falls back.
        // For example, "foo" gives a toast plus the saved mode, or the first accepted name when
        // nothing is saved.
        String rtcChannel = OnlineConfigAgent.getInstance().getConfigParams(this, "rtc_channel");
        if (!StringUtils.isEmpty(rtcChannel) && !rtcChannel.equals("default")) {
            if (!rtcChannel.equals("agora") && !rtcChannel.equals("zenvevio")) {
                ToastDialog.showToast(this, "云参数设置错误！使用本地设置参数" + rtcChannel);
                currentMode = SPUtils.getSpUtils().getString("current_mode", "agora");
            } else {
                currentMode = rtcChannel;
            }
        } else {
            currentMode = SPUtils.getSpUtils().getString("current_mode", "agora");
        }
        // Kept for onKeyDown, which sends volume-key presses to the music or voice-call stream.
        audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Must come before initClassType, onEventCreate, initChannelMode and setFragment, because
        // all of them read fields it fills from the lesson bean.
        initIntentData();
        initClassType();
        // The immersive layout has a background image but no CPU, network or countdown labels.
        // Those three stay null in immersive mode, and the handlers that use them check for null.
        if (isImmersiveMode) {
            ivBg = findViewById(R.id.iv_bg);
            if (mLessonBean != null) {
                pptBackgroundImage = mLessonBean.getPptBackgroundImage();
            }
            setImmersiveBg(pptBackgroundImage);
        } else {
            tvNetDes = findViewById(R.id.tv_net_des);
            tvCpuDes = findViewById(R.id.tv_cpu_des);
            tvRestCountdownTips = findViewById(R.id.tv_rest_countdown_tips);
        }

        // Null lesson types become empty strings so that BusinessUtils.getLessonType always gets
        // non-null input.
        if (lessonType == null) {
            lessonType = "";
        }
        if (type == null) {
            type = "";
        }
        lessonTypeValue = BusinessUtils.getLessonType(lessonType, type);
        // Tags the full-link tracking events that follow with this lesson's uid; onDestroy clears
        // it again.
        if (!StringUtils.isEmpty(lessonUId)) {
            FullLinkPointConstant.setUid(lessonUId);
        }
        onEventCreate();
        // Runs after initIntentData because the extra channels it appends depend on the lesson's
        // flags and classType.
        initChannelMode();

        if ("from_home".equals(from)) {
            tvReturnList.setText("返回");
        }
        // Loaded before setFragment and prepareLesson, which both put the user's fields into
        // arguments and lesson parameters. If it is null, those fields are sent empty and the
        // media-record step is skipped.
        user = UserHelper.getUserInfo();
        if (user != null) {
            myPhoneNum = user.getMobile();
            log("user=" + user + ",mobile=" + user.getMobile());
            ZMMediaLogStore.getInstance().trackLessonInfo(new ZMMediaTrackerLessonInfo().setLessonUid(lessonUId));
        }
        // 设置标志为，未开始上课
        isStartLesson = false;
        //监听屏幕截屏需要
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only set on Lollipop and later. Every screen-capture request checks it for null
            // first.
            mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }
        FullLinkPointConstant.onLessonUidEvent("kty_classroom_enter&msg&进入课堂");
        // Order matters: the fragments must exist before prepareLesson configures the helper, and
        // initIntroView calls into the top and bottom fragments.
        setFragment();
        prepareLesson();
        initIntroView();
    }

    // 页面结束时关闭本地服务并结束课堂
    @Override
    protected void onPause() {
        super.onPause();
        // Only a real exit tears the class down; a pause for a permission screen or the capture
        // prompt keeps the lesson running.
        if (isFinishing()) {
            endClass();
        }
    }

    /**
     * Stops the local server once; nulling it makes a second call, such as refreshChannel's call
     * followed by onPause, skip the stop. Then it ends the class in the lesson helper.
     */
    private void endClass() {
        if (mLocalServer != null) {
            mLocalServer.stop();
            mLocalServer = null;
        }
        ZMLessonHelper.getInstance().endClass();
    }

    @Override
    protected void onDestroy() {
        Logger.d(" === 前置摄像头状态恢复 ===");
        //重置前置摄像头
        if (user != null) {
            // Before leaving, sends a state update for this student with the front-camera flag set
            // to true.
            ZMLessonHelper.getInstance().getSendDataManager().sendSetState(DealSocketUtil.dealSetStateByFrontCam("students", user.getMobile(),
                    true, false));
        }
        FullLinkPointConstant.onLessonUidEvent("socket_lesson_destory");
        // Clears the tracking uid that onCreate set, so later events are not tagged with this
        // lesson.
        FullLinkPointConstant.setUid("");
        log("onDestroy");
        EventBusHelper.unregister(this);
        //释放视频播放器
        if(VideoPlayerFragment.getPlayer()!= null) {
            VideoPlayerFragment.getPlayer().stop();
            VideoPlayerFragment.getPlayer().release();
        }
        if (audio != null) {
            audio = null;
        }
        userMediaFragment = null;
        mWhiteBoardFragment = null;
        mLessonTopFragment = null;
        mLessonBottomFragment = null;
        mLessonMessageFragment = null;
        mLessonStatusFragment = null;
        videoPlayerFragment = null;
        // Both countdowns post to views on the main thread, so they are disposed before the
        // activity is gone.
        if (timeSubscription != null) {
            timeSubscription.dispose();
        }
        if (tenSecondCountdownSub != null) {
            tenSecondCountdownSub.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean isMute() {
        // Reads the flag that setMute and initLessonState keep up to date.
        return mMute;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    @Override
    public int getMicStatus() {
        // Mic status lives in the static LessonStatus.MY_MUTE_STATUS, shared with other code.
        // initClassType sets it to 1 for classType 0 and refreshChannel resets it to 1.
        return LessonStatus.MY_MUTE_STATUS;
    }

    @Override
    public void setMicStatus(int status) {
        LessonStatus.MY_MUTE_STATUS = status;
    }


    // region private method(s)

    private void onEventCreate() {
        // Sends the entry analytics. The event names depend on classType 0 versus other types and,
        // in immersive mode, on classType 0, 1 or 2.
        HashMap<String, String> map = new HashMap<>();
        map.put("lessonTypeValue", lessonTypeValue);
        map.put("lessonid", lessonId);
        AgentHelper.onEvent(this, "2_gotoclass", map);
        if ("from_lesson_list".equals(from)) {
            AgentHelper.onEvent(this, "2_mykecheng_gotoclass", lessonTypeValue);
        }
        if (classType == 0) {
            AgentHelper.onEvent(this, "2_sk_jjs", map);
        } else {
            AgentHelper.onEvent(this, "2_xbk_jjs", map);
        }
        if (isImmersiveMode) {
            if (classType == 0) {
                AgentHelper.onEvent(this, "2_cjs_sk_jjs", lessonTypeValue);
            } else if (classType == 1) {
                AgentHelper.onEvent(this, "2_cjs_xbk_jjs", lessonTypeValue);
            } else if (classType == 2) {
                AgentHelper.onEvent(this, "2_xzk_jjs", lessonTypeValue);
            }
        }
        AgentHelper.onEvent(this, "class_click_num_ipad", lessonTypeValue);
    }

    /**
     * Appends each extra channel the lesson supports unless the list already contains it. The
     * first one is also skipped on x86 CPUs. classType 0 then drops one channel name, from the
     * front or after a comma, while other class types append it. For example, a saved single name
     * with the second flag set and classType 1 ends up as that name plus two appended names.
     */
    private void initChannelMode() {
        if (hasTencentChannel && !currentMode.contains("tencent1") && !ZMMediaHelper.isX86CPU()) {
            currentMode += ",tencent1";
        }
        if (hasZegoChannel && !currentMode.contains("zego")) {
            currentMode += ",zego";
        }
        if (hasTencentV2Channel && !currentMode.contains("tencent2")) {
            currentMode += ",tencent2";
        }
        if (classType == 0) {
            if (currentMode.contains("talkcloud")) {
                if (currentMode.startsWith("talkcloud")) {
                    currentMode = currentMode.replace("talkcloud", "");
                } else {
                    currentMode = currentMode.replace(",talkcloud", "");
                }
            }
        } else {
            if (!currentMode.contains("talkcloud")) currentMode += ",talkcloud";
        }
        log("currentMode=" + currentMode);
    }

    /**
     * Maps the lesson's type onto LessonStatus.classType: 0 stays 0 and sets the mic status to 1.
     * Any other type becomes 2 when classModeType is 0 and 1 otherwise.
     */
    private void initClassType() {
        if (classType == 0) {
            LessonStatus.classType = 0;
            LessonStatus.MY_MUTE_STATUS = 1;
        } else {
            if (classModeType == 0) {
                LessonStatus.classType = 2;
            } else {
                LessonStatus.classType = 1;
            }
        }
    }

    private void initIntentData() {
        // 获取课程信息
        LessonBean lessonBean = (LessonBean) getIntent().getSerializableExtra("lessonBean");
        // Without a lesson bean every lesson field keeps its default and from stays
        // from_lesson_list, since the extras below are never read.
        if (lessonBean == null) {
            return;
        }
        mLessonBean = lessonBean;
        lessonId = lessonBean.getLessonId();
        lessonUId = lessonBean.getLessonUID();
        startTime = lessonBean.getStartTime();
        endTime = lessonBean.getEndTime();
        duration = lessonBean.getLastMin();
        subject = lessonBean.getSubject();
        lessonType = lessonBean.getLessonType();
        type = lessonBean.getType();
        teacherName = lessonBean.getTeacherName();
        headTeacherName = lessonBean.getHeadTeacherName();
        // The head teacher's phone arrives RSA-encoded when the bean says so, and is decoded with
        // the public key.
        headTeacherPhone = lessonBean.isNeedRSA() ? RSA.decodeByPublicKey(lessonBean.getHeadTeacherPhone()) : lessonBean.getHeadTeacherPhone();
        Logger.d("HeadTeacherPhone == " + headTeacherPhone);
        classType = lessonBean.getClassType();
        lessonMode = lessonBean.getLessonMode();
        canGame = lessonBean.isCanGame();
        canGameZmg = lessonBean.isCanGameZmg();
        stuGender = lessonBean.getStuGender();
        classModeType = lessonBean.getClassModeType();
        enterLessonTip = lessonBean.enterLessonTip;
        needRecess = lessonBean.needRecess;
        // May be null when the extra is missing. Every comparison on it puts the literal first, so
        // a null simply matches nothing.
        from = getIntent().getStringExtra("from");
        canScreenShot = getIntent().getBooleanExtra("canScreenShot", false);
        isCanAutoRefresh = getIntent().getBooleanExtra("autoRefresh", false);
        lessThanThirdGrade = lessonBean.isLessThanThirdGrade();
        // restCount is the number of scheduled recess times, and stays 0 when the detail or its
        // list is missing.
        if (lessonBean.recessDetail != null
                && lessonBean.recessDetail.getRecessTime() != null) {
            restCount = lessonBean.recessDetail.getRecessTime().size();
        }
        hasTencentChannel = lessonBean.isHasTencentChannel();
        hasZegoChannel = lessonBean.hasZegoChannel;
        hasTencentV2Channel = lessonBean.hasTencentV2Channel;
        newTools = lessonBean.newTools;
        Logger.d("open class,lessonId=" + lessonId + ",lessonUId=" + lessonUId + ",startTime=" + startTime + ",endTime=" + endTime
                + ",duration=" + duration + ",subject=" + subject + ",lessonType=" + lessonType + ",teacherName=" + teacherName + ",classType=" +
                classType + ",hasTencentChannel=" + hasTencentChannel + ",newTools=" + newTools + ",headTeacherName=" + headTeacherName + ",headTeacherPhone=" + headTeacherPhone + ",lessonMode=" + lessonMode + ",canGame=" + canGame + ",canGameZmg=" + canGameZmg + ",pptBackgroundImage=" + pptBackgroundImage + ",classModeType=" + classModeType + ",lessThanThirdGrade=" + lessThanThirdGrade + ",stuGender=" + stuGender + ",from=" + from + ",canScreenShot=" + canScreenShot + ",enterLessonTip=" + enterLessonTip);
    }

    /**
     * Does nothing for a null activity. refreshChannel uses it to reopen the lesson. It passes no
     * autoRefresh extra, so a reopened screen starts with isCanAutoRefresh false.
     */
    public static void openCurrentLessonActivity(Activity activity, LessonBean lessonBean, String from, boolean canScreenShot) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CurrentLessonActivity.class);
        intent.putExtra("lessonBean", lessonBean);
        intent.putExtra("from", from);
        intent.putExtra("canScreenShot", canScreenShot);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutResId() {
        // Chooses the layout by the immersive flag.
        if (isImmersiveMode) {
            return R.layout.activity_current_lesson_immersive;
        }
        return R.layout.activity_current_lesson;
    }

    /**
     * Builds one argument bundle per fragment from the lesson and user fields, then mounts all of
     * them in a single transaction.
     */
    private void setFragment() {
        log("setFragment");
        if (isImmersiveMode) {
            mLessonTopFragment = new LessonTopImmersiveFragment();
            mLessonBottomFragment = new LessonBottomImmersiveFragment();
        } else {
            mLessonTopFragment = new LessonTopFragment();
            mLessonBottomFragment = new LessonBottomFragment();
        }
        mLessonMessageFragment = new LessonMessageFragment();
        mLessonStatusFragment = new LessonStatusFragment();

        Bundle bundle1 = new Bundle();
        //教室id
        bundle1.putString("lessonId", lessonId);
        bundle1.putString("lessonUid", lessonUId);
        bundle1.putInt("classType", classType);
        //小年级的屏蔽小啊批注
        String grade = "";
        if (user != null) {
            grade = user.getGrade();
        }
        log("grade =" + grade);
        // Annotation tools are forbidden for grade text containing 小 and in immersive mode. The
        // same test is repeated for the whiteboard bundle below.
        if ((!StringUtils.isEmpty(grade) && grade.contains("小")) || isImmersiveMode) {
            bundle1.putBoolean("isForbid", true);
        }
        mLessonBottomFragment.setArguments(bundle1);
        //头部Fragment参数
        Bundle bundle0 = new Bundle();
        bundle0.putLong("startTime", startTime);
        bundle0.putLong("endTime", endTime);
        // The top fragment gets a lesson-type label derived from lessonTypeValue instead of the
        // raw value.
        bundle0.putString("lessonType", BusinessUtils.getLessonType(lessonTypeValue));
        bundle0.putString("lessonUid", lessonUId);
        bundle0.putString("subject", subject);
        bundle0.putInt("classType", classType);
        if (user != null) {
            bundle0.putString("mobile", user.getMobile());
        }
        bundle0.putString("headTeacherName", headTeacherName);
        bundle0.putString("headTeacherPhone", headTeacherPhone);
        bundle0.putString("restStr", enterLessonTip);
        mLessonTopFragment.setArguments(bundle0);
        //开启弹幕
        Bundle bundle3 = new Bundle();
        bundle3.putString("lessonUid", lessonUId);
        bundle3.putInt("classType", classType);
        bundle3.putBoolean("isImmersiveMode", isImmersiveMode);
        mLessonMessageFragment.setArguments(bundle3);

        Bundle bundle5 = new Bundle();
        bundle5.putInt("classType", classType);
        if ((!StringUtils.isEmpty(grade) && grade.contains("小")) || isImmersiveMode) {
            bundle5.putBoolean("isForbid", true);
        }
        // The user-specific keys, and also the game flags and lesson ids, are added only when a
        // user is loaded.
        mWhiteBoardFragment = new WhiteBoardFragment();
        if (user != null) {
            bundle5.putString("user_id", user.getUserId());
            bundle5.putString("user_name", user.getRealName());
            bundle5.putString("user_avatar", user.getHeadImage());
            bundle5.putString("user_grade", user.getGrade());
            bundle5.putString("user_mobile", user.getMobile());
            bundle5.putBoolean("can_game", canGame);
            bundle5.putBoolean("can_game_zmg", canGameZmg);
            bundle5.putString("lessonUid", lessonUId);
            bundle5.putString("lessonId", lessonId);
            bundle5.putString("lessonType", lessonTypeValue);
        }
        mWhiteBoardFragment.setArguments(bundle5);

        Bundle bundle = new Bundle();
        bundle.putString("lessonUid", lessonUId);
        mLessonStatusFragment.setArguments(bundle);

        // commitAllowingStateLoss lets the mount go through even if state has already been saved;
        // each later fragment change in this class commits the same way.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.current_top_framelayout, mLessonTopFragment, LessonTopFragment.TAG);
        ft.replace(R.id.current_bottom_framelayout, mLessonBottomFragment, LessonBottomFragment.TAG);
        ft.replace(R.id.whiteboard_framelayout, mWhiteBoardFragment, WhiteBoardFragment.TAG);
        log("setFragment classType " + classType);
        // Only classType 1 puts chat in the many-user container; every other type uses the
        // one-to-one container.
        if (classType == 1) {
            //  只有大班才有弹幕
            ft.replace(R.id.message_to_many_framelayout, mLessonMessageFragment, LessonMessageFragment.TAG);
        } else {
            ft.replace(R.id.message_to_one_framelayout, mLessonMessageFragment, LessonMessageFragment.TAG);
        }
        ft.replace(R.id.lesson_status_framelayout, mLessonStatusFragment, LessonStatusFragment.TAG);

        ft.show(mLessonTopFragment);
        ft.show(mLessonBottomFragment);
        // Chat starts hidden, matching isShowMessageFragment's initial false, which
        // onChatMessageBean toggles.
        ft.hide(mLessonMessageFragment);

        // 底层网络 -- WebRTC
        addUserMediaFragment(ft);

        ft.commitAllowingStateLoss();
    }

    /**
     * Records or checks when the student last left this lesson; goBackCheck stores the leave time
     * if the class had started.
     */
    private void prepareLesson() {
        // 记录或检查本课的离开时间
        LessonInfo lessonInfo = LessonInfoUtils.get(lessonUId);
        if (lessonInfo == null) {
            lessonInfo = new LessonInfo();
            lessonInfo.setLessonUid(lessonUId);
            lessonInfo.setLeaveTime(0);
            //未评价
            lessonInfo.setEvaluated(false);
            LessonInfoUtils.insert(lessonInfo);
        } else if (lessonInfo.getLeaveTime() != 0) {
            long leaveTime = lessonInfo.getLeaveTime();
            long chaoTime = TimeUtils.getCurrentTimeInLong() - leaveTime;
            log("leaveTime=" + chaoTime);
            // A leave more than 10 minutes (600,000 ms) ago resets the stored time and logs a
            // long-absence event. For example, leaving at T and returning at T+700,000 ms logs it,
            // while returning at T+300,000 ms leaves the record unchanged.
            if (leaveTime > 0 && chaoTime > 1000 * 60 * 10) {
                log("chao10");
                lessonInfo.setLeaveTime(0);
                LessonInfoUtils.update(lessonInfo);
                if (classType == 1) {
                    AgentHelper.onEvent(CurrentLessonActivity.this, "2_xbk_chao10", lessonTypeValue);
                }else{
                    AgentHelper.onEvent(CurrentLessonActivity.this, "2_sk_chao10", lessonTypeValue);
                }
                if(isImmersiveMode){
                   if(classType == 1){
                       AgentHelper.onEvent(CurrentLessonActivity.this, "2_cjs_xbk_chao10", lessonTypeValue);
                   }else{
                       AgentHelper.onEvent(CurrentLessonActivity.this, "2_cjs_sk_chao10", lessonTypeValue);
                   }
                }
            }
        }
        if (user != null) {
            //隔线程之后，在实例化mp3到数据库中
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LessonMP3 lessonMP3 = null;
                    //存储本地的课程结束时间
                    List<LessonMP3> data = DaoManager.getDaoSession().getLessonMP3Dao().queryBuilder().orderAsc(LessonMP3Dao.Properties.EndTime).list();
                    if (!ListUtils.isEmpty(data)) {
                        lessonMP3 = data.get(0);
                    }
                    if (lessonMP3 == null) {
                        lessonMP3 = new LessonMP3();
                        lessonMP3.endTime = endTime;
                        lessonMP3.lessonUid = lessonUId;
                        lessonMP3.userPhone = user.getMobile();
                        log("保存该课程的信息到数据库 lessonMP3=" + lessonMP3);
                        DaoManager.getDaoSession().getLessonMP3Dao().insert(lessonMP3);
                    } else {
                        if (lessonMP3.lessonUid != null && !lessonMP3.lessonUid.equals(lessonUId)) {
                            lessonMP3 = new LessonMP3();
                            lessonMP3.endTime = endTime;
                            lessonMP3.lessonUid = lessonUId;
                            lessonMP3.userPhone = user.getMobile();
                            log("保存该课程的信息到数据库 lessonMP3=" + lessonMP3);
                            DaoManager.getDaoSession().getLessonMP3Dao().insert(lessonMP3);
                        }
                    }
                }
            }).start();
        } else {
            toast("学生信息获取失败，请退出页面，再试试^_^");
        }
        //判断麦克风与相机是否有权限和被占用
        if (ZMMediaEngine.getInstance().checkDevice(this)) {
            muteType = "unmute";
        } else {
            muteType = "mute";
        }
        log("判定麦克风与相机是否可用 muteType=" + muteType);

        // Version tag sent to the server, in the form "Apad_HD:<versionName>_s".
        version = "Apad_HD:" + AppUtils.getVersionName(this) + "_s";
        String isPad = DeviceUtils.isPad(this) ? "Yes" : "No";
        String webViewType = LessonUtil.getWebviewInfo();
        // Device description joined into one semicolon-separated string: pad or not, screen size,
        // resolution, grade with a "_1" suffix, and webview info.
        String phoneType = ";isPad:" + isPad + ";screen:" + ScreenUtils.getScreenSize(this) + "英寸"
                + ";pixel:" + ScreenUtils.getResolution(this) + ";年级:" + (user != null ? user.getGrade() : "") + "_1"
                + ";" + webViewType;
        // Parameters are positional, so their order must match the helper's signature. The fixed
        // values "student", "1", "-1", "-1" and "APad" fill its fixed slots.
        LessonParamsBean goClassParams = ZMLessonHelper.getInstance().getGoClassParamsBean
                (
                        user != null ? user.getRealName() : "",
                        myPhoneNum,
                        stuGender,
                        "student",
                        user != null ? user.getHeadImage() : "",
                        UserHelper.getUserGrade(),
                        "1",
                        HeaderHelper.getToken(),
                        lessonTypeValue,
                        "-1",
                        "-1",
                        version,
                        currentMode,
                        muteType,
                        ChannelHelper.getChannel(this),
                        lessonUId,
                        lessonId,
                        user != null ? user.getUserId() : "",
                        phoneType,
                        "APad",
                        duration,
                        classType,
                        lessonMode,
                        canScreenShot,
                        newTools,
                        isImmersiveMode,
                        BusinessUtils.getZmlTrackBaseParams(this));
        // Registers the whiteboard view, the socket, the connection and signal listeners, the
        // whiteboard events and the local-courseware listener with the lesson helper. Their
        // callbacks drive the rest of this activity.
        ZMLessonHelper.getInstance().getBuild(this)
                // 基础数据
                .addLessonBean(goClassParams)
                // 白板view
                .addWhiteBoardView(new StuWhiteBoardView(this))
                .addBaseSocketIO(StuSocketManager.getInstance())
                .addSocketIolistener(getConnectionListener())
                .addLessonSignalListener(getSocketSignalListener())
                // webview监听事件
                .addBaseLessonEvents(new StuWhiteBoardEvents())
                .addLocalZmlResListener(getLocalZmlListener());
    }

    /**
     * Turns lesson signals into EventBus posts, handling the forbid-draw and game signals
     * directly.
     */
    private LessonSignalListener getSocketSignalListener() {
        return new LessonSignalListenerImpl() {
            @Override
            public void onMediaCallBack(BaseMediaBean baseMediaBean) {
                // When a video is uploaded the voice player is told to close, and the other way
                // round, so only one media file is active; the original bean is then posted as
                // well.
                if ("upload".equals(baseMediaBean.getType())) {
                    if (baseMediaBean instanceof VideoFileBean) {
                        EventBusHelper.post(new VoiceFileBean("close"));
                    } else if (baseMediaBean instanceof VoiceFileBean) {
                        EventBusHelper.post(new VideoFileBean("close"));
                    }
                }
                EventBusHelper.post(baseMediaBean);
            }

            @Override
            public void onOperationNotify(String type) {
                log("onOperationNotify type: " + type);
                // Only types "3" (forbid) and "4" (allow) are handled; any other type is ignored.
                // Both update isForbid, the canvas and the toolbar through a ForbiddenDrawBean.
                if (!StringUtils.isEmpty(type) && ("3".equals(type) || "4".equals(type))) {
                    if ("3".equals(type)) {
                        // 禁用白板
                        isForbid = true;
                    } else if ("4".equals(type)) {
                        // 解禁白板
                        isForbid = false;
                    }
                    ForbiddenDrawBean drawBean = new ForbiddenDrawBean();
                    if (isForbid) {
                        toast("工具栏已被老师禁用");
                        ZMLessonHelper.getInstance().getWhiteBoardView().setIsCanCanvas(false);
                        drawBean.setIsdrawforbidden(true);
                    } else {
                        toast("工具栏已被老师启用");
                        ZMLessonHelper.getInstance().getWhiteBoardView().setIsCanCanvas(true);
                        drawBean.setIsdrawforbidden(false);
                    }
                    EventBusHelper.post(drawBean);
                }
            }

            @Override
            public void onChatMessage(ChatMessageBean chatMessageBean) {
                if (chatMessageBean != null) {
                    EventBusHelper.post(chatMessageBean);
                }
            }

            @Override
            public void onGiveGood(GiveGoodBean giveGoodBean) {
                if (giveGoodBean != null) {
                    EventBusHelper.post(giveGoodBean);
                }
            }

            @Override
            public void onTeacherAwnserAsk(AnswerAskBean answerAskBean) {
                // Only answers whose flag is set are forwarded.
                if (answerAskBean != null && answerAskBean.isFlag()) {
                    EventBusHelper.post(answerAskBean);
                }
            }

            @Override
            public void onGameHistory(ZmgActionBean zmgActionBean) {
                // History replays and live game actions take the same path to the webview.
                sendZmgData(zmgActionBean);
            }

            @Override
            public void onGameZmg(ZmgActionBean zmgActionBean) {
                sendZmgData(zmgActionBean);
            }

            @Override
            public void onScreenShot(ScreenShotBean shotBean) {
                if (shotBean != null) {
                    EventBusHelper.post(shotBean);
                }
            }
        };
    }

    /**
     * Local game courseware gets the data serialized as a string; online courseware gets the
     * action name with its data.
     */
    private void sendZmgData(ZmgActionBean bean) {
        if (mWhiteBoardFragment.isZmgLocal()) {
            ZMLessonHelper.getInstance().getWebViewUtil()
                    .sendLocalData(bean.getData().toString());
        } else {
            ZMLessonHelper.getInstance().getWebViewUtil()
                    .sendData(bean.getAction(), bean.getData());
        }
    }

    /**
     * Both callbacks only report to full-link tracking whether courseware came from the local
     * server or online.
     */
    private LocalZmlCallBackImpl getLocalZmlListener() {
        return new LocalZmlCallBackImpl() {
            @Override
            public void serverSuccess(String url, String msg) {
                FullLinkPointConstant.onLessonUidEvent
                        ("courseware_zml_local_start&url&" + url + "&msg&" +
                                msg + "&startTime&" + TimeUtils.getCurrentTimeInString());
            }

            @Override
            public void serverFail(boolean lastVersion, boolean isGray, String msg) {

                FullLinkPointConstant.onLessonUidEvent
                        ("courseware_zml_online_start&isHasLocalRes&" +
                                ZMApiHelper.INSTANCE.localEngine().verifyServer() +
                                "&lasteVersion&" +
                                lastVersion +
                                "&isGray&" +
                                isGray +
                                "&startTime&" +
                                TimeUtils.getCurrentTimeInString() +
                                "&msg&" +
                                msg);
            }
        };
    }

    /**
     * 在主线程弹出提示
     */
    private void toast(String msg) {
        // Posting through mHandler lets socket and background callbacks show toasts on the main
        // thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(CurrentLessonActivity.this, msg, 0);
            }
        });
    }

    /**
     * The guide runs on the first lesson only, and never in immersive mode. The next buttons chain
     * the steps: tool goes to chat (classType 1) or single chat; chat goes to role and then help;
     * single chat goes straight to help. Finish or skip stores the flag, and "again" returns to
     * the tool step.
     */
    private void initIntroView() {
        boolean isFirstStartLesson = SPUtils.getSpUtils().getBoolean("first_start_lesson", true);
        if (isFirstStartLesson) {
            if (isImmersiveMode) {
                return;
            }
            viewStubIntro.inflate();
            RelativeLayout toolIntro = findViewById(R.id.rl_intro_tool);
            RelativeLayout moreIntro = findViewById(R.id.rl_intro_more);
            RelativeLayout chatIntro = findViewById(R.id.rl_intro_chat);
            RelativeLayout chatSingleIntro = findViewById(R.id.rl_intro_chat_single);
            RelativeLayout roleIntro = findViewById(R.id.rl_intro_role);
            RelativeLayout helpIntro = findViewById(R.id.rl_intro_help);
            ImageView jumpIv = findViewById(R.id.iv_intro_jump);
            ImageView toolNext = findViewById(R.id.iv_intro_tool_next);
            ImageView moreNext = findViewById(R.id.iv_intro_more_next);
            ImageView chatNext = findViewById(R.id.iv_intro_chat_next);
            ImageView chatSingleNext = findViewById(R.id.iv_intro_chat_single_next);
            ImageView roleNext = findViewById(R.id.iv_intro_role_next);
            ImageView finishIv = findViewById(R.id.iv_intro_finish);
            ImageView againIv = findViewById(R.id.iv_intro_again);

            jumpIv.setOnClickListener(v -> {
                viewStubIntro.setVisibility(View.GONE);
                SPUtils.getSpUtils().put("first_start_lesson", false);
                mLessonTopFragment.showIntro(false, false);
                mLessonBottomFragment.showIntro(false);
                // Read right after being set to false, so firstShowRestTips takes its
                // once-per-lesson rest-tip branch as the guide closes.
                firstShowRestTips(SPUtils.getSpUtils().getBoolean("first_start_lesson", true));
            });
            toolNext.setOnClickListener(v -> {
                toolIntro.setVisibility(View.GONE);
                if (classType == 1) {
                    chatIntro.setVisibility(View.VISIBLE);
                } else {
                    chatSingleIntro.setVisibility(View.VISIBLE);
                }
                mLessonTopFragment.showIntro(false, false);
                mLessonBottomFragment.showIntro(true);
            });
            chatNext.setOnClickListener(v -> {
                chatIntro.setVisibility(View.GONE);
                roleIntro.setVisibility(View.VISIBLE);
                mLessonBottomFragment.showIntro(false);
            });
            chatSingleNext.setOnClickListener(v -> {
                chatSingleIntro.setVisibility(View.GONE);
                helpIntro.setVisibility(View.VISIBLE);
                mLessonTopFragment.showIntro(true, false);
            });
            roleNext.setOnClickListener(v -> {
                roleIntro.setVisibility(View.GONE);
                helpIntro.setVisibility(View.VISIBLE);
                //加载头部
                mLessonTopFragment.showIntro(true, false);
            });
            finishIv.setOnClickListener(v -> {
                viewStubIntro.setVisibility(View.GONE);
                SPUtils.getSpUtils().put("first_start_lesson", false);
                mLessonTopFragment.showIntro(false, false);
                firstShowRestTips(SPUtils.getSpUtils().getBoolean("first_start_lesson", true));
            });
            againIv.setOnClickListener(v -> {
                helpIntro.setVisibility(View.GONE);
                toolIntro.setVisibility(View.VISIBLE);
                mLessonTopFragment.showIntro(false, false);
            });
        }
    }

    /**
     * Shows or dismisses the loading dialog, skipping a call that would not change its state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLoadingEvent(ShowLoadingEvent event) {
        log("ShowLoadingEvent " + event);
        if (event.isToShow()) {
            if (loading != null && !loading.isShowing()) {
                loading.show();
            }
        } else if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLessonStartBeanEvent(LessonStartBean bean) {
        log("onLessonStartBeanEvent " + bean);
        if (classType == 0) {
            AgentHelper.onEvent(this, "2_sk_zsk", lessonTypeValue);
        } else {
            AgentHelper.onEvent(this, "2_xbk_zsk", lessonTypeValue);
        }
        if (isImmersiveMode) {
            if (classType == 0) {
                AgentHelper.onEvent(this, "2_cjs_sk_zsk", lessonTypeValue);
            } else {
                AgentHelper.onEvent(this, "2_cjs_xbk_zsk", lessonTypeValue);
            }
        }
        // beginTime is the current time minus the elapsed ms the server reported, and nowEndTime
        // adds the scheduled length. For example, at now=1,000,000 with begintime "60000" and a
        // length of 2,400,000 ms, beginTime is 940,000 and nowEndTime is 3,340,000.
        isStartLesson = true;
        beginTime = TimeUtils.getCurrentTimeInLong() - Long.parseLong(bean.begintime);
        nowEndTime = beginTime + endTime - startTime;
        // With courseware uploaded the overlays clear and drawing is enabled; otherwise the
        // wait-for-upload overlay stays.
        if (isUploadCourse) {
            setLessonType("", false);
        } else {
            setLessonType("等待老师上传课件", true);
        }
        mLessonTopFragment.setOnLineHelpShow(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLessonEndBeanEvent(LessonEndBean bean) {
        log("onLessonEndBeanEvent lessonTypeValue=" + lessonTypeValue);
        if (classType == 0) {
            AgentHelper.onEvent(this, "2_sk_jieshu", lessonTypeValue);
        } else {
            AgentHelper.onEvent(this, "2_xbk_jieshu", lessonTypeValue);
        }
        if (isImmersiveMode) {
            if (classType == 0) {
                AgentHelper.onEvent(this, "2_cjs_sk_jieshu", lessonTypeValue);
            } else if (classType == 1) {
                AgentHelper.onEvent(this, "2_cjs_xbk_jieshu", lessonTypeValue);
            } else if (classType == 2) {
                AgentHelper.onEvent(this, "2_xzk_jieshu", lessonTypeValue);
            }
        }
        isEndLesson = true;
        isStartLesson = false;
        // Setting the end to now makes any later evaluation check see the lesson as over.
        nowEndTime = TimeUtils.getCurrentTimeInLong();
        setLessonType("课程已结束", true);
        mLessonTopFragment.setOnLineHelpShow(false);
        removeVideoFragment();
        // Drops all stored chat messages when the class ends.
        LessonChatMessageUtils.deleteAll();
        // 下课后移除本课的休息提示记录
        RestTipsShowBean restTipsShowBean = (RestTipsShowBean) SPUtils.getSpUtils().get("rest_tips_show_list", RestTipsShowBean.class);
        if (restTipsShowBean != null && restTipsShowBean.getRestTipsShowList() != null
                && restTipsShowBean.getRestTipsShowList().contains(lessonUId)) {
            restTipsShowBean.getRestTipsShowList().remove(lessonUId);
        }
        SPUtils.getSpUtils().put("rest_tips_show_list", restTipsShowBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadPPTEvent(UploadPPT ppt) {
        log("onUploadPPTEvent event=" + ppt);
        isUploadCourse = ppt.isShow;
        // Courseware up before the start shows the waiting-to-start overlay; after the start, the
        // overlays clear. Courseware taken down brings back the wait-for-upload overlay.
        if (isUploadCourse) {
            if (isStartLesson) {
                setLessonType("", false);
            } else {
                setLessonType("等待课程开始", true);
            }
        } else {
            setLessonType("等待老师上传课件", true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsShowAudioBeanEvent(IsShowAudioBean bean) {
        log("onIsShowAudioBeanEvent event=" + bean);
        // Shows or hides the whole audio-video container.
        if (bean.isShow) {
            mWebRtcFrameLayout.setVisibility(View.VISIBLE);
        } else {
            mWebRtcFrameLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceControlBeanEvent(VoiceControlBean bean) {
        log("onVoiceControlBeanEvent " + bean);
        // A null bean leaves the current volume-key target unchanged.
        if (bean != null && bean.Ismp3) {
            ismp3control = true;
        } else if (bean != null) {
            ismp3control = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseCurrentLessonEvent(CloseCurrentLesson lesson) {
        log("onCloseCurrentLessonEvent " + lesson);
        if (lesson.isToast) {
            toast("页面出错啦，重新进去吧！");
        }
        // Leaves through goBack, so the evaluation and room-exit steps still run.
        goBack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsHelpBeanEvent(IsHelpBean bean) {
        log("onIsHelpBeanEvent " + bean);
        // On one channel a single work-order dialog is reused: showing it again while added
        // dismisses it, and its refresh button triggers a manual channel refresh. Other channels
        // get a new help dialog each time. Both kinds are pushed to WorkOrderFractory.
        if ("agora".equals(currentChannelName)) {
            if (workOrderInfoDialog == null) {
                workOrderInfoDialog = new WorkOrderInfoDialogFrg();
                workOrderInfoDialog.setListener(new WorkOrderInfoDialogFrg.CallBack() {
                    @Override
                    public void refreshClass() {
                        FullLinkPointConstant.onLessonUidEvent("kty_classroom_refresh&action_type&click_refresh_button&role&stu_apad&channel&"
                                + currentChannelName);
                        refreshChannel(currentChannelName, true);
                    }
                });
            }
            if (workOrderInfoDialog.isAdded()) {
                workOrderInfoDialog.dismiss();
            } else {
                workOrderInfoDialog.show(getSupportFragmentManager(), "WorkOrderInfoDialogFrg");
            }
            WorkOrderFractory.getInstance().pushDialog(workOrderInfoDialog);
        } else {
            OnLineHelpNewDialogFragment helpDialog = new OnLineHelpNewDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShowBack", false);
            helpDialog.setArguments(bundle);
            helpDialog.show(getSupportFragmentManager(), "OnLineHelpNewDialogFragment");
            WorkOrderFractory.getInstance().pushDialog(helpDialog);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoFileBeanEvent(VideoFileBean bean) {
        log("onVideoFileBeanEvent " + bean);
        // Handles the teacher's video commands: upload, play, pause, dragtime and close.
        switch (bean.getType()) {
            case "upload":
                log("onVideoFileBeanEvent upload");
                EventBusHelper.post(new LessonStatusAddEvent("老师上传了一个视频"));
                if (!StringUtils.isEmpty(lessonUId)) {
                    if (!StringUtils.isEmpty(bean.getFileName())) {
                        // A file name is placed under this lesson's folder on the storage host,
                        // with ?t=<current ms> appended so each upload gives a distinct URL. A
                        // full URL is used as given.
                        videoUrl = StandInHost.url("https://lessons-storage.example/") + lessonUId + "/"
                                + bean.getFileName() + "?t=" + System.currentTimeMillis();
                    } else if (!StringUtils.isEmpty(bean.getFullUrl())) {
                        videoUrl = bean.getFullUrl();
                    }
                }
                // Removes the old player fragment so the next play starts from the new URL.
                removeVideoFragment();
                break;
            case "play":
                AgentHelper.onEvent(this, "2_sk_bfsp");
                if (isImmersiveMode) {
                    AgentHelper.onEvent(this, "2_cjs_sk_bfsp");
                }
                log("onVideoFileBeanEvent play");
                // The URL from an upload takes priority; the play message only supplies one when
                // none is known yet.
                if (StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(lessonUId)) {
                    if (!StringUtils.isEmpty(bean.getUrl())) {
                        videoUrl = StandInHost.url("https://lessons-storage.example/") + lessonUId + "/"
                                + bean.getUrl() + "?t=" + System.currentTimeMillis();
                    } else if (!StringUtils.isEmpty(bean.getFullUrl())) {
                        videoUrl = bean.getFullUrl();
                    }
                }
                log("onVideoFileBeanEvent videoUrl=" + videoUrl);
                // With no player a new fragment is created, but only when a URL is known; an
                // existing player just resumes.
                if (VideoPlayerFragment.getPlayer() == null) {
                    if (!StringUtils.isEmpty(videoUrl)) {
                        addVideoPlayerFragment(videoUrl);
                    }
                } else {
                    VideoPlayerFragment.getPlayer().setPlayWhenReady(true);
                }
                break;
            case "pause":
                log("onVideoFileBeanEvent pause");
                if (VideoPlayerFragment.getPlayer() != null) {
                    VideoPlayerFragment.getPlayer().setPlayWhenReady(false);
                }
                if (VideoPlayerFragment.getPlayer() != null) {
                    Log.d("PlayerTest", "pause=" + VideoPlayerFragment.getPlayer().getPlayWhenReady());
                }
                break;
            case "dragtime": {
                log("onVideoFileBeanEvent dragtime");
                // Drag time is in seconds and any fraction is cut off before converting to ms. For
                // example, "12.7" gives 12 and then 12,000 ms, and "30" gives 30,000 ms.
                String dragtime = bean.getDragtime();
                if (VideoPlayerFragment.getPlayer() != null && dragtime != null && dragtime.length() > 0) {
                    // 拖动时间单位为秒，去掉小数部分
                    if (dragtime.lastIndexOf(".") == -1) {
                        VideoPlayerFragment.getPlayer().seekTo(Integer.parseInt(dragtime.substring(0, dragtime.length())) * 1000);
                    } else {
                        VideoPlayerFragment.getPlayer().seekTo(Integer.parseInt(dragtime.substring(0, dragtime.lastIndexOf("."))) * 1000);
                    }
                }
                break;
            }
            case "close":
                log("onVideoFileBeanEvent close");
                // Close releases the static player and removes its fragment; a later play then has
                // to build a new one.
                if (VideoPlayerFragment.getPlayer() != null) {
                    VideoPlayerFragment.getPlayer().stop();
                    VideoPlayerFragment.getPlayer().release();
                }
                removeVideoFragment();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCloseBeanEvent(VideoCloseBean bean) {
        log("onVideoCloseBeanEvent " + bean);
        removeVideoFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCpuStatusEvent(CpuStatusEvent event) {
        // Usage arrives as a fraction and is shown as a truncated percentage, for example 0.456 as
        // "CPU 45%". The label is updated only while it is visible.
        if (tvCpuDes != null && tvCpuDes.getVisibility() == View.VISIBLE) {
            tvCpuDes.setText("CPU " + (int) (event.getCpuTotalUsage() * 100.0) + "%");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetStatusEvent(NetStatusEvent event) {
        if (event != null) {
            // 上下行质量各占一半
            int quality = (int) (event.getTxQuality() * 0.5 + event.getRxQuality() * 0.5);
            String netDes = "";
            int netIcon = 0;
            switch (quality) {
                case 0:
                    netDes = "无音视频网络";
                    netIcon = R.drawable.class_icon_wangluo1;
                    break;
                case 1:
                    netDes = "音视频网络好";
                    netIcon = R.drawable.class_icon_wangluo6;
                    break;
                case 2:
                    netDes = "音视频网络较好";
                    netIcon = R.drawable.class_icon_wangluo5;
                    break;
                case 3:
                    netDes = "音视频网络一般";
                    netIcon = R.drawable.class_icon_wangluo4;
                    break;
                case 4:
                    netDes = "音视频网络较差";
                    netIcon = R.drawable.class_icon_wangluo3;
                    break;
                case 5:
                case 6:
                    netDes = "音视频网络极差";
                    netIcon = R.drawable.class_icon_wangluo2;
                    break;
                default:
                    break;
            }
            if (tvNetDes != null && tvNetDes.getVisibility() == View.VISIBLE) {
                tvNetDes.setText(netDes);
            }
            EventBusHelper.post(new NetInfoEvent(netDes, netIcon));
        }
    }

    /**
     * Toggles the CPU label and always hides the network label, so at most one shows. Both labels
     * are only looked up outside immersive mode.
     */
    public void openCpuInfo() {
        if (tvCpuDes.getVisibility() == View.GONE) {
            tvCpuDes.setVisibility(View.VISIBLE);
        } else {
            tvCpuDes.setVisibility(View.GONE);
        }
        AgentHelper.onEvent(this, "2_sk_cpu", tvCpuDes.getVisibility() == View.VISIBLE ? "展开" : "收起");
        tvNetDes.setVisibility(View.GONE);
    }

    /**
     * Mirror of openCpuInfo: toggles the network label and hides the CPU label.
     */
    public void openNetInfo() {
        if (tvNetDes.getVisibility() == View.GONE) {
            tvNetDes.setVisibility(View.VISIBLE);
        } else {
            tvNetDes.setVisibility(View.GONE);
        }
        AgentHelper.onEvent(this, "2_sk_wlxh", tvNetDes.getVisibility() == View.VISIBLE ? "展开" : "收起");
        tvCpuDes.setVisibility(View.GONE);
    }

    /**
     * Captures the screen for a help request into upload_pic/onlineHelp.png. On success IsHelpBean
     * opens the help dialog; each failure path posts OnLineHelpEvent(false) instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnLineHelpEvent(OnLineHelpEvent event) {
        log("onOnLineHelpEvent " + event);
        if (!event.isShow()) {
            return;
        }
        AgentHelper.onEvent(this, "2_sk_zxbz");
        onlineHelpImgPath = ZenveVioAPadApplication.appSDPath + File.separator + "upload_pic/onlineHelp.png";
        File dir = new File(ZenveVioAPadApplication.appSDPath + File.separator + "upload_pic");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Below Lollipop the decor view's drawing cache is captured directly; newer versions ask
        // for media projection instead, and the result arrives in onActivityResult under
        // HELP_REQUEST_CODE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // 低版本直接截取当前窗口
            if (customerDialog == null) {
                customerDialog = new CustomerDialog(this);
            }
            if (!customerDialog.isShowdialog()) {
                customerDialog.show();
            }
            onlineHelpBitmap = myShot(this);
            if (onlineHelpBitmap != null) {
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // Saving runs on an IO thread; an empty path from saveToSD becomes an
                        // error so the failure branch runs.
                        String path = saveToSD(onlineHelpBitmap, onlineHelpImgPath);
                        if (StringUtils.isEmpty(path)) {
                            emitter.onError(new IOException("save failed"));
                            return;
                        }
                        emitter.onNext(path);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(String path) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (onlineHelpBitmap != null && !onlineHelpBitmap.isRecycled()) {
                                    onlineHelpBitmap.recycle();
                                    onlineHelpBitmap = null;
                                }
                                toast("图片存储失败");
                                EventBusHelper.post(new OnLineHelpEvent(false));
                                log("OnLineHelpEvent 图片存储失败 ");
                            }

                            @Override
                            public void onComplete() {
                                // saveToSD has already recycled the bitmap, so this check avoids
                                // recycling it again.
                                if (onlineHelpBitmap != null && !onlineHelpBitmap.isRecycled()) {
                                    onlineHelpBitmap.recycle();
                                    onlineHelpBitmap = null;
                                }
                                if (customerDialog != null && customerDialog.isShowdialog()) {
                                    customerDialog.dismissDialog();
                                }
                                EventBusHelper.post(new IsHelpBean());
                            }
                        });
            } else {
                toast("图片获取失败");
                EventBusHelper.post(new OnLineHelpEvent(false));
                log("OnLineHelpEvent 图片获取失败 ");
            }
        } else {
            // Without overlay permission the request is abandoned and the settings screen opened;
            // the student has to ask for help again after granting it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                ToastUtils.showToastLong(this, "需要开启可出现在其他应用上的权限");
                EventBusHelper.post(new OnLineHelpEvent(false));
                Uri uri = Uri.parse("package:" + getPackageName());
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri));
                return;
            }
            try {
                if (mediaProjectionManager != null) {
                    startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), HELP_REQUEST_CODE);
                }
            } catch (Exception e) {
                toast("抱歉。您当前手机不支持此功能");
                EventBusHelper.post(new OnLineHelpEvent(false));
                log("OnLineHelpEvent 抱歉。您当前手机不支持此功能 ");
            }
        }
    }

    /**
     * In immersive mode every praise is forwarded at once. Otherwise praise for someone else is
     * forwarded at once, and praise for this student first plays the animation, which forwards it
     * when it ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseEvent(GiveGoodBean bean) {
        log("onPraiseEvent " + bean);
        UserInfoSp userInfo = UserHelper.getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (isImmersiveMode) {
            EventBusHelper.post(new GiveGoodTwoBean(bean.getMobile()));
        } else {
            if (!userInfo.getMobile().equals(bean.getMobile())) {
                EventBusHelper.post(new GiveGoodTwoBean(bean.getMobile()));
                return;
            }
            showLikeAnim(bean);
        }
    }

    /**
     * Reads the whole asset into memory, parses it as JSON and hands it to Lottie. Any read or
     * parse error is logged and no animation plays.
     */
    private void showLikeAnim(GiveGoodBean event) {
        if (animationPraiseBigJson == null) {
            animationPraiseBigJson = findViewById(R.id.animation_praise_big_json);
        }
        InputStream is = null;
        try {
            is = getAssets().open("gifjson/big_good.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String gifJsonStr = new String(buffer, "utf8");
            if (!StringUtils.isEmpty(gifJsonStr)) {
                log("gifjson=" + gifJsonStr);
                JSONObject json = new JSONObject(gifJsonStr);
                LottieCompositionFactory.fromJsonString(json.toString(), null).addListener(new LottieListener<LottieComposition>() {
                    @Override
                    public void onResult(LottieComposition composition) {
                        if (composition == null || animationPraiseBigJson == null) {
                            return;
                        }
                        animationPraiseBigJson.setScale(0.3f);
                        animationPraiseBigJson.setVisibility(View.VISIBLE);
                        //设置动画重复次数
                        animationPraiseBigJson.setRepeatCount(0);
                        animationPraiseBigJson.setComposition(composition);
                        animationPraiseBigJson.playAnimation();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            log("onPraiseEvent error=" + e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 2秒后隐藏动画
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (animationPraiseBigJson != null) {
                    animationPraiseBigJson.setVisibility(View.GONE);
                }
                EventBusHelper.post(new GiveGoodTwoBean(event.getMobile()));
            }
        }, 2000);
    }

    /**
     * Delivered on a background thread. Only immersive mode sends a real hand-up; the normal
     * layout always sends hand-down.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onHandEvent(HandEvent event) {
        log("HandEvent " + event);
        UserInfoSp userInfo = UserHelper.getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (isImmersiveMode) {
            if (event.isHandUp()) {
                Logger.d(" == 举手了");
                ZMLessonHelper.getInstance().getSendDataManager()
                        .sendEmitToMobile(userInfo.getMobile(), teacherMobile, "ask talk", true);
            } else {
                Logger.d(" == 松手了");
                ZMLessonHelper.getInstance().getSendDataManager()
                        .sendEmitToMobile(userInfo.getMobile(), teacherMobile, "ask talk", false);
            }
        } else {
            ZMLessonHelper.getInstance().getSendDataManager()
                    .sendEmitToMobile(userInfo.getMobile(), teacherMobile, "ask talk", false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenShotEndEvent(ScreenShotEndEvent event) {
        // Reports the outcome to the teacher: 3 for success and -1 for failure.
        ZMLessonHelper.getInstance().getSendDataManager()
                .sendScreenShotEnd(teacherMobile, "screenShotEnd", event.isSuccess() ? 3 : -1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessageBean(ChatMessageBean bean) {
        log("onChatMessageBean " + bean);
        log("isShowMessageFragment " + isShowMessageFragment);
        // Only events marked as show events toggle the chat fragment; the flag and the fragment's
        // visibility change together.
        if (bean.isShowEvent()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (isShowMessageFragment) {
                isShowMessageFragment = false;
                ft.hide(mLessonMessageFragment);
            } else {
                isShowMessageFragment = true;
                ft.show(mLessonMessageFragment);
            }
            ft.commitAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLessonStatusAddEvent(LessonStatusAddEvent event) {
        log("onLessonStatusAddEvent " + event);
        // Any new status line also hides the refresh-in-progress label.
        setRefreshLessonLoadVisibility(false);
        if (mLessonStatusFragment != null) {
            mLessonStatusFragment.addDataBean(event.getStatus(), event.getMessage());
        }
    }

    /**
     * Handles a teacher's screenshot request. Requests are dropped while another is in progress.
     * The file name must stay inside upload_pic, and capture needs Lollipop or later, the
     * canScreenShot extra and device support. Each refusal ends through sendScreenShotEnd.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenShotBeanEvent(ScreenShotBean bean) {
        Logger.d("ScreenShotBean " + bean + ",isFinishShot=" + isFinishShot);
        if (!isFinishShot) {
            return;
        }
        screenShotImgPath = ZenveVioAPadApplication.appSDPath + File.separator + "upload_pic/" + bean.getImgName() + ".png";
        screenType = bean.getType();
        Logger.d("ScreenShot imagePath = " + screenShotImgPath);
        File dir = new File(ZenveVioAPadApplication.appSDPath + File.separator + "upload_pic");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Compares canonical paths, so a name that climbs out of upload_pic, for example one
        // starting with "../", is refused.
        if (!isInsideDir(dir, new File(screenShotImgPath))) {
            Logger.i("ScreenShot invalid image name");
            sendScreenShotEnd();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && canScreenShot && DeviceUtils.isSupportShot()) {
            isFinishShot = false;
            Logger.d("=====ScreenShot  执行截图2=====");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                ToastUtils.showToastLong(this, "需要开启可出现在其他应用上的权限");
                Uri uri = Uri.parse("package:" + getPackageName());
                // Asks for overlay permission under ALLOW_OVERLAY_CODE, so onActivityResult can
                // start the capture request when permission is granted.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri), ALLOW_OVERLAY_CODE);
                return;
            }
            try {
                if (mediaProjectionManager != null) {
                    startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), SCREEN_SHOT_CODE);
                }
            } catch (Exception e) {
                Logger.i("ScreenShot 抱歉。您当前手机不支持此功能");
                sendScreenShotEnd();
            }
        } else {
            sendScreenShotEnd();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult = " + requestCode + "," + resultCode + "," + data);
        // isFinishShot is reset as soon as the capture prompt returns, whatever its outcome.
        if (requestCode == SCREEN_SHOT_CODE) {
            isFinishShot = true;
            if (resultCode == RESULT_OK) {
                // The Shotter is built once with the first permission result and reused for every
                // later capture, including help captures.
                if (shotter == null) {
                    shotter = new Shotter(this, data);
                }
                shotter.setLocalUrl(screenShotImgPath);
                shotter.startScreenShot(new Shotter.OnShotListener() {
                    @Override
                    public void onFinish() {
                        Intent intent = new Intent(CurrentLessonActivity.this, ScreenShotService.class);
                        intent.putExtra("mLessonUid", lessonUId);
                        intent.putExtra("filepath", screenShotImgPath);
                        intent.putExtra("screenType", screenType);
                        // After the image is written, ScreenShotService receives the file path,
                        // lesson uid and screenshot type.
                        startService(intent);
                    }
                });
            } else {
                sendScreenShotEnd();
            }
        } else if (requestCode == HELP_REQUEST_CODE) {
            // The help capture shows a progress dialog and posts IsHelpBean when the file is
            // written; a refusal posts OnLineHelpEvent(false).
            if (resultCode == RESULT_OK) {
                if (shotter == null) {
                    shotter = new Shotter(this, data);
                }
                if (customerDialog == null) {
                    customerDialog = new CustomerDialog(this);
                }
                if (!customerDialog.isShowdialog()) {
                    customerDialog.show();
                }
                shotter.setLocalUrl(onlineHelpImgPath);
                shotter.startScreenShot(new Shotter.OnShotListener() {
                    @Override
                    public void onFinish() {
                        EventBusHelper.post(new IsHelpBean());
                        if (customerDialog != null && customerDialog.isShowdialog()) {
                            customerDialog.dismissDialog();
                        }
                    }
                });
            } else {
                EventBusHelper.post(new OnLineHelpEvent(false));
            }
        } else if (requestCode == ALLOW_OVERLAY_CODE) {
            try {
                // Returning from overlay settings goes on to the capture request only if
                // permission is now granted; otherwise, or on an exception, the screenshot ends as
                // failed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this) && mediaProjectionManager != null) {
                    startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), SCREEN_SHOT_CODE);
                } else {
                    sendScreenShotEnd();
                }
            } catch (Exception e) {
                sendScreenShotEnd();
            }
        }
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling such as upload_pic2 from passing the prefix
            // test. An IOException while resolving paths counts as outside.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Unblocks the next request; only type 3 tells the teacher that the capture failed.
     */
    private void sendScreenShotEnd() {
        isFinishShot = true;
        if (screenType == 3) {
            EventBusHelper.post(new ScreenShotEndEvent(false));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onTencentVideoRoomCreate(TencentHostIdEvent event) {
        // The sticky event is removed at once so it is not delivered again, and isRoomCreate
        // ignores any repeat in this activity.
        EventBusHelper.removeStickEvent(TencentHostIdEvent.class);
        log("onTencentVideoRoomCreate event " + event);
        if (isRoomCreate) {
            return;
        }
        isRoomCreate = true;
        FullLinkPointConstant.onLessonUidEvent("tencent_room_create");
        log("onTencentVideoRoomCreate roomId：" + event.getRoomId());
        // The channel is set up one second later on the main thread, using the room id from the
        // event.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        setChannel(String.valueOf(event.getRoomId()), "tencent1");
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusEvent(LessonStatusEvent event) {
        if (mLessonStatusFragment != null) {
            // Only classType 0 in the normal layout shows the two frame and code-rate readings;
            // every other case shows the panel without them.
            if (classType == 0 && !isImmersiveMode && userMediaFragment != null) {
                mLessonStatusFragment.show(true, userMediaFragment.my_frame_code_rate, userMediaFragment.teacher_frame_code_rate);
                return;
            }
            mLessonStatusFragment.show(false, null, null);
        }
    }

    @OnClick(R.id.tv_return_list)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_return_list) {
            goBackCheck();
        }
    }

    /**
     * Creates a new immersive or normal media fragment for this lesson and adds it to the caller's
     * transaction. A destroyed or finishing activity gets none, and the caller still commits.
     */
    private void addUserMediaFragment(FragmentTransaction ft) {
        if (!isDestroyed() && !isFinishing()) {
            log(",lessonUId=" + lessonUId + ",lessonTypeValue=" + lessonTypeValue);
            log("replace  userMediaFragment");
            if (isImmersiveMode) {
                userMediaFragment = ImmersedMediaFragment.newInstance(lessonUId, lessonTypeValue);
            } else {
                userMediaFragment = CommonMediaFragment.newInstance(lessonUId, lessonTypeValue);
            }
            ft.replace(R.id.webrtc_call_framelayout, userMediaFragment, "AgoraFragment");
        } else {
            log(" do not instance fragment ");
        }
    }

    private void addVideoPlayerFragment(String url) {
        log("addVideoPlayerFragment " + url);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The player plays the given URL; the other slots of the sample are empty or false.
        videoPlayerFragment = VideoPlayerFragment.newInstance(new VideoPlayerFragment.UriSample("cats", null, null,
                null, false, url, null));
        ft.replace(R.id.videoplayer_framelayout, videoPlayerFragment, VideoPlayerFragment.TAG);
        ft.commitAllowingStateLoss();
    }

    private void removeVideoFragment() {
        log("removeVideoFragment");
        // Only removes the fragment if it is attached; the field keeps pointing at it.
        if (videoPlayerFragment != null && videoPlayerFragment.isAdded()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(videoPlayerFragment);
            ft.commitAllowingStateLoss();
        }
    }

    private void removeMediaFragment() {
        // Tells the media engine about the teardown before removing the fragment, and clears the
        // field so later callbacks skip the media calls.
        if (userMediaFragment != null) {
            ZMMediaEngine.getInstance().onLifecycleDestroy();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(userMediaFragment);
            ft.commitAllowingStateLoss();
            userMediaFragment = null;
        }
    }

    /**
     * Shows one of three overlays chosen by the label text; the label must match exactly. With
     * isShow true drawing is disabled even for an unknown label. With isShow false the overlays
     * hide and drawing is enabled.
     */
    public void setLessonType(String lessonType, boolean isShow) {
        log("setLessonType lessonType=" + lessonType + ",isShow=" + isShow);
        if (isShow) {
            switch (lessonType) {
                case "等待老师上传课件":
                    log("isStartLesson=" + isStartLesson + ",isUploadCourse=" + isUploadCourse);
                    llWaitPPT.setVisibility(View.VISIBLE);
                    llReturnList.setVisibility(View.GONE);
                    break;
                case "等待课程开始":
                    llWaitPPT.setVisibility(View.GONE);
                    llReturnList.setVisibility(View.VISIBLE);
                    ivWaitStart.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pic_waitclass));
                    tvWaitStart.setText(lessonType);
                    tvReturnList.setVisibility(View.GONE);
                    break;
                case "课程已结束":
                    llWaitPPT.setVisibility(View.GONE);
                    llReturnList.setVisibility(View.VISIBLE);
                    clClassRest.setVisibility(View.GONE);
                    ivWaitStart.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pic_classover));
                    tvWaitStart.setText(lessonType);
                    tvReturnList.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            mLessonBottomFragment.setCanDraw(false);
            mWhiteBoardFragment.setWhiteboardCanCanvas(false);
        } else {
            llWaitPPT.setVisibility(View.GONE);
            llReturnList.setVisibility(View.GONE);
            mLessonBottomFragment.setCanDraw(true);
            mWhiteBoardFragment.setWhiteboardCanCanvas(true);
        }
    }

    public void goBackCheck() {
        log("goBackCheck");
        AgentHelper.onEvent(this, "class_back");
        AgentHelper.onEvent(this, "2_gotoclass_back");
        FullLinkPointConstant.onLessonUidEvent("click_quit_btn");
        if ("from_lesson_list".equals(from)) {
            AgentHelper.onEvent(this, "2_mykecheng_gotoclass_back");
        }
        // Before the lesson has ended the student must confirm. A confirmed exit during a started
        // class stores the leave time that prepareLesson checks on return.
        if (!isEndLesson) {
            new ConfirmationDialog.Builder(this).setDesc("确认退出教室？")
                    .setLeftButton(getString(R.string.sure), new ConfirmationDialog.OnLeftClickListener() {
                        @Override
                        public void onClick(ConfirmationDialog dialog) {
                            dialog.dismiss();
                            FullLinkPointConstant.onLessonUidEvent("kty_classroom_exit&action_type&click_exit_button");
                            AgentHelper.onEvent(CurrentLessonActivity.this, "2_gotoclass_back_yes");
                            if ("from_lesson_list".equals(from)) {
                                AgentHelper.onEvent(CurrentLessonActivity.this, "2_mykecheng_gotoclass_back_yes");
                            }
                            if (isStartLesson) {
                                LessonInfoUtils.update(lessonUId, TimeUtils.getCurrentTimeInLong());
                            }
                            goBack();
                        }
                    })
                    .setLeftColor(R.color.color_EF4C4F)
                    .setRightButton(getString(R.string.cancel), new ConfirmationDialog.OnRightClickListener() {
                        @Override
                        public void onClick(ConfirmationDialog dialog) {
                            dialog.dismiss();
                            FullLinkPointConstant.onLessonUidEvent("click_quit_btn");
                            AgentHelper.onEvent(CurrentLessonActivity.this, "2_gotoclass_back_no");
                            if ("from_lesson_list".equals(from)) {
                                AgentHelper.onEvent(CurrentLessonActivity.this, "2_mykecheng_gotoclass_back_no");
                            }
                        }
                    })
                    .setRightColor(R.color.color_666666)
                    .build()
                    .show();
        } else {
            goBack();
        }
    }

    /**
     * Leaving shows the evaluation prompt if due. For classType 1 it also posts a room-exit event,
     * then runs the normal back navigation.
     */
    private void goBack() {
        if (isStartLesson) {
            AgentHelper.onEvent(this, "2_sk_lkjs");
        }
        showCourseEvaluateReact();
        if (classType == 1) {
            EventBusHelper.post(new RoomExitEvent(lessonUId));
        }
        onBackPressed();
    }

    /**
     * 非大班、非测试课且未评价时，课程结束或距结束不足5分钟时弹出课程评价
     */
    private void showCourseEvaluateReact() {
        // Large classes (classType 1), debug lessons and lessons already evaluated never prompt.
        // Otherwise an ended lesson always prompts, a lesson not yet started never does, and a
        // running one prompts only in its last 5 minutes. For example, 240,000 ms left prompts,
        // while 400,000 ms left does not.
        if (classType != 1 && !"debug-lesson".equals(lessonTypeValue)) {
            if (LessonInfoUtils.getEvaluate(lessonUId)) {
                return;
            }
            if (!isEndLesson) {
                if (isStartLesson && nowEndTime - TimeUtils.getCurrentTimeInLong() > 300000) {
                    return;
                }
                if (!isStartLesson) {
                    return;
                }
            }
            EventBusHelper.post(new CourseEvaluateReactEvent(lessonUId, from));
        }
    }

    /**
     * Lets the no-network dialog show. Either dialog button clears it, so the dialog stays away
     * until a reconnect sets it back.
     */
    private boolean showNoNetwork = true;

    /**
     * Connection callbacks: connection state, users joining and leaving, channel arbitration,
     * control state, start and end, and recess signals.
     */
    public SocketIoListener getConnectionListener() {
        return new SocketIoListener() {
            @Override
            public void onSocketConnect() {
                log("SocketIoListener onSocketConnect = " + needRecess);
                setRefreshLessonLoadVisibility(false);
                // On connect, the rest tips follow the stored first-lesson flag, as they do when
                // the guide closes.
                firstShowRestTips(SPUtils.getSpUtils().getBoolean("first_start_lesson", true));
            }

            @Override
            public void onSocketDisconnect() {
                log("SocketIoListener onSocketDisconnect");
                toast("教室连接断开,请检查网络");
                EventBusHelper.post(new LessonStatusAddEvent("教室连接已断开"));
            }

            @Override
            public void onSocketReconnect() {
                log("SocketIoListener onSocketReconnect");
                isShowNoNetHelp = false;
                showNoNetwork = true;
                // A reconnect attempt closes the no-network dialog and lets it appear again on the
                // next failure.
                if (noNetworkdialog != null && noNetworkdialog.isShow()) {
                    noNetworkdialog.dismiss();
                }
                toast("正在尝试重连教室,请稍等...");
                EventBusHelper.post(new LessonStatusAddEvent("即将重新加入教室"));
            }

            @Override
            public void onSocketConnectError(String ex) {
                setRefreshLessonLoadVisibility(false);
                log("SocketIoListener onSocketConnectError");
                // An error containing "401" closes the lesson and posts a logout. Otherwise the
                // device's connectivity decides between the no-network dialog and a plain failure
                // toast.
                if (ex != null && ex.contains("401")) {
                    finish();
                    EventBusHelper.post(new LoginOutEventbusBean(true));
                } else if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                    if (noNetworkdialog == null) {
                        CommonDialogStyle commonDialogStyle = new CommonDialogStyle(
                                "请检查网络状况", "退出教室", "知道了",
                                true, R.color.color_666666,
                                R.color.color_EF4C4F,
                                R.color.color_666666, 3, "当前无网络连接",
                                true, 0);
                        // The dialog is built once and reused. Its left button leaves through the
                        // exit confirmation; its right button only closes it.
                        noNetworkdialog = new WithoutFoxDialog(CurrentLessonActivity.this, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                            @Override
                            public void leftBtnOnclick(Dialog dialog) {
                                // 退出，销毁教室
                                showNoNetwork = false;
                                dialog.dismiss();
                                goBackCheck();
                            }

                            @Override
                            public void rightBtnOnclick(Dialog dialog) {
                                //取消，不做任何动作
                                showNoNetwork = false;
                                dialog.dismiss();
                            }
                        });
                    }
                    if (!noNetworkdialog.isShow() && showNoNetwork && !isFinishing()) {
                        noNetworkdialog.show();
                    }
                } else {
                    toast("加入教室失败,请检查网络或退出重试");
                }
            }

            @Override
            public void onSocketConnectTimeOut() {
                setRefreshLessonLoadVisibility(false);
                ToastUtils.showToast(CurrentLessonActivity.this, "连接教室超时,请检查网络或退出重进", 1);
                log("SocketIoListener onSocketConnectTimeOut");
            }

            @Override
            public void onJoinRoom(HashMap<String, UserConfigBean> stateMap, List<UserJoinedBean> initList, UserJoinedBean currentUser) {
                log("SocketIoListener onJoinRoom userJoinedBean=" + currentUser);
                EventBusHelper.post(new VideoCloseBean());
            }

            @Override
            public void onUserConnect(IsConnectBean connectBean) {
                log("SocketIoListener onUserConnect connectBean=" + connectBean);
                // Support staff and parents are never added as media users. Sellers are added only
                // in debug lessons, where they count as the teacher.
                ZMMediaUser zmUser = ZMMediaHelper.buildUserFromIsConnectBean(connectBean.getName(), connectBean.getMobile(), connectBean.getRole(), connectBean.getSocketId());
                // 忽略技术支持、家长，以及非测试课中的销售
                if (zmUser.isITSupport() || zmUser.isParent() ||
                        (!"debug-lesson".equals(lessonTypeValue) && zmUser.isSeller())) {
                    return;
                }
                log("SocketIoListener onUserConnect not watcher connectBean=" + connectBean);
                ZMMediaEngine.getInstance().addUser(zmUser);
                if (userMediaFragment != null) {
                    // The joining user is marked as on stage when it matches the current stage
                    // student, and takes the stage mute flag.
                    connectBean.isUpStair = connectBean.getMobile().equals(upStairStuId);
                    connectBean.isMute = isMuteupStair;
                    userMediaFragment.addUser(zmUser, connectBean);
                }
                if ("teacher".equals(connectBean.getRole()) ||
                        ("debug-lesson".equals(lessonTypeValue) && "seller".equals(connectBean.getRole()))) {
                    teacherMobile = connectBean.getMobile();
                    log("SocketIoListener onUserConnect teacher teacherMobile=" + teacherMobile);
                    EventBusHelper.post(new LessonStatusAddEvent("老师进入了教室"));
                    if (!isStartLesson && mLessonTopFragment != null) {
                        mLessonTopFragment.setOnLineHelpShow(true);
                    }
                    // 老师端为 1.0.1.9 版本时开启画笔缩放
                    if (!StringUtils.isEmpty(connectBean.getClientVersion()) && connectBean.getClientVersion().contains("1.0.1.9")) {
                        if (mWhiteBoardFragment != null) {
                            ZMLessonHelper.getInstance().getWhiteBoardView().setPenScale(true);
                        }
                    }
                }
                if ("watcher".equals(connectBean.getRole())) {
                    EventBusHelper.post(new LessonStatusAddEvent("技术支持进入了教室"));
                }
            }

            // Latest control state from getState, kept so that initLessonState can apply it again
            // after arbitration.
            private IsConnectBean.ControlState controlState;
            private boolean isForiddenDraw;

            // Applies stored control state to this student. In the draw map true means allowed, so
            // the forbidden flag is its negation; it is posted the first time and then only when
            // it changes. The mute entry is applied whenever present. After the first arbitration
            // the stage is reset, and an empty stage id means no one is on stage.
            private void initLessonState() {
                if (controlState == null) {
                    return;
                }
                //判定是否禁用
                String samllUpStairId = controlState.samllUpStairId;

                if (controlState.drawStudents != null && controlState.drawStudents.containsKey(myPhoneNum)) {
                    boolean currentForbiddenDraw = !controlState.drawStudents.get(myPhoneNum);
                    if (!isInitStateEnd || isForiddenDraw != currentForbiddenDraw) {
                        isForiddenDraw = currentForbiddenDraw;
                        ForbiddenDrawBean drawBean = new ForbiddenDrawBean(true, isForiddenDraw);
                        EventBusHelper.post(drawBean);
                    }
                }
                //判断是否有麦
                if (controlState.mutedStudents != null && controlState.mutedStudents.containsKey(myPhoneNum)) {
                    setMute(controlState.mutedStudents.get(myPhoneNum));
                    EventBusHelper.post(new MuteVoiceBean(controlState.mutedStudents.get(myPhoneNum), myPhoneNum));
                }
                if (isInitStateEnd) {
                    upStairStuId = null;
                    EventBusHelper.post(new ChangeStageEvent(TextUtils.isEmpty(samllUpStairId), samllUpStairId));
                }
            }

            @Override
            public void onUserDisconnect(IsConnectBean unConnectBean) {
                log("SocketIoListener onUserDisconnect unConnectBean=" + unConnectBean);
                // Media for everyone except this student is dropped when they disconnect; a
                // teacher leaving also clears the teacher's rate reading.
                if (userMediaFragment != null && !unConnectBean.getMobile().equals(myPhoneNum)) {
                    userMediaFragment.leaveRoom(unConnectBean.getMobile());
                }
                if ("teacher".equals(unConnectBean.getRole()) ||
                        ("debug-lesson".equals(lessonTypeValue) && "seller".equals(unConnectBean.getRole()))) {
                    EventBusHelper.post(new LessonStatusAddEvent("老师离开了教室"));
                    if (!isStartLesson && mLessonTopFragment != null) {
                        mLessonTopFragment.setOnLineHelpShow(false);
                    }
                    if (userMediaFragment != null) {
                        userMediaFragment.teacher_frame_code_rate = null;
                    }
                }
                if ("watcher".equals(unConnectBean.getRole())) {
                    EventBusHelper.post(new LessonStatusAddEvent("技术支持离开了教室"));
                }
            }

            @Override
            public void onUserJoinedRoom(IsJoinRoomBean joinBean) {
                log("SocketIoListener onUserJoinedRoom joinBean=" + joinBean);
            }

            @Override
            public void onUserLeavedRoom(IsJoinRoomBean leavebean) {
                log("SocketIoListener onUserLeavedRoom leavebean=" + leavebean);
                // The leaving user is removed from the media engine unless it is this student; a
                // teacher leaving posts a leave event.
                if (!leavebean.getMobile().equals(myPhoneNum)) {
                    ZMMediaEngine.getInstance().removeUserByMobile(leavebean.getMobile());
                }
                if (leavebean != null && "teacher".equals(leavebean.getRole())) {
                    //老师离开教室
                    UserLeaveRoomBean business = new UserLeaveRoomBean();
                    business.isleave = true;
                    EventBusHelper.post(business);
                }
            }

            @Override
            public void onUserJudge(ChannelBean channelBean) {
                log("SocketIoListener onUserJudge ChannelBean=" + channelBean);
                log("SocketIoListener currentMode=" + currentMode);
                //拿到仲裁结果的通道，根据不同结果做不同的处理
                if (channelBean != null) {
                    // An empty channel name stops here without applying control state. One channel
                    // needs the server's room id, a class type other than 0, KitKat or later, and
                    // must be in the local list. The other known channels use the lesson uid as
                    // the room. An unknown name sets up no channel, but control state is still
                    // applied.
                    currentChannelName = channelBean.getName();
                    if (StringUtils.isEmpty(currentChannelName)) {
                        return;
                    }
                    roomId = channelBean.getRoomId();
                    if (currentChannelName.equals("talkcloud")) {
                        if (currentMode.contains("talkcloud") && classType != 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                setChannel(channelBean.getRoomId(), "talkcloud");
                            } else {
                                ToastUtils.showToastLong(CurrentLessonActivity.this, "系统版本太低，请切换其他上课通道");
                            }
                        } else {
                            toast("服务端仲裁结果和本地设置参数不一致");
                        }
                    } else if (currentChannelName.equals("agora")) {
                        setChannel(lessonUId, "agora");
                    } else if (currentChannelName.equals("zego")) {
                        setChannel(lessonUId, "zego");
                    } else if (currentChannelName.equals("tencent2")) {
                        setChannel(lessonUId, "tencent2");
                    }
                    // Control state is applied before isInitStateEnd is set, so this first call
                    // always posts the draw state and skips the stage reset.
                    initLessonState();
                    isInitStateEnd = true;
                }
            }

            @Override
            public void onAutoclose(String chanel) {
                log("SocketIoListener onAutoclose chanel=" + chanel);
                // The close dialog cannot be dismissed by touching outside it.
                CloseLessonDialog dialog = new CloseLessonDialog(CurrentLessonActivity.this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            @Override
            public void onlessonStart(String begintime) {
                log("SocketIoListener onlessonStart begintime=" + begintime);
                LessonStartBean startBean = new LessonStartBean();
                startBean.begintime = begintime;
                EventBusHelper.post(startBean);
                if (needRecess) {
                    // begintime is the elapsed ms since the class started. With 40 minutes
                    // (2,400,000 ms) or less left, the rest icon is hidden. Joining after 40
                    // minutes counts as one recess already passed. For example, a 90-minute class
                    // joined at 3,000,000 ms has exactly 2,400,000 left, so it does both.
                    long lastTime = (endTime - startTime) - Long.parseLong(begintime);
                    Logger.d("课中休息 -- lastTime" + lastTime);
                    if (lastTime <= 1000 * 60 * 40) {
                        if (mLessonTopFragment != null) {
                            mLessonTopFragment.showOrHideRestIcon(false);
                        }
                    }
                    if (Integer.parseInt(begintime) > 1000 * 60 * 40) {
                        Logger.d("课中休息 -- 肯定已休息过至少一次");
                        localRestReminderCount++;
                    }
                }
            }

            @Override
            public void onlessonEnd(String endtime) {
                log("SocketIoListener onlessonEnd endtime=" + endtime);
                LessonEndBean endBean = new LessonEndBean();
                endBean.endtime = endtime;
                EventBusHelper.post(endBean);
            }

            @Override
            public void onUserKicked() {
                log("SocketIoListener onUserKicked");
                // Ends the class before the non-cancelable dialog; its only button leaves and
                // restarts the app.
                ZMLessonHelper.getInstance().endClass();
                ConfirmationDialog dialog = new ConfirmationDialog.Builder(CurrentLessonActivity.this).setDesc("连接出错啦~自动重启试试吧~！")
                        .setSureButton("立即重启", new ConfirmationDialog.OnSureClickListener() {
                            @Override
                            public void onClick(ConfirmationDialog dialog) {
                                dialog.dismiss();
                                goBack();
                                ChromeCoreManage.restartApp(CurrentLessonActivity.this);
                            }
                        })
                        .setSureColor(R.color.color_EF4C4F)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .build();
                if (!isDestroyed()) {
                    dialog.show();
                }
            }

            @Override
            public void onRefreshChannel(String change) {
                // A server-requested refresh passes false, so the automatic-refresh flag chooses
                // between reopening and an in-place rebuild.
                refreshChannel(change, false);
            }

            @Override
            public void getState(IsConnectBean.ControlState state) {
                log("SocketIoListener getState=");
                // The stage student is taken from every state update; draw and mute are applied
                // only after arbitration has named a channel.
                controlState = state;
                if (controlState != null) {
                    upStairStuId = controlState.samllUpStairId;
                }
                //判定是否禁用
                if (currentChannelName != null) {
                    initLessonState();
                }

            }

            @Override
            public void classRest(ClassEnterRestBean bean) {
                log("SocketIoListener classRest=");
                if (!needRecess) {
                    return;
                }
                if (bean == null || bean.restState == null) {
                    return;
                }
                //0=即将休息，1=正在休息，2=结束休息
                switch (bean.restState) {
                    case 0:
                        log("课中休息 -- 即将休息");
                        if (mLessonTopFragment != null) {
                            // Server times are in seconds and shown as whole minutes; for example,
                            // restMinsTip 300 shows 5.
                            String strShow = String.format(Locale.CHINESE, "同学你好，课程将在%d分钟后将进入休息时间，同时课堂会暂时关闭；%d分钟后课堂会自动打开",
                                    bean.restMinsTip / 60, bean.totalRestTime / 60);
                            mLessonTopFragment.showRestTips(CurrentLessonActivity.this, 15, false, strShow);
                        }
                        log("课中休息 -- 即将休息 -- 1分钟开始倒计时");
                        // Emits restTimeRemain down to 0, one per second, and take(n+1) includes
                        // the final 0. For example, 15 emits 15, 14, … 0. Text is shown only for
                        // the last 10 seconds, and the label hides on completion or error.
                        Observable.interval(0, 1, TimeUnit.SECONDS)
                                .map(aLong -> bean.restTimeRemain - aLong.intValue())
                                .take(bean.restTimeRemain + 1)
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Integer>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        tenSecondCountdownSub = d;
                                    }

                                    @Override
                                    public void onNext(Integer countdownTimer) {
                                        if (countdownTimer <= 10 && tvRestCountdownTips != null) {
                                            Logger.d("课中休息 == countdown time == " + countdownTimer);
                                            tvRestCountdownTips.setVisibility(View.VISIBLE);
                                            tvRestCountdownTips.setText(String.format(Locale.CHINESE, "%ds后进入休息时间", countdownTimer));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (tvRestCountdownTips != null) {
                                            tvRestCountdownTips.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                        if (tvRestCountdownTips != null) {
                                            tvRestCountdownTips.setVisibility(View.GONE);
                                        }
                                    }
                                });
                        break;
                    case 1:
                        //restTimeRemain = 休息剩余时间 totalRestTime = 总休息时间
                        log("课中休息 -- 正在休息" + " needRecess=" + needRecess
                                + ",restCount=" + restCount + ",localRestReminderCount=" + localRestReminderCount);
                        // The rest icon is hidden when the lesson has a single recess, or when
                        // this device's count reaches the number of scheduled recesses. For
                        // example, with restCount 2 the first rest keeps the icon and the second
                        // hides it.
                        localRestReminderCount++;
                        Logger.d("课中休息 -- 白板禁用 休息倒计时");
                        showHideRestView(bean.restTimeRemain, true);
                        if (mLessonTopFragment != null) {
                            mLessonTopFragment.setStrContent(enterLessonTip);
                            if (needRecess) {
                                if (restCount == 1) {
                                    mLessonTopFragment.showOrHideRestIcon(false);
                                } else if (restCount > 1 && restCount == localRestReminderCount) {
                                    mLessonTopFragment.showOrHideRestIcon(false);
                                }
                            }
                        }
                        break;
                    case 2:
                        log("课中休息 -- 结束休息");
                        // Hides the recess view and stops its countdown; the timer argument is not
                        // used when hiding.
                        showHideRestView(bean.totalRestTime, false);
                        if (mLessonTopFragment != null) {
                            mLessonTopFragment.setStrContent(enterLessonTip);
                        }
                        break;
                }
            }
        };
    }

    /**
     * Once the guide has been seen, lessons with recesses show the rest tip once per lesson,
     * tracked by lesson uid in a stored list that the lesson-end handler clears. The rest icon's
     * visibility always follows needRecess.
     */
    private void firstShowRestTips(boolean isFirstStartLesson) {
        if (!isFirstStartLesson && needRecess) {
            RestTipsShowBean restTipsShowBean = (RestTipsShowBean) SPUtils.getSpUtils().get("rest_tips_show_list", RestTipsShowBean.class);
            if (restTipsShowBean == null || restTipsShowBean.getRestTipsShowList() == null
                    || restTipsShowBean.getRestTipsShowList().size() == 0 || !restTipsShowBean.getRestTipsShowList().contains(lessonUId)) {
                if (mLessonTopFragment != null) {
                    mLessonTopFragment.showRestTips(CurrentLessonActivity.this, 5, false, enterLessonTip);
                }
                if (restTipsShowBean == null) {
                    restTipsShowBean = new RestTipsShowBean();
                }
                if (restTipsShowBean.getRestTipsShowList() != null) {
                    restTipsShowBean.getRestTipsShowList().add(lessonUId);
                }
            }
            // Written back on every pass through this branch, even when nothing was added.
            SPUtils.getSpUtils().put("rest_tips_show_list", restTipsShowBean);
        }
        if (mLessonTopFragment != null) {
            mLessonTopFragment.showOrHideRestIcon(needRecess);
        }
    }

    private void setRefreshLessonLoadVisibility(boolean visible) {
        if (tv_refresh_lesson != null) {
            tv_refresh_lesson.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 切换通道
     */
    private void refreshChannel(String change, boolean isRefreshNotFinish) {
        if (TextUtils.isEmpty(change)) {
            isCanAutoRefresh = false;
        }
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // After finish() this activity is no longer the one to start from, so the reopen
                // uses the activity manager's current activity.
                if (!isCanAutoRefresh && !isRefreshNotFinish) {
                    openCurrentLessonActivity(ZMActivityManager.getInstance().getCurrentActivity(), mLessonBean, from, canScreenShot);
                } else {
                    // The media fragment may be gone by the time this runs, for example after
                    // onDestroy, so the reconnect is skipped then.
                    if (userMediaFragment == null) {
                        return;
                    }
                    ZMLessonHelper.getInstance().getSocketIOManager().toConnect();
                    userMediaFragment.initChannel(roomId, change, lessonTypeValue);
                    // Every refresh starts with the mic status reset to 1.
                    LessonStatus.MY_MUTE_STATUS = 1;
                }
            }
        };

        if (!isRefreshNotFinish)
            ToastDialog.showToast(CurrentLessonActivity.this, "正在为您切换通道,请耐心等候", 0);
        if (!isCanAutoRefresh && !isRefreshNotFinish) {
            // 关闭当前页面后重新打开教室
            endClass();
            finish();
            handler.postDelayed(runnable, 3000);
        } else {
            setCpuAndNet(currentChannelName);
            removeMediaFragment();
            removeVideoFragment();
            //释放视频播放器
            if(VideoPlayerFragment.getPlayer()!= null) {
                VideoPlayerFragment.getPlayer().stop();
                VideoPlayerFragment.getPlayer().release();
            }
            ZMLessonHelper.getInstance().getWebViewEngine().reload();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            addUserMediaFragment(ft);
            ft.commitAllowingStateLoss();
            // A manual refresh shows the refresh label and closes the socket here; the delayed
            // runnable reconnects it.
            if (isRefreshNotFinish) {
                //断掉socket连接
                tv_refresh_lesson.setVisibility(View.VISIBLE);
                ZMLessonHelper.getInstance().getSocketIOManager().closeSocket();
            }
            handler.postDelayed(runnable, 1000);
        }
    }


    /**
     * Hides both labels, then shows the CPU and network entry in the top bar only for the first
     * channel name. Two other names hide it, and any other name leaves it as it was.
     */
    private void setCpuAndNet(String s) {
        Logger.d("setCpuAndNet:" + s);
        if (tvCpuDes != null && tvNetDes != null) {
            tvCpuDes.setVisibility(View.GONE);
            tvNetDes.setVisibility(View.GONE);
        }
        if (mLessonTopFragment == null) {
            return;
        }
        if ("agora".equals(s)) {
            mLessonTopFragment.showCpuNetInfo(true);
        } else if ("talkcloud".equals(s)) {
            mLessonTopFragment.showCpuNetInfo(false);
        } else if ("tencent1".equals(s)) {
            mLessonTopFragment.showCpuNetInfo(false);
        }
    }

    /**
     * Checks the arbitration result against the local channel list as a substring; on a match it
     * sets up media and updates the CPU and network entry, otherwise it shows a mismatch toast.
     */
    private void setChannel(String roomId, String channel) {
        if (currentMode.contains(channel)) {
            if (userMediaFragment != null) {
                userMediaFragment.initChannel(roomId, channel, lessonTypeValue);
            }
            setCpuAndNet(channel);
        } else {
            toast("服务端仲裁结果和本地设置参数不一致");
        }
    }

    // region business method(s)

    /**
     * 音量键调节对应音频流的音量，返回键走退出确认
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        log("voiceTest onKeyDown:" + keyCode);
        // Volume keys are consumed and adjust the music stream during mp3 control and the
        // voice-call stream otherwise. Other keys go on to the back-key check and then to the
        // default handling.
        if (ismp3control) {
            log("voiceTest music");
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    return true;
                default:
                    break;
            }
        } else {
            log("voiceTest ring");
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    audio.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    audio.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    return true;
            }
        }

        // Back is consumed and goes through the exit confirmation instead of closing the screen
        // directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackCheck();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Copies the decor view's drawing cache into a new bitmap, frees the cache and compresses the
     * copy. It returns null when no cache could be built.
     */
    public Bitmap myShot(Activity activity) {
        // 获取windows中最顶层的view
        View view = activity.getWindow().getDecorView();
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        view.buildDrawingCache();

        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        activity.getWindowManager().getDefaultDisplay();

        // 允许当前窗口保存缓存信息
        view.setDrawingCacheEnabled(true);

        Bitmap bmps = null;
        if (view != null && view.getDrawingCache() != null) {
            bmps = Bitmap.createBitmap(view.getDrawingCache(), 0,
                    0, view.getDrawingCache().getWidth(), view.getDrawingCache().getHeight());
            view.destroyDrawingCache();
            if (bmps != null) {
                bmps = ImageCompressUtils.compressImageToBitmap(bmps);
            }
        }

        return bmps;
    }

    /**
     * Path of the help capture, set in onOnLineHelpEvent and read by the capture result and by
     * submitQuestion's clip service.
     */
    private String onlineHelpImgPath = "";

    /**
     * 保存到sdcard，返回文件路径
     */
    private String saveToSD(Bitmap b, String strFileName) {
        // Writes only while external storage is mounted, and returns "" otherwise or when the
        // write fails. The passed bitmap is recycled, so callers must not use it afterwards.
        File file = null;

        // For PNG the quality value 80 is ignored because the format is lossless. A failed
        // createNewFile is only printed; the stream open then fails and returns "".
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(strFileName);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                b.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream);
                fileOutputStream.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                file = null;
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The bitmap is recycled even when the write failed.
            if (b != null && !b.isRecycled()) {
                b.recycle();
                log("saveToSD 回收bitmap");
            }
        }
        if (file != null) {
            return file.getAbsolutePath();
        }
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitQuestionEvent(SubmitQuestionEvent event) {
        submitQuestion(event.getContentsubmit());
    }

    /**
     * Keeps at most 100 characters, URL-encodes them as UTF-8 (empty if encoding fails) and sends
     * them with the lesson's upload.png URL. Nothing is sent without a loaded user.
     */
    public void submitQuestion(String contentsubmit) {
        //用户反馈
        if (contentsubmit.length() > 100) {
            String substring = contentsubmit.substring(0, 100);
            contentsubmit = substring;
        }
        log("encodeQuestion=" + contentsubmit);
        String encodeQuestion = "";
        try {
            encodeQuestion = URLEncoder.encode(contentsubmit, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            log("URLEncoder.encode error=" + e.getMessage());
        }

        if (user != null) {
            String helpPictureUrl = StandInHost.url("https://lessons-storage.example/") + lessonUId + "/upload.png";
            NetworkWrapper.onlinehelp(user.getMobile(), "", lessonUId,
                    true, "", "4",
                    helpPictureUrl, encodeQuestion,
                    classType, new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object httpResult) {
                            log("onlinehelp onNext " + httpResult);
                            toast("技术支持已收到您的反馈，正在赶来的路上，请耐⼼等待3-5分钟");
                        }

                        @Override
                        public void onError(Throwable e) {
                            toast("上传问题失败。请稍后重新上传");
                            log("onlinehelp onError" + e);
                        }

                        // When the upload finishes, ClipWindowsService receives the help image
                        // path and the server is asked to collect logs for this lesson.
                        @Override
                        public void onComplete() {

                            log("onLineHelpDialog onComplete");
                            Intent intent = new Intent(CurrentLessonActivity.this, ClipWindowsService.class);
                            intent.putExtra("mLessonUid", lessonUId);
                            intent.putExtra("filepath", onlineHelpImgPath);
                            startService(intent);
                            ZMLessonHelper.getInstance().getSendDataManager().orderUploadLog
                                    (lessonUId);
                        }
                    });
        }
    }

    /**
     * "unmute" or "mute" depending on whether the mic and camera are available, set in
     * prepareLesson.
     */
    private String muteType = "";

    private void log(String msg) {
        Log.e(TAG, msg);
    }

    // 视频地址
    private String videoUrl = "";

    /**
     * Disposes any running recess countdown and hides the return overlay. It shows or hides the
     * recess panel and starts a new countdown when showing. The forbid-upload event follows the
     * panel's visibility.
     */
    public void showHideRestView(int timer, boolean isShow) {
        if (timeSubscription != null) {
            timeSubscription.dispose();
        }
        if (clClassRest != null) {
            llReturnList.setVisibility(View.GONE);
            clClassRest.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (timeSubscription != null) {
                timeSubscription.dispose();
            }
            if (isShow) {
                startCountdown(timer);
            }
            EventBusHelper.post(new ForbiddenUploadPicBean(isShow));
        }
    }

    /**
     * Emits count down to 0 once per second. Each value is formatted from ms and split on ":";
     * with at least three parts the second and third fill the minute and second fields. On
     * completion or error the panel hides.
     */
    private void startCountdown(int count) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(aLong -> count - aLong.intValue())
                .take(count + 1)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timeSubscription = d;
                    }

                    @Override
                    public void onNext(Integer timer) {
                        String[] split;
                        String s = TimeUtils.generateTime(timer * 1000);
                        if (!StringUtils.isEmpty(s)) {
                            split = s.split(":");
                            if (split.length > 2) {
                                tvClassRestCountdownTimeMin.setText(split[1]);
                                tvClassRestCountdownTimeSec.setText(split[2]);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showHideRestView(0, false);
                    }

                    @Override
                    public void onComplete() {
                        showHideRestView(0, false);
                    }
                });
    }

    /**
     * Immersive background view, looked up lazily because the normal layout has none.
     */
    private ImageView ivBg;

    /**
     * Loads the courseware background at a third of the screen size, for example 640×400 on a
     * 1920×1200 screen. The default drawable covers a failed or null URL and the loading period.
     * It skips the memory cache but caches on disk.
     */
    public void setImmersiveBg(String url) {
        if (!isImmersiveMode) {
            return;
        }
        if (ivBg==null)
            ivBg = findViewById(R.id.iv_bg);
        //获取宽高
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        int dw = width / 3;
        int dh = height / 3;
        Glide.with(ivBg.getContext())
                .load(url)
                .apply(new RequestOptions().error(R.drawable.img_kejian_bg)
                        .placeholder(R.drawable.img_kejian_bg)
                        .fallback(R.drawable.img_kejian_bg)
                        .override(dw, dh)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true))
                .transition(DrawableTransitionOptions.withCrossFade())//渐变动画
                .into(ivBg);
    }


    /**
     * Set from the lesson bean only in immersive mode, in onCreate.
     */
    private String pptBackgroundImage;

    @Override
    public void touchDown() {
        // Any touch on the whiteboard posts an event to hide the sub-tools.
        EventBusHelper.post(new HideSubToolEvent());
    }

    @Override
    public void touchUp() {
        Logger.d(" == whiteonclick == ");
        // Releasing a touch shows the bottom tools again in immersive mode only.
        if (isImmersiveMode) mLessonBottomFragment.showOrHideTools(true, false);
    }
}
