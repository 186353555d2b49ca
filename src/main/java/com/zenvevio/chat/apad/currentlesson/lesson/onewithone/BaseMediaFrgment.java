/*
 * Base fragment for a live lesson screen: it joins a media room, attaches each participant's video
 * surface to the rows of a RecyclerView, and keeps the local camera, microphone, likes, mute state
 * and shared audio playback in step with lesson signals. Setup runs in onViewCreatedFinish.
 * initData reads the stored user and derives uid, initMe puts the local user into list, and the
 * subclass's init supplies the RecyclerView. initChannel must then be called to build the channel
 * and join through ZMMediaEngine. Engine callbacks arrive on zmMediaCallback and are moved to the
 * UI thread or re-posted on the event bus, while @Subscribe handlers run on the main thread and
 * react to camera, voice, praise, star, mute and audio-file events, sharing list, stageVideoBean,
 * hashMap, the static LessonStatus camera status and the voiceUrl/isPlaying pair.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.onewithone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.media.base.DefaultZMMediaCallback;
import com.cyvozo.media.base.ZMMediaChannel;
import com.cyvozo.media.base.ZMMediaHelper;
import com.cyvozo.media.base.ZMMediaUser;
import com.cyvozo.media.base.ZMSurfaceView;
import com.cyvozo.media.base.status.ZMMediaAudioQuality;
import com.cyvozo.media.base.status.ZMMediaAudioVolumeInfo;
import com.cyvozo.media.base.status.ZMMediaLocalVideoStats;
import com.cyvozo.media.base.status.ZMMediaNetworkQuality;
import com.cyvozo.media.base.status.ZMMediaRemoteVideoStats;
import com.cyvozo.media.base.status.ZMMediaRtcStats;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.AudioVolumeEvent;
import com.zenvevio.chat.apad.bean.FullLinkPointConstant;
import com.zenvevio.chat.apad.currentlesson.lesson.CurrentLessonActivity;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.CameraStatus;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.VideoListBean;
import com.zenvevio.chat.apad.currentlesson.lesson.event.CloseCameraEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.event.CloseVoiceEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.event.EnterBackgroundEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.event.OpenCameraEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.event.OpenVoiceEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.listener.MicStateListener;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.user.UserInfoSp;
import com.zenvevio.chat.apad.utils.AgoraUtils;
import com.zenvevio.chat.apad.utils.CameraUtils;
import com.zenvevio.chat.library.base.ui.fragment.BaseFragment;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.dependence.constants.ConstantsNetInterface;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.lib.analyes.DealSocketUtil;
import com.zenvevio.lib.lesson.ZMLessonHelper;
import com.zenvevio.lib.signal.bean.LessonStatusAddEvent;
import com.zenvevio.lib.signal.bean.user.IsConnectBean;
import com.zenvevio.lib.signal.bean.user.StarBean;
import com.zenvevio.lib.signal.bean.whiteboard.onetomany.GiveGoodTwoBean;
import com.zenvevio.lib.signal.bean.whiteboard.onetomany.MuteVoiceBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.VoiceFileBean;
import com.zenvevio.lib.whiteboard.bean.UserLeaveRoomBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import standin.http.StandInHost;

/**
 * Subclasses provide the RecyclerView through init and add remote participants through addUser.
 * This class updates the beans in list and refreshes rows by position, so positions in list must
 * match adapter positions.
 */
public abstract class BaseMediaFrgment extends BaseFragment {
    private static final String TAG = "BaseMediaFrgment";
    /**
     * Filled from the stored user in initData; both stay empty when no user info exists. Every
     * lookup of the local row compares against myPhoneNumber.
     */
    public String myPhoneNumber = "";
    public String myPassWord = "";
    public String roomId = "";
    /**
     * Media uid as a decimal string, derived from myPhoneNumber in initData and reused in the
     * stream id built by onPushStreamSuccess.
     */
    public String uid = "";
    /**
     * Read from the fragment arguments in onCreate; lessonUid also forms the path of uploaded
     * audio URLs and is passed into the media channel.
     */
    public String lessonUid = "";
    public String lessonType = "";
    /**
     * Not assigned in this class; when it is null, onChangeOfSurfaceList always refreshes the
     * whole list.
     */
    protected String teacherMobile;

    protected RecyclerView.Adapter mAdapter;

