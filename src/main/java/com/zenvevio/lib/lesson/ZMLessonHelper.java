/*
 * Keeps one process-wide lesson coordinator that holds the web, slide-image and whiteboard engines
 * supplied by the host UI and wires them into a lesson client when a class or review starts. The
 * needed order is init with an API config, then getBuild (which clears every engine), then
 * registering the views, then startClass or startReview. One callback factory reacts to the
 * courseware server's success or failure, loads the shell through the web view pool and records
 * whether local resources are used and when loading began. loadSlide switches the visible layer
 * between the slide image and the web view and sizes it to the whiteboard.
 */
package com.zenvevio.lib.lesson;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.zenvevio.lib.analyes.WhiteBoardDataManager;
import com.zenvevio.lib.analyes.course.CoursewareSignalBean;
import com.zenvevio.lib.analyes.course.CoursewareSignalListener;
import com.zenvevio.lib.lesson.bean.LessonParamsBean;
import com.zenvevio.lib.lesson.ppt.PptLoadEngine;
import com.zenvevio.lib.lesson.utils.HttpDnsHelper;
import com.zenvevio.lib.lesson.web.LocalZmlCallBackImpl;
import com.zenvevio.lib.lesson.web.WebViewEngine;
import com.zenvevio.lib.lesson.web.WebViewPool;
import com.zenvevio.lib.lesson.whiteBoard.SendDataToSocketManager;
import com.zenvevio.lib.lesson.whiteBoard.WhiteBoardEngine;
import com.zenvevio.lib.signal.socketevents.BaseSocketIO;
import com.zenvevio.lib.whiteboard.IWhiteBoardAdapter;
import com.zenvevio.lib.whiteboard.brush.ControlView;
import com.zenvevio.lib.zml.OnZmlHandleListener;
import com.zenvevio.lib.zml.ZmlUtils;
import com.zenvevio.lib_helper.ZMApi;
import com.zenvevio.lib_helper.ZMApiConfig;
import com.zenvevio.lib_helper.ZMApiHelper;
import com.zenvevio.lib_helper.ZmlConfig;
import com.zenvevio.lib_local.LocalZmlCallBack;
import com.zenvevio.lib_local.LocalZmlConfig;

public class ZMLessonHelper {

    /**
     * Created lazily by getInstance and never cleared, so engines and flags live as long as the
     * process.
     */
    private static ZMLessonHelper instance;


    /**
     * Set by regisitWebView and cleared by destory; while null, getWebViewEngine hands out a fresh
     * engine that is not stored.
     */
    private WebViewEngine webViewEngine;//请求中心初始化时必须先注册一个webView 和一个ppt
    private PptLoadEngine pptLoadEngine;
    private WhiteBoardEngine whiteboardEngine;

    /**
     * Must be set by getBuild before startClass or startReview, because the private init()
     * dereferences it to add the whiteboard listener and build the client.
     */
    private ZMLessonClient.Build build;//上课时创建上课client
    private ZMLessonClient zmLessonClient;
    private Context applicationContext;
    /**
     * Stored by the first init and by each startClass; startLocal does nothing while it is null.
     */
    ZMApiConfig config;
    /**
     * False after serverFail; after serverSuccess it is the inverse of the second flag returned by
     * loadZmlRes.
     */
    private boolean isZmlLocalRes;
    /**
     * System time in milliseconds taken at the start of each server callback, before the shell
     * load is attempted.
     */
    private long zmlResStartTime;


