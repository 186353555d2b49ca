/*
 * Combines one lesson's whiteboard view, image-based PPT view and courseware BridgeWebView with
 * its socket connection into a single client. Build checks the required parts, takes a webview
 * from the shared pool and creates the client, whose constructor makes one WhiteBoardDataManager
 * that every engine shares. The init methods hand that manager and the lesson parameters to the
 * webview, PPT and whiteboard engines. toConnect then creates the SocketIOEngine, handing it the
 * webview engine and an inner listener. Incoming whiteboard signals reach MyLessonSignalListener,
 * which forwards them to the caller's listener and, for cache, drawing and document-close events,
 * to the data manager; destory and reviewDestory release the engines.
 */
package com.zenvevio.lib.lesson;

import android.content.Context;

import com.zenvevio.lib.analyes.SocketMsgBean;
import com.zenvevio.lib.analyes.WhiteBoardDataManager;
import com.zenvevio.lib.analyes.chat.ChatMessageBean;
import com.zenvevio.lib.analyes.course.CoursewareSignalListener;
import com.zenvevio.lib.analyes.course.ZmgActionBean;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.lesson.bean.LessonParamsBean;
import com.zenvevio.lib.lesson.listener.LessonSignalListener;
import com.zenvevio.lib.lesson.ppt.PptLoadEngine;
import com.zenvevio.lib.lesson.ppt.ZmImageView;
import com.zenvevio.lib.lesson.socket.SocketIOEngine;
import com.zenvevio.lib.lesson.web.LocalZmlCallBackImpl;
import com.zenvevio.lib.lesson.web.WebViewEngine;
import com.zenvevio.lib.lesson.web.WebViewPool;
import com.zenvevio.lib.lesson.whiteBoard.SendDataToSocketManager;
import com.zenvevio.lib.lesson.whiteBoard.WhiteBoardEngine;
import com.zenvevio.lib.signal.bean.whiteboard.ScreenShotBean;
import com.zenvevio.lib.signal.bean.whiteboard.onetomany.AnswerAskBean;
import com.zenvevio.lib.signal.bean.whiteboard.onetomany.GiveGoodBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.VideoFileBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.VoiceFileBean;
import com.zenvevio.lib.signal.socketevents.BaseLessonEvents;
import com.zenvevio.lib.signal.socketevents.BaseSocketIO;
import com.zenvevio.lib.signal.socketevents.SocketIoListener;
import com.zenvevio.lib.signal.socketevents.WhiteBoardListener;
import com.zenvevio.lib.whiteboard.brush.ControlView;
import com.zenvevio.lib.zml.BridgeWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor is package-private, so code in other packages creates instances through Build,
 * which runs the null checks first.
 */
public class ZMLessonClient {
    private Context context;
    /**
     * Created once in the constructor and shared by the webview engine, the whiteboard engine and
     * MyLessonSignalListener, so all of them read and write the same whiteboard state.
     */
    WhiteBoardDataManager dataManager;
    private ControlView whiteBoardView;
    private BridgeWebView webView;
    private ZmImageView pptView;
    private LessonParamsBean lessonBean;
    private SocketIoListener socketIoListener;
    private BaseLessonEvents baseLessonEvents;
    LocalZmlCallBackImpl localZmlCallBack;
    private LessonSignalListener whiteBoardListener;
    private CoursewareSignalListener coursewareSignalListener;
    private SocketIOEngine socketIOEngine;
    private PptLoadEngine pptEngine;
    BaseSocketIO socketIOManager;
    WebViewEngine webViewEngine;
    private WhiteBoardEngine whiteBoardEngine;

    /**
     * Only stores the given parts; the builder has already checked the ones that must not be null
     * for the lesson type.
     */
    ZMLessonClient(Context context, BaseSocketIO socketIOManager, BaseLessonEvents baseLessonEvents, ControlView whiteBoardView, ZmImageView pptView, BridgeWebView webView, LessonParamsBean lessonBean, SocketIoListener socketIoListener, CoursewareSignalListener coursewareSignalListener, LessonSignalListener whiteBoardListener, LocalZmlCallBackImpl localZmlCallBack) {
        this.context = context;
        this.pptView = pptView;
        this.webView = webView;
        this.lessonBean = lessonBean;
        this.socketIOManager = socketIOManager;
        this.whiteBoardView = whiteBoardView;
        this.baseLessonEvents = baseLessonEvents;
        this.socketIoListener = socketIoListener;
        this.whiteBoardListener = whiteBoardListener;
        this.coursewareSignalListener = coursewareSignalListener;
        this.localZmlCallBack = localZmlCallBack;
        // Built from the same whiteboard view and courseware listener that the client holds, so
        // drawing data handled here ends up on that view.
        dataManager = new WhiteBoardDataManager(whiteBoardView, this.coursewareSignalListener);
    }