    protected VideoListBean myVideoListBean;
    /**
     * Bean shown on the stage; praise and mute handlers check it before searching list, since it
     * may not be one of the list entries.
     */
    protected VideoListBean stageVideoBean;//舞台数据
    /**
     * Rows backing the adapter; initMe adds the local bean before the subclass's init runs, so it
     * is the first entry added.
     */
    protected List<VideoListBean> list = new ArrayList<>();//视频list
    private AlertDialog alertDialog;
    /**
     * Display strings rebuilt on every local or remote video stats callback; they hold the last
     * values received.
     */
    public String my_frame_code_rate;
    public String teacher_frame_code_rate;

    /**
     * Guards getStartData so the start request is sent once, on the first surface-list callback.
     */
    private boolean getStarted = false;
    /**
     * Set in onActivityCreated; the surface callback needs it to reach the UI thread and returns
     * early while it is still null.
     */
    private Activity activity;
    /**
     * Set only when the hosting context implements MicStateListener; when null, the voice handlers
     * skip every mic-state step.
     */
    private MicStateListener micStateListener;


    /**
     * Set by initChannel; the isAgora-style checks below all read it.
     */
    protected String currentChannel;
    private RecyclerView mRcy;

    /**
     * Skips the refresh while no adapter has been set.
     */
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public String getMediaChannel() {
        return currentChannel;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity arrives here as the context, so this is where the mic-state listener
        // is picked up.
        if (context instanceof MicStateListener) {
            micStateListener = (MicStateListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both values keep their empty-string defaults.
        if (getArguments() != null) {
            lessonUid = getArguments().getString("lessonUid");
            lessonType = getArguments().getString("lessonType");
        }
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        // Order matters: initMe reads myPhoneNumber set by initData, init runs after the local row
        // exists, and the front-camera report needs myPhoneNumber.
        initData();
        initMe();
        mRcy = init(view);
        uploadFrontCamStatus(false);
    }

    private void initData() {
        // Keeps the screen on for the whole lesson and starts from an open-camera state;
        // onCloseCamera may replace that state later.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LessonStatus.MY_CAMERA_STATUS = CameraStatus.MY_CAMERA_STATUS_OPEN;

        UserInfoSp userInfo = UserHelper.getUserInfo();
        if (userInfo != null) {
            myPhoneNumber = userInfo.getMobile();
            myPassWord = userInfo.getPassword();
        }
        // When no user info exists the uid is derived from the empty default number.
        uid = AgoraUtils.getAgoraUidByPhoneNumber(myPhoneNumber) + "";

        log("myPhoneNumber " + myPhoneNumber);
        log("uid " + uid);
    }

    private void initMe() {
        // Builds the local participant with role "me" and its ordering marker, adds it to list,
        // and registers the same identity with the media engine so its surface can be matched
        // later.
        myVideoListBean = new VideoListBean();
        IsConnectBean isConnectBean = new IsConnectBean();
        isConnectBean.setMobile(myPhoneNumber);
        isConnectBean.setRole("me");
        isConnectBean.setName("我");
        myVideoListBean.setIsConnectBean(isConnectBean);
        myVideoListBean.setAgoraUid(myVideoListBean.getAgoraUidByPhoneNumber());

        myVideoListBean.setShowOrder(VideoListBean.SHOW_ORDER_ME);
        list.add(myVideoListBean);

        ZMMediaEngine.getInstance().addUser(ZMMediaHelper.buildUserFromIsConnectBean(isConnectBean.getName(), isConnectBean.getMobile(), isConnectBean.getRole(), isConnectBean.getSocketId()));
    }

    /**
     * Called from onViewCreatedFinish after the local row is added; the returned view is the one
     * updateListViewItem looks up holders in.
     */
    public abstract RecyclerView init(View view);

    public abstract void addUser(ZMMediaUser user, IsConnectBean isConnect);

    /**
     * Compares with the constant first, so it returns false before initChannel has set a channel;
     * the sibling checks call equals on the channel itself and need initChannel to have run first.
     */
    protected boolean isAgora() {
        return "agora".equals(getMediaChannel());
    }

    protected boolean isTencent() {
        return getMediaChannel().equals("tencent1");
    }

    protected boolean isTalkcloud() {
        return getMediaChannel().equals("talkcloud");
    }
    private boolean isZego(){
        return currentChannel.equals("zego");
    }
    private boolean isTencentV2(){
        return currentChannel.equals("tencent2");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        log("onActivityCreated " + getActivity());
        activity = getActivity();
        log("onViewCreatedFinish");
    }

    /**
     * Stores roomId and channel before building the ZMMediaChannel, because getMediaChannel and
     * the isX checks read currentChannel. Business type is "1v1" for classType 0 and "1vn"
     * otherwise.
     */
    public void initChannel(String roomId, String channel, String lessonType) {
        this.roomId = roomId;
        currentChannel = channel;
        ZMMediaChannel zmMediaChannel = new ZMMediaChannel()
                .setChannelName(getMediaChannel())
                .setLessonInfo(getLessonInfo(lessonType))
                .setClassInfo(getClassType())
                .setBU("1v1")
                .setBusinessType(LessonStatus.classType == 0 ? "1v1" : "1vn")
                .setRoomId(roomId)
                .setLessonUid(lessonUid)
                .setUid(uid)
                .setMobile(myPhoneNumber);
        // This channel gets a password and a signing service URL under the chat interface prefix;
        // the other channels get a name and video profile instead.
        if (isTencent()) {
            zmMediaChannel.setChannelName("tencent1")
                    .setPswd(myPassWord)
                    .setServiceUrl(ConstantsNetInterface.getNetInterfacePrefixChat() + "api/tencent/sign");
        } else {
            if (isAgora()) {
                // Broadcaster flag is "1" for ai-lesson, or when the activity reports classType 1
                // with lessonMode 0; otherwise it is an empty string.
                zmMediaChannel.setLiveBroadcaster("ai-lesson".equals(lessonType) ||
                        (CurrentLessonActivity.classType == 1 && CurrentLessonActivity.lessonMode == 0) ? "1" : "");
            }
            zmMediaChannel.setChannelName(channel)
                    .setVideoProfile("180");
        }
        // Attaches zmMediaCallback before joining, so every event from the join reaches the
        // handlers below.
        ZMMediaEngine.getInstance().initChannel(getActivity().getApplicationContext(), zmMediaChannel)
                .setCallback(zmMediaCallback)
                .setUpAndJoinRoom();
    }

    /**
     * Each lifecycle step is forwarded to the media engine so it can follow the fragment's start,
     * resume, pause, stop and destroy.
     */
    @Override
    public void onStart() {
        super.onStart();
        ZMMediaEngine.getInstance().onLifecycleStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        ZMMediaEngine.getInstance().onLifecycleResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ZMMediaEngine.getInstance().onLifecyclePause();
    }

    @Override
    public void onStop() {
        super.onStop();
        ZMMediaEngine.getInstance().onLifecycleStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The engine is torn down first; then any open dialog is closed and the callback reference
        // dropped.
        ZMMediaEngine.getInstance().onLifecycleDestroy();
        if (alertDialog != null) alertDialog.dismiss();
        zmMediaCallback = null;
    }

    /**
     * Engine events land here. UI work is pushed to the UI thread through activity or
     * showAlertDialog, and stats go out on the event bus for other screens.
     */
    private DefaultZMMediaCallback zmMediaCallback = new DefaultZMMediaCallback() {
        @SuppressLint("CheckResult")
        @Override
        public void onChangeOfSurfaceList(HashMap<String, ZMSurfaceView> views) {
            // Records how many surfaces arrived, counting zero for a null map.
            FullLinkPointConstant.onLessonUidEvent("media_stream_success&views&" + (views != null ? views.size() : 0));
            log("onChangeOfSurfaceList views.size=" + views.size());
            if (activity == null) {
                log("activity == null");
                return;
            }
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first surface list marks the room as live, so the start data is
                        // requested once at that point.
                        if (!getStarted) {
                            getStartData();
                            getStarted = true;
                        }
                        notifySurfaceChange(views);
                        // With no teacherMobile, isTrue needs one more row than surfaces: list of
                        // 3 and 2 surfaces gives true. With teacherMobile set, list of 3 and 2
                        // surfaces gives false.
                        boolean isTrue;
                        if (teacherMobile == null) {
                            isTrue = list.size() - 1 == views.size();
                        } else {
                            isTrue = list.size() <= views.size();
                        }
                        // Refreshes when there are exactly two rows, when teacherMobile is null,
                        // or when isTrue holds; notifySurfaceChange has already stored the
                        // surfaces on the beans either way.
                        if (list.size() == 2 || teacherMobile == null || isTrue) {
                            notifyDataSetChanged();
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                log("onChangeOfSurfaceList error=" + e.getMessage());
            }
        }

        @Override
        public void onSignError(String message) {
            super.onSignError(message);
            log("onSignError:  msg: " + message);
            // A sign failure is not retried here; the user is told to leave and re-enter the room.
            showAlertDialog("加入教室失败，请离开教室重进");
        }

        @Override
        public void onFirstLocalAudioFrame(int elapsed) {
            super.onFirstLocalAudioFrame(elapsed);
            log("onFirstLocalAudioFrame ");
        }

        @Override
        public void onFirstLocalVideoFrame(int elapsed) {
            super.onFirstLocalVideoFrame(elapsed);
            log("onFirstLocalVideoFrame");
            // The local camera has produced a frame, so the front-camera state is reported again.
            uploadFrontCamStatus(false);
        }

        @Override
        public void onRtcStats(ZMMediaRtcStats stats) {
            // CPU and audio bitrate, and below the network quality, are only re-posted as events
            // for other subscribers.
            EventBusHelper.post(new CpuStatusEvent(stats.getCpuTotalUsage(), stats.getTxAudioKBitRate()));
        }

        @Override
        public void onNetworkQuality(ZMMediaNetworkQuality quality) {
            EventBusHelper.post(new NetStatusEvent(quality.txQuality, quality.rxQuality));
        }

        @Override
        public void onAudioVolumeIndication(ZMMediaAudioVolumeInfo info) {
            super.onAudioVolumeIndication(info);
            if (info != null) {
                // Scales the volume to 0..30: 255 maps to 30 and 0 maps to 0.
                Logger.d("声音波动 == " + (info.volume * 30 / 255));
                EventBusHelper.post(new AudioVolumeEvent(info.volume * 30 / 255));
            }
        }

        @Override
        public void onLocalVideoStats(ZMMediaLocalVideoStats statistics) {
            // Raw stats are posted before the display string is rebuilt.
            EventBusHelper.post(statistics);
            my_frame_code_rate = "我的帧率 : " + statistics.sentFrameRate + "fps" + " 我的码率 : " + statistics.sentBitrate + "Kbps";
        }

        @Override
        public void onRemoteVideoStats(ZMMediaRemoteVideoStats statistics) {
            teacher_frame_code_rate = "老师的帧率 : " + statistics.receivedFrameRate + "fps" + " 老师的码率 : " + statistics.receivedBitrate + "Kbps";
        }

        @Override
        public void onAudioQuality(ZMMediaAudioQuality mediaAudioQuality) {
        }

        @Override
        public synchronized void onError(int error, String message) {
            log("onError " + error);
            // Synchronized so concurrent engine errors are handled one at a time; errors after the
            // activity is finishing are ignored, and only code 101 shows a dialog.
            if (getActivity() == null || getActivity().isFinishing()) return;
            if (101 == error) {
                showAlertDialog(getString(R.string.error_101));
                return;
            }
        }

        @Override
        public void onPushStreamSuccess(long time) {
            super.onPushStreamSuccess(time);
            FullLinkPointConstant.onLessonUidEvent("push_tencent_stream");
            // Stream id joins room, uid and "main" with underscores, for example room "r1" and uid
            // "42" give "r1_42_main"; the server is told about it to start recording.
            String streamId = roomId + "_" + uid + "_" + "main";
            log("onPushStreamSuccess streamId：" + streamId);
            log("课程开始后推流，通知服务器开始录制视频 ");
            ZMLessonHelper.getInstance().getSendDataManager().tencentPushStream(streamId);
        }

        @Override
        public void onPushStreamFailed(String errorMessage) {
            super.onPushStreamFailed(errorMessage);
            log("推流失败 告知尝试重新进入教室" + errorMessage);
            // Shows the dialog and also posts the same message as a lesson status event.
            showAlertDialog("推流失败，请离开教室重进");
            EventBusHelper.post(new LessonStatusAddEvent("推流失败，请离开教室重进"));
        }
    };

    protected void notifySurfaceChange(HashMap<String, ZMSurfaceView> views) {
        //更新视频列表
        log("SocketIoListener notifySurfaceChange views.size()=" + views.size());
        log("notifySurfaceChange views " + views);
        // Visits every row, the local one included, and lets setSurfaceView attach whichever
        // surface matches.
        for (int i = 0; i < list.size(); i++) {
            setSurfaceView(views, list.get(i));
        }
    }


    /**
     * 把对应用户的视频画面设置到列表数据上
     */
    public void setSurfaceView(HashMap<String, ZMSurfaceView> views, VideoListBean videoListBean) {
        // Surfaces are keyed by the uid derived from the row's mobile number; a row without a
        // surface keeps its current view.
        String uid = ZMMediaHelper.getUidByPhoneNumberStr(videoListBean.getIsConnectBean().getMobile());
        ZMSurfaceView surface;
        log("uid=" + uid);
        surface = views.get(uid);
        if (null == surface) return;
        if (isAgora()) {
            log("notifySurfaceChange agora uid " + views);
            // For the isAgora channel the surface must carry the same uid, or, in classType 0, the
            // key "1" is accepted for any row that is not the local user.
            if (uid.equals(surface.getUid())
                    || (uid.equals("1") && CurrentLessonActivity.classType == 0 && !myPhoneNumber.equals(videoListBean.getIsConnectBean().getMobile()))) {
                if (videoListBean == null) return;
                log("show agora surface uid:" + uid + ",surface:" + surface.getSurfaceView());
                videoListBean.setSurfaceView(surface.getSurfaceView());
            }
        }
            else if (isTencent() || isTalkcloud() || isZego() || isTencentV2()) {
                // The other channels accept the keyed surface as long as it holds a SurfaceView.
                log("notifySurfaceChange t-channel uid " + uid);
                if (videoListBean == null || surface.getSurfaceView() == null) {
                    log("videoListBean ==null ");
                    return;
                }
                log("show tencent/talk surface uid:" + uid + ",surface:" + surface.getSurfaceView());
                videoListBean.setSurfaceView(surface.getSurfaceView());
            }
    }


    /**
     * 关闭摄像头
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseCamera(CloseCameraEvent event) {
        // MISS comes from uploadFrontCamStatus, which has already reported the missing front
        // camera, so no mutedVideo state is sent for it.
        if (event.getCloseCameraStatus() != CameraStatus.MY_CAMERA_STATUS_MISS) {
            ZMLessonHelper.getInstance().getSendDataManager().sendSetState(DealSocketUtil.dealSetState("mutedVideo", myPhoneNumber, true));
        }
        // Local video is closed and the status stored for every close reason, before the local row
        // is refreshed.
        ZMMediaEngine.getInstance().closeLocalVideo();
        LessonStatus.MY_CAMERA_STATUS = event.getCloseCameraStatus();
        log("我在关闭摄像头");
        updateCameraControlView();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenCamera(OpenCameraEvent event) {
        // Reports the camera as unmuted, restarts local video and sets the shared status back to
        // open.
        ZMLessonHelper.getInstance().getSendDataManager().sendSetState(DealSocketUtil.dealSetState("mutedVideo", myPhoneNumber, false));
        ZMMediaEngine.getInstance().openLocalVideo();
        LessonStatus.MY_CAMERA_STATUS = CameraStatus.MY_CAMERA_STATUS_OPEN;
        log("我在打开摄像头");
        updateCameraControlView();
    }


    /**
     * 打开声音
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenVoice(OpenVoiceEvent event) {
        log("我在打开声音");
        // Sends the unmuted state first; local audio starts only if the listener is not muted, and
        // mic status 1 is stored in either case.
        ZMLessonHelper.getInstance().getSendDataManager().sendSetState(DealSocketUtil.dealSetState(" mutedAudio", myPhoneNumber, false));
        if (micStateListener != null) {
            if (!micStateListener.isMute()) {
                ZMMediaEngine.getInstance().openLocalAudio();
            }
            micStateListener.setMicStatus(1);
        }
        updateVoiceStatusView();
    }

    /**
     * 关闭声音
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseVoice(CloseVoiceEvent event) {
        // Closes local audio whether or not a listener exists, and stores mic status 0 when one
        // does.
        ZMLessonHelper.getInstance().getSendDataManager().sendSetState(DealSocketUtil.dealSetState(" mutedAudio", myPhoneNumber, true));
        ZMMediaEngine.getInstance().closeLocalAudio();
        if (micStateListener != null) {
            micStateListener.setMicStatus(0);
        }
        log("我在关闭声音");
        updateVoiceStatusView();
    }

    /**
     * 进入后台或前台
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterBackground(EnterBackgroundEvent event) {
        // The same state key carries both directions, with isEnterBg true for background and false
        // for foreground.
        ZMLessonHelper.getInstance().getSendDataManager().sendSetState(DealSocketUtil.dealSetState("enterBackgroundStu", myPhoneNumber, event.isEnterBg));
        FullLinkPointConstant.onLessonUidEvent(event.isEnterBg ? "lesson_home_key " : "lesson_foreground ");
        log("是否退到后台 " + event.isEnterBg);
    }


    /**
     * 有人被点赞,更新ui为点赞
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseEvent(GiveGoodTwoBean event) {
        log("有人被点赞了：" + event.getMobile());
        // giveLike returns at once for a null holder, so for the stage bean only its count and
        // animation flag change here.
        if (stageVideoBean != null && stageVideoBean.getIsConnectBean().getMobile().equals(event.getMobile())) {
            stageVideoBean.setSupportNumbers(stageVideoBean.getSupportNumbers() + 1);
            stageVideoBean.setShouldShowSupportAni(true);
            giveLike(stageVideoBean, null);
        } else {
            // Only the first list row with the praised mobile is incremented; its cell animates if
            // it is currently laid out.
            for (int i = 0; i < list.size(); i++) {
                VideoListBean videoListBean = list.get(i);
                if (videoListBean.getIsConnectBean().getMobile().equals(event.getMobile())) {
                    videoListBean.setSupportNumbers(videoListBean.getSupportNumbers() + 1);
                    videoListBean.setShouldShowSupportAni(true);
                    updateListViewItem(i, 1, videoListBean);
                    break;
                }
            }
        }
    }

    /**
     * 收到房间原始点赞数信息
     *
     * @param starBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oonStarEvent(StarBean starBean) {
        log("我收到了点赞初始化的回调");
        // Keeps the room's initial like counts and applies them to every row, refreshing the whole
        // list.
        hashMap = starBean.getHashMap();
        setStarToList(true);
    }

    /**
     * Raw map from mobile number to like count, read by setStarToList and setStar.
     */
    private HashMap hashMap;

    /**
     * 有人被禁言或者解除禁言了,更新ui
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMuteEvent(MuteVoiceBean event) {
        log("有人被禁言或者解除禁言了：" + event.getMobile());

        // The stage bean takes the new state unconditionally, while a list row is refreshed only
        // when its state actually changes.
        if (stageVideoBean != null && stageVideoBean.getIsConnectBean().getMobile().equals(event.getMobile())) {
            stageVideoBean.setMute(event.isIsmuted());
        }

        for (int i = 0; i < list.size(); i++) {
            VideoListBean videoListBean = list.get(i);
            if (videoListBean.getIsConnectBean().getMobile().equals(event.getMobile())
                    && videoListBean.isMute() != event.isIsmuted()) {
                videoListBean.setMute(event.isIsmuted());
                updateListViewItem(i, 2, videoListBean);
                break;
            }
        }

        if (event.getMobile().equals(myPhoneNumber)) {  //自己被解除禁言且本地麦克风为打开状态时才打开声音输入，否则关闭
            if (!event.isIsmuted()) {
                // Mic status 1 is the value onOpenVoice stores, and 0 the value onCloseVoice
                // stores.
                if (micStateListener != null && micStateListener.getMicStatus() == 1) {
                    ZMMediaEngine.getInstance().openLocalAudio();
                    return;
                }
            }
            ZMMediaEngine.getInstance().closeLocalAudio();
        }
    }

    /**
     * Refreshes only the first row whose mobile is the local number; mAdapter must be set by then.
     */
    private void updateCameraControlView() {
        log("updateCameraControlView");
        for (int i = 0; i < list.size(); i++) {
            VideoListBean videoListBean = list.get(i);
            if (videoListBean.getIsConnectBean().getMobile().equals(myPhoneNumber)) {
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    private void updateVoiceStatusView() {
        for (int i = 0; i < list.size(); i++) {
            VideoListBean videoListBean = list.get(i);
            if (videoListBean.getIsConnectBean().getMobile().equals(myPhoneNumber)) {
                updateListViewItem(i, 2, videoListBean);
                break;
            }
        }
    }

    /**
     * Action 1 replays the like animation on the visible cell and action 2 rebinds the row. A null
     * holder means the row is not laid out, so only the bean changes, and the bean is always
     * updated before this is called.
     */
    private void updateListViewItem(int position, int action, VideoListBean videoListBean) {
        RecyclerView.ViewHolder holder = mRcy.findViewHolderForAdapterPosition(position);
        if (holder == null) return;
        switch (action) {
            case 1:
                giveLike(videoListBean, holder);
                break;
            case 2:
                mRcy.getAdapter().notifyItemChanged(position);
                break;
        }
    }

    public void giveLike(VideoListBean videoListBean, RecyclerView.ViewHolder holder) {
        if (holder == null) return;
        // Looks up the like icon and counter in the row's view, plays the praise gif once and
        // shows the current count.
        ImageView action_support = (ImageView) holder.itemView.findViewById(R.id.action_support);
        TextView support_number = (TextView) holder.itemView.findViewById(R.id.support_number);
        ImageLoader.getInstance().loadGifImage(R.drawable.icon_praise_gif, action_support, 1);
        support_number.setText(videoListBean.getSupportNumbers() + "");
    }

    /**
     * Returns the first row whose mobile matches, or -1 when none does.
     */
    public int getIndexByMobile(String mobile) {
        for (int i = 0; i < list.size(); i++) {
            VideoListBean videoListBean = list.get(i);
            if (videoListBean.getIsConnectBean().getMobile().equals(mobile)) {
                return i;
            }
        }
        return -1;
    }

    public void getStartData() {
        log("getStartData - sendGetStart");
        // Asks the lesson server for the start data; sent once, from the first surface-list
        // callback.
        ZMLessonHelper.getInstance().getSendDataManager().sendGetStart();
    }

    public void leaveRoom(String from) {

    }

    /**
     * Rows missing from the map, or with a count of 0 or less, keep their current number; for
     * example a stored "5" sets 5. A value whose text is not an integer makes Integer.valueOf
     * throw NumberFormatException.
     */
    protected void setStarToList(boolean isRefresh) {
        if (hashMap == null || hashMap.keySet().size() <= 0) return;
        for (VideoListBean itemBean : list) {
            Object starValue = hashMap.get(itemBean.getIsConnectBean().getMobile());
            if (starValue == null) continue;
            int starCount = Integer.valueOf(starValue.toString());
            if (starCount > 0) itemBean.setSupportNumbers(starCount);
        }
        if (isRefresh) notifyDataSetChanged();
    }

    /**
     * Same rule as setStarToList for a single bean, without a refresh.
     */
    protected void setStar(VideoListBean stageVideoBean) {
        if (hashMap == null || hashMap.keySet().size() <= 0) return;
        Object starValue = hashMap.get(stageVideoBean.getIsConnectBean().getMobile());
        if (starValue == null) return;
        int starCount = Integer.valueOf(starValue.toString());
        if (starCount > 0) stageVideoBean.setSupportNumbers(starCount);
    }


    /**
     * Audio-mixing state: voiceUrl is the file to play, and isPlaying stays true from play until
     * upload, close or a user leaving, including while paused.
     */
    private String voiceUrl;
    private boolean isPlaying = false;

    /**
     * 处理音频文件的上传、播放、暂停、拖动和关闭（仅声网通道）
     *
     * @param voiceFileBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceFileBeanEvent(VoiceFileBean voiceFileBean) {

        // Audio-file commands are ignored unless the engine is on the channel isAgora matches.
        boolean isAgora = ZMMediaEngine.getInstance().isChannelOf("agora");
        log("onVoiceFileBeanEvent isAgora=" + isAgora);
        if (!isAgora) return;

        switch (voiceFileBean.getType()) {
            case "upload":
                log("onVoiceFileBeanEvent upload_agora");
                if (!StringUtils.isEmpty(lessonUid)) {
                    // Prefers the file name under a fixed base URL plus lessonUid, with the
                    // current time as a query value so each upload yields a distinct URL; falls
                    // back to a full URL.
                    if (!StringUtils.isEmpty(voiceFileBean.getFileName()))
                        voiceUrl = StandInHost.url("https://audio-files.example/") + lessonUid + "/" + voiceFileBean.getFileName() + "?t=" + System.currentTimeMillis();
                    else if (!StringUtils.isEmpty(voiceFileBean.getFullUrl()))
                        voiceUrl = voiceFileBean.getFullUrl();
                }
                // A new upload stops any running mix and clears isPlaying, so the next play starts
                // the new file instead of resuming.
                if (ZMMediaEngine.getInstance().getProcessor() != null && isPlaying)
                    ZMMediaEngine.getInstance().stopAudioMixing();
                isPlaying = false;
                break;
            case "play":
                log("onVoiceFileBeanEvent play_agora");
                // Fills voiceUrl only when it is empty, using the url field here instead of the
                // file name.
                if (StringUtils.isEmpty(voiceUrl) && !StringUtils.isEmpty(lessonUid)) {
                    if (!StringUtils.isEmpty(voiceFileBean.getUrl()))
                        voiceUrl = StandInHost.url("https://audio-files.example/") + lessonUid + "/" + voiceFileBean.getUrl() + "?t=" + System.currentTimeMillis();
                    else if (!StringUtils.isEmpty(voiceFileBean.getFullUrl()))
                        voiceUrl = voiceFileBean.getFullUrl();
                }

                if (ZMMediaEngine.getInstance().getProcessor() != null) {
                    // After a pause isPlaying is still true, so play resumes rather than
                    // restarting from the beginning.
                    if (isPlaying) {
                        log("resumeAudioMixing");
                        ZMMediaEngine.getInstance().resumeAudioMixing();
                    } else {
                        log("startAudioMixing " + voiceUrl);
                        ZMMediaEngine.getInstance().startAudioMixing(voiceUrl, true, false, 1);
                    }
                }
                // Set even when no processor exists, so later pause, seek and close steps take
                // effect once a processor is present.
                isPlaying = true;
                break;
            case "pause":
                log("onVoiceFileBeanEvent pause_agora");
                // Pause leaves isPlaying true so that the next play resumes.
                if (ZMMediaEngine.getInstance().getProcessor() != null && isPlaying) {
                    log("pauseAudioMixing");
                    ZMMediaEngine.getInstance().pauseAudioMixing();
                }
                break;
            case "dragtime":
                log("onVoiceFileBeanEvent dragtime_agora");
                // Seeking needs a processor, a non-empty time and an active mix; otherwise the
                // command is dropped.
                String time = voiceFileBean.getDragtime();
                if (ZMMediaEngine.getInstance().getProcessor() == null
                        || time == null
                        || time.length() <= 0
                        || !isPlaying) {
                    break;
                }
                // Whole seconds are multiplied by 1000 and any fraction is cut: "30" gives 30000
                // and "12.5" gives 12000.
                if (time.lastIndexOf(".") == -1) {
                    ZMMediaEngine.getInstance().setAudioMixingPosition(Integer.parseInt(time.substring(0, time.length())) * 1000);
                } else {
                    ZMMediaEngine.getInstance().setAudioMixingPosition(Integer.parseInt(time.substring(0, time.lastIndexOf("."))) * 1000);
                }
                break;
            case "close":
                log("onVoiceFileBeanEvent close_agora");
                // Close also drops voiceUrl, so the next play rebuilds the URL from the event.
                if (ZMMediaEngine.getInstance().getProcessor() != null && isPlaying) {
                    ZMMediaEngine.getInstance().stopAudioMixing();
                }
                voiceUrl = null;
                isPlaying = false;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLeaveRoomBeanEvent(UserLeaveRoomBean event) {
        log("onUserLeaveRoomBeanEvent event=" + event);
        if (ZMMediaEngine.getInstance() == null) return;
        // Only a running mix is stopped when someone leaves, and isPlaying is cleared.
        if (isPlaying) {
            ZMMediaEngine.getInstance().stopAudioMixing();
            isPlaying = false;
        }
    }

    private void showAlertDialog(final String message) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only one dialog is shown; later messages are dropped while the first one is
                // still referenced.
                if (alertDialog != null) return;

                alertDialog = new AlertDialog.Builder(getActivity())
                        .setCancelable(false)
                        .setMessage(message)
                        .setPositiveButton(getString(R.string.error_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int arg) {
                                // Confirming tears down the media engine; the dialog cannot be
                                // dismissed with back or an outside tap.
                                ZMMediaEngine.getInstance().onLifecycleDestroy();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface di) {
                                di.dismiss();
                            }
                        })
                        .create();
                alertDialog.show();
            }
        });
    }

    /**
     * classType 0 maps to "1v1" and 2 maps to "1vn"; any other value gives "undefined".
     */
    private String getClassType() {
        String classType = "undefined";
        if (LessonStatus.classType == 0) {
            log("1对1课程");
            classType = "1v1";
        } else if (LessonStatus.classType == 2) {
            log("小班课");
            classType = "1vn";
        } else if (LessonStatus.classType == 2) {
            log("小组课");
            classType = "image";
        }
        return classType;
    }

    private String getLessonInfo(String lessonType) {
        String lessonInfo = "undefined";
        // Unknown lesson types map to "undefined"; a null lessonType makes the switch throw
        // NullPointerException.
        switch (lessonType) {
            case "regular-lesson"://正式课
                lessonInfo = "regular";
                break;
            case "ai-lesson"://ai课
                lessonInfo = "ai_debug";
                break;
            case "test-lesson"://体验课
                lessonInfo = "test";
                break;
            case "debug-lesson"://调试课
                lessonInfo = "debug";
                break;
        }
        return lessonInfo;
    }


    private void uploadFrontCamStatus(boolean isIndoorInvoke) {
        log("前置摄像头状态上报");
        // Reports whether a front camera exists along with its negation; without one, a
        // CloseCameraEvent with MISS is posted so onCloseCamera stops local video.
        ZMLessonHelper.getInstance().getSendDataManager().sendSetState(DealSocketUtil.dealSetStateByFrontCam("students", myPhoneNumber, CameraUtils.hasFrontFacingCamera(), !CameraUtils.hasFrontFacingCamera()));
        if (!CameraUtils.hasFrontFacingCamera()) {
            log("前置摄像头状态上报 关闭流");
            EventBusHelper.post(new CloseCameraEvent(CameraStatus.MY_CAMERA_STATUS_MISS));
        }
    }

    protected void log(String message) {
        // All messages go to the error level under this class's tag.
        Logger.e(TAG, message);
    }
}
