/*
 * Wraps several real-time audio/video backends and a speech-assessment backend behind one
 * process-wide singleton. Host code first configures it through chained setters, then calls init
 * once with the Application. init sets up each listed backend, builds the debounced join and
 * push-stream subjects, and starts the config, tracking and performance stores. Room data arrives
 * through initChannel, and setUpAndJoinRoom triggers a join that runs a second later on the main
 * thread, creating the ZMMediaProcessor that most public media calls forward to. Speech assessment
 * pauses local audio first and starts recording only when engineCallback reports the paused state.
 */
package com.cyvozo.media;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;

import com.cyvozo.media.agora.ZMMediaEngineConfigOfAgora;
import com.cyvozo.media.asr.chivox.ZMMediaASREngineConfigOfChivox;
import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.ZMMediaCallback;
import com.cyvozo.media.base.ZMMediaConfigStore;
import com.cyvozo.media.base.ZMMediaEngineCallback;
import com.cyvozo.media.base.ZMMediaEventTrackListener;
import com.cyvozo.media.base.ZMMediaHelper;
import com.cyvozo.media.base.ZMMediaLogStore;
import com.cyvozo.media.base.ZMMediaPerformanceStore;
import com.cyvozo.media.base.ZMMediaProcessor;
import com.cyvozo.media.base.ZMMediaSocketStore;
import com.cyvozo.media.base.ZMMediaSurfaceChangeListener;
import com.cyvozo.media.base.ZMMediaUser;
import com.cyvozo.media.base.ZMMediaUserStore;
import com.cyvozo.media.base.log.ZMMediaCoreEvent;
import com.cyvozo.media.base.recorder.ZMMediaASRCallback;
import com.cyvozo.media.base.recorder.ZMMediaASRProcessor;
import com.cyvozo.media.base.recorder.ZMMediaRecognitionRequest;
import com.cyvozo.media.net.ZMMediaLogRequestArgs;
import com.cyvozo.media.talkcloud.ZMMediaEngineConfigOfTalkcloud;
import com.cyvozo.media.tencent.ZMMediaEngineConfigOfTencent;
import com.cyvozo.media.zmrtc.ZMMediaEngineConfigOfZmrtc;
import com.cyvozo.track.event.ZMTrackAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ZMMediaEngine {
    /**
     * Double-checked locking: volatile makes a fully constructed instance visible to other threads
     * once the reference is non-null.
     */
    private static volatile ZMMediaEngine engine = null;
    /**
     * Passed as the first argument to every ZMTrackAgent.onEventImme call in trackChannelInfo.
     */
    private static final String NAMESPACE = "avs";
    /**
     * Pushed into the two subjects; the observers ignore the value, so only the arrival of an
     * event matters.
     */
    private static final int EVENT_JOIN_ROOM = 1;
    private static final int EVENT_TENCENT1_PUSH_STREAM = 2;
    private static final int NONE = -1;
    /**
     * Used with android.util.Log in tencent1PushStream and upload, which log even when Dog output
     * is turned off.
     */
    private static final String TAG = "zm_media";

    /**
     * Overwritten by init, initChannel and initASRChannel, so the most recent call decides which
     * context joinChannel and initASREngine use.
     */
    private Context context;
    private boolean debug;
    /**
     * Holds no empty strings and no duplicates; read only by mediaEngineInit, so it must be filled
     * before init.
     */
    private ArrayList<String> supportEngine = new ArrayList<>();
    private ArrayList<String> supportSpeechRecognitionEngine = new ArrayList<>();

    /**
     * Stays null until a debounced join gets past the factory call; clearChannel and
     * onLifecycleDestroy set it back to null.
     */
    private ZMMediaProcessor processor;
    /**
     * Read only in joinChannel, so callback and listener changes take effect on the next join, not
     * on a processor that already exists.
     */
    private ZMMediaCallback callback;
    private ZMMediaSurfaceChangeListener listener;
    /**
     * Stays empty until setServerEnv is called; when non-empty it is written as server_host into
     * the channel maps. init passes it to updateConfig, so it must be set before init to count
     * there.
     */
    private String serverEnv = "";

    /**
     * Created in init; setUpAndJoinRoom or socketOfLessonStart called before init dereferences
     * null.
     */
    private PublishSubject<Integer> sourceOfJoinRoom;
    private PublishSubject<Integer> sourceOfTencent1PushStream;

    /**
     * Gates both subject observers; dispose clears them on destroy and setUpAndJoinRoom sets them
     * again.
     */
    private boolean canJoinRoom = true;
    private boolean canTencent1 = true;
    /**
     * Kept by reference, the same map the caller passed to initChannel, after server_host was
     * added.
     */
    private HashMap<String, String> channelInfo;

    /**
     * Each tracking map is seeded with sdk_version by intiTrackMap and refilled on every join by
     * trackChannelInfo, so keys are overwritten but never removed.
     */
    private final HashMap<String, String> lessonInfo = new HashMap<>(10);
    private final HashMap<String, String> classInfo = new HashMap<>(10);
    private final HashMap<String, String> buInfo = new HashMap<>(10);
    private final HashMap<String, String> bzInfo = new HashMap<>(10);
    private final HashMap<String, String> bubizInfo = new HashMap<>(10);

    //画质
    private String currentVideoProfileConfig = "";

    private ZMMediaEngine() {
    }

    public static ZMMediaEngine getInstance() {
        if (engine == null)
            synchronized (ZMMediaEngine.class) {
                if (engine == null)
                    engine = new ZMMediaEngine();
            }
        return engine;
    }

    /**
     * 设置要加载的引擎，如：agora、tencent1
     *
     * @return ZMMediaEngine.getInstance()
     */
    public ZMMediaEngine setSupportEngine(String[] channels) {
        // Null entries and empty strings are skipped, since TextUtils.isEmpty is true for both;
        // for example {"x", "", "x"} adds only "x". A null array throws from the for-each.
        for (String channel : channels) {
            if (!TextUtils.isEmpty(channel) && !this.supportEngine.contains(channel)) {
                this.supportEngine.add(channel);
            }
        }
        // Returns the static instance, which is this object because the constructor is private and
        // getInstance creates only one.
        return engine;
    }

    /**
     * 设置平台信息，仅使用app_id
     *
     * @return ZMMediaEngine.getInstance()
     */
    public ZMMediaEngine setAppInfo(String appId, String appKey) {
        ZMMediaLogStore.getInstance().setAppId(appId);
        return engine;
    }

    /**
     * 开启debug调试，日志输出到控制台
     *
     * @return ZMMediaEngine.getInstance()
     */
    public ZMMediaEngine setDebug(boolean debug) {
        // Stored so that init can apply the value again.
        this.debug = debug;
        //关闭调试，禁止日志输出
        Dog.setRelease(!debug);
        return engine;
    }

    /**
     * 设置服务器环境：fat、uat、prd
     *
     * @return ZMMediaEngine.getInstance()
     */
    public ZMMediaEngine setServerEnv(String serverEnv) {
        // Accepts exactly the three listed strings; null fails all three equals checks and also
        // throws.
        if (!("fat".equals(serverEnv) || "uat".equals(serverEnv) || "prd".equals(serverEnv))) {
            throw new IllegalArgumentException("服务器环境，三选一,test/uat/pro");
        }
        this.serverEnv = serverEnv;
        return engine;
    }

    /**
     * 音视频引擎初始化
     *
     * @param context 上下文对象
     */
    private void mediaEngineInit(Application context) {
        // Strings matching none of the branches are ignored without a log.
        for (String channel : supportEngine) {
            if (!TextUtils.isEmpty(channel)) {
                if ("agora".equals(channel)) {
                    ZMMediaEngineConfigOfAgora.getInstance().init(context);
                } else if ("tencent1".equals(channel)) {
                    // This backend is skipped entirely on x86 CPUs, so a channel of that name has
                    // no initialised engine there.
                    if (!ZMMediaHelper.isX86CPU())
                        ZMMediaEngineConfigOfTencent.getInstance().init(context);
                } else if ("talkcloud".equals(channel)) {
                    ZMMediaEngineConfigOfTalkcloud.getInstance().init(context);
                } else if("zmrtc".equals(channel)) {
                    ZMMediaEngineConfigOfZmrtc.getInstance().init(context);
                }
            }
        }
    }

    /**
     * sdk初始化
     *
     * @param context 上下文对象
     */
    public ZMMediaEngine init(Application context) {
        // Set first because initPerformance and updateConfig read the field, not the parameter.
        this.context = context;
        //初始化引擎
        mediaEngineInit(context);
        speechRecognitionEngineInit(context);
        //开启关闭debug调试，控制台输出sdk的所有log
        this.setDebug(debug);
        //房间初始化
        initEventOfJoinRoom();
        //推流初始化
        initEventOfTencent1PushStream();
        //日志上报
        intiTrackMap();
        // Any exception from the config store is printed and swallowed, so init still continues to
        // the performance store.
        updateConfig();
        //性能监控
        initPerformance();
        return engine;
    }

    private void initPerformance() {
        ZMMediaPerformanceStore.getInstance().init(context);
    }

    private void initEventOfJoinRoom() {
        // A PublishSubject drops events sent before someone subscribes, so it is subscribed right
        // away.
        sourceOfJoinRoom = PublishSubject.<Integer>create();
        // debounce keeps only the last event of a burst and emits it one second after the final
        // call. For example, calls at t=0 s and t=0.5 s produce one join at about t=1.5 s.
        // observeOn moves that delivery to the main thread.
        sourceOfJoinRoom.subscribeOn(Schedulers.io())
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The flag is read when the debounced event is delivered, not when it was
                        // sent, so dispose inside the one-second window cancels a pending join.
                        if (canJoinRoom)
                            joinChannel();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Under RxJava's contract an onError ends the subscription, and later
                        // events on this subject would not be delivered.
                        e.printStackTrace();
                        Dog.e("sourceOfJoinRoom error " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same one-second debounce and main-thread delivery as the join subject, gated by canTencent1
     * instead.
     */
    private void initEventOfTencent1PushStream() {
        sourceOfTencent1PushStream = PublishSubject.<Integer>create();
        sourceOfTencent1PushStream.subscribeOn(Schedulers.io())
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (canTencent1)
                            tencent1PushStream();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Dog.e("sourceOfTencent1PushStream error " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 进入房间
     */
    private void joinChannel() {
        // Each join builds a new processor through the factory and replaces the field. Callback
        // and surface listener are set before setUp and joinRoom, so events raised during setup
        // reach them. If the factory throws, processor keeps its old value; if a later step
        // throws, it holds the new, partly configured instance. The error is only logged.
        try {
            Dog.i("joinChannel=" + channelInfo);
            processor = ZMMediaFactory.newInstance(context, channelInfo);
            processor.setCallback(callback);
            processor.setSurfaceChangeListener(listener);
            processor.setUp(context);
            processor.setEngineCallback(engineCallback);
            processor.joinRoom();
            // Tracking runs only after joinRoom returned without throwing.
            trackChannelInfo(channelInfo);
        } catch (Exception e) {
            e.printStackTrace();
            Dog.i("joinChannel error " + e.getLocalizedMessage());
        }
    }

    /**
     * 初始化教室，多次调用，会覆盖上一个
     *
     * @param context     上下文
     * @param channelInfo server_host：服务器环境
     *                    lesson_info
     *                    class_info
     *                    business_type:bu类型（用户上报）
     *                    bu:bu类型（用户上报）
     *                    lesson_uid:lesson_uid类型（用户上报）
     * @return ZMMediaEngine.getInstance()
     */
    public ZMMediaEngine initChannel(Context context, HashMap<String, String> channelInfo) {
        // Puts server_host into the caller's map, replacing any value the caller gave, whenever
        // serverEnv is set; nothing joins until setUpAndJoinRoom.
        Dog.i("initChannel=" + channelInfo);
        this.context = context;
        if (!TextUtils.isEmpty(serverEnv)) {
            channelInfo.put("server_host", serverEnv);
        }
        this.channelInfo = channelInfo;
        return engine;
    }

    private void intiTrackMap() {
        lessonInfo.put("sdk_version", "3.2.0");
        classInfo.put("sdk_version", "3.2.0");
        buInfo.put("sdk_version", "3.2.0");
        bzInfo.put("sdk_version", "3.2.0");
        bubizInfo.put("sdk_version", "3.2.0");
    }


    /**
     * A missing key yields null, and HashMap stores that null as the value; a null channelInfo
     * throws inside the try and is only printed.
     */
    private void trackChannelInfo(HashMap<String, String> channelInfo) {
        //bu,bz埋点
        try {
            buInfo.put("lesson_uid", channelInfo.get("lesson_uid"));
            bzInfo.put("lesson_uid", channelInfo.get("lesson_uid"));
            lessonInfo.put("lesson_uid", channelInfo.get("lesson_uid"));
            classInfo.put("lesson_uid", channelInfo.get("lesson_uid"));
            bubizInfo.put("lesson_uid", channelInfo.get("lesson_uid"));

            // The value key comes from a different source field in each map: bu, business_type,
            // lesson_info and class_info. bubizInfo instead holds bu and biz side by side.
            buInfo.put("value", channelInfo.get("bu"));
            bzInfo.put("value", channelInfo.get("business_type"));
            lessonInfo.put("value", channelInfo.get("lesson_info"));
            classInfo.put("value", channelInfo.get("class_info"));

            bubizInfo.put("bu", channelInfo.get("bu"));
            bubizInfo.put("biz", channelInfo.get("business_type"));
            // Five events are sent at once in a fixed order, each with its whole map, including
            // sdk_version and the lesson_uid of this join.
            ZMTrackAgent.onEventImme(NAMESPACE, ZMMediaCoreEvent.BU_INFO.getEventId(), buInfo);
            ZMTrackAgent.onEventImme(NAMESPACE, ZMMediaCoreEvent.BZ_INFO.getEventId(), bzInfo);
            ZMTrackAgent.onEventImme(NAMESPACE, ZMMediaCoreEvent.LESSON_TYPE.getEventId(), lessonInfo);
            ZMTrackAgent.onEventImme(NAMESPACE, ZMMediaCoreEvent.BU_TYPE.getEventId(), classInfo);
            ZMTrackAgent.onEventImme(NAMESPACE, ZMMediaCoreEvent.BIZ_INFO.getEventId(), bubizInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化当前引擎实例
     *
     * @param context 上下文
     */
    public void setUp(Context context) {
        Dog.i("setUp");
        // No null check: calling this before a successful join throws NullPointerException.
        processor.setUp(context);
    }

    /**
     * 创建引擎实例并进入房间
     */
    public void setUpAndJoinRoom() {
        Dog.i("setUpAndJoinRoom");
        // Resetting the flags after onNext is enough, because the observer reads them only once
        // the debounce delay has passed.
        sourceOfJoinRoom.onNext(EVENT_JOIN_ROOM);
        canJoinRoom = true;
        canTencent1 = true;
    }

    /**
     * 获取当前媒体引擎
     *
     * @return media source
     */
    private String getMediaSource() {
        // Both private helpers need a non-null processor.
        return processor.getChannelName();
    }

    /**
     * 当前媒体引擎是否是腾讯
     *
     * @return 是（true）否(false)
     */
    private boolean isChannelOfTencent() {
        return "tencent1".equals(processor.getChannelName());
    }

    /**
     * 清除处理器实例
     */
    public void clearChannel() {
        Dog.i("clearChannel");
        // Only drops the reference; the processor's onLifecycleDestroy is not called here.
        processor = null;
    }

    /**
     * 设置状态回调
     *
     * @param callback 教室状态、音量、网络质量等回调
     * @return ZMMediaEngine.getInstance()
     */
    public ZMMediaEngine setCallback(ZMMediaCallback callback) {
        Dog.i("setCallback");
        this.callback = callback;
        return engine;
    }

    /**
     * 设置视频播放容器回调
     *
     * @param listener 业务方控制渲染
     * @return ZMMediaEngine.getInstance()
     */
    public ZMMediaEngine setSurfaceChangeListener(ZMMediaSurfaceChangeListener listener) {
        Dog.i("setSurfaceChangeListener");
        this.listener = listener;
        return engine;
    }

    /**
     * 关闭本地的音频
     */
    public void closeLocalAudio() {
        if (processor != null)
            processor.closeLocalAudio();
        else
            Dog.e("closeLocalAudio but processor=null");
    }

    /**
     * 开启本地的音频
     */
    public void openLocalAudio() {
        if (processor != null)
            processor.openLocalAudio();
        else
            Dog.e("openLocalAudio but processor=null");
    }

    /**
     * 关闭本地的视频
     */
    public void closeLocalVideo() {
        if (processor != null)
            processor.closeLocalVideo();
        else
            Dog.e("closeLocalVideo but processor=null");
    }

    /**
     * 开启本地的视频
     */
    public void openLocalVideo() {
        if (processor != null)
            processor.openLocalVideo();
        else
            Dog.e("openLocalVideo but processor=null");
    }

    /**
     * 关闭远端音频流
     */
    public int closeRemoteAudio(String[] uids) {
        // Returns 0 both when nothing was forwarded (no processor, null or empty uids) and
        // whenever the processor itself returns 0.
        if (processor != null && uids != null && uids.length > 0) {
            return processor.closeRemoteAudio(uids);
        }
        return 0;
    }

    /**
     * 开启远端音频流
     */
    public int openRemoteAudio(String[] uids) {
        if (processor != null && uids != null && uids.length > 0) {
            return processor.openRemoteAudio(uids);
        }
        return 0;
    }

    /**
     * 关闭远端视频流
     */
    public int closeRemoteVideo(String[] uids) {
        if (processor != null && uids != null && uids.length > 0) {
            return processor.closeRemoteVideo(uids);
        }
        return 0;
    }

    /**
     * 开启远端视频流
     */
    public int openRemoteVideo(String[] uids) {
        if (processor != null && uids != null && uids.length > 0) {
            return processor.openRemoteVideo(uids);
        }
        return 0;
    }

    /**
     * 暂停用户音频捕捉
     */
    public int pauseLocalAudio() {
        // Reports -1 when there is no processor, unlike the remote-stream methods above, which
        // return 0.
        if (processor == null) {
            Dog.e("pauseLocalAudio but processor == null");
            return -1;
        }
        return processor.pauseLocalAudio();
    }

    /**
     * 恢复本地音频捕捉和发送;对应于pauseLocalAudio
     */
    public int resumeLocalAudio() {
        if (processor == null) {
            Dog.e("resumeLocalAudio but processor == null");
            return -1;
        }
        return processor.resumeLocalAudio();
    }

    /**
     * 摄像头采集暂停(后续还能恢复)
     */
    public void pauseLocalCamera() {
        if (processor != null)
            processor.pauseLocalCamera();
        else
            Dog.e("pauseLocalCamera but processor == null");
    }

    /**
     * 摄像头采集恢复(对应于pauseLocalCamera)
     */
    public void resumeLocalCamera() {
        if (processor != null)
            processor.resumeLocalCamera();
        else
            Dog.e("resumeLocalCamera but processor == null");
    }


    /**
     * 获得内部操作对象，可能为null
     *
     * @return ZMMediaProcessor
     */
    public ZMMediaProcessor getProcessor() {
        // Callers must null-check; the field is null before a join and after clearChannel or
        // destroy.
        return processor;
    }

    /**
     * 开启本地音乐文件的混音和发送。
     *
     * @param filePath 音乐文件的完整路径
     * @param loopback 是否仅本地播放
     * @param replace  是否用文件中的声音替换从麦克风采集到的音频
     * @param cycle    循环次数
     * @return 操作结果;<0:表示失败，>=0:代表成功
     */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        // -1 stands for "no processor", in line with the <0 failure convention in the Javadoc.
        if (processor == null) {
            return -1;
        }
        return processor.startAudioMixing(filePath, loopback, replace, cycle);
    }

    /**
     * 停止播放音乐文件
     *
     * @return 操作结果;<0:表示失败，>=0:代表成功
     */
    public int stopAudioMixing() {
        if (processor == null) {
            return -1;
        }
        return processor.stopAudioMixing();
    }

    /**
     * 暂停音乐文件的播放。
     *
     * @return 0:代表成功，小于0:代表失败
     */
    public int pauseAudioMixing() {
        if (processor == null) {
            return -1;
        }
        return processor.pauseAudioMixing();
    }

    /**
     * 恢复播放混音。
     *
     * @return 0:代表成功，小于0:代表失败
     */
    public int resumeAudioMixing() {
        if (processor == null) {
            return -1;
        }
        return processor.resumeAudioMixing();
    }

    /**
     * All mixing volume, position and frame-parameter calls below return -1 when no processor
     * exists; otherwise they return the processor's result.
     */
    public int adjustAudioMixingVolume(int volume) {
        if (processor == null) {
            return -1;
        }
        return processor.adjustAudioMixingVolume(volume);
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        if (processor == null) {
            return -1;
        }
        return processor.adjustAudioMixingPlayoutVolume(volume);
    }

    public int adjustAudioMixingPublishVolume(int volume) {
        if (processor == null) {
            return -1;
        }
        return processor.adjustAudioMixingPublishVolume(volume);
    }

    public int getAudioMixingPlayoutVolume() {
        if (processor == null) {
            return -1;
        }
        return processor.getAudioMixingPlayoutVolume();
    }

    public int getAudioMixingPublishVolume() {
        if (processor == null) {
            return -1;
        }
        return processor.getAudioMixingPublishVolume();
    }

    public int getAudioMixingDuration() {
        if (processor == null) {
            return -1;
        }
        return processor.getAudioMixingDuration();
    }

    public int getAudioMixingCurrentPosition() {
        if (processor == null) {
            return -1;
        }
        return processor.getAudioMixingCurrentPosition();
    }

    public int setAudioMixingPosition(int pos) {
        if (processor == null) {
            return -1;
        }
        return processor.setAudioMixingPosition(pos);
    }

    public int setMixedAudioFrameParameters(int sampleRate, int samplePerCall) {
        if (processor == null) {
            return -1;
        }
        return processor.setMixedAudioFrameParameters(sampleRate, samplePerCall);

    }

    /**
     * onStart方法中调用
     */
    public void onLifecycleStart() {
        // Each lifecycle hook forwards to the processor if one exists and otherwise only logs.
        if (processor != null) {
            Dog.i("onLifecycleStart");
            processor.onLifecycleStart();
        } else {
            Dog.e("onLifecycleStart but processor=null");
        }
    }

    /**
     * onResume方法中调用
     */
    public void onLifecycleResume() {
        if (processor != null) {
            Dog.i("onLifecycleResume");
            processor.onLifecycleResume();
        } else {
            Dog.e("onLifecycleResume but processor=null");
        }
    }

    /**
     * onPause方法中调用
     */
    public void onLifecyclePause() {
        if (processor != null) {
            Dog.i("onLifecyclePause");
            processor.onLifecyclePause();
        } else {
            Dog.e("onLifecyclePause but processor=null");
        }
    }

    /**
     * onStop方法中调用
     */
    public void onLifecycleStop() {
        if (processor != null) {
            Dog.i("onLifecycleStop");
            processor.onLifecycleStop();
        } else {
            Dog.e("onLifecycleStop but processor=null");
        }
    }

    /**
     * onDestroy方法中调用
     */
    public void onLifecycleDestroy() {
        // dispose runs first so that any join or push still inside the debounce window is dropped.
        // The subjects stay subscribed, and a later setUpAndJoinRoom opens the gates again.
        // Processor and ASR processor are each destroyed and nulled.
        dispose();
        if (processor != null) {
            // The monitor on this is held only around this destroy-and-clear step; the other
            // methods do not take it.
            synchronized (this) {
                Dog.i("processor onLifecycleDestroy");
                processor.onLifecycleDestroy();
                processor = null;
            }
        } else {
            Dog.e("onLifecycleDestroy but processor=null");
        }

        if (asrProcessor != null) {
            Dog.i("asrProcessor onLifecycleDestroy");
            asrProcessor.onLifecycleDestroy();
            asrProcessor = null;
        }

        // This branch only logs; engineCallback stays assigned and is reused by later joins.
        if (engineCallback != null) {
            Dog.i("engineCallback onLifecycleDestroy");
        }
    }

    private void dispose() {
        Dog.i("dispose");
        // The observers check these flags at delivery time, so pending debounced events do
        // nothing.
        canJoinRoom = false;
        canTencent1 = false;
    }

    /**
     * 画质设置
     *
     * @param profile 画质配置
     */
    public void changeVideoProfile(String profile) {
        // Forwards only when the profile differs from the last one sent; for example, calling
        // twice with "p" forwards once and logs the second call.
        if (processor != null)
            if (!this.currentVideoProfileConfig.equals(profile)) {
                processor.changeVideoProfile(profile);
                this.currentVideoProfileConfig = profile;
            } else {
                Dog.i("changeVideoProfile but the same as before:" + profile);
            }
        else
            Dog.e("changeVideoProfile but processor=null");
    }

    /**
     * 获取当前引擎类型
     *
     * @return 引擎名称，无处理实例时为空字符串
     */
    public String getChannel() {
        // Returns "" instead of null, so isChannelOf can call equals on it without a check;
        // isChannelOf(null) is false.
        if (processor != null) {
            return processor.getChannelName();
        }
        return "";
    }

    /**
     * 当前处理实例是指定的实例
     *
     * @param mediaEngine mediaEngine
     * @return true/false
     */
    public boolean isChannelOf(String mediaEngine) {
        return getChannel().equals(mediaEngine);
    }

    /**
     * 退出大班课
     */
    public void exitBigClassroom() {
        if (processor != null) {
            processor.exitBigClassroom();
        } else
            Dog.e("exitBigClassroom but processor=null");
    }

    /**
     * 检测麦克风
     *
     * @param context 需要上下文
     * @return true/false
     */
    public boolean checkMicrophone(Context context) {
        // Building and releasing a MediaRecorder acts as a probe. The result is true only if that
        // succeeds and the package manager reports a microphone feature. Any exception, including
        // one from a null context, gives false.
        boolean canUseMicrophone = false;
        try {
            MediaRecorder recorder = new MediaRecorder();
            recorder.release();
            PackageManager packageManager = context.getPackageManager();
            canUseMicrophone = packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e("checkMicrophone error " + e.getMessage());
        }
        return canUseMicrophone;
    }

    /**
     * 检测是否存在指定朝向的摄像头
     *
     * @param cameraFacing 摄像头朝向
     * @return true/false
     */
    public boolean checkFaceCamera(int cameraFacing) {
        boolean isSuccess = false;
        try {
            // One CameraInfo is reused for every index; zero cameras or an exception from the
            // camera service gives false.
            int cameraCount = Camera.getNumberOfCameras();
            Camera.CameraInfo camInfo = new Camera.CameraInfo();
            for (int cameraIndex = 0; cameraIndex < cameraCount; cameraIndex++) {
                Camera.getCameraInfo(cameraIndex, camInfo);
                if (cameraFacing == camInfo.facing) {
                    // Returns on the first camera whose facing matches, without checking the rest.
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e("checkFaceCamera error " + e.getMessage());
        }
        return isSuccess;
    }

    /**
     * 检测麦克风和摄像头
     *
     * @return true/false
     */
    public boolean checkDevice(Context context) {
        // Short-circuits: the front camera is not checked when the microphone check fails.
        return checkMicrophone(context) && checkFaceCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * User methods only delegate to ZMMediaUserStore and do not touch the processor.
     */
    public void clearUsers() {
        ZMMediaUserStore.getInstance().clearUsers();
    }

    public void addUser(ZMMediaUser user) {
        ZMMediaUserStore.getInstance().addUser(user);
    }

    public void removeUser(ZMMediaUser user) {
        ZMMediaUserStore.getInstance().removeUser(user);
    }

    public void removeUserByMobile(String mobile) {
        ZMMediaUserStore.getInstance().removeUserByMobile(mobile);
    }

    public ArrayList<ZMMediaUser> getUsers() {
        return ZMMediaUserStore.getInstance().getUsers();
    }


    /**
     * 课堂开始
     */
    public void socketOfLessonStart() {
        ZMMediaSocketStore.getInstance().add("lesson start");
        // The push is debounced like the join; it happens only if canTencent1 is still true when
        // delivered and a processor exists then.
        sourceOfTencent1PushStream.onNext(EVENT_TENCENT1_PUSH_STREAM);
    }

    /**
     * 腾讯1推流
     */
    private void tencent1PushStream() {
        if (processor != null) {
            // If no processor exists at delivery, the push is skipped and only logged.
            processor.pushStream();
        } else {
            Log.e(TAG, "processor == null, push by joinRoom,wait create room");
        }
    }

    /**
     * 教室销毁
     */
    public void socketOfDestroy() {
        ZMMediaSocketStore.getInstance().onDestroy();
    }

    private void updateConfig() {
        try {
            ZMMediaConfigStore.getInstance().updateConfig(serverEnv, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ZMMediaEngine setEventTrackListener(ZMMediaEventTrackListener listener) {
        ZMMediaLogStore.getInstance().setEventTrackListener(listener);
        // Returns this, which is the same singleton the other setters return.
        return this;
    }

    public void upload(Context context, ZMMediaLogRequestArgs requestArgs) {
        // The log store upload always runs; the processor's own upload runs only after a join.
        ZMMediaLogStore.getInstance().uploadLogFile(context, requestArgs);
        if (processor != null) {
            processor.uploadLogFile();
        } else {
            Log.e(TAG, "processor == null, push by joinRoom,wait create room");
        }
    }

    /**
     * Effect methods return 0 when no processor exists, unlike the mixing methods, which use -1
     * for that case.
     */
    public double getEffectsVolume() {
        if (processor != null) {
            return processor.getEffectsVolume();
        }
        Dog.e("getEffectsVolume but processor=null");
        return 0;
    }

    public int setEffectsVolume(double volume) {
        if (processor != null) {
            return processor.setEffectsVolume(volume);
        }
        Dog.e("setEffectsVolume but processor=null");
        return 0;
    }

    public int setVolumeOfEffect(int soundId, double volume) {
        if (processor != null) {
            return processor.setVolumeOfEffect(soundId, volume);
        }
        Dog.e("setVolumeOfEffect but processor=null");
        return 0;
    }

    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain) {
        if (processor != null) {
            return processor.playEffect(soundId, filePath, loopCount, pitch, pan, gain);
        }
        Dog.e("playEffect but processor=null");
        return 0;
    }

    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
        if (processor != null) {
            return processor.playEffect(soundId, filePath, loopCount, pitch, pan, gain, publish);
        }
        Dog.e("playEffect2 but processor=null");
        return 0;
    }


    public int stopEffect(int soundId) {
        if (processor != null) {
            return processor.stopEffect(soundId);
        }
        Dog.e("stopEffect but processor=null");
        return 0;
    }

    public int stopAllEffects() {
        if (processor != null) {
            return processor.stopAllEffects();
        }
        Dog.e("stopAllEffects but processor=null");
        return 0;
    }

    public int preloadEffect(int soundId, String filePath) {
        if (processor != null) {
            return processor.preloadEffect(soundId, filePath);
        }
        Dog.e("preloadEffect but processor=null");
        return 0;
    }

    public int unloadEffect(int soundId) {
        if (processor != null) {
            return processor.unloadEffect(soundId);
        }
        Dog.e("unloadEffect but processor=null");
        return 0;
    }

    public int pauseEffect(int soundId) {
        if (processor != null) {
            return processor.pauseEffect(soundId);
        }
        Dog.e("pauseEffect but processor=null");
        return 0;
    }

    public int pauseAllEffects() {
        if (processor != null) {
            return processor.pauseAllEffects();
        }
        Dog.e("pauseAllEffects but processor=null");
        return 0;
    }

    public int resumeEffect(int soundId) {
        if (processor != null) {
            return processor.resumeEffect(soundId);
        }
        Dog.e("resumeEffect but processor=null");
        return 0;
    }

    public int resumeAllEffects() {
        if (processor != null) {
            return processor.resumeAllEffects();
        }
        Dog.e("resumeAllEffects but processor=null");
        return 0;
    }

    public String getSDKVersion() {
        // Hard-coded; it matches the sdk_version written into the tracking maps, with parentheses
        // added.
        return "(3.2.0)";
    }

    // 语音评测
    private ZMMediaASRProcessor asrProcessor;
    /**
     * Held until engineCallback sees local audio paused, then handed to the ASR processor.
     */
    private ZMMediaRecognitionRequest request;
    /**
     * Read only when initASREngine creates the ASR processor, so changes after that point have no
     * effect on it.
     */
    private HashMap<String, String> asrChannel;

    /**
     * 初始化语音评测
     */
    public ZMMediaEngine initASRChannel(Context context, HashMap<String, String> channelInfo) {
        Dog.i("initASRChannel=" + channelInfo);
        // Like initChannel, this adds server_host to the caller's map whenever serverEnv is set.
        this.context = context;
        if (!TextUtils.isEmpty(serverEnv)) {
            channelInfo.put("server_host", serverEnv);
        }
        this.asrChannel = channelInfo;
        return engine;
    }

    /**
     * 设置语音评测引擎
     *
     * @return ZMMediaEngine.getInstance()
     */
    public ZMMediaEngine setSupportASREngine(String[] channels) {
        for (String channel : channels) {
            // Same filter as setSupportEngine: null entries, empty strings and duplicates are
            // skipped.
            if (!TextUtils.isEmpty(channel) && !this.supportSpeechRecognitionEngine.contains(channel)) {
                this.supportSpeechRecognitionEngine.add(channel);
            }
        }
        return engine;
    }

    /**
     * 初始化语音评测引擎
     */
    public void initASREngine(ZMMediaASRCallback callback) {
        // A null callback returns before anything is created or set up.
        if (callback == null) {
            Dog.e("callback == null");
            return;
        }
        // The factory runs only once per ASR processor lifetime; a callback passed on a later call
        // is ignored, but setUp runs on every call.
        if (asrProcessor == null) {
            asrProcessor = ZMMediaFactory.newASRInstance(context, asrChannel, callback);
            Dog.i("init asr processor");
        }
        asrProcessor.setUp();
    }

    /**
     * 开始评测
     */
    public void audioRecorderStart(ZMMediaRecognitionRequest request) {
        // Recording does not start here. The method stores the request, sets waitingAudioPause and
        // asks the processor to pause local audio; engineCallback then starts recording once state
        // 0 arrives. Without a processor the request is stored, but the flag stays false and
        // nothing records.
        if (asrProcessor == null) {
            Dog.e("audioRecorderStart but asrProcessor=null");
            return;
        }

        this.request = request;

        // engineCallback reaches a processor only through joinChannel, so this path relies on a
        // processor created by a join.
        if (processor != null) {
            waitingAudioPause = true;
            processor.pauseLocalAudio();
        } else {
            Dog.e("pauseLocalAudio but processor=null");
        }
        Dog.i("audioRecorderStart waiting");
    }

    public void audioRecorderStop() {
        if (asrProcessor == null) {
            return;
        }

        // Local audio is resumed before the recorder stops; without a processor, the recorder is
        // still stopped.
        if (processor != null) {
            processor.resumeLocalAudio();
        } else {
            Dog.e("resumeLocalAudio but processor=null");
        }
        asrProcessor.audioRecorderStop();
    }

    public void audioRecorderPlayback() {
        if (asrProcessor == null) {
            return;
        }
        asrProcessor.audioRecorderPlayback();
    }

    private void speechRecognitionEngineInit(Application context) {
        // Any non-empty entry leads to the same initialisation call, so two non-empty entries call
        // it twice.
        for (String channel : supportSpeechRecognitionEngine) {
            if (!TextUtils.isEmpty(channel)) {
                if ("chivox".equals(channel)) {
                    ZMMediaASREngineConfigOfChivox.getInstance().init(context);
                } else {
                    ZMMediaASREngineConfigOfChivox.getInstance().init(context);
                }
            }
        }
    }

    /**
     * Set by audioRecorderStart and cleared by the first paused-state callback that follows.
     */
    private boolean waitingAudioPause = false;
    /**
     * Handed to each processor in joinChannel; it reacts only to local audio state changes.
     */
    private ZMMediaEngineCallback engineCallback = new ZMMediaEngineCallback() {
        @Override
        public void onLocalAudioStateChanged(int state, int error) {
            /*
             * 本地音频状态发生改变回调。
             * 本地音频暂停后（state == 0）才开始评测录音。
             */
            Dog.i("onLocalAudioStateChanged state=" + state + ",error=" + error + ",waitingAudioPause=" + waitingAudioPause);
            // A state 0 with the flag false is ignored, so ordinary pauseLocalAudio calls never
            // start recording. Clearing the flag first means each request starts at most once. If
            // the ASR processor was destroyed meanwhile, the flag is still cleared and nothing
            // records.
            if (waitingAudioPause && state == 0) {
                waitingAudioPause = false;
                if (asrProcessor != null)
                    asrProcessor.audioRecorderStart(request);
            }
        }
    };
}