    /**
     * 课件webview  数据相关初始化
     */
    public void initWebViewEngine(WebViewEngine webViewEngine){
        // For lesson type 2 the builder takes no webview from the pool, so webView is null in that
        // case unless set earlier on the same builder.
        this.webViewEngine = webViewEngine;
        // Call this before toConnect, because toConnect passes webViewEngine to the SocketIOEngine
        // and would pass null otherwise.
        this.webViewEngine.init(webView,dataManager,lessonBean);
    }

    /**
     * pptView 数据相关初始化
     */
    public void initPptView(PptLoadEngine pptEngine){
        // A null engine is accepted and leaves pptEngine null; both destroy paths check for this
        // before use.
        if(pptEngine!=null){
            this.pptEngine = pptEngine;
            this.pptEngine.init(pptView);
        }
    }

    public void initWhiteBoardEngine(WhiteBoardEngine whiteBoardEngine){
        this.whiteBoardEngine = whiteBoardEngine;
        // lessonBean is never null here because build rejects a missing one; class type, lesson
        // type and the immersive flag are read from it on each call.
        this.whiteBoardEngine.init(whiteBoardView,dataManager,lessonBean.getClassType(),lessonBean.getLessonType(),lessonBean.isImmersive());
    }



    /**
     * 开始连接 socket 服务器.
     */
    public void toConnect() {
        // A new listener is made on each call; it is both registered with the
        // SendDataToSocketManager singleton and given to the socket engine, so outgoing and
        // incoming whiteboard traffic report to the same object.
        MyLessonSignalListener myLessonSignalListener = new MyLessonSignalListener();
        SendDataToSocketManager.getInstance().init(lessonBean.getClassType(), myLessonSignalListener);
        // Calling toConnect again replaces socketIOEngine and re-registers the singleton with the
        // newer listener.
        socketIOEngine = new SocketIOEngine(socketIOManager, baseLessonEvents,lessonBean,webViewEngine,myLessonSignalListener, socketIoListener);
        socketIOEngine.toConnect();
    }


    /**
     * Expects initWebViewEngine and initWhiteBoardEngine to have run, since webViewEngine and
     * whiteBoardEngine are used here without null checks.
     */
    public void destory() {
        // Returns without releasing anything when no BaseSocketIO was supplied, which build allows
        // only for lesson type 2.
        if(socketIOManager==null)return;
        //移除IO的所有监听
        socketIOManager.onDestory();
        //移除socket事件相关回调
        baseLessonEvents.desotory();
        //webview移除jsBridgeInterface
        webViewEngine.destory();
        //清空数据
        dataManager.onDestory();
        //取消图片下载任务
        if(pptEngine!=null)pptEngine.destory();
        //白板全部停止绘制
        whiteBoardEngine.destory();
    }

    /**
     * 课后复习专用的  销毁
     */
    public void reviewDestory() {
        //webview移除jsBridgeInterface
        webViewEngine.reviewdestory();
        //清空数据
        dataManager.onDestory();
        //取消图片下载任务
        if(pptEngine!=null)pptEngine.destory();
        //白板全部停止绘制
        whiteBoardEngine.destory();
    }

    /**
     * Non-static, so every callback reaches the client's whiteBoardListener and dataManager
     * directly; the caller's listener is always null-checked, because build requires it only when
     * the lesson type is not 2.
     */
    public class MyLessonSignalListener implements WhiteBoardListener {

        //白板缓存数据回调
        @Override
        public void OnWhiteboardCatch(SocketMsgBean msgBean) {
            // The caller is told about the cached whiteboard data before the data manager
            // processes it.
            if (whiteBoardListener != null)
                whiteBoardListener.OnWhiteboardCatch(msgBean);
            // msgData is expected to hold a List of cached items and is passed on as a raw List.
            dataManager.dealWhiteBoardCatchData((List) msgBean.getMsgData());
        }

