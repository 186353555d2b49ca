/*
 * Connects the TalkCloud room SDK to the shared media-processor base, turning room callbacks into
 * renderer surfaces, keyed views and state events. setUp must run first: it initializes the SDK,
 * registers the observer and creates the debounced event stream. joinRoom then logs in with
 * role-dependent ids. Publish-state callbacks keep playingMap current and pulse the stream; each
 * rebuild refreshes playingList and creates or refreshes one surface per listed peer on the main
 * thread. First-frame callbacks classify media as local or remote, while user-left and destroy
 * release surfaces, and remote audio mutes are remembered so rebuilds skip them.
 */
package com.cyvozo.media.talkcloud;

import com.zenvevio.chat.apad.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.talkcloud.room.RoomUser;
import com.talkcloud.room.TKRoomManager;
import com.talkcloud.room.TKRoomManagerObserver;
import com.talkcloud.room.TkAudioStatsReport;
import com.talkcloud.room.TkVideoStatsReport;
import com.cyvozo.media.base.DefaultZMMediaProcessor;
import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.ViewAddEvent;
import com.cyvozo.media.base.ViewRemoveEvent;
import com.cyvozo.media.base.ZMMediaHelper;
import com.cyvozo.media.base.ZMMediaUser;
import com.cyvozo.media.base.ZMMediaUserStore;
import com.cyvozo.media.base.ZMSurfaceViewImpl;
import com.cyvozo.media.base.log.ZMMediaCoreEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.tkwebrtc.EglBase;
import org.tkwebrtc.RendererCommon;
import org.tkwebrtc.SurfaceViewRenderer;

/**
 * talkcloud协议业务处理器
 */
public class ZMMediaProcessByTalkcloud extends DefaultZMMediaProcessor {

    private static final String TAG = "tkProcessor";

    /**
     * Only the pulse matters: onNext ignores the value beyond logging and always rebuilds from
     * playingMap. Created in setUp and set to null in onLifecycleDestroy, so the publish handlers
     * rely on setUp having run.
     */
    private PublishSubject<Integer> sourceOfEvent;

    /*退出房间监听*/
    private boolean isExit = false;

    /**
     * Snapshot rebuilt from playingMap by updatePlayingList on each debounced pulse; doPlayVideo
     * walks it in order.
     */
    private ArrayList<RoomUser> playingList = new ArrayList<>();
    /**
     * Values are always true, since entries are put only inside the state > 0 branch; removal
     * happens on a non-positive video state or when the user leaves.
     */
    private HashMap<String, Boolean> playingMap = new HashMap<>();
    /**
     * One renderer item per played peer, matched by peerid; doUnPlayVideo removes single items,
     * and destroy and the room-left handler release every item's surface.
     */
    private ArrayList<VideoItem> videoItems = new ArrayList<>();
    /**
     * Maps a peer id to the key its view is stored under in views.
     */
    private HashMap<String, String> viewUids = new HashMap<>();
    /**
     * Created lazily by the first new surface in doPlayVideo and released in onLifecycleDestroy
     * after the surfaces that were initialized with its context.
     */
    private EglBase eglBase;
    /**
     * Captured in onSubscribe so onLifecycleDestroy can cancel the debounced subscription.
     */
    private Disposable eventDisposable;

