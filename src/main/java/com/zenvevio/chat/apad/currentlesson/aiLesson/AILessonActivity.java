/*
 * Runs a timed self-service device check before an AI lesson. It hosts a top bar, whiteboard, chat
 * and media fragments, and builds the lesson parameters for ZMLessonHelper. EventBus events then
 * move the student from the device check to a whiteboard/courseware guide and on to a result page.
 * The result page is built from resultStatusList and from flags that media, CPU and network stats
 * events latch to true. A retry clears the results and rebuilds the check fragment; exit, timeout
 * and close events all go through goBack, which ends the lesson and finishes the activity. Socket
 * callbacks record socketState and surface connection problems, and that state is uploaded with
 * the CPU and network outcome in onDeviceCheckResultEvent. The activity also captures the screen
 * for online-help requests and submits the student's question with the captured image path.
 */
package com.zenvevio.chat.apad.currentlesson.aiLesson;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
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
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.media.base.ZMMediaLogStore;
import com.cyvozo.media.base.status.ZMMediaLocalVideoStats;
import com.cyvozo.media.base.tracker.model.ZMMediaTrackerLessonInfo;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.base.retrofit.NetworkWrapper;
import com.zenvevio.chat.apad.bean.DialogDismissEvent;
import com.zenvevio.chat.apad.bean.LoginOutEventbusBean;
import com.zenvevio.chat.apad.currentlesson.StuWhiteBoardView;
import com.zenvevio.chat.apad.currentlesson.aiLesson.fragment.AICheckResultFragment;
import com.zenvevio.chat.apad.currentlesson.aiLesson.fragment.AIDeviceCheckFragment;
import com.zenvevio.chat.apad.currentlesson.aiLesson.fragment.AILessonTopFragment;
import com.zenvevio.chat.apad.currentlesson.aiLesson.fragment.AIMediaFragment;
import com.zenvevio.chat.apad.currentlesson.aiLesson.fragment.AIWhiteBoardFragment;
import com.zenvevio.chat.apad.currentlesson.aiLesson.presenter.AIPresenter;
import com.zenvevio.chat.apad.currentlesson.aiLesson.widget.AIProgressView;
import com.zenvevio.chat.apad.currentlesson.aiLesson.widget.CheckErrorBean;
import com.zenvevio.chat.apad.currentlesson.lesson.StuWhiteBoardEvents;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.AIClassBackEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.DeviceCheckResultEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.IsHelpBean;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.IsShowAudioBean;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.OnLineHelpEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.SubmitQuestionEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.TimeEndEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.VoiceControlBean;
import com.zenvevio.chat.apad.currentlesson.lesson.dialog.CloseLessonDialog;
import com.zenvevio.chat.apad.currentlesson.lesson.dialog.OnLineHelpNewDialogFragment;
import com.zenvevio.chat.apad.currentlesson.lesson.dialog.WorkOrderFractory;
import com.zenvevio.chat.apad.currentlesson.lesson.event.NetInfoEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.fragment.LessonMessageFragment;
import com.zenvevio.chat.apad.currentlesson.lesson.fragment.LessonTopFragment;
import com.zenvevio.chat.apad.currentlesson.lesson.onewithone.BaseMediaFrgment;
import com.zenvevio.chat.apad.currentlesson.lesson.onewithone.CpuStatusEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.onewithone.NetStatusEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.onlinehelp.ClipWindowsService;
import com.zenvevio.chat.apad.currentlesson.lesson.onlinehelp.ScreenShotService;
import com.zenvevio.chat.apad.currentlesson.lesson.onlinehelp.Shotter;
import com.zenvevio.chat.apad.db.LessonChatMessageUtils;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.user.UserInfoSp;
import com.zenvevio.chat.apad.utils.BusinessUtils;
import com.zenvevio.chat.apad.widgets.dialog.ConfirmationDialog;
import com.zenvevio.chat.library.base.ui.activity.BaseActivity;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.ChannelHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.dependence.customview.dialog.CommonDialogStyle;
import com.zenvevio.chat.library.dependence.customview.dialog.CustomerDialog;
import com.zenvevio.chat.library.dependence.customview.dialog.WithoutFoxDialog;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.chat.library.utils.AppUtils;
import com.zenvevio.chat.library.utils.DeviceUtils;
import com.zenvevio.chat.library.utils.ImageCompressUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.lib.analyes.chat.ChatMessageBean;
import com.zenvevio.lib.base.utils.NetworkUtils;
import com.zenvevio.lib.base.utils.ScreenUtils;
import com.zenvevio.lib.lesson.ZMLessonHelper;
import com.zenvevio.lib.lesson.bean.LessonParamsBean;
import com.zenvevio.lib.lesson.listener.LessonSignalListener;
import com.zenvevio.lib.lesson.listener.LessonSignalListenerImpl;
import com.zenvevio.lib.lesson.listener.SocketIoListenerImpl;
import com.zenvevio.lib.lesson.utils.LessonUtil;
import com.zenvevio.lib.signal.bean.channel.ChannelBean;
import com.zenvevio.lib.signal.bean.login.FetchBean;
import com.zenvevio.lib.signal.bean.user.IsConnectBean;
import com.zenvevio.lib.signal.bean.whiteboard.ShowLoadingEvent;
import com.zenvevio.lib.signal.bean.whiteboard.voice.BaseMediaBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.VideoFileBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.VoiceFileBean;
import com.zenvevio.lib.signal.socketevents.SocketIoListener;
import com.zenvevio.lib.videoplayer.VideoPlayerFragment;
import com.zenvevio.lib.whiteboard.bean.CloseCurrentLesson;
import com.zenvevio.lib.whiteboard.bean.LessonEndBean;
import com.zenvevio.lib.whiteboard.bean.LessonStartBean;
import com.zenvevio.lib.whiteboard.bean.ScreenShotEndEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import standin.http.StandInHost;

public class AILessonActivity extends BaseActivity {