    public static ZMLessonHelper getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ZMLessonHelper.class) {
                if (instance == null) instance = new ZMLessonHelper();
            }
        }
        return instance;
    }

    private ZMLessonHelper() {
    }

    /**
     *  初始化zmapi
     */
    public void init(ZMApiConfig config) {
        // A null config is rejected before any state is touched.
        if (config == null) {
            throw new NullPointerException("ZMApiConfig == null");
        }

        // Overwrites any context stored earlier by getBuild.
        applicationContext = LocalZmlConfig.INSTANCE.getContext();
        HttpDnsHelper.getInstance();
        // The callback has neither a listener nor a ZmlUtils, so server results only update
        // isZmlLocalRes and zmlResStartTime.
        ZMApi.INSTANCE.init(config, getLocalZmlCallBack(null, null));
        // Only the first config is kept here; later calls still re-init ZMApi but neither replace
        // the config nor re-init the pool.
        if (this.config == null) {
            this.config = config;
            // A no-argument Handler binds to the calling thread's Looper, so init must run on a
            // thread that has one; the grade is read when the posted task runs, not now.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    WebViewPool.getInstance().init(ZmlConfig.INSTANCE.getGrade());
                }
            });
        }
    }

    /**
     * Both arguments may be null; every returned callback writes into this singleton's fields, so
     * the last callback to fire decides isZmlLocalRes and the start time.
     */
    public LocalZmlCallBack getLocalZmlCallBack(final LocalZmlCallBackImpl callBack, final ZmlUtils zmlUtils) {
        return new LocalZmlCallBack() {
            @Override
            public void serverFail(boolean isLateVersion, boolean isGrayVersion, String msg) {
                isZmlLocalRes = false;
                zmlResStartTime = System.currentTimeMillis();
                // Only the first element of the result is used here, and no version string is
                // passed on failure.
                boolean isLoadSuccess = WebViewPool.getInstance().loadZmlRes(zmlUtils, isLateVersion, isGrayVersion, null)[0];
                if (callBack != null)
                    callBack.serverFail(isLateVersion, isGrayVersion, "" + msg + (isLoadSuccess ? "   壳成功,不用重复加载" : "  壳未加载或失败"));
            }

            @Override
            public void serverSuccess(String zmlVersionStr) {
                zmlResStartTime = System.currentTimeMillis();
                // Element 0 reports whether the shell loaded; element 1 decides the local flag,
                // e.g. [true, false] leaves isZmlLocalRes true.
                boolean[] isLoadSuccess = WebViewPool.getInstance().loadZmlRes(zmlUtils, false, false, zmlVersionStr);
                isZmlLocalRes = !isLoadSuccess[1];
                if (callBack != null)
                    callBack.serverSuccess(zmlVersionStr, "" + (isLoadSuccess[0] ? "壳成功,不用重复加载" : "壳未加载或失败") + (isLoadSuccess[1] ? "   走线上 5分钟保护时间" : "走本地"));
            }
        };
    }

    public Context getContext() {
        return applicationContext;
    }

    public boolean isZmlLocalRes() {
        return isZmlLocalRes;
    }

    public long getZmlResStartTime() {
        return zmlResStartTime;
    }

    /**
     * Replaces any earlier engine; the listeners are forwarded as given.
     */
    public void regisitWebView(ViewGroup container, WebViewEngine.WebViewFlowListener webViewFlowListener, final OnZmlHandleListener... zmlHandleListeners) {
        webViewEngine = new WebViewEngine(container, webViewFlowListener, zmlHandleListeners);
    }

    public void regisitPptView(ViewGroup container, Fragment fragment, PptLoadEngine.PPTFlowListener pptFlowListener) {
        pptLoadEngine = new PptLoadEngine(container, fragment, pptFlowListener);
    }

    public void regisitWhiteBoardView(ViewGroup container, IWhiteBoardAdapter commonBrushAdapter, CoursewareSignalListener signalListener) {
        whiteboardEngine = new WhiteBoardEngine(container, commonBrushAdapter, signalListener);
    }

    /**
     * destory runs first, so any engine registered before this call is dropped and the views must
     * be registered afterwards; the application context is only taken from here if init has not
     * set one.
     */
    public ZMLessonClient.Build getBuild(Context context) {
        destory();
        if (applicationContext == null)
            applicationContext = context.getApplicationContext();

        build = new ZMLessonClient.Build(context);
        return build;
    }

    /**
     * whiteboardEngine must be registered; its signal listener is added before build so the client
     * delivers signals to it, while the web and slide engines are passed even if null.
     */
    private void init() {
        build.addSignalListener(whiteboardEngine.getSignalListener());
        zmLessonClient = build.build();
        zmLessonClient.initWebViewEngine(webViewEngine);
        zmLessonClient.initWhiteBoardEngine(whiteboardEngine);
        zmLessonClient.initPptView(pptLoadEngine);
    }

    public void startClass(ZMApiConfig config) {
        init();
        // The client is built before the server call so its own localZmlCallBack can receive the
        // result, and toConnect runs only after the request is started.
        this.config = config;
        ZMApiHelper.INSTANCE.startClass(config, getLocalZmlCallBack(zmLessonClient.localZmlCallBack, null));
        zmLessonClient.toConnect();
    }

    public void startReview() {
        init();
        // getWebViewUtil falls back to the pool's shared ZmlUtils if the engine has none.
        getWebViewUtil().setVisibility(View.GONE);//回顾中 webview 不显示
        webViewEngine.loadUrl();
    }

    public void startPreviewCourseware() {
        // Does not call init(), so it needs a registered web engine but no builder or client.
        webViewEngine.init(null, null, null);
        webViewEngine.loadUrl();
    }

    /**
     * Resets the pool first so startLocal reloads the shell into fresh state.
     */
    public void reset(Context context, ZmlUtils zmlUtils) {
        WebViewPool.getInstance().reset(context);
        startLocal(zmlUtils);
    }

    public void startLocal(final ZmlUtils zmlUtils) {
        // Unlike startClass, no client listener is attached; the given ZmlUtils is passed to the
        // pool load.
        if (config != null)
            ZMApiHelper.INSTANCE.startClass(config, getLocalZmlCallBack(null, zmlUtils));
    }

    public ZmlUtils getWebViewUtil() {
        // Prefers the registered engine's ZmlUtils and otherwise uses the pool's shared one.
        if (webViewEngine != null && webViewEngine.getZmlUtils() != null) {
            return webViewEngine.getZmlUtils();
        }
        return WebViewPool.getInstance().getZmUtils();
    }

    public WebViewEngine getWebViewEngine() {
        WebViewEngine engine = this.webViewEngine;
        if (engine == null)
            engine = new WebViewEngine();
        return engine;
    }

    public ControlView getWhiteBoardView() {
        if (whiteboardEngine != null)
            return whiteboardEngine.getWhiteBoardView();
        return null;
    }

    public WhiteBoardDataManager getDataManager() {
        // Without a client a new empty manager is returned on each call and is not kept.
        if (zmLessonClient == null)
            return new WhiteBoardDataManager();
        return zmLessonClient.dataManager;
    }

    public BaseSocketIO getSocketIOManager() {//正在上课中的socket
        // Needs a live client, so it may only be called between startClass or startReview and the
        // end or getBuild call that clears it.
        return zmLessonClient.socketIOManager;
    }

    public PptLoadEngine getPptLoadEngine() {
        PptLoadEngine engine = this.pptLoadEngine;
        if (engine == null)
            engine = new PptLoadEngine();
        return engine;
    }

    public SendDataToSocketManager getSendDataManager() {
        return SendDataToSocketManager.getInstance();
    }

    /**
     * 获取上课参数
     */
    public LessonParamsBean getGoClassParamsBean(String pptUrl, String assistantTopicList, String historySyncClassRecord, String localClassRecord,
                                                 String goClassURL, String taskId, String liveCourseId, String channel, String agoraToken,
                                                 String uid, String img_host, String teacherId, String studentId, String banner_img_url,
                                                 String studentName, String grade, String phaseId, String versionId, String bookId, String courseId,
                                                 int phaseGrade, int subject, int coursewareType, boolean isClose, boolean isMute, boolean isSyncBrush,
                                                 LessonParamsBean.ZMLTrackParams trackParams) {
        // Forwards every argument in order and adds the constant 1 before trackParams; the AI and
        // review builders pass 3 and 2 in their matching positions.
        return new LessonParamsBean(pptUrl, assistantTopicList, historySyncClassRecord, localClassRecord, goClassURL, taskId,
                liveCourseId, channel, agoraToken, uid, img_host, teacherId, studentId, banner_img_url,
                studentName, grade, phaseId, versionId, bookId, courseId, phaseGrade, subject, coursewareType,
                isClose, isMute, isSyncBrush, 1, trackParams);
    }

    /**
     * 获取上课参数
     */
    public LessonParamsBean getAILessonParamsBean(String pptUrl, String assistantTopicList, String historySyncClassRecord, String localClassRecord,
                                                  String goClassURL, String taskId, String uid,
                                                  String teacherId, String studentId, String studentName, String ftToken, String ftUid, String ftCourseId,
                                                  String grade, String phaseId, String versionId, String bookId, String courseId,
                                                  String courseName, String extra1, String extra2,
                                                  int phaseGrade, int subject, int coursewareType, int extraFlag,
                                                  LessonParamsBean.ZMLTrackParams trackParams) {
        return new LessonParamsBean(pptUrl, assistantTopicList, historySyncClassRecord, localClassRecord, goClassURL, taskId, uid,
                teacherId, studentId, studentName, ftToken, ftUid, ftCourseId,
                grade, phaseId, versionId, bookId, courseId, courseName, extra1, extra2,
                phaseGrade, subject, coursewareType, extraFlag, 3, trackParams);
    }

    public LessonParamsBean getReviewParamsBean(String courseId,
                                                String goClassURL, String studentId, String ftToken, String lessonId, String vedioId) {
        return new LessonParamsBean(courseId,
                goClassURL, studentId, ftToken, lessonId, vedioId, 2);
    }

    /**
     * 设置课件滑动bean
     *
     * @param coursewareSignalBean
     */
    public void loadSlide(CoursewareSignalBean coursewareSignalBean) {
        // Nothing changes unless a whiteboard with a signal listener is registered.
        if (whiteboardEngine != null && whiteboardEngine.getSignalListener() != null) {
            // Type 0 with a slide engine shows the image; any other type, or type 0 with no slide
            // engine, takes the web view branch.
            if (coursewareSignalBean.courseWareType == 0 && pptLoadEngine != null) {
                pptLoadEngine.img.setVisibility(View.VISIBLE);
                whiteboardEngine.getSignalListener().controlVisible(true);
                getWebViewUtil().clearCache(true);
                getWebViewUtil().setVisibility(View.GONE);
                // The existing layout params object is changed in place and set back so the view
                // is laid out again at the whiteboard size.
                ViewGroup.LayoutParams layoutParams = pptLoadEngine.img.getLayoutParams();
                layoutParams.width = coursewareSignalBean.whiteBoardWidth;
                layoutParams.height = coursewareSignalBean.whiteBoardHeight;
                pptLoadEngine.img.setLayoutParams(layoutParams);


                // A ratio above 1.2 centres the image, e.g. 1.5 gives FIT_CENTER, while 1.2 or 1.0
                // aligns it to the start with FIT_START.
                if (coursewareSignalBean.getRatio() > 1.2) {
                    pptLoadEngine.img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    pptLoadEngine.img.setScaleType(ImageView.ScaleType.FIT_START);
                }
            } else {
                // Only the slide engine is null-checked here; the web view is always shown and
                // resized to the whiteboard size.
                if (pptLoadEngine != null)
                    pptLoadEngine.img.setVisibility(View.GONE);
                whiteboardEngine.getSignalListener().controlVisible(false);
                getWebViewUtil().setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = getWebViewUtil().getLayoutParams();
                layoutParams.width = coursewareSignalBean.whiteBoardWidth;
                layoutParams.height = coursewareSignalBean.whiteBoardHeight;
                getWebViewUtil().setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * Destroys the client, tells the API helper the class ended, then drops every engine so the
     * next lesson starts from getBuild.
     */
    public void endClass() {
        if (zmLessonClient != null) {
            zmLessonClient.destory();
        }
        ZMApiHelper.INSTANCE.endClass();
        destory();
    }

    /**
     * Unlike endClass, ZMApiHelper.endClass is not called.
     */
    public void endReviewClass() {
        if (zmLessonClient != null)
            zmLessonClient.reviewDestory();
        destory();
    }

    /**
     * Clears only the builder, engines and client; config, context, flags and the singleton itself
     * survive.
     */
    private void destory() {
        build = null;
        webViewEngine = null;
        pptLoadEngine = null;
        whiteboardEngine = null;
        zmLessonClient = null;
    }
}