    /*房间信息回调*/
    private TKRoomManagerObserver observer = new TKRoomManagerObserver() {

        // Reports the join first. A watcher then only records its own id as talkRoomUserId so that
        // first-frame events can be told apart. Any other role publishes audio and video and
        // immediately reports both as unmuted, without waiting for a room confirmation. The 240 by
        // 180 video profile is set for both branches.
        @Override
        public void onRoomJoined() {
            setJoinRoomSuccess();
            onStateChange(ZMMediaCoreEvent.JOIN_ROOM_SUCCESS);
            //设置大小流视频尺寸
            TKRoomManager.getInstance().setVideoProfile(240, 180);
            //判读是旁听还是主讲，或者听课模式
            if (roleOfWatcher()) {
                //旁听模式
                talkRoomUserId = getRoomUserId();
                // A watcher makes no publish or unpublish call here; these two lines only log.
                Dog.i(TAG, "onRoomJoined TKRoomManager.unPublishAudio");
                Dog.i(TAG, "onRoomJoined TKRoomManager.unPublishVideo");
            } else {
                //打开主讲音视频
                TKRoomManager.getInstance().publishAudio();
                TKRoomManager.getInstance().publishVideo();

                onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_AUDIO, getRoomUserId(), false);
                onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, getRoomUserId(), false);
            }
            if (callback != null) {
                Dog.i(TAG, "onRoomJoined callback.onRoomJoined()");
                callback.onRoomJoined();
            }
        }

        // Acts only when onLifecycleDestroy has set isExit: it detaches the observer, releases
        // each surface in videoItems and clears the flag, so a later leave event does nothing.
        @Override
        public void onRoomLeaved() {
            Dog.i(TAG, "observer onRoomLeaved");
            if (isExit) {
                TKRoomManager.getInstance().registerRoomObserver(null);
                for (int i = 0; i < videoItems.size(); i++) {
                    SurfaceViewRenderer videoSurface = (SurfaceViewRenderer) videoItems.get(i).getVideoSurface();
                    videoSurface.release();
                }
                isExit = false;
            }

        }

        @Override
        public void onConnectionLost() {
            Dog.i(TAG, "observer onConnectionLost");

        }

        @Override
        public void onError(int err, String errMsg) {
            Dog.i(TAG, "observer onError=" + err + ",errMsg=" + errMsg);

            // The code and message are joined for comparison, e.g. err 0 with errMsg checkroom
            // gives 0|checkroom, which is kept from the callback but, like every other error, is
            // still reported as ROOM_OCCURRED_ERROR.
            String errorCode = err + "|" + errMsg;
            if (callback != null && !"0|checkroom".equals(errorCode)) {
                callback.onError(err, errMsg);
            }
            onStateChangeWithParam(ZMMediaCoreEvent.ROOM_OCCURRED_ERROR, "errorCode", errorCode);
        }

        @Override
        public void onWarning(int warn) {
            Dog.i(TAG, "observer onWarning=" + warn);
            if (callback != null) {
                callback.onWarning("" + warn);
            }
        }

        @Override
        public void onUserJoined(RoomUser user, boolean inlist) {
            Dog.i(TAG, "observer onUserJoined peerid=" + user.peerId + ",state=" + user.publishState + ",role=" + user.role);
        }

        @Override
        public void onUserLeft(RoomUser user) {
            Dog.i(TAG, "observer onUserLeft=" + user.peerId);
            // Dropping the peer here keeps the next debounced rebuild from listing it again.
            playingMap.remove(user.peerId);
            ZMMediaUserStore.getInstance().removeUserByUid(user.peerId);
            // The remove event is built before doUnPlayVideo, because that call deletes both the
            // view and the peer's viewUids entry; a lookup made afterward would fall back to the
            // peer id and miss a view stored under a derived uid.
            ViewRemoveEvent removeEvent = callback != null ? new ViewRemoveEvent(user.peerId, views.get(viewUidOf(user.peerId))) : null;
            doUnPlayVideo(user, true);
            if (callback != null) {
                callback.onUserExit(user.peerId);
                notifyViewRemove(removeEvent);
            }
        }

        @Override
        public void onUserPropertyChanged(RoomUser user,
                                          Map<String, Object> changedProperties, String fromId) {
            Dog.i(TAG, "observer onUserPropertyChanged=" + user.peerId + ",changedProperties=" + changedProperties);
        }

        @Override
        public void onAudioVolume(String peerId, int volume) {

        }


        @Override
        public void onUserVideoStatus(String userid, int state, String clientType) {
            Dog.i(TAG, "observer onUserVideoStatus peerId=" + userid + ",state=" + state + ",deviceId=" + clientType);
        }

        @Override
        public void onGetRoomUsersBack(int errorCode, ArrayList<RoomUser> roomusers) {

        }

        // This two-argument overload is the one wired to playback; the three-argument one above
        // only logs.
        @Override
        public void onUserVideoStatus(String userid, int state) {
            Dog.i(TAG, "observer onUserPublishVideoState peerId=" + userid + ",state=" + state);
            onUserPublishVideoState(userid, state);
        }

        @Override
        public void onUserAudioStatus(String userid, int state) {
            Dog.i(TAG, "observer onUserPublishAudioState peerId=" + userid + ",state=" + state);
            onUserPublishAudioState(userid, state);
        }

        // A positive state adds an unlisted peer and pulses the stream; a state of 0 or less
        // removes a listed peer and pulses. A positive state for a peer already listed changes
        // nothing, so a move from state 2 to state 3 triggers no rebuild by itself.
        private void onUserPublishVideoState(String userid, int state) {
            RoomUser user = TKRoomManager.getInstance().getUser(userid);
            Dog.i(TAG, "observer onUserPublishVideoState=" + userid + ",state=" + state + ",role=" + user.role+ ",properties=" + user.properties);
            // The task object only holds peerid and state for the checks below; the stream
            // receives just the USER_PUBLISH constant.
            TKEventTaskOfUserPublish tkEventTaskOfUserPublish = new TKEventTaskOfUserPublish();
            tkEventTaskOfUserPublish.peerid = userid;
            tkEventTaskOfUserPublish.state = state;
            if (tkEventTaskOfUserPublish.state > 0) {
                if (playingMap.keySet().contains(userid)) {
                    Dog.i(TAG, "playing playingMap contains peerId=" + userid);
                } else {
                    Dog.i(TAG, "playing playingMap add " + userid);
                    playingMap.put(user.peerId, tkEventTaskOfUserPublish.state > 0);
                    Dog.i(TAG, "sourceOfEvent onNext task2");
                    sourceOfEvent.onNext(TKEventTaskOfUserPublish.USER_PUBLISH);
                }

            } else {
                if (playingMap.keySet().contains(userid)) {
                    Dog.i(TAG, "notPlaying playingMap remove peerId=" + userid);
                    playingMap.remove(user.peerId);
                    Dog.i(TAG, "sourceOfEvent onNext task2");
                    sourceOfEvent.onNext(TKEventTaskOfUserPublish.USER_PUBLISH);
                }

            }
        }

        // Unlike video, a state of 0 or less is ignored here, so stopping audio alone never
        // removes a peer from playingMap or pulses the stream.
        private void onUserPublishAudioState(String userid, int state) {
            RoomUser user = TKRoomManager.getInstance().getUser(userid);
            Dog.i(TAG, "observer onUserPublishAudioState=" + userid + ",state=" + state + ",role=" + user.role+ ",properties=" + user.properties);
            TKEventTaskOfUserPublish tkEventTaskOfUserPublish = new TKEventTaskOfUserPublish();
            tkEventTaskOfUserPublish.peerid = userid;
            tkEventTaskOfUserPublish.state = state;
            if (tkEventTaskOfUserPublish.state > 0) {
                if (playingMap.keySet().contains(userid)) {
                    Dog.i(TAG, "playing playingMap contains peerId=" + userid);
                } else {
                    Dog.i(TAG, "playing playingMap add " + userid);
                    playingMap.put(user.peerId, tkEventTaskOfUserPublish.state > 0);
                    Dog.i(TAG, "sourceOfEvent onNext task2");
                    sourceOfEvent.onNext(TKEventTaskOfUserPublish.USER_PUBLISH);
                }

            }
        }

        @Override
        public void onKickedout(int reason) {
            Dog.i(TAG, "observer onKickedout reason=" + reason);
        }

        @Override
        public void onFirstVideoFrame(String peerId, int mediaType, int width, int height) {
            Dog.i(TAG, "observer onFirstVideoFrame peerId=" + peerId + ",mediaType=" + mediaType + ",width=" + width + ",height=" + height);
            // First-frame events are dropped until talkRoomUserId is set, which doPlayVideo does
            // when it builds the local surface, or onRoomJoined for a watcher. That id is what
            // tells local frames from remote ones.
            if (callback != null && !TextUtils.isEmpty(talkRoomUserId)) {
                // The view is found through viewUidOf because remote views may be stored under a
                // uid derived from the peer's mobile property rather than under the peer id.
                if (talkRoomUserId.equals(peerId)) {
                    callback.onFirstLocalVideoFrame(-1);
                    onStateChange(ZMMediaCoreEvent.LOCAL_VIDEO);
                } else {
                    callback.onFirstRemoteVideoFrame(peerId, -1);
                    onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_VIDEO, peerId);
                }
                //调用视图操作回调
                notifyViewAdd(new ViewAddEvent(peerId, views.get(viewUidOf(peerId))));
            }
        }

        @Override
        public void onFirstVideoFrame(String peerId, int mediaType, int width, int height, String deviceId) {

        }

        @Override
        public void onFirstAudioFrame(String peerId, int audioId) {
            Dog.i(TAG, "observer onFirstAudioFrame peerId=" + peerId + ",mediaType=" + audioId + ",talkRoomUserId=" + talkRoomUserId);
            // Same local or remote split and empty-id guard as video frames, but no view event is
            // sent for audio.
            if (callback != null && !TextUtils.isEmpty(talkRoomUserId)) {
                if (talkRoomUserId.equals(peerId)) {
                    callback.onFirstLocalAudioFrame(-1);
                    onStateChange(ZMMediaCoreEvent.LOCAL_AUDIO);
                } else {
                    callback.onFirstRemoteAudioFrame(peerId, -1);
                    onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_AUDIO, peerId);
                }
            }
        }

        @Override
        public void onNetworkQuality(int networkQuality, long delay) {
            Dog.i(TAG, "observer onNetworkQuality networkQuality=" + networkQuality + ",delay=" + delay);
        }

        @Override
        public void onInfo(int code, String info) {
            Dog.i(TAG, "observer onInfo infoCode=" + code + ",message=" + info);

        }

        @Override
        public void onMessageReceived(RoomUser user, JSONObject json, long ts) {

        }


        @Override
        public void onRemotePubMsg(String msgID, String msgName, long msgTs, Object msgData, boolean sync, String fromID, String toID, String associatedMsgID) {

        }

        @Override
        public void onRemoteDelMsg(String msgID, String msgName, long msgTs, Object msgData, boolean sync, String fromID, String toID, String associatedMsgID) {

        }

        @Override
        public void onGetRoomUserNumBack(int num, int startIndex) {

        }

        @Override
        public void onAudioRoomSwitch(String tRoomId, boolean isTlkMeeting) {

        }

        @Override
        public void onShareScreenState(String nPeerId, int shareScreenState) {

        }

        @Override
        public void onShareFileState(String nFileId, int shareFileState) {

        }

        @Override
        public void onShareMediaState(String url, int shareMediaState, Map<String, Object> tShareMediaAttr) {

        }

        @Override
        public void onUpdateAttributeStream(String tId, long ts, boolean isTeacher, HashMap<String, Object> tMixStreamInfoArray) {

        }

        @Override
        public void onAudioStatsReport(String peerId, TkAudioStatsReport tkAudioStatsReport) {

        }

        @Override
        public void onVideoStatsReport(String peerId, TkVideoStatsReport tkVideoStatsReport) {

        }
    };

    public ZMMediaProcessByTalkcloud(Context context, HashMap<String, String> channelInfo) {
        super("talkcloud", context, channelInfo);
        Dog.i(TAG, "init ZMMediaProcessByTalkcloud=" + channelInfo);
    }

    /**
     * Order matters: the SDK is initialized before the observer is registered on its instance, and
     * the stream is subscribed here so that publish callbacks arriving after joinRoom have a
     * subject to push into.
     */
    @Override
    public void setUp(Context context) {
        super.setUp(context);
        Dog.i(TAG, "setUp");

        //初始化房间
        TKRoomManager.init(context, "demo", null);

        //设置房间状态回调
        TKRoomManager.getInstance().registerRoomObserver(observer);

        //设置日志开关和路径
        TKRoomManager.setLoggerInfo(Log.INFO, context.getExternalFilesDir(null) + "/tklog");

        //初始化角色、流类型
        channelInfo = channelInfo;
        checkRole(channelInfo);
        checkVideoProfile(channelInfo);


        //初始化房间用户播放队列
        sourceOfEvent = PublishSubject.create();
        // debounce emits only after 2 seconds with no new pulse, so five peers starting to publish
        // within one second cause a single rebuild 2 seconds after the last change. observeOn
        // moves that rebuild to the main thread because doPlayVideo inflates layouts and changes
        // view visibility.
        sourceOfEvent
                .debounce(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        eventDisposable = d;
                    }

                    @Override
                    public void onNext(Integer eventType) {
                        Dog.i(TAG, "sourceOfEvent onNext start=" + eventType);
                        updatePlayingList();
                        doPlayVideo();
                        Dog.i(TAG, "sourceOfEvent onNext end");
                    }

                    // An error ends the subscription under RxJava rules, so later pulses would no
                    // longer rebuild the views.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Dog.e("sourceOfEvent error " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds two maps from channelInfo: params carries serial (the roomId), userrole and userid,
     * and params2 carries mobile and extensionId. A watcher joins as role 4 using mobile_p for
     * every id; any other role joins as role 2 with uid as user and extension id and mobile as
     * mobile. A nonzero return is reported as JOIN_ROOM_FAILED at once, while success arrives
     * later through onRoomJoined.
     */
    @Override
    public void joinRoom() {
        Dog.i(TAG, "joinRoom room channelInfo=" + channelInfo);
        HashMap<String, Object> params = new HashMap<>();
        String roomId = channelInfo.get("roomId");
        String mobileP = channelInfo.get("mobile_p");
        String uid = channelInfo.get("uid");
        String mobile = channelInfo.get("mobile");
        params.put("serial", roomId);
        Dog.i(TAG, "set params serial=" + roomId);

        params.put("mobilenameOnList", true);
        Dog.i(TAG, "set params mobilenameOnList=true");

        HashMap<String, Object> params2 = new HashMap<>();
        if (roleOfWatcher()) {
            params.put("userrole", 4);
            params.put("password", "YOUR_PATROL_PASSWORD");
            params.put("userid", mobileP);
            params2.put("mobile", mobileP);
            params2.put("extensionId", mobileP);
            Dog.i(TAG, "set params2 userrole=4, userid,mobile,extensionId=" + mobileP);
        } else {
            params.put("userrole", 2);
            params.put("userid", uid);
            params2.put("mobile", mobile);
            params2.put("extensionId", uid);
            Dog.i(TAG, "set params2 userrole=2, userid=" + uid + ",mobile=" + mobile + ",extensionId=" + uid);
        }

        Dog.i(TAG, "joinRoom roomId=" + roomId);
        int ret = TKRoomManager.getInstance().joinRoom("global.talk-cloud.net", 80, "ad", params, params2);
        trackJoinRoom("" + ret);
        if (ret != 0) {
            Dog.i(TAG, "joinRoom error=" + ret);
            onStateChange(ZMMediaCoreEvent.JOIN_ROOM_FAILED);
        }
    }


    /**
     * 获取用户id
     *
     * @return String
     */
    @Override
    public String getRoomUserId() {
        // Mirrors the userid that joinRoom sends, so the id used in mute events matches the one
        // the room assigned to this user.
        if (roleOfWatcher()) {
            return channelInfo.get("mobile_p");
        } else {
            return channelInfo.get("uid");
        }
    }

    /**
     * 获取课堂id
     *
     * @return String
     */
    @Override
    public String getLessonUid() {
        return channelInfo.get("lesson_uid");
    }

    /**
     * 获取房间id
     *
     * @return String
     */
    @Override
    public String getRoomId() {
        return channelInfo.get("roomId");
    }

    @Override
    public void onLifecycleStart() {
        super.onLifecycleStart();
        Dog.i(TAG, "onLifecycleStart");
    }

    @Override
    public void onLifecyclePause() {
        super.onLifecyclePause();
        Dog.i(TAG, "onLifecyclePause");
    }

    @Override
    public void pauseLocalCamera() {
        Dog.i(TAG, "pauseLocalCamera TKRoomManager pauseLocalCamera");
        // SDK exceptions are caught and logged so a camera failure does not reach the caller.
        try {
            TKRoomManager.getInstance().pauseLocalCamera();
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG, "pauseLocalCamera error " + e.getMessage());
        }
    }

    @Override
    public void resumeLocalCamera() {
        Dog.i(TAG, "resumeLocalCamera TKRoomManager resumeLocalCamera");
        try {
            TKRoomManager.getInstance().resumeLocalCamera();
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG, "resumeLocalCamera error " + e.getMessage());
        }
    }

    @Override
    public void onLifecycleStop() {
        Dog.i(TAG, "onLifecycleStop");
    }

    @Override
    public void onLifecycleResume() {
        Dog.i(TAG, "onLifecycleResume");
    }

    @Override
    public void onLifecycleDestroy() {//断开连接
        Dog.i(TAG, "onLifecycleDestroy");
        // isExit is set before the observer is detached and before leaveRoom; surfaces are also
        // released directly below, regardless of room callbacks.
        isExit = true;

        TKRoomManager.getInstance().registerRoomObserver(null);
        Dog.i(TAG, "TKRoomManager leaveRoom");
        int leaveRet = TKRoomManager.getInstance().leaveRoom();
        // LEAVE_ROOM is always reported, then success when leaveRoom returns 0 or failure carrying
        // the returned code as value.
        onStateChange(ZMMediaCoreEvent.LEAVE_ROOM);
        if (leaveRet == 0) {
            onStateChange(ZMMediaCoreEvent.LEAVE_ROOM_SUCCESS);
        } else {
            onStateChangeWithParam(ZMMediaCoreEvent.LEAVE_ROOM_FAILED, "value", leaveRet + "");
        }

        // Disposing first keeps a pending debounced rebuild from touching surfaces or the EGL
        // context after they are released below.
        if (eventDisposable != null) {
            eventDisposable.dispose();
        }
        for (int i = 0; i < videoItems.size(); i++) {
            videoItems.get(i).videoSurface.release();
        }
        // Released only after every surface using its context, and set to null so a later surface
        // would create a fresh one.
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }

        sourceOfEvent = null;
        super.onLifecycleDestroy();
    }


    @Override
    public void openLocalAudio() {
        Dog.i(TAG, "openLocalAudio TKRoomManager.publishAudio");
        TKRoomManager.getInstance().publishAudio();

        // The unmuted state is reported right after the publish call, without waiting for any room
        // confirmation; the other three local toggles follow the same pattern.
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_AUDIO, getRoomUserId(), false);
    }

    @Override
    public void closeLocalAudio() {
        Dog.i(TAG, "closeLocalAudio TKRoomManager.unPublishAudio");
        TKRoomManager.getInstance().unPublishAudio();

        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_AUDIO, getRoomUserId(), true);
    }

    @Override
    public void openLocalVideo() {
        Dog.i(TAG, "openLocalVideo TKRoomManager.publishVideo");
        TKRoomManager.getInstance().publishVideo();

        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, getRoomUserId(), false);
    }

    @Override
    public void closeLocalVideo() {
        Dog.i(TAG, "closeLocalVideo TKRoomManager.unPublishVideo");
        TKRoomManager.getInstance().unPublishVideo();

        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, getRoomUserId(), true);
    }

    /**
     * For each listed user, either builds a new surface or refreshes the existing one. A new
     * surface plays video only when publishState is above 1, while audio starts at once unless the
     * peer is in closeRemoteUsers. The local non-watcher view is stored under its peer id, and
     * other views under a uid chosen below. Any exception is caught and logged, which skips
     * notifyViewsChange for that pass.
     */
    private void doPlayVideo() {
        Dog.i(TAG, "doPlayVideo size=" + playingList.size());
        try {
            for (int i = 0; i < playingList.size(); i++) {
                RoomUser user = playingList.get(i);

                boolean isContain = false;
                int videoIndex = -1;
                // The scan finds the existing item for this peer; videoIndex is read only when
                // isContain is true.
                for (int j = 0; j < videoItems.size(); j++) {
                    if (videoItems.get(j).peerid.equals(user.peerId)) {
                        isContain = true;
                        videoIndex = j;
                    }
                }
                if (!isContain) {
                    VideoItem videoItem = new VideoItem();
                    // Each new peer gets its own freshly inflated layout, whose sf_video child is
                    // the renderer.
                    videoItem.parentLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.zm_media_talkcloud_video, null);
                    videoItem.videoSurface = (SurfaceViewRenderer) videoItem.parentLayout.findViewById(R.id.sf_video);
                    // All surfaces share one EGL context.
                    if (eglBase == null) {
                        eglBase = EglBase.create();
                    }
                    videoItem.videoSurface.init(eglBase.getEglBaseContext(), null);

                    videoItem.peerid = user.peerId;

                    if (isMySelf(user) && !roleOfWatcher()) {
                        // At publishState 1 the surface is still created and kept, but no video is
                        // attached to it yet.
                        if (user.publishState > 1) {
                            Dog.i(TAG, " playVideo myself " + user.peerId);
                            TKRoomManager.getInstance().playVideo(user.peerId, videoItem.videoSurface, RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                        }

                        Dog.i(TAG, " playAudio myself" + user.peerId);
                        TKRoomManager.getInstance().playAudio(user.peerId);

                        // The local surface is placed in the media-overlay layer so it can sit
                        // above the remote video surfaces.
                        videoItem.videoSurface.setZOrderMediaOverlay(true);
                        videoItems.add(videoItem);
                        ZMSurfaceViewImpl mediaUser = new ZMSurfaceViewImpl(videoItem.videoSurface, user.peerId, "0");
                        // This is the point where talkRoomUserId gets set for a non-watcher, which
                        // is what lets the first-frame handlers start passing their guard.
                        talkRoomUserId = user.peerId;
                        removeViewParent(videoItem.videoSurface);
                        Dog.i(TAG, " baseViews put " + user.peerId);
                        views.put(user.peerId, mediaUser);
                    } else {
                        if (user.publishState > 1) {
                            Dog.i(TAG, " playVideo other " + user.peerId);
                            TKRoomManager.getInstance().playVideo(user.peerId, videoItem.videoSurface, RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                        }
                        // Ids muted through closeRemoteAudio get a surface here but no audio until
                        // openRemoteAudio is called.
                        if (closeRemoteUsers.contains(user.peerId)) {
                            Dog.i(TAG, " playAudio other(close audio) " + user.peerId);
                        } else {
                            Dog.i(TAG, " playAudio other " + user.peerId);
                            TKRoomManager.getInstance().playAudio(user.peerId);
                        }

                        videoItems.add(videoItem);
                        ZMSurfaceViewImpl mediaUser = null;
                        // A role 2 user is keyed by the uid derived from its "mobile" property
                        // when that lookup gives one, and by peerId otherwise. Any other role is
                        // keyed by the uid of the last teacher found in ZMMediaUserStore, or by
                        // its own peer id when none is found.
                        if (user.role == 2) {
                            Dog.i(TAG, "student user.peerId=" + user.peerId + ",role=" + user.role);
                            if (user.properties != null) {
                                String mobile = (String) user.properties.get("mobile");
                                if (TextUtils.isEmpty(mobile)) {
                                    mediaUser = new ZMSurfaceViewImpl(videoItem.getVideoSurface(), user.peerId, "student");
                                } else {
                                    String uid = ZMMediaHelper.getUidByPhoneNumberStr(mobile);
                                    if (TextUtils.isEmpty(uid)) {
                                        mediaUser = new ZMSurfaceViewImpl(videoItem.getVideoSurface(), user.peerId, "student");
                                    } else {
                                        mediaUser = new ZMSurfaceViewImpl(videoItem.getVideoSurface(), uid, "student");
                                    }
                                }
                            } else {
                                mediaUser = new ZMSurfaceViewImpl(videoItem.getVideoSurface(), user.peerId, "student");
                            }

                        } else {
                            Dog.i(TAG, "teacher user.peerId=" + user.peerId + ",role=" + user.role);
                            for (ZMMediaUser mu : ZMMediaUserStore.getInstance().getUsers()) {
                                if (mu.isTeacher()) {
                                    String uid = ZMMediaHelper.getUidByPhoneNumberStr(mu.getMobile());
                                    Dog.i(TAG, " teacher uid=" + uid);
                                    mediaUser = new ZMSurfaceViewImpl(videoItem.getVideoSurface(), uid, "teacher");
                                }
                            }
                        }
                        if (mediaUser == null) {
                            mediaUser = new ZMSurfaceViewImpl(videoItem.getVideoSurface(), user.peerId, "teacher");
                        }
                        removeViewParent(videoItem.getVideoSurface());
                        Dog.i(TAG, " baseViews put " + mediaUser.getUid());
                        // viewUids records the chosen key so onUserLeft, onFirstVideoFrame and
                        // doUnPlayVideo can reach the view from a peer id. Example: peer p1 whose
                        // mobile property maps to uid u1 is stored as views[u1] with viewUids[p1]
                        // = u1.
                        views.put(mediaUser.getUid(), mediaUser);
                        viewUids.put(user.peerId, mediaUser.getUid());
                    }

                } else {
                    // For an existing item only states 2 and 3 count as playable; any other state,
                    // e.g. 1 or 4, just hides the surface without releasing it.
                    if (user.publishState > 1 && user.publishState < 4) {
                        // Video and audio are replayed only when the item's isPlayVideo or
                        // isPlayAudio flag is set.
                        if (videoItems.get(videoIndex).isPlayVideo) {
                            if (user.publishState > 1
                                    && (!isMySelf(user) || !roleOfWatcher())) {
                                Dog.i(TAG, "update playVideo " + user.peerId);
                                videoItems.get(videoIndex).videoSurface.setVisibility(View.VISIBLE);

                                TKRoomManager.getInstance().playVideo(user.peerId,
                                        videoItems.get(videoIndex).videoSurface,
                                        RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                            }
                        }
                        if (videoItems.get(videoIndex).isPlayAudio) {
                            if (!isMySelf(user) || !roleOfWatcher()) {
                                if (closeRemoteUsers.contains(user.peerId)) {
                                    Dog.i(TAG, "update playAudio other(close audio) " + user.peerId);
                                } else {
                                    Dog.i(TAG, "update playAudio other " + user.peerId);
                                    TKRoomManager.getInstance().playAudio(user.peerId);
                                }
                            }
                        }

                    } else {
                        Dog.i(TAG, "update " + user.peerId + "videoSurface.setVisibility(View.INVISIBLE)");
                        videoItems.get(videoIndex).videoSurface.setVisibility(View.INVISIBLE);
                    }
                }
            }
            //调用视图操作回调
            notifyViewsChange();
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG, " doPlayVideo error " + e + "");
        }
    }

    /**
     * Compared against the SDK's own user each time rather than against a cached id.
     */
    private boolean isMySelf(RoomUser user) {
        return user.peerId.equals(TKRoomManager.getInstance().getMySelf().peerId);
    }

    /**
     * Falls back to the peer id, the key used for the local view and for any peer without a
     * mapping; e.g. an unmapped peer p2 resolves to p2.
     */
    private String viewUidOf(String peerId) {
        String uid = viewUids.get(peerId);
        return uid != null ? uid : peerId;
    }


    /**
     * Keeps only true entries whose user the room still knows and whose role is 2 or 0. The size
     * check runs before each add, so the loop returns once more than 10 users are listed, which
     * allows at most 11; HashMap iteration order decides which peers make it in.
     */
    private void updatePlayingList() {
        playingList.clear();
        for (String peerId : playingMap.keySet()) {
            if (playingMap.get(peerId)) {

                RoomUser user = TKRoomManager.getInstance().getUser(peerId);
                if (playingList.size() > 10) {//限制播放人数
                    return;
                }
                if (user != null && (user.role == 2 || user.role == 0)) {
                    Dog.i(TAG, " playingList user add user=" + user.peerId);
                    playingList.add(user);
                }
            }
        }
    }

    /**
     * With isLeave false and a nonzero publishState the surface is only hidden. Otherwise it is
     * released, its item, view and viewUids entry are removed and the SDK stops playing the peer's
     * video; onUserLeft always passes true. The view key is resolved through viewUidOf before
     * viewUids.remove, since afterward it would fall back to the peer id.
     */
    private void doUnPlayVideo(RoomUser user, boolean isLeave) {
        for (int i = 0; i < videoItems.size(); i++) {
            if (videoItems.get(i).peerid.equals(user.peerId)) {
                if (user.publishState != 0 && !isLeave) {//仍在发布且未离开时只隐藏
                    Dog.i(TAG, "doUnPlayVideo setVisibility INVISIBLE");
                    videoItems.get(i).videoSurface.setVisibility(View.INVISIBLE);
                } else {
                    videoItems.get(i).videoSurface.release();
                    Dog.i(TAG, "doUnPlayVideo " + user.peerId + " surface release,videoItems remove ");
                    videoItems.remove(i);
                    if (views != null) {
                        views.remove(viewUidOf(user.peerId));
                    }
                    viewUids.remove(user.peerId);

                    TKRoomManager.getInstance().unPlayVideo(user.peerId);
                }
            }
        }
    }

    /**
     * Holds a type, peer id and state for one room event; the subclasses set type from their own
     * constant, and USER_PUBLISH (2) is the value pushed into sourceOfEvent.
     */
    class TKEventTask {
        int type;
        String peerid;
        int state;
    }

    class TKEventTaskOfUserPublish extends TKEventTask {
        public TKEventTaskOfUserPublish() {
            type = USER_PUBLISH;
        }

        final static int USER_PUBLISH = 2;

    }

    class TKEventTaskOfUserChange extends TKEventTask {
        public TKEventTaskOfUserChange() {
            type = USER_CHANGE;
        }

        final static int USER_CHANGE = 1;
    }


    /**
     * Starts empty, which keeps the first-frame handlers idle until it is assigned.
     */
    private String talkRoomUserId = "";
    /**
     * Matched against RoomUser peer ids in doPlayVideo, so the skip applies only when callers pass
     * peer ids.
     */
    private HashSet<String> closeRemoteUsers = new HashSet<>();

    /**
     * Each id is removed from closeRemoteUsers before playAudio, so later rebuilds also play it; a
     * failure for one id is logged and the loop goes on to the next. The returned value comes from
     * the base class.
     */
    @Override
    public int openRemoteAudio(String[] uids) {
        for (String uid : uids) {
            Dog.i(TAG, "openRemoteAudio user=" + uid);
            closeRemoteUsers.remove(uid);
            try {
                int result = TKRoomManager.getInstance().playAudio(uid);
                Dog.i(TAG, "openRemoteAudio result=" + result);
            } catch (Exception e) {
                e.printStackTrace();
                Dog.e(TAG, "openRemoteAudio error=" + e.getMessage());
            }
        }
        return super.openRemoteAudio(uids);
    }

    @Override
    public int closeRemoteAudio(String[] uids) {
        // Adding the id before unPlayAudio keeps a later debounced rebuild from starting this
        // peer's audio again.
        for (String uid : uids) {
            Dog.i(TAG, "closeRemoteAudio user=" + uid);
            closeRemoteUsers.add(uid);//记录已关闭音频的用户，播放时跳过
            try {
                int result = TKRoomManager.getInstance().unPlayAudio(uid);
                Dog.i(TAG, "closeRemoteAudio result=" + result);
            } catch (Exception e) {
                e.printStackTrace();
                Dog.e(TAG, "closeRemoteAudio error=" + e.getMessage());
            }
        }
        return super.closeRemoteAudio(uids);
    }

    /**
     * Remote video open and close only delegate to the base; no room call is made here.
     */
    @Override
    public int openRemoteVideo(String[] uids) {
        return super.openRemoteVideo(uids);
    }

    @Override
    public int closeRemoteVideo(String[] uids) {
        return super.closeRemoteVideo(uids);
    }


}