        //绘制数据回调
        @Override
        public void onWhiteBordData(SocketMsgBean socketBean) {
            if (whiteBoardListener != null)
                whiteBoardListener.onWhiteBordData(socketBean);
            // Drawing data is replayed into the shared data manager after the caller has seen it.
            dataManager.reviewCallback(socketBean);
        }

        @Override
        public void onClosePptDoc(String hash) {
            // Here the order is reversed: the data manager closes the document with this hash
            // first, so the caller is notified after the close has taken effect.
            dataManager.closePPTDoc(hash);
            if (whiteBoardListener != null)
                whiteBoardListener.onClosePptDoc(hash);
        }


        @Override
        public void onVoiceFile(VoiceFileBean voiceBean) {
            // All voice and video events go through one onMediaCallBack; only the bean is passed,
            // not which event fired.
            if (whiteBoardListener != null)
                whiteBoardListener.onMediaCallBack(voiceBean);
        }

        @Override
        public void onAudioplay(VoiceFileBean voiceBean) {
            if (whiteBoardListener != null)
                whiteBoardListener.onMediaCallBack(voiceBean);
        }

        @Override
        public void onAudioPause(VoiceFileBean voiceBean) {
            if (whiteBoardListener != null)
                whiteBoardListener.onMediaCallBack(voiceBean);
        }

        @Override
        public void onCloseVoiceFile(VoiceFileBean voiceBean) {
            if (whiteBoardListener != null)
                whiteBoardListener.onMediaCallBack(voiceBean);
        }

        @Override
        public void onAudioSeek(VoiceFileBean voiceBean) {
            if (whiteBoardListener != null)
                whiteBoardListener.onMediaCallBack(voiceBean);
        }

        @Override
        public void onVideoFile(VideoFileBean videoBean) {
            if (whiteBoardListener != null)
                whiteBoardListener.onMediaCallBack(videoBean);
        }

        @Override
        public void onShowVideoFile(VideoFileBean videoFileBean) {
            if (whiteBoardListener != null)
                whiteBoardListener.onMediaCallBack(videoFileBean);
        }

        @Override
        public void onCloseVideoFile(VideoFileBean videoBean) {
            if (whiteBoardListener != null) whiteBoardListener.onMediaCallBack(videoBean);
        }

        @Override
        public void onVideoPlay(VideoFileBean videoBean) {
            if (whiteBoardListener != null) whiteBoardListener.onMediaCallBack(videoBean);
        }

        @Override
        public void onVideoPause(VideoFileBean videoBean) {
            if (whiteBoardListener != null) whiteBoardListener.onMediaCallBack(videoBean);
        }

        @Override
        public void onVideoSeek(VideoFileBean videoBean) {
            if (whiteBoardListener != null) whiteBoardListener.onMediaCallBack(videoBean);
        }

        @Override
        public void onOperationNotify(String type) {
            // This callback and the ones after it forward to the caller only and leave the data
            // manager untouched.
            if (whiteBoardListener != null) whiteBoardListener.onOperationNotify(type);
        }

        @Override
        public void onClientGraphAbility(ArrayList abilityNames) {
            if (whiteBoardListener != null) whiteBoardListener.onClientGraphAbility(abilityNames);
        }

        @Override
        public void onChatMessage(ChatMessageBean chatMessageBean) {
            if (whiteBoardListener != null) whiteBoardListener.onChatMessage(chatMessageBean);
        }

        @Override
        public void onShowVoiceFile(VoiceFileBean voiceFileBean) {
            if (whiteBoardListener != null)
                whiteBoardListener.onMediaCallBack(voiceFileBean);
        }

        @Override
        public void onGiveGood(GiveGoodBean giveGoodBean) {
            if (whiteBoardListener != null) whiteBoardListener.onGiveGood(giveGoodBean);
        }

        @Override
        public void onTeacherAwnserAsk(AnswerAskBean param) {
            if (whiteBoardListener != null) whiteBoardListener.onTeacherAwnserAsk(param);
        }

        @Override
        public void onGameHistory(ZmgActionBean zmgActionBean) {
            if (whiteBoardListener != null) whiteBoardListener.onGameHistory(zmgActionBean);
        }