    /**
     * Tag for the private log helper, which writes every message at error level whatever its
     * content.
     */
    public static String TAG = "AILessonActivity";
    private UserInfoSp user;
    private String lessonId;//课程id
    /**
     * Both ids are read from intent extras in initIntentData; lessonUId is the key handed to the
     * fragments, the services, the tracker and the help request.
     */
    private String lessonUId;//课程id
    /**
     * Filled in prepareLesson as a fixed prefix, the app version name and a fixed suffix, then
     * sent with the lesson parameters.
     */
    private String version = "";
    private String muteType = "";
    private int duration;
    private int classType;
    private String videoUrl = "";
    private String teacherName;
    private String headTeacherName;
    private String headTeacherPhone;
    /**
     * Static, so it is shared across instances; initIntentData sets it from the intent and it
     * defaults to 0 when the extra is absent.
     */
    public static int lessonMode;
    /**
     * Replaced in initIntentData by the "from" extra, so it becomes null when the launching intent
     * did not set that extra.
     */
    private String from = "from_lesson_list";
    private LessonMessageFragment mLessonMessageFragment;
    private VideoPlayerFragment videoPlayerFragment;
    private BaseMediaFrgment userMediaFragment;
    /**
     * Fixed lesson type passed to BusinessUtils, AIMediaFragment, the lesson parameters and the
     * analytics events.
     */
    private String lessonTypeValue = "regular-lesson";
    /**
     * Set to a fixed channel string in onViewCreated and sent with the lesson parameters;
     * onUserJudge logs it but passes its own literal to setChannel.
     */
    private String currentMode;
    private boolean isCanAutoRefresh;
    private boolean canScreenShot;
    /**
     * Target file for the help capture, set in onOnLineHelpEvent and later handed to
     * ClipWindowsService in submitQuestion's onComplete.
     */
    private String onlineHelpImgPath = "";
    private CustomerDialog customerDialog;
    /**
     * Holds the pre-Lollipop capture only until the save observer recycles it and clears the
     * field.
     */
    private Bitmap onlineHelpBitmap;
    private MediaProjectionManager mediaProjectionManager;
    /**
     * Created lazily from the first granted projection result and reused for both screenshot and
     * help capture, so the data intent of any later grant is ignored once it exists.
     */
    private Shotter shotter;
    /**
     * Request codes that route onActivityResult: help capture, plain screenshot, and return from
     * the overlay-permission screen.
     */
    private final int HELP_REQUEST_CODE = 18;
    private final int SCREEN_SHOT_CODE = 19;
    private final int ALLOW_OVERLAY_CODE = 20;
    private String myPhoneNum = "";
    private AIPresenter aiPresenter;
    /**
     * Reset to true whenever a screenshot flow completes or is abandoned.
     */
    private boolean isFinishShot = true;
    private boolean showNoNetwork = true;
    /**
     * Passed to ScreenShotService; sendScreenShotEnd posts ScreenShotEndEvent only when it equals
     * 3.
     */
    private int screenType = 0;
    private String screenShotImgPath;
    private String pptBackgroundImage;
    TextView tvNetDes;//网络描述
    TextView tvCpuDes;//cpu描述
    /**
     * CPU percentage from the latest CpuStatusEvent, uploaded as a string in
     * onDeviceCheckResultEvent.
     */
    private int cpu;//占用率
    /**
     * Raw list of CheckErrorBean, one per failed item in the order failures arrive; a callback
     * reporting the same failure twice adds two beans, and retry clears the list.
     */
    private ArrayList resultStatusList = new ArrayList();//检测结果失败项集合
    private AICheckResultFragment aiCheckResultFragment;
    /**
     * 0 before any socket result, 2 after a connect error, 1 after onUserJudge; uploaded with the
     * device result.
     */
    private int socketState = 0;
    /**
     * Average of transmit and receive quality from the last NetStatusEvent; message holds its
     * matching text and is uploaded as netState.
     */
    private int quality = 0;
    private String message = "";
    /**
     * Set once a LessonEndBean arrives.
     */
    private boolean isEndLesson;

    /**
     * These are the selectPos values stored in CheckErrorBean, not progress steps: network 0,
     * courseware 1, camera 2, microphone 3, speaker 4.
     */
    private static final int STEP_COURSEWARE = 0x1;//课件
    private static final int STEP_AUDIO = 0x4;//扬声器
    private static final int STEP_VIDEO = 0x2;//摄像头
    private static final int STEP_VOICE = 0x3;//麦克风
    private static final int STEP_NETWORK = 0x0;//网络
    /**
     * 1 while checks run and 5 once the result page is built; goBackCheck and onTimeEndEvent treat
     * 5 as finished.
     */
    private int currentStep = 1;
    /**
     * Each of these flags latches: it is only recomputed while false, so one passing sample keeps
     * it true for the rest of the activity.
     */
    private boolean isVideoNormal = false;//默认为false
    private boolean isAudioNormal = false;
    private boolean isNetworkNormal = false;
    private boolean isCpuNormal = false;
    /**
     * Set by the whiteboard guide callback and passed to AICheckResultFragment; it stays false if
     * the guide never reports.
     */
    private boolean coursewareIsOk;

    /**
     * Built on the first connect error with no network and reused after that.
     */
    private WithoutFoxDialog noNetworkdialog;
    /**
     * Rebuilt at step 2 and uploaded as netFailReason in onDeviceCheckResultEvent.
     */
    private StringBuffer netFailReason = new StringBuffer();

    /**
     * Progress bar driven by the check fragment's setProgress, set to 5 at the result page and
     * back to 1 on retry.
     */
    @BindView(R.id.checkProgress)
    AIProgressView checkProgress;

    @BindView(R.id.current_top_framelayout)
    FrameLayout topFramelayout;

    @BindView(R.id.webrtc_call_framelayout)
    FrameLayout mWebRtcFrameLayout;

    @BindView(R.id.whiteboard_framelayout)
    FrameLayout mWhiteboardFramlayout;