        @Override
        public void onGameZmg(ZmgActionBean curAction) {
            if (whiteBoardListener != null) whiteBoardListener.onGameZmg(curAction);
        }

        @Override
        public void onScreenShot(ScreenShotBean param) {
            if (whiteBoardListener != null) whiteBoardListener.onScreenShot(param);
        }
    }

    /**
     * Collects the lesson's parts until build; each add method stores one value and returns this
     * same builder so calls can be chained.
     */
    public static final class Build {
        private SocketIoListener socketIoListener;
        private LessonParamsBean lessonBean;
        private ControlView whiteBoardView;
        private LessonSignalListener lessonSignalListener;
        private Context context;
        private ZmImageView pptView;
        private BridgeWebView webview;
        private BaseSocketIO baseSocketIO;
        private BaseLessonEvents baseLessonEvents;
        private LocalZmlCallBackImpl localZmlCallBack;
        private CoursewareSignalListener coursewareSignalListener;

        /**
         * The context is later used to create the PPT view and to take a webview from the pool.
         */
        public Build(Context context) {
            this.context = context;
        }

        public Build addLessonBean(LessonParamsBean lessonBean) {
            // Only the lesson bean is rejected as soon as it is added; the other parts are checked
            // in build.
            if (lessonBean == null) {
                throw new NullPointerException("LessonParamsBean == null");
            }
            this.lessonBean = lessonBean;
            return ZMLessonClient.Build.this;
        }

        public Build addWhiteBoardView(ControlView whiteBoardView) {
            this.whiteBoardView = whiteBoardView;
            return ZMLessonClient.Build.this;
        }

        public Build addSocketIolistener(SocketIoListener socketIoListener) {
            this.socketIoListener = socketIoListener;
            return ZMLessonClient.Build.this;
        }

        public Build addLessonSignalListener(LessonSignalListener lessonSignalListener) {
            this.lessonSignalListener = lessonSignalListener;
            return ZMLessonClient.Build.this;
        }

        public Build addSignalListener(CoursewareSignalListener coursewareSignalListener) {
            this.coursewareSignalListener = coursewareSignalListener;
            return ZMLessonClient.Build.this;
        }

        public Build addBaseSocketIO(BaseSocketIO baseSocketIO) {
            this.baseSocketIO = baseSocketIO;
            return ZMLessonClient.Build.this;
        }

        public Build addBaseLessonEvents(BaseLessonEvents baseLessonEvents) {
            this.baseLessonEvents = baseLessonEvents;
            return ZMLessonClient.Build.this;
        }


        public Build addLocalZmlResListener(LocalZmlCallBackImpl localZmlResListener) {
            this.localZmlCallBack = localZmlResListener;
            return ZMLessonClient.Build.this;
        }

        public ZMLessonClient build() {
            // A new ZmImageView is made on every build call, before any check runs, and there is
            // no add method for it.
            pptView = new ZmImageView(context);
            if (lessonBean == null) {
                throw new NullPointerException("LessonParamsBean == null");
            }
            if (whiteBoardView == null) {
                throw new NullPointerException("WhiteBoardView == null");
            }
            // Which parts are required depends on the lesson type: for example, type 1 with no
            // BaseSocketIO throws "BaseSocketIO == null", while type 2 with only a lesson bean and
            // whiteboard view builds with the socket parts and webview left null.
            if (lessonBean.getLessonType() != 2) {
                if (baseSocketIO == null) throw new NullPointerException("BaseSocketIO == null");
                if (baseLessonEvents == null)
                    throw new NullPointerException("BaseLessonEvents == null");

                if (socketIoListener == null)
                    throw new NullPointerException("SocketIoListenerImpl == null");
                // The webview comes from the shared WebViewPool for the context instead of from
                // the caller.
                webview = WebViewPool.getInstance().getWebView(context);
                if (lessonSignalListener == null)
                    throw new NullPointerException("WhiteBoardListener == null");
            }
            // coursewareSignalListener and localZmlCallBack are never checked and may be null for
            // any lesson type.
            return new ZMLessonClient(context, baseSocketIO, baseLessonEvents, whiteBoardView, pptView, webview, lessonBean, socketIoListener, coursewareSignalListener, lessonSignalListener, localZmlCallBack);
        }
    }
}