    /**
     * Hosts the device-check fragment first and is later replaced with the result fragment.
     */
    @BindView(R.id.fl_check)
    FrameLayout fl_check;
    /**
     * Container for the whiteboard guide, emptied when the result page is shown.
     */
    @BindView(R.id.fl_whiteboard_guide)
    FrameLayout fl_whiteboard_guide;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_lesson;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views, the ppt background extra and the user are read first because setFragment and
        // prepareLesson read user, lessonUId and classType.
        super.onCreate(savedInstanceState);
        tvNetDes = (TextView) findViewById(R.id.tv_net_des);
        tvCpuDes = (TextView) findViewById(R.id.tv_cpu_des);
        pptBackgroundImage = getIntent().getStringExtra("pptBackgroundImage");
        user = UserHelper.getUserInfo();
        if (user != null) {
            myPhoneNum = user.getMobile();
            log("user=" + user + ",mobile=" + user.getMobile());
            // Records lessonUId with the media log store so later media logs carry it.
            ZMMediaLogStore.getInstance().trackLessonInfo(new ZMMediaTrackerLessonInfo().setLessonUid(lessonUId));
        }
        // Media projection exists only from Lollipop on; below that the field stays null and
        // online help uses a drawing-cache capture instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }
        setFragment();
        prepareLesson();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Clears users left in the shared media engine from an earlier session before new
        // fragments join.
        ZMMediaEngine.getInstance().clearUsers();
        currentMode = "agora";
        // initIntentData runs right after and overwrites this with the "classType" extra, which is
        // 0 when the extra is missing.
        classType = 3;
        // audio must be set before setVolume and onKeyDown use it.
        audio = (AudioManager) AILessonActivity.this.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        initIntentData();
        setVolume();
    }

    /**
     * Raises music volume to half of the maximum when it is lower, and never lowers it. Example:
     * max 15 gives target 7 by integer division, and a current level of 5 is raised to 7. On N and
     * later, if notification-policy access has not been granted, the empty branch leaves the
     * volume unchanged.
     */
    private void setVolume() {
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        int uiVolume = max / 2;
        Logger.d("音量 : max = " + max + ",currentVolume = " + currentVolume);
        if (currentVolume < uiVolume) {
            NotificationManager notificationManager = ((NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
                // 没有勿扰权限时无法调整音量
            } else {
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, uiVolume, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
            }
        }
    }

    /**
     * Missing extras fall back to null strings, 0 ints and false booleans.
     */
    private void initIntentData() {
        lessonId = getIntent().getStringExtra("lessonId");
        lessonUId = getIntent().getStringExtra("lessonUId");
        duration = getIntent().getIntExtra("duration", 0);
        teacherName = getIntent().getStringExtra("teacherName");
        headTeacherName = getIntent().getStringExtra("headTeacherName");
        headTeacherPhone = getIntent().getStringExtra("headTeacherPhone");
        classType = getIntent().getIntExtra("classType", 0);
        lessonMode = getIntent().getIntExtra("lessonMode", 0);
        isCanAutoRefresh = getIntent().getBooleanExtra("autoRefresh", false);
        canScreenShot = getIntent().getBooleanExtra("canScreenShot", false);
        from = getIntent().getStringExtra("from");
    }

    /**
     * Sets only the two id extras, so duration, classType and lessonMode arrive as 0 and from as
     * null.
     */
    public static void openCurrentLessonActivity(Activity activity, String lessonId, String lessonUId) {
        Intent intent = new Intent(activity, AILessonActivity.class);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("lessonUId", lessonUId);
        activity.startActivity(intent);
    }

    private AIWhiteBoardFragment mWhiteBoardFragment;
    private AILessonTopFragment mLessonTopFragment;
    private AIDeviceCheckFragment deviceCheckFragment;
    private AIWhiteboardGuideManager aiWhiteboardGuideManager;

    /**
     * Builds the argument bundles and adds all fragments in one transaction. endTime is 15 × 60 ×
     * 1000 = 900000 ms, the length of the check window passed to the top fragment.
     */
    private void setFragment() {
        log("setFragment");
        mWhiteBoardFragment = new AIWhiteBoardFragment();
        mLessonTopFragment = new AILessonTopFragment();
        mLessonMessageFragment = new LessonMessageFragment();
        initCheckFragment();
        Bundle topBundle = new Bundle();
        topBundle.putString("lessonType", BusinessUtils.getLessonType(lessonTypeValue));
        topBundle.putString("lessonUid", lessonUId);
        topBundle.putLong("startTime", 0);
        topBundle.putLong("endTime", 15 * 60 * 1000);

        if (user != null) {
            topBundle.putString("mobile", user.getMobile());
        }
        mLessonTopFragment.setArguments(topBundle);

        Bundle bundle = new Bundle();
        bundle.putString("lessonUid", lessonUId);
        bundle.putInt("classType", 3);
        bundle.putBoolean("isImmersiveMode", false);
        mLessonMessageFragment.setArguments(bundle);

        String grade = "";
        if (user != null) {
            grade = user.getGrade();
        }
        log("grade =" + grade);
        Bundle publicParamsBundle = new Bundle();
        publicParamsBundle.putInt("classType", classType);
        // isForbid is put only when the grade text is non-empty and contains that character;
        // otherwise the key is absent.
        if (!StringUtils.isEmpty(grade) && grade.contains("小")) {
            publicParamsBundle.putBoolean("isForbid", true);
        }
        if (user != null) {
            publicParamsBundle.putString("user_id", user.getUserId());
            publicParamsBundle.putString("user_name", user.getRealName());
            publicParamsBundle.putString("user_avatar", user.getHeadImage());
            publicParamsBundle.putString("user_grade", user.getGrade());
            publicParamsBundle.putString("user_mobile", user.getMobile());
            publicParamsBundle.putString("lessonUid", lessonUId);
            publicParamsBundle.putString("lessonId", lessonId);
        }
        mWhiteBoardFragment.setArguments(publicParamsBundle);

        // commitAllowingStateLoss keeps the commit from throwing if the activity state has already
        // been saved.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.current_top_framelayout, mLessonTopFragment, LessonTopFragment.TAG);
        fragmentTransaction.replace(R.id.whiteboard_framelayout, mWhiteBoardFragment, AIWhiteBoardFragment.TAG);
        fragmentTransaction.replace(R.id.fl_check, deviceCheckFragment, AIDeviceCheckFragment.TAG);
        log("setFragment classType " + classType);
        fragmentTransaction.replace(R.id.message_to_one_framelayout, mLessonMessageFragment, LessonMessageFragment.TAG);
        fragmentTransaction.show(deviceCheckFragment);
        // The media fragment joins the same transaction; addUserMediaFragment adds nothing if the
        // activity is finishing.
        addUserMediaFragment(fragmentTransaction);
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Creates a fresh check fragment whose callbacks add a failure bean only for failed results;
     * passing results add nothing. Retry calls this again to get a new instance.
     */
    private void initCheckFragment() {
        deviceCheckFragment = AIDeviceCheckFragment.newInstance(new AIDeviceCheckFragment.AfterCheckCallback() {
            @Override
            public void setProgress(int progress) {
                if (checkProgress != null) {
                    checkProgress.setLine(progress);
                }
            }

            @Override
            public void setAudioResult(boolean isPass) {
                if (!isPass) {
                    CheckErrorBean bean = new CheckErrorBean();
                    bean.setDrawableId(R.drawable.icon_audio);
                    bean.setStatus("异常");
                    bean.setTitle("扬声器：");
                    bean.setSelectPos(STEP_AUDIO);
                    resultStatusList.add(bean);
                }
            }

            @Override
            public void setVideoResult(boolean isPass) {
                if (!isPass) {
                    CheckErrorBean bean = new CheckErrorBean();
                    bean.setDrawableId(R.drawable.icon_camera);
                    bean.setStatus("异常");
                    bean.setTitle("摄像头：");
                    bean.setSelectPos(STEP_VIDEO);
                    resultStatusList.add(bean);
                }
            }

            @Override
            public void setVoiceResult(boolean isPass) {
                if (!isPass) {
                    CheckErrorBean bean = new CheckErrorBean();
                    bean.setDrawableId(R.drawable.icon_microphone);
                    bean.setStatus("异常");
                    bean.setTitle("麦克风：");
                    bean.setSelectPos(STEP_VOICE);
                    resultStatusList.add(bean);
                }
            }
        });
    }

    /**
     * Assembles the version and device descriptions and registers the lesson with ZMLessonHelper.
     * It reads user without a null check, unlike setFragment.
     */
    private void prepareLesson() {
        version = "Apad_HD:" + AppUtils.getVersionName(this) + "_s";
        String isPad = DeviceUtils.isPad(this) ? "Yes" : "No";
        String webViewType = LessonUtil.getWebviewInfo();
        String device = ";isPad:" + isPad + ";screen:" + ScreenUtils.getScreenSize(this) + "英寸;pixel:" + ScreenUtils.getResolution(this) + ";年级:" + user.getGrade() + "_11;" + webViewType;

        // Arguments are positional, so their order must match getAILessonParamsBean's parameter
        // list.
        LessonParamsBean lessonParamsBean = ZMLessonHelper.getInstance().getAILessonParamsBean(user.getRealName(),
                myPhoneNum, "",
                "student",
                user.getHeadImage(),
                user.getGrade(),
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
                user.getUserId(), device, "ai", "APad", duration, classType, lessonMode,
                1, BusinessUtils.getZmlTrackBaseParams(this));

        // The builder wires the student whiteboard view, the AI socket manager, the connection and
        // signal listeners, and whiteboard events into the lesson helper.
        ZMLessonHelper.getInstance().getBuild(this)
                .addLessonBean(lessonParamsBean)
                .addWhiteBoardView(new StuWhiteBoardView(this))
                .addBaseSocketIO(StuAISocketManager.getInstance())
                .addSocketIolistener(getConnectionListener())//设置连接层回调监听
                .addLessonSignalListener(getSocketSignalListener())//信令回调监听
                .addBaseLessonEvents(new StuWhiteBoardEvents());
    }

    /**
     * Forwards signalling callbacks onto EventBus for the fragments to consume.
     */
    private LessonSignalListener getSocketSignalListener() {
        return new LessonSignalListenerImpl() {

            @Override
            public void onMediaCallBack(final BaseMediaBean mediaBean) {
                // For an upload bean, a close bean of the other media type is posted before the
                // bean itself, so the close reaches subscribers first.
                if ("upload".equals(mediaBean.getType())) {
                    if (mediaBean instanceof VideoFileBean) {
                        EventBusHelper.post(new VoiceFileBean("close"));
                    } else if (mediaBean instanceof VoiceFileBean) {
                        EventBusHelper.post(new VideoFileBean("close"));
                    }
                }
                EventBusHelper.post(mediaBean);
            }

            @Override
            public void onChatMessage(ChatMessageBean messageBean) {
                // Null chat messages are dropped rather than posted.
                if (messageBean != null) {
                    EventBusHelper.post(messageBean);
                }
            }
        };
    }

    private void addUserMediaFragment(FragmentTransaction fm) {
        if (isDestroyed() || isFinishing()) {
            log(" do not instance fragment ");
            return;
        }
        // Kept in userMediaFragment so setChannel can start the channel once the socket judges the
        // user.
        AIMediaFragment fragment = AIMediaFragment.newInstance(lessonUId, lessonTypeValue);
        userMediaFragment = fragment;
        fm.replace(R.id.webrtc_call_framelayout, fragment, "AgoraFragment");
    }

    private void removeVideoFragment() {
        log("removeVideoFragment");
        // Removes the player only when it is set and attached; otherwise it does nothing.
        if (videoPlayerFragment != null && videoPlayerFragment.isAdded()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(videoPlayerFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guide exists only after step 1, and it resumes only while the whiteboard is visible.
        if (aiWhiteboardGuideManager != null && mWhiteBoardFragment.isVisible()) {
            aiWhiteboardGuideManager.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (aiWhiteboardGuideManager != null) {
            aiWhiteboardGuideManager.pause();
        }
        // endClass runs only when the activity is finishing, not on an ordinary pause.
        if (isFinishing()) {
            ZMLessonHelper.getInstance().endClass();
        }
    }

    /**
     * Tears down the guide, EventBus registration and shared player before dropping fragment
     * references. The media socket is destroyed before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (aiWhiteboardGuideManager != null) {
            aiWhiteboardGuideManager.destory();
        }
        log("onDestroy");
        EventBusHelper.unregister(this);
        if (VideoPlayerFragment.getPlayer() != null) {
            VideoPlayerFragment.getPlayer().stop();
            VideoPlayerFragment.getPlayer().release();
        }
        if (audio != null) {
            audio = null;
        }

        userMediaFragment = null;
        mWhiteBoardFragment = null;
        mLessonTopFragment = null;
        mLessonMessageFragment = null;
        deviceCheckFragment = null;
        videoPlayerFragment = null;
        aiCheckResultFragment = null;
        ZMMediaEngine.getInstance().socketOfDestroy();
        super.onDestroy();
    }

    private void log(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Step 1 swaps the check fragment for the whiteboard plus guide; step 2 builds the result page
     * from the collected failures.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowNextStepEvent(ShowNextStepEvent event) {
        if (event.getStep() == 1) {//音视频检测结束，显示课件页面
            if (mWhiteBoardFragment != null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                if (deviceCheckFragment != null) {
                    fragmentTransaction.hide(deviceCheckFragment);
                }
                fragmentTransaction.show(mWhiteBoardFragment);
                // A new guide manager is created for each step-1 event; onResume, onPause and
                // onDestroy use the latest one.
                aiWhiteboardGuideManager = new AIWhiteboardGuideManager();
                // The guide reports courseware health once; a failure adds a courseware bean
                // before the flag is stored for the result page.
                aiWhiteboardGuideManager.show(fl_whiteboard_guide, event.isVoiceIsPass(), coursewareIsOk -> {
                    if (!coursewareIsOk) {
                        CheckErrorBean bean = new CheckErrorBean();
                        bean.setDrawableId(R.drawable.icon_courseware);
                        bean.setStatus("异常");
                        bean.setTitle("课件：");
                        bean.setSelectPos(STEP_COURSEWARE);
                        resultStatusList.add(bean);
                    }
                    this.coursewareIsOk = coursewareIsOk;
                });
                // Enables drawing so the guide can test the courseware canvas.
                ZMLessonHelper.getInstance().getWhiteBoardView().setIsCanCanvas(true);
                fragmentTransaction.commitAllowingStateLoss();
            }
        } else if (event.getStep() == 2) {//检测结束，显示结果页面
            // Marking step 5 lets back, timeout and the exit check treat the check as finished.
            currentStep = 5;
            checkProgress.setLine(5);
            if (fl_whiteboard_guide != null) {
                fl_whiteboard_guide.removeAllViews();
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (mLessonTopFragment != null) {
                // Any failing flag adds a single network bean. Example: video ok, audio and
                // network failing gives one bean and the reason text "音频流不稳定-网络差".
                if (!isVideoNormal || !isAudioNormal || !isNetworkNormal) {
                    Logger.d(" ==== 音视频不稳定？isAudioNormal = " + isVideoNormal + "，isAudioNormal = " + isAudioNormal + ",isNetworkNormal = " + isNetworkNormal);
                    CheckErrorBean bean = new CheckErrorBean();
                    bean.setDrawableId(R.drawable.icon_network);
                    bean.setStatus("差");
                    bean.setTitle("网络：");
                    bean.setSelectPos(STEP_NETWORK);
                    resultStatusList.add(bean);
                }
                if (netFailReason != null) {
                    netFailReason.setLength(0);
                    if (!isVideoNormal) {
                        netFailReason.append("视频流不稳定" + "-");
                    }
                    if (!isAudioNormal) {
                        netFailReason.append("音频流不稳定" + "-");
                    }
                    if (!isNetworkNormal) {
                        netFailReason.append("网络差");
                    }
                    Logger.d("netFailReason == " + netFailReason.toString());
                }
            }
            aiCheckResultFragment = AICheckResultFragment.newInstance(coursewareIsOk, resultStatusList, new AICheckResultFragment.FinishAiCheckCallback() {
                @Override
                public void exit() {
                    goBack();
                }

                // Removes both fragments, clears collected failures and resets progress to step 1
                // before re-adding a fresh check fragment and restoring volume. The latched video,
                // audio, network and CPU flags are left as they were.
                @Override
                public void retry() {
                    if (aiCheckResultFragment != null) {
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.remove(aiCheckResultFragment);
                        fragmentTransaction.commitAllowingStateLoss();
                        aiCheckResultFragment = null;
                    }
                    if (deviceCheckFragment != null) {
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.remove(deviceCheckFragment);
                        fragmentTransaction.commitAllowingStateLoss();
                        deviceCheckFragment = null;
                    }
                    if (resultStatusList != null) {
                        resultStatusList.clear();
                    }
                    if (netFailReason != null) {
                        netFailReason.setLength(0);
                    }
                    if (checkProgress != null) {
                        checkProgress.setLine(1);
                    }
                    currentStep = 1;
                    initCheckFragment();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fl_check, deviceCheckFragment, AIDeviceCheckFragment.TAG);
                    fragmentTransaction.show(deviceCheckFragment);
                    fragmentTransaction.commitAllowingStateLoss();
                    setVolume();
                }
            });
            // Replacing in fl_check puts the result page where the check fragment was, while the
            // whiteboard is hidden.
            fragmentTransaction.replace(R.id.fl_check, aiCheckResultFragment, "AICheckResultFragment");
            if (mWhiteBoardFragment != null) {
                fragmentTransaction.hide(mWhiteBoardFragment);
            }
            fragmentTransaction.show(aiCheckResultFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLoadingEvent(ShowLoadingEvent event) {
        log("ShowLoadingEvent " + event);
        if (event.isToShow()) {
            // loading comes from the base activity; each branch acts only when the dialog is in
            // the opposite state, so repeated events are no-ops.
            if (loading != null && !loading.isShowing()) {
                loading.show();
            }
        } else {
            if (loading != null && loading.isShowing()) {
                loading.dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLessonStartBeanEvent(LessonStartBean bean) {
        log("onLessonStartBeanEvent " + bean);
        // classType 0 reports one analytics id and every other value reports another, with the
        // lesson type as the label.
        if (classType == 0) {
            AgentHelper.onEvent(this, "2_sk_zsk", lessonTypeValue);
        } else {
            AgentHelper.onEvent(this, "2_xbk_zsk", lessonTypeValue);
        }
        mLessonTopFragment.setOnLineHelpShow(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLessonEndBeanEvent(LessonEndBean bean) {
        // Ending also hides online help, drops any video player and deletes stored lesson chat
        // messages.
        isEndLesson = true;
        mLessonTopFragment.setOnLineHelpShow(false);
        removeVideoFragment();
        LessonChatMessageUtils.deleteAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsShowAudioBeanEvent(IsShowAudioBean bean) {
        log("onIsShowAudioBeanEvent event=" + bean);
        if (bean.isShow) {
            mWebRtcFrameLayout.setVisibility(View.VISIBLE);
        } else {
            mWebRtcFrameLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeEndEvent(TimeEndEvent event) {//15分钟的到时间
        // Before step 5 the user sees the non-cancelable time-up dialog, whose button also calls
        // goBack; after it the activity exits directly.
        if (currentStep != 5) {//检测没结束时
            showEndTime();
        } else {
            goBack();
        }
    }

    private AudioManager audio;
    private boolean ismp3control = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceControlBeanEvent(VoiceControlBean controlBean) {
        log("onVoiceControlBeanEvent " + controlBean);
        // A null bean leaves ismp3control unchanged; otherwise the bean chooses which stream the
        // volume keys adjust.
        if (controlBean != null && controlBean.Ismp3) {
            ismp3control = true;
        } else if (controlBean != null) {
            ismp3control = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseCurrentLessonEvent(CloseCurrentLesson event) {
        log("onCloseCurrentLessonEvent " + event);
        // Toasts only when the event asks, but always exits.
        if (event.isToast) {
            ToastDialog.showToast(this, "页面出错啦，重新进去吧！");
        }
        goBack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsHelpBeanEvent(IsHelpBean isHelpBean) {
        log("onIsHelpBeanEvent " + isHelpBean);
        // Opens the help form without a back button and registers it with WorkOrderFractory.
        OnLineHelpNewDialogFragment onLineHelpDialogFragment = new OnLineHelpNewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowBack", false);
        onLineHelpDialogFragment.setArguments(bundle);
        onLineHelpDialogFragment.show(getSupportFragmentManager(), "OnLineHelpNewDialogFragment");
        WorkOrderFractory.getInstance().pushDialog(onLineHelpDialogFragment);
    }

    /**
     * Tracks chat panel visibility, which onChatMessageBean toggles.
     */
    private boolean isShowMessageFragment = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnLineHelpEvent(OnLineHelpEvent event) {
        log("onOnLineHelpEvent " + event);
        // Only show requests start a capture; hide events posted by the failure paths below return
        // here.
        if (!event.isShow()) return;
        AgentHelper.onEvent(this, "2_sk_zxbz");
        // The image goes to upload_pic/onlineHelp.png under the app's SD path, creating the folder
        // if needed.
        onlineHelpImgPath = ZenveVioAPadApplication.appSDPath + File.separator + "upload_pic/onlineHelp.png";
        File file = new File(ZenveVioAPadApplication.appSDPath + File.separator + "upload_pic");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Below Lollipop there is no media projection, so the window is captured from the drawing
        // cache and saved on an io thread.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (customerDialog == null) {
                customerDialog = new CustomerDialog(AILessonActivity.this);
            }
            if (!customerDialog.isShowdialog()) {
                customerDialog.show();
            }
            onlineHelpBitmap = myShot(AILessonActivity.this);
            if (onlineHelpBitmap != null) {
                // saveToSD runs on the io scheduler and the results arrive on the main thread; its
                // thrown RuntimeException reaches onError.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        e.onNext(saveToSD(onlineHelpBitmap, onlineHelpImgPath));
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(String s) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the bitmap is recycled, the progress dialog closed,
                                // an error toast shown and OnLineHelpEvent(false) posted.
                                if (onlineHelpBitmap != null && !onlineHelpBitmap.isRecycled()) {
                                    onlineHelpBitmap.recycle();
                                    onlineHelpBitmap = null;
                                }
                                if (customerDialog != null && customerDialog.isShowdialog()) {
                                    customerDialog.dismissDialog();
                                }
                                ToastDialog.showToast(AILessonActivity.this, "图片存储失败");
                                EventBusHelper.post(new OnLineHelpEvent(false));
                                log("OnLineHelpEvent 图片存储失败 ");
                            }

                            @Override
                            public void onComplete() {
                                // On success, IsHelpBean opens the help form through
                                // onIsHelpBeanEvent.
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
                ToastDialog.showToast(AILessonActivity.this, "图片获取失败");
                EventBusHelper.post(new OnLineHelpEvent(false));
                log("OnLineHelpEvent 图片获取失败 ");
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without overlay permission the flow stops, the settings screen opens, and the
                // user has to start help again.
                if (!Settings.canDrawOverlays(this)) {
                    ToastUtils.showToastLong(this, "需要开启可出现在其他应用上的权限");
                    EventBusHelper.post(new OnLineHelpEvent(false));
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageURI);
                    startActivity(intent);
                    return;
                }
            }
            try {
                // The capture result returns to onActivityResult under HELP_REQUEST_CODE; a null
                // manager makes this a silent no-op.
                if (mediaProjectionManager != null) {
                    startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), HELP_REQUEST_CODE);
                }
            } catch (Exception e) {
                ToastDialog.showToast(AILessonActivity.this, "抱歉。您当前手机不支持此功能");
                EventBusHelper.post(new OnLineHelpEvent(false));
                log("OnLineHelpEvent 抱歉。您当前手机不支持此功能 ");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessageBean(ChatMessageBean messageBean) {
        log("onChatMessageBean " + messageBean);
        log("isShowMessageFragment " + isShowMessageFragment);
        // Only show events toggle the panel, flipping isShowMessageFragment each time.
        if (messageBean.isShowEvent()) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            if (isShowMessageFragment) {
                isShowMessageFragment = false;
                beginTransaction.hide(mLessonMessageFragment);
            } else {
                isShowMessageFragment = true;
                beginTransaction.show(mLessonMessageFragment);
            }
            beginTransaction.commitAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalVideoEvent(ZMMediaLocalVideoStats stats) {
        if (stats != null) {
            // Latches to normal once more than 1 frame per second is sent: 0 or 1 fps fails, 2 fps
            // passes.
            if (!isVideoNormal) {
                isVideoNormal = stats.sentFrameRate > 1 ? true : false;
            }
            Logger.d(" ==== 视频 = " + stats.sentFrameRate);
        }
    }

    private boolean isNeedShowGuideHelp = true;

    /**
     * Accessors for the guide-help flag, which defaults to true.
     */
    public boolean isNeedShowGuideHelp() {
        return isNeedShowGuideHelp;
    }

    public void setNeedShowGuideHelp(boolean needShowGuideHelp) {
        isNeedShowGuideHelp = needShowGuideHelp;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult = " + requestCode + "," + resultCode + "," + data);
        // Screenshot path: a granted capture saves to screenShotImgPath and starts
        // ScreenShotService; a denial ends the screenshot flow.
        if (requestCode == SCREEN_SHOT_CODE) {
            isFinishShot = true;
            if (resultCode == RESULT_OK) {
                if (shotter == null) {
                    shotter = new Shotter(AILessonActivity.this, data);
                }
                shotter.setLocalUrl(screenShotImgPath);
                shotter.startScreenShot(new Shotter.OnShotListener() {
                    @Override
                    public void onFinish() {
                        Intent intent = new Intent(AILessonActivity.this, ScreenShotService.class);
                        intent.putExtra("mLessonUid", lessonUId);
                        intent.putExtra("filepath", screenShotImgPath);
                        intent.putExtra("screenType", screenType);
                        startService(intent);
                    }
                });
            } else {
                sendScreenShotEnd();
            }
        } else if (requestCode == HELP_REQUEST_CODE) {//在线帮助录屏
            // Help path: a granted capture shows the progress dialog, saves to onlineHelpImgPath
            // and then opens the help form; a denial posts OnLineHelpEvent(false).
            if (resultCode == RESULT_OK) {
                if (shotter == null) {
                    shotter = new Shotter(AILessonActivity.this, data);
                }
                if (customerDialog == null) {
                    customerDialog = new CustomerDialog(AILessonActivity.this);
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
                // Back from the overlay settings: screen capture is requested only if the
                // permission is now granted and the projection manager exists; any other outcome
                // or exception ends the screenshot flow.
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

    private void sendScreenShotEnd() {
        // Marks the shot finished and, only for screenType 3, tells listeners the screenshot ended
        // without success.
        isFinishShot = true;
        if (screenType == 3) {
            EventBusHelper.post(new ScreenShotEndEvent(false));
        }
    }

    /**
     * 课前引导退出
     */
    public void goBackCheck() {
        // Exits only after the result page (currentStep 5); earlier the user gets a non-cancelable
        // notice and stays.
        log("goBackCheck");
        if (currentStep != 5) {
            new ConfirmationDialog.Builder(AILessonActivity.this)
                    .setDesc("尚未完成自助调试，请完成自助调试后再退出")
                    .setSureButton("知道了", new ConfirmationDialog.OnSureClickListener() {
                        @Override
                        public void onClick(ConfirmationDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .build()
                    .show();
        } else {
            goBack();
        }
    }

    private void goBack() {
        // Posts dismiss and back events before ending the lesson so listeners react before finish
        // tears the activity down.
        EventBusHelper.post(new DialogDismissEvent());
        EventBusHelper.post(new AIClassBackEvent());
        ZMLessonHelper.getInstance().getSendDataManager().endLesson();
        finish();
    }

    public void showEndTime() {
        new ConfirmationDialog.Builder(AILessonActivity.this)
                .setDesc("本次检测时间已到，如有需要请退出课堂重新检测")
                .setSureButton("我知道了", new ConfirmationDialog.OnSureClickListener() {
                    @Override
                    public void onClick(ConfirmationDialog dialog) {
                        // goBack runs before the dialog is dismissed.
                        goBack();
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .build()
                .show();
    }

    /**
     * Connection-layer callbacks; connect is passed to the base implementation and disconnect is
     * only logged.
     */
    public SocketIoListener getConnectionListener() {
        return new SocketIoListenerImpl() {
            @Override
            public void onSocketConnect() {
                super.onSocketConnect();
            }

            @Override
            public void onSocketDisconnect() {
                log("SocketIoListener onSocketDisconnect");
            }

            @Override
            public void onSocketReconnect() {
                log("SocketIoListener onSocketReconnect");
                // Reconnecting re-arms showNoNetwork and closes an open no-network dialog.
                showNoNetwork = true;
                if (noNetworkdialog != null && noNetworkdialog.isShow()) {
                    noNetworkdialog.dismiss();
                }
            }

            @Override
            public void onSocketConnectError(String message) {
                socketState = 2;
                log("SocketIoListener onSocketConnectError");
                // A message containing "401" finishes the activity and posts a logout event; other
                // errors depend on whether the device has a network.
                if (message != null && message.contains("401")) {
                    finish();
                    EventBusHelper.post(new LoginOutEventbusBean(true));
                } else {
                    if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                        // The dialog is built once. Both buttons clear showNoNetwork, so it stays
                        // hidden until a reconnect re-arms it; the left button also tries to leave
                        // through goBackCheck.
                        if (noNetworkdialog == null) {
                            CommonDialogStyle dialogStyle = new CommonDialogStyle("请检查网络状况", "退出教室", "知道了", true,
                                    R.color.color_666666, R.color.color_EF4C4F, R.color.color_666666, 3, "当前无网络连接", true, 0);
                            noNetworkdialog = new WithoutFoxDialog(AILessonActivity.this, dialogStyle, new WithoutFoxDialog.dialogOnClickListener() {

                                @Override
                                public void leftBtnOnclick(Dialog dialog) {
                                    showNoNetwork = false;
                                    dialog.dismiss();
                                    goBackCheck();
                                }

                                @Override
                                public void rightBtnOnclick(Dialog dialog) {
                                    showNoNetwork = false;
                                    dialog.dismiss();
                                }
                            });
                        }
                        if (!noNetworkdialog.isShow() && showNoNetwork) {
                            noNetworkdialog.show();
                        }
                    } else {
                        // The network is up but joining failed, so only a toast is shown.
                        ToastDialog.showToast(AILessonActivity.this, "加入教室失败,请检查网络或退出重试");
                    }
                }
            }

            @Override
            public void onSocketConnectTimeOut() {
                ToastUtils.showToast(AILessonActivity.this, "连接教室超时,请检查网络或退出重进", 1);
                log("SocketIoListener onSocketConnectTimeOut");
            }

            @Override
            public void onUserConnect(IsConnectBean connectBean) {
                log("SocketIoListener onUserConnect connectBean=" + connectBean);
                // Users with the "watcher" role trigger a toast when they join or leave; others
                // are ignored.
                if ("watcher".equals(connectBean.getRole())) {
                    ToastUtils.showToast(AILessonActivity.this, "技术支持进入了教室", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onUserDisconnect(IsConnectBean connectBean) {
                if ("watcher".equals(connectBean.getRole())) {
                    ToastUtils.showToast(AILessonActivity.this, "技术支持离开了教室", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onUserJudge(ChannelBean channelBean) {
                log("SocketIoListener onUserJudge ChannelBean=" + channelBean);
                // Being judged marks the socket as joined. A non-null channel bean starts the
                // media channel with a fixed channel name, not with the bean's content.
                socketState = 1;
                log("SocketIoListener currentMode=" + currentMode);
                if (channelBean != null) {
                    setChannel(lessonUId, "agora");
                }
            }

            @Override
            public void onAutoclose(String chanel) {
                log("SocketIoListener onAutoclose chanel=" + chanel);
                // The dialog can't be dismissed by touching outside it.
                CloseLessonDialog closeLessonDialog = new CloseLessonDialog(AILessonActivity.this);
                closeLessonDialog.setCanceledOnTouchOutside(false);
                closeLessonDialog.show();
            }

            @Override
            public void onlessonStart(String begintime) {
                log("SocketIoListener onlessonStart begintime=" + begintime);
                // Socket start and end callbacks are re-posted as the LessonStartBean and
                // LessonEndBean events handled above.
                EventBusHelper.post(new LessonStartBean());
            }

            @Override
            public void onlessonEnd(String endtime) {
                log("SocketIoListener onlessonEnd endtime=" + endtime);
                LessonEndBean endBean = new LessonEndBean();
                endBean.endtime = endtime;
                EventBusHelper.post(endBean);
            }
        };
    }

    /**
     * Starts the media fragment's channel, when present, then sets up CPU/network display for that
     * channel.
     */
    private void setChannel(String lessonUid, String channel) {
        if (userMediaFragment != null) {
            userMediaFragment.initChannel(lessonUid, channel, "ai-lesson");
        }
        setCpuAndNet(channel);
    }

    private void setCpuAndNet(String channel) {
        Logger.d("setCpuAndNet:" + channel);
        // Both text panels are hidden first. The top fragment shows the CPU/network info only for
        // the first channel string, hides it for the other two, and leaves it as is for any other
        // value.
        if (tvCpuDes != null && tvNetDes != null) {
            tvCpuDes.setVisibility(View.GONE);
            tvNetDes.setVisibility(View.GONE);
        }
        if (mLessonTopFragment == null) {
            return;
        }
        if ("agora".equals(channel)) {
            mLessonTopFragment.showCpuNetInfo(true);
        } else if ("talkcloud".equals(channel)) {
            mLessonTopFragment.showCpuNetInfo(false);
        } else if ("tencent1".equals(channel)) {
            mLessonTopFragment.showCpuNetInfo(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        log("voiceTest onKeyDown:" + keyCode);
        // Volume keys adjust the music stream while ismp3control is set and the voice-call stream
        // otherwise, and are consumed. Other keys fall through to the back check.
        if (ismp3control) {
            log("voiceTest music");
            switch (keyCode) {
                // 音量+
                case KeyEvent.KEYCODE_VOLUME_UP:
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                            AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
                    return true;
                // 音量-
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                            AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
                    return true;
                default:
                    break;
            }
        } else {
            log("voiceTest ring");
            switch (keyCode) {
                // 音量+
                case KeyEvent.KEYCODE_VOLUME_UP:
                    audio.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE,
                            AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
                    return true;
                // 音量-
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    audio.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER,
                            AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
                    return true;
                default:
                    break;
            }
        }
        // Back is consumed and routed through goBackCheck, so it can't bypass the unfinished-check
        // notice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackCheck();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Measures the decor view unspecified, copies its drawing cache into a new bitmap, frees the
     * cache and compresses the copy. It returns null when no cache is available.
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
        Bitmap bmp = null;
        if (view != null) {
            Bitmap bitmap = view.getDrawingCache();
            if (bitmap != null) {
                bmp = Bitmap.createBitmap(view.getDrawingCache(), 0, 0,
                        view.getDrawingCache().getWidth(), view.getDrawingCache().getHeight());
                view.destroyDrawingCache();
                if (bmp != null) {
                    bmp = ImageCompressUtils.compressImageToBitmap(bmp);
                }
            }
        }
        return bmp;
    }


    /**
     * Writes the bitmap as PNG only when external storage is mounted; PNG is lossless, so the
     * quality 80 has no effect. The bitmap is recycled after writing. When storage is not mounted
     * nothing is written and "" is returned.
     */
    private String saveToSD(Bitmap bitmap, String filepath) {
        File file = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(filepath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                if (null != fos) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
                    fos.flush();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Rethrowing as RuntimeException turns a write failure into the Rx onError path.
                throw new RuntimeException(e);
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                log("saveToSD 回收bitmap");
            }
        }
        if (file != null) {
            return file.getAbsolutePath();
        } else {
            return "";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCpuStatusEvent(CpuStatusEvent cpuStatusEvent) {
        // Usage is a fraction scaled to percent and truncated: 0.925 becomes 92.
        cpu = (int) (cpuStatusEvent.getCpuTotalUsage() * 100.0);
        if (tvCpuDes != null && tvCpuDes.getVisibility() == View.VISIBLE) {
            tvCpuDes.setText("CPU " + cpu + "%");
        }

        if (cpuStatusEvent != null) {
            if (!isAudioNormal) {
                // Audio counts as normal once any positive transmit bitrate is reported, and then
                // stays normal.
                isAudioNormal = cpuStatusEvent.txAudioKBitRate > 0 ? true : false;
            }
            Logger.d(" ==== 音频 = " + cpuStatusEvent.txAudioKBitRate);
        }

        if (!isCpuNormal) {
            // The CPU passes if any sample is below 90%; 89 passes, 90 fails until a later sample
            // is lower.
            isCpuNormal = cpu >= 90 ? false : true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetStatusEvent(NetStatusEvent netStatusEvent) {
        int res;
        if (netStatusEvent != null) {
            // Equal-weight average truncated to int: tx 5 and rx 2 give 3.5, which becomes 3.
            quality = (int) (netStatusEvent.getTxQuality() * 0.5 + netStatusEvent.getRxQuality() * 0.5);
            switch (quality) {
                case 0:
                    message = "无音视频网络";
                    res = R.drawable.class_icon_wangluo1;
                    break;
                case 1:
                    message = "音视频网络好";
                    res = R.drawable.class_icon_wangluo6;
                    break;
                case 2:
                    message = "音视频网络较好";
                    res = R.drawable.class_icon_wangluo5;
                    break;
                case 3:
                    message = "音视频网络一般";
                    res = R.drawable.class_icon_wangluo4;
                    break;
                case 4:
                    message = "音视频网络较差";
                    res = R.drawable.class_icon_wangluo3;
                    break;
                case 5:
                case 6:
                    message = "音视频网络极差";
                    res = R.drawable.class_icon_wangluo2;
                    break;
                // A quality outside 0 to 6 posts icon 0 and leaves message holding the previous
                // text.
                default:
                    res = 0;
                    break;
            }

            if (tvNetDes != null && tvNetDes.getVisibility() == View.VISIBLE) {
                tvNetDes.setText(message);
            }

            EventBusHelper.post(new NetInfoEvent(message, res));
            if (!isNetworkNormal) {
                // Network counts as normal once any sample averages 3 or less, and then stays
                // normal.
                isNetworkNormal = quality <= 3 ? true : false;
            }
        }
    }

    /**
     * Toggles the CPU panel, reports the new state to analytics and always hides the network
     * panel, so at most one panel shows.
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
     * Mirror of openCpuInfo for the network panel.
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitQuestionEvent(SubmitQuestionEvent event) {
        submitQuestion(event.getContentsubmit());
    }

    public void submitQuestion(String contentsubmit) {
        // Trims the question to 100 characters: a 130-character text keeps its first 100.
        if (contentsubmit.length() > 100) {
            contentsubmit = contentsubmit.substring(0, 100);
        }
        // Nothing is sent without a logged-in user.
        if (user != null) {
            // The image URL is lessonUId plus "/upload.png" under the upload host; onComplete
            // starts ClipWindowsService with the local file path.
            String imgurl = StandInHost.url("https://uploads.example/") + lessonUId + "/upload.png";
            NetworkWrapper.aiOnLineHelp(user.getMobile(), lessonUId, "agora", 4, imgurl, contentsubmit,
                    "4", new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Object fetchBean) {
                            log("onlinehelp onNext " + fetchBean);
                            // A message from the server is shown in preference to the default
                            // acknowledgement.
                            FetchBean bean = (FetchBean) fetchBean;
                            if (!StringUtils.isEmpty(bean.getMessage())) {
                                ToastDialog.showToast(AILessonActivity.this, bean.getMessage());
                            } else {
                                ToastDialog.showToast(AILessonActivity.this, "技术支持已收到您的反馈，正在赶来的路上，请耐⼼等待3-5分钟");
                            }
                        }


                        @Override
                        public void onError(Throwable e) {
                            ToastDialog.showToast(AILessonActivity.this, "上传问题失败。请稍后重新上传");
                            log("onlinehelp onError" + e);
                        }


                        @Override
                        public void onComplete() {
                            log("onLineHelpDialog onComplete");
                            //上传图片
                            Intent intent = new Intent(AILessonActivity.this, ClipWindowsService.class);
                            // After a successful request, the captured help image is handed to
                            // ClipWindowsService and a log upload is ordered for this lesson.
                            intent.putExtra("mLessonUid", lessonUId);
                            intent.putExtra("filepath", onlineHelpImgPath);
                            startService(intent);
                            ZMLessonHelper.getInstance().getSendDataManager().orderUploadLog(lessonUId);
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceCheckResultEvent(DeviceCheckResultEvent bean) {
        // Events without device info are ignored; the presenter is created on first use.
        if (bean.uploadDeviceInfoBean == null) return;
        if (aiPresenter == null) {
            aiPresenter = new AIPresenter();
        }
        bean.uploadDeviceInfoBean.lessonUid = lessonUId;
        bean.uploadDeviceInfoBean.channel = "agora";
        bean.uploadDeviceInfoBean.socketState = socketState;
        // Network and CPU states are uploaded as 1 for normal and 2 otherwise, together with
        // socketState, the failure reason, the last network text and the CPU percentage.
        if (isNetworkNormal) {
            bean.uploadDeviceInfoBean.netTestState = 1;
        } else {
            bean.uploadDeviceInfoBean.netTestState = 2;
        }
        bean.uploadDeviceInfoBean.netFailReason = netFailReason.toString();
        bean.uploadDeviceInfoBean.netState = message;
        bean.uploadDeviceInfoBean.cpu = cpu + "";
        if (isCpuNormal) {
            bean.uploadDeviceInfoBean.cpuState = 1;
        } else {
            bean.uploadDeviceInfoBean.cpuState = 2;
        }
        aiPresenter.deviceCheckResult(bean.uploadDeviceInfoBean);
    }
}
