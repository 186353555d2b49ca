/*
 * Plays back a recorded lesson inside the review screen. It first makes sure the lesson's action
 * file and media file are cached locally, downloading them again if either is missing. It then
 * parses the action list and its timestamps on an IO thread. Each whiteboard action is replayed
 * through ZMLessonHelper's data manager at its recorded time, using a Timer chain that mindex
 * drives. EventBus events start playback (PopwindowBean) and control it (ReviewLessonBean,
 * StopProBean), and the fragment replies with ReviewPlayBean and CheckPlayStateBean. Courseware
 * signals from the replayed actions switch between a slide image in a ScrollView (type 0) and web
 * courseware (types 1 and 2) fetched from a server and cached by id.
 */
package com.zenvevio.chat.apad.currentlesson.playback;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.collection.ArrayMap;

import com.zaldetec.download.DownLoadCallBack;
import com.zaldetec.download.Params;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.currentlesson.IPlayState;
import com.zenvevio.chat.apad.currentlesson.StuWhiteBoardView;
import com.zenvevio.chat.apad.dl.ZMDownLoadManager;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.user.UserInfoSp;
import com.zenvevio.chat.apad.utils.BusinessUtils;
import com.zenvevio.chat.apad.utils.LessonInfoDaoHelper;
import com.zenvevio.chat.apad.widgets.dialog.ConfirmationDialog;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;
import com.zenvevio.chat.library.dependence.basecomponents.BasicFragment;
import com.zenvevio.chat.library.dependence.constants.ConstantsNetInterface;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.dependence.okhttp.OkHttpUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.NetworkUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.lib.analyes.DealSocketUtil;
import com.zenvevio.lib.analyes.SocketMsgBean;
import com.zenvevio.lib.analyes.course.CoursewareSignalBean;
import com.zenvevio.lib.analyes.course.CoursewareSignalListener;
import com.zenvevio.lib.analyes.course.LoadSlidesEventOptionsBean;
import com.zenvevio.lib.analyes.course.SaveCoursewareData;
import com.zenvevio.lib.analyes.course.SwitchSlideOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.base.model.FileUtils;
import com.zenvevio.lib.lesson.ZMLessonHelper;
import com.zenvevio.lib.lesson.bean.LessonParamsBean;
import com.zenvevio.lib.lesson.listener.WebViewFlowlistenerImpl;
import com.zenvevio.lib.lesson.ppt.SimplePptFlowListener;
import com.zenvevio.lib.lesson.web.WebViewEngine;
import com.zenvevio.lib.play.bean.PopwindowBean;
import com.zenvevio.lib.play.bean.ProgressOpBean;
import com.zenvevio.lib.play.bean.ReviewDownloadFinishBean;
import com.zenvevio.lib.play.bean.ReviewLessonBean;
import com.zenvevio.lib.play.bean.ReviewPlayBean;
import com.zenvevio.lib.play.bean.ShowTopBottomBean;
import com.zenvevio.lib.play.bean.StopProBean;
import com.zenvevio.lib.play.view.PopLoadingWindow;
import com.zenvevio.lib.signal.bean.whiteboard.ZmlHideSubToolEvent;
import com.zenvevio.lib.signal.bean.zml.ZmlBean;
import com.zenvevio.lib.signal.bean.zml.ZmlDataBean;
import com.zenvevio.lib.signal.socketevents.CoursewareSignalListenerImpl;
import com.zenvevio.lib.whiteboard.bean.CheckPlayStateBean;
import com.zenvevio.lib.zml.OnZmlHandleListener;
import com.zenvevio.lib.zml.listener.SimpleZmlHandleListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.http.StandInHost;

/**
 * Must be hosted by ReviewLessonActivity, because onCreateView casts getActivity() to it, and the
 * activity layout needs a view with id main to anchor the loading window. The host may pass an
 * IPlayState through setPlayState.
 */
public class WhiteBoardReviewFragment extends BasicFragment {

    public static final String TAG = WhiteBoardReviewFragment.class.getSimpleName();

    /**
     * 父ViewGroup
     */
    RelativeLayout whiteRelativeLayout;

    /**
     * 父ScrollView
     */
    ScrollView whiteScollview;
    /**
     * Target vertical offset for the scroll view. It is never negative, because callers store
     * Math.abs of the signalled distance, and scollViewSetVisibility restores it when the
     * whiteboard is shown again.
     */
    int scrollTo;
    private String currentCouseWareId;
    private List<String> pics;

    /**
     * 定时器
     */
    Timer timer;
    private String avatar;
    private String id;
    private String mobile;
    private String name;
    /**
     * 回放动作列表
     */
    private CopyOnWriteArrayList sendlist;

    /**
     * 年级
     */
    private String grade;

    private int currentPageNum;
    private ZmlBean zmlBean;
    String zmlId;
    /**
     * Fetched ZML content keyed by courseware id, so loadWebView can show a courseware it has seen
     * before without a new request. It is created lazily in loadWebView and filled only by
     * getLessonZml.
     */
    private ArrayMap<String, ZmlBean> zmlCach;
    String lastImageUrl;
    /**
     * Signed scroll distance last signalled for a slide. It is kept while the slide image is still
     * loading, applied by the ppt onReady callback, and reset to 0 on every slide switch.
     */
    double lastScroll;
    int currentPage;

    /**
     * 0 :是ppt  非0是zml、zmg
     */
    int coursewareType = 0;

    /**
     * Timestamp of the action before the one being timed. setPeriodTime updates it, and getPeriod
     * subtracts it from seekBarTime to find how far into the current gap a pause or seek landed.
     */
    long preTime = 0;
    /**
     * Media position in milliseconds, taken from the last resume or seek event.
     */
    long seekBarTime = 0;
    long count = 0;
    long mp3dur = 0;

    private ImageView img_progress;
    /**
     * Index into sendlist and timeStampList of the next action deal() will dispatch. deal,
     * playFast and resetData move it, and getPeriod times the gap to the entry after it.
     */
    int mindex = 0;
    String json_pic_dic;
    String mp3_mp4_dic;
    boolean isClickSeekbarToPlay = false;

    /**
     * 是否快进播放
     */
    boolean isFastMove = false;
    boolean isPause = false;
    String lessonUid;
    /**
     * Touch slop in pixels from ViewConfiguration, used by the touch listener to tell a tap from a
     * horizontal swipe.
     */
    int recordtouchslop = 0;

    int isfirstpause = 0;
    private ShowTopBottomBean showbean;
    private ReviewLessonActivity reviewLessonActivity;

    /**
     * Quarter-turn count from 0 to 3, applied with every slide image and reset to 0 on each slide
     * switch.
     */
    int lastRotate;

    int fileType;
    String cache_path;
    private ArrayList<String> fileUrl;

    /**
     * 是否为无动作资源
     */
    boolean notNeedJson;
    /**
     * 是否为无mp3
     */
    boolean notNeedMp3;
    FrameLayout fl_parent_web;
    RelativeLayout rl_parent_ppt_whiteboard;

    /**
     * 判断json解析 过程是否出错
     */
    boolean isJsonerror = false;

    /**
     * 是否已进入解析播放流程，未进入时退出会删除缓存
     */
    volatile boolean istranslate = false;
    boolean isLoadImg = false;

    /**
     * 是否已提示过网络状态
     */
    boolean isShowNetNotify;
    /**
     * 缓存下载的进度条
     */
    private PopLoadingWindow popDownload = null;
    /**
     * 网络缓存完毕后正常显示的进度条
     */
    private PopLoadingWindow popLoading = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_review_lesson, null);
        whiteRelativeLayout = (RelativeLayout) view.findViewById(R.id.whiteRelativeLayout);
        rl_parent_ppt_whiteboard = (RelativeLayout) view.findViewById(R.id.rl_whiteboard_ppt);
        fl_parent_web = (FrameLayout) view.findViewById(R.id.fl_web);
        img_progress = (ImageView) view.findViewById(R.id.img_progress);
        whiteScollview = (ScrollView) view.findViewById(R.id.whiteScrollView);
        reviewLessonActivity = (ReviewLessonActivity) getActivity();
        // These window flags keep the screen on and let the review show over, and dismiss, the
        // keyguard for as long as the hosting window lives.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        recordtouchslop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // The listener consumes every event by returning true, so the scroll view never scrolls
        // under the user's finger. Its offset changes only through the smoothScrollTo calls driven
        // by replayed actions.
        whiteScollview.setOnTouchListener(new View.OnTouchListener() {
            float x1 = 0;
            float x2 = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX();
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    x2 = event.getX();
                    // While the loading window is up, taps and swipes are swallowed, so neither a
                    // second seek nor a bar toggle can start.
                    if (popLoading != null && popLoading.isShowing()) {
                        return true;
                    }
                    // Horizontal travel below the touch slop counts as a tap and toggles the top
                    // and bottom bars. Anything longer is a swipe: a finger moving right means
                    // forward, otherwise back, shown with an arrow icon and posted as a
                    // ProgressOpBean.
                    if (Math.abs(x2 - x1) < recordtouchslop) {
                        showbean = new ShowTopBottomBean();
                        EventBusHelper.post(showbean);
                    } else {
                        img_progress.setVisibility(View.VISIBLE);
                        ProgressOpBean bean = new ProgressOpBean();
                        if (x2 - x1 > 0) {
                            img_progress.setImageResource(R.mipmap.progress_forward);
                            bean.moveback = false;
                        } else {
                            img_progress.setImageResource(R.mipmap.progress_back);
                            bean.moveback = true;
                        }
                        EventBusHelper.post(bean);
                    }
                }
                return true;
            }
        });
        // initData must run before initZml, which passes name, mobile, grade, avatar and id into
        // the review params. Registering with EventBus comes last, after the views are found.
        initData();
        initZml();
        EventBusHelper.register(this);
        return view;
    }

    private void initData() {
        // Without arguments, lessonUid, pics and fileUrl stay null, fileType stays 0, and the user
        // fields are left unset.
        if (getArguments() != null) {
            lessonUid = getArguments().getString("lessonUId");
            fileType = getArguments().getInt("fileType", -1);
            pics = getArguments().getStringArrayList("pics");
            fileUrl = getArguments().getStringArrayList("fileUrl");
            UserInfoSp infoSp = UserHelper.getUserInfo();
            if (infoSp != null) {
                id = infoSp.getUserId();
                name = infoSp.getRealName();
                avatar = infoSp.getHeadImage();
                grade = infoSp.getGrade();
                mobile = infoSp.getMobile();
            }
        }
    }

    private void initZml() {
        // The builder gets the whiteboard view and lesson bean first, then the web, slide and
        // whiteboard containers are registered with their listeners. startReview is called only
        // after every container and listener is attached.
        LessonParamsBean paramsBean = ZMLessonHelper.getInstance().getReviewParamsBean(name, mobile, grade, "student", avatar, id);
        ZMLessonHelper.getInstance().getBuild(getContext()).addWhiteBoardView(new StuWhiteBoardView(getActivity())).addLessonBean(paramsBean);
        ZMLessonHelper.getInstance().regisitWebView(fl_parent_web, getWebFLowListener(), getZmlHandlerListener());
        ZMLessonHelper.getInstance().regisitPptView(rl_parent_ppt_whiteboard, this, new SimplePptFlowListener() {
            @Override
            public boolean onReady(Drawable resource, String currentUrl) {
                // View work is posted to mHandler. It marks the slide as loaded and applies the
                // scroll remembered in lastScroll, which scrollSlide holds back until an image has
                // loaded.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        isLoadImg = true;
                        scrollTo = (int) Math.abs(lastScroll);
                        whiteScollview.smoothScrollTo(0, scrollTo);
                    }
                });
                return false;
            }

        });
        ZMLessonHelper.getInstance().regisitWhiteBoardView(rl_parent_ppt_whiteboard,null,getCoursewareSignalListener());
        ZMLessonHelper.getInstance().startReview();
    }

    private OnZmlHandleListener getZmlHandlerListener() {
        return new SimpleZmlHandleListener() {
            @Override
            public void allReady() {
                // Once the web courseware is ready, it is told which phone number to replay for,
                // sent as a one-element replayMobiles array under setZmgInfo.
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                try {
                    jsonArray.put(mobile);
                    jsonObject.put("replayMobiles", jsonArray);
                    ZMLessonHelper.getInstance().getWebViewUtil().sendLocalData("setZmgInfo", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void customHandle(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String action = jsonObject.getString("action");
                    // Only a gameMessage whose inner action is replayReady is handled: the game
                    // gets the current play flag and progress from playState, if one has been set.
                    // Other actions are ignored, and JSON missing action or data ends in the catch
                    // after the stack trace.
                    switch (action) {
                        case "gameMessage":
                            JSONObject json = jsonObject.getJSONObject("data");
                            String gameAction = json.getString("action");
                            if (!TextUtils.isEmpty(gameAction) && "replayReady".equals(gameAction)) {
                                if (playState != null) {
                                    sendReplayInfo(playState.isPlay(), playState.getPlayProgress());
                                }
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }
    private WebViewEngine.WebViewFlowListener getWebFLowListener() {
        return new WebViewFlowlistenerImpl() {
            @Override
            public String getZmlUrl(int loadState) {
                // The URL carries the pad, student and replay query, adds kjType=zmg only for
                // coursewareType 2, and ends with the current time in milliseconds, so every load
                // gets a different URL.
                String url = ConstantsNetInterface.ZML_URL;
                if (isZmg()) {
                    url += "?device=pad&role=student&usage=replay&kjType=zmg";
                } else {
                    url += "?device=pad&role=student&usage=replay";
                }
                url += "&time=" + System.currentTimeMillis();
                return url;
            }
        };
    }


    public CoursewareSignalListener getCoursewareSignalListener() {
        return new CoursewareSignalListenerImpl() {
            @Override
            public void loadSlides(CoursewareSignalBean signal) {
                // The signal's type decides the display: 0 shows the slide image and whiteboard in
                // the scroll view, while 1 and 2 hide them and load web courseware; any other type
                // leaves the views as they are. A pending content request for the previous
                // courseware is cancelled first.
                ZMLessonHelper.getInstance().loadSlide(signal);
                zmlId = signal.getId();
                coursewareType = signal.courseWareType;
                cancelRequest();
                if (coursewareType == 0) {
                    scollViewSetVisibility(true);
                } else if (coursewareType == 1 || coursewareType == 2) {
                    AgentHelper.onEvent(getContext(),"2_huifang_bf_zml");
                    scollViewSetVisibility(false);
                    loadWebView();
                }
            }

            @Override
            public void swithSlides(CoursewareSignalBean signal) {
                currentPage = signal.getShowPageIndex();
                if (whiteScollview != null){
                    scrollTo = 0;
                    whiteScollview.smoothScrollBy(0, scrollTo);
                }
                // For slides, the image URL is built from the courseware id and page, so id abc
                // and page 3 give .../abc/slide-3.png, and setImage swaps in a cached copy when
                // one exists. Rotation and remembered scroll start from 0 on each new page.
                if (coursewareType == 0) {
                    String rurl = StandInHost.url("https://image.courseware.example/") + zmlId + "/slide-" + currentPage + ".png";
                    lastScroll = 0;
                    lastRotate = 0;
                    setImage(rurl, zmlId, currentPage);
                } else if (isZml() || isZmg()) {
                    ZMLessonHelper.getInstance().getWebViewEngine().sendDataToWeb("showPage", currentPage);
                }
            }

            @Override
            public void scrollSlide(double dis) {
                // The signalled distance is used as an absolute offset, so -350 and 350 both
                // scroll to 350. For slides, the scroll waits until an image has loaded, and the
                // signed value is kept in lastScroll for onReady.
                scrollTo = (int) Math.abs(dis);
                if (coursewareType == 0) {
                    if (isLoadImg) {
                        whiteScollview.smoothScrollTo(0, scrollTo);
                    }
                    lastScroll = dis;
                } else if (isZml() || isZmg()) {
                    whiteScollview.smoothScrollTo(0, scrollTo);
                }
            }

            @Override
            public void setViewGroupHeight(int width, int height) {
                // Resizes the whiteboard container to both the width and the height the signal
                // gives.
                ViewGroup.LayoutParams layoutParams = whiteRelativeLayout.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                whiteRelativeLayout.setLayoutParams(layoutParams);
            }

            @Override
            public void zmlScroll(final int scrollPosition) {
                if (whiteScollview != null) {

                    // The scroll is posted to the scroll view's message queue and rechecks the
                    // field before it runs.
                    whiteScollview.post(() -> {
                        if (null != whiteScollview) {
                            whiteScollview.smoothScrollTo(0, scrollPosition);
                        }
                    });
                }
            }

            @Override
            public void controlVisible(boolean isVisibly) {
                scollViewSetVisibility(isVisibly);
            }

            @Override
            public void pptRotation(int degree) {
                // Degrees become a quarter-turn count modulo 4, so 270 gives 3 and 450 gives 1.
                // The last image is then set again with that rotation.
                int rotate = (degree / 90) % 4;
                if (rotate > 3) {
                    return;
                }
                if (lastRotate != 0 || lastRotate != rotate) {
                    lastRotate = rotate;
                    ZMLessonHelper.getInstance().getPptLoadEngine().setImg(lastImageUrl, lastRotate);
                }
            }
        };
    }

    /**
     * 收到开始回放事件
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopwindowBeanEvent(PopwindowBean bean) {
        // Returns without action when the fragment is detached, when popDownload is set, or when
        // count is non-zero.
        if (getActivity() == null || popDownload != null || count != 0) {
            return;
        }
        //获取文件目录
        List<Params> pars = ZMDownLoadManager.getInstance().getParams(lessonUid, !LessonInfoDaoHelper.isComplete(lessonUid), fileUrl, fileType);
        // With at least two params, the first supplies the cache root and the action/picture
        // directory, and the second supplies the media directory. With fewer, the previous path
        // values are kept.
        if (pars != null && pars.size() >= 2) {
            cache_path = pars.get(0).parentDic();
            json_pic_dic = pars.get(0).dic();
            mp3_mp4_dic = pars.get(1).dic();
        }
        //1.判断文件是否存在
        if (FileUtils.isFileExist(json_pic_dic) && FileUtils.isFileExist(mp3_mp4_dic)) {
            //可以播放
            notNeedJson = false;
            notNeedMp3 = false;
            initToPlay();
        } else {
            // Reached when either file is missing; the whole cache is then fetched again instead
            // of reusing the part that exists.
            startDownloadCache();
        }
    }


    /**
     * Deletes the lesson's cache directory and downloads it again, reporting whole-percent
     * progress to the hosting activity. Whether playback starts or the page closes is decided only
     * in onCompleted or onError.
     */
    private void startDownloadCache() {

        /**
         *  不论任何情况 均删除该目录 重新下载
         */
        FileUtils.deleteFileSafely(cache_path);

        ZMDownLoadManager.getInstance().start(lessonUid, fileType, fileUrl, new DownLoadCallBack<LessonInfoBean>() {
            @Override
            public void onProgress(LessonInfoBean o, float progress, String speed, String url, String message) {
                // Progress is truncated to a whole percent, so 42.9 is shown as 42.
                int currentProgress = (int) progress;
                String value = currentProgress + "%";
                log("onProgress=" + value);
                if (reviewLessonActivity != null) {
                    reviewLessonActivity.setDownloadProgress(currentProgress);
                }
            }

            @Override
            public void ready(LessonInfoBean o, Params params, String message) {

            }

            @Override
            public void onPause(LessonInfoBean o, String message) {
                log("onPause");
            }

            @Override
            public void onError(LessonInfoBean o, Throwable e, String message) {
                log("onError:" + e);
                onDownErrorBeanEvent();
            }

            @Override
            public void onCompleted(LessonInfoBean o, String url) {
                log("completed");
                log("fileType:" + fileType);
                // Paths are looked up again with the second argument set to true, and each file
                // that does not exist sets its notNeed flag.
                List<Params> pars = ZMDownLoadManager.getInstance().getParams(lessonUid, true, fileUrl, fileType);
                if (pars != null && pars.size() >= 2) {
                    cache_path = pars.get(0).parentDic();
                    json_pic_dic = pars.get(0).dic();
                    mp3_mp4_dic = pars.get(1).dic();
                }
                notNeedJson = !FileUtils.isFileExist(json_pic_dic);
                notNeedMp3 = !FileUtils.isFileExist(mp3_mp4_dic);
                // 进入播放页面
                if ((notNeedJson && notNeedMp3)) {
                    onDownErrorBeanEvent();
                    return;
                }
                initToPlay();
            }
        });
    }

    /**
     * Sets istranslate so finishReview keeps the cache from then on, closes the download dialog
     * and opens the loading window before parsing. Parsing runs on an IO thread and its end is
     * handled on the main thread. onComplete either posts a ReviewPlayBean with the media path,
     * duration and flags, or, if parsing failed, shows a toast and closes the activity after 2
     * seconds.
     */
    public void initToPlay() {
        if (getActivity() == null) {
            return;
        }
        istranslate = true;
        cancleDownLoadPop();
        popLoading = new PopLoadingWindow(getActivity());
        popLoading.showAtLocation((View) getActivity().findViewById(R.id.main), Gravity.NO_GRAVITY, 0, 0);
        popLoading.setCurrentValue("");
        //解析json字符串
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String json = getJsonMsg(json_pic_dic);
                e.onNext(json);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String json) {
                        log("收到");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception other than OutOfMemoryError thrown while parsing arrives
                        // here and is only logged. onComplete does not follow an error, so no
                        // ReviewPlayBean is posted.
                        log("错误");
                    }

                    @Override
                    public void onComplete() {
                        // Posts a CheckPlayStateBean marked as playing, the event type
                        // onCheckPlayStateBeanEvent uses to dismiss the loading window, before
                        // either outcome is handled.
                        stopLoad();
                        if (!isJsonerror) {
                            ReviewPlayBean bean = new ReviewPlayBean();
                            bean.lessonUid = lessonUid;
                            bean.mp3dur = "" + mp3dur;
                            bean.mp3dic = mp3_mp4_dic;
                            bean.notNeedJson = notNeedJson;
                            bean.notNeedMp3 = notNeedMp3;
                            EventBusHelper.post(bean);
                            log("完成");
                            return;
                        }
                        if (getActivity() != null) {
                            ToastDialog.showToast(getActivity(), "解析时间可能过长,建议使用电脑观看课程回放");
                        }
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        }, 2000);
                    }
                });
    }

    private void cancleDownLoadPop() {
        if (reviewLessonActivity != null) {
            reviewLessonActivity.cancelProgressDialog();
        }
    }

    /**
     * Used for every download failure: removes the partial cache, closes the progress dialog, and
     * finishes the activity 2 seconds after the toast if it is still attached. Nothing happens
     * once the fragment is detached.
     */
    public void onDownErrorBeanEvent() {
        if (getActivity() != null) {
            FileUtils.deleteFileSafely(cache_path);
            cancleDownLoadPop();
            ToastDialog.showToast(getContext(), "下载失败！将于2s后关闭此页面");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }, 2000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReviewLessonBeanEvent(ReviewLessonBean bean) {
        Logger.d(TAG + "过来了");
        if (bean != null) {
            log("zmg-replay event=" + bean.toString());
        }
        // Handled states are 1 to play from the first action, 2 to resume from currentpos, 7 to
        // pause and 8 to seek to currentpos. Any other state is ignored.
        switch (bean.reviewState) {
            case 1:
                //播放
                resetData();
                // resetData puts mindex at 0 and clears the board, so schedule(0) dispatches the
                // first action at once and each later one after its gap.
                schedule(0);
                break;
            case 2:
                // Resuming relies on isPause, set by state 7: getPeriod then shortens the wait by
                // how far into the gap currentpos already is.
                seekBarTime = Long.parseLong(bean.currentpos);
                schedule(getPeriod());
                break;
            case 7:
                //暂停
                log("暂停了");
                // Pausing cancels only the pending task. The Timer thread is kept, and the next
                // schedule call reuses it.
                isPause = true;
                isClickSeekbarToPlay = false;
                isfirstpause = 1;
                if (reschedulableTimerTask != null) {
                    reschedulableTimerTask.cancel();
                }
                break;
            case 8:
                //快进
                isFastMove = true;
                // The swipe arrow shown by the touch listener is hidden one second after the seek,
                // if it is still visible.
                if (img_progress != null) {
                    if (img_progress.getVisibility() == View.VISIBLE) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (img_progress != null) {
                                    img_progress.setVisibility(View.GONE);
                                }
                            }
                        }, 1000);
                    }
                }
                seekBarTime = Long.parseLong(bean.currentpos);
                // The long position goes through a string into an int, so it must fit in an int or
                // parseInt throws.
                playFast(Integer.parseInt("" + seekBarTime));
                break;
        }
    }

    /**
     * Cancels the Timer thread and drops the reference, so the next schedule call creates a new
     * Timer.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    @SuppressWarnings("SameParameterValue")
    private void sendReplayInfo(boolean isPlay, int progress) {
        // Nothing is sent until web courseware content has been fetched, because the message
        // carries zmlBean's getCouresewareHfiveId value. The message is a gameMessage with action
        // replayInfo and a data object holding playOrPause and relativeTime.
        if (zmlBean == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "replayInfo");
            //data
            JSONObject jsonData = new JSONObject();
            jsonData.put("playOrPause", isPlay);
            jsonData.put("relativeTime", progress);
            jsonObject.put("data", jsonData);
            jsonObject.put("id", zmlBean.getCouresewareHfiveId());
            ZMLessonHelper.getInstance().getWebViewUtil().sendData("gameMessage", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopProBeanEvent(StopProBean bean) {
        if (reschedulableTimerTask != null) {
            reschedulableTimerTask.cancel();
        }
        resetData();
        // Stopping cancels the pending action, resets the index and the board, and hides the web
        // courseware. The Timer is kept for the next start.
        ZMLessonHelper.getInstance().getWebViewUtil().setVisibility(View.GONE);
    }

    /**
     * Returns the replay to its start: index 0, no pause or seek adjustment, an empty board and no
     * slide image.
     */
    private void resetData() {
        mindex = 0;
        isPause = false;
        isFastMove = false;
        clearWhiteBoardView();
    }

    private void clearWhiteBoardView() {
        ZMLessonHelper.getInstance().getDataManager().clear(true);
        setImage(null, null, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckPlayStateBeanEvent(CheckPlayStateBean bean) {
        // Only an event marked as playing closes the loading window, and only when the window is
        // showing.
        if (bean != null && bean.isplay) {
            if (getActivity() == null) {
                return;
            }
            if (popLoading != null && popLoading.isShowing()) {
                popLoading.dismiss();
                popLoading.cancle();
            }
        }
    }

    /**
     * 回放动作时间戳列表
     */
    private ArrayList<Integer> timeStampList = new ArrayList<>();

    /**
     * 回放数据处理
     */
    private Handler mHandler = new Handler();
    /**
     * The current pending task. getScheduleTimeTask cancels it before creating the next one, so
     * only the newest replay step stays queued.
     */
    private ReschedulableTimerTask reschedulableTimerTask;

    /**
     * 具体的task action 方法
     */
    private void deal() {
        // The Timer thread calls this, so the step is posted to mHandler. Each step dispatches the
        // action at mindex, schedules the next step with the gap from getPeriod, and advances
        // mindex. The chain ends once mindex leaves timeStampList.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isHasReviewData(mindex)) {
                    //为whiteboard数据
                    SocketMsgBean mb = new SocketMsgBean<WhiteBoardEventBean>();
                    if (sendlist != null && mindex < sendlist.size() && mindex >= 0) {
                        WhiteBoardEventBean ac = (WhiteBoardEventBean) sendlist.get(mindex);
                        String actionName = ac.getActionName();
                        // Slide loads and page switches also update the current courseware id and
                        // page number.
                        if ("!load-slides".equals(actionName) && ac.getActionOptions() instanceof LoadSlidesEventOptionsBean) {
                            currentCouseWareId = ((LoadSlidesEventOptionsBean) ac.getActionOptions()).getSlideUid();
                        } else if ("!switch-slide".equals(actionName) && ac.getActionOptions() instanceof SwitchSlideOptionsBean) {
                            currentPageNum = ((SwitchSlideOptionsBean) ac.getActionOptions()).getPageNum();
                        }
                        log("正常第几个＝" + mindex + "/总的" + sendlist.size() + "  数据 : " + ac.toString());
                        mb.setMsgData(ac);
                        mb.setMsgType("whiteboard data");
                        ZMLessonHelper.getInstance().getDataManager().reviewCallback(mb);
                        // getPeriod is computed before mindex++, so the wait runs from the action
                        // just sent to the one after it. A scheduling failure, such as a cancelled
                        // or cleared timer, is printed and stops the chain.
                        try {
                            // 每次更新task
                            timer.schedule(getScheduleTimeTask(), getPeriod());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mindex++;
                    } else {
                        // An index that is valid for timeStampList but outside sendlist is skipped
                        // without scheduling, which also stops the chain.
                        mindex++;
                    }
                }
            }
        });
    }

    /**
     * 根据时间info时间戳 查询当前的第几个动作(索引)
     *
     * @param mp3count
     */
    private int getCurTotTime(int mp3count) {
        // Maps a media time to the index of the first action at or after it, using the insertion
        // point when the time is not found. For timestamps 100, 200, 300: 200 gives 1, 250 gives
        // 2, 50 gives 0, and 400 gives 3, one past the end. An empty list gives 0.
        int index = 0;
        if (timeStampList != null && timeStampList.size() > 0) {
            // toArray yields Integer objects, so the int key is boxed and compared by natural
            // order.
            int result = Arrays.binarySearch(timeStampList.toArray(), mp3count);
            if (result <= -2) {
                // 未找到时取插入位置
                index = ((Math.abs(result) - 1));
            } else if (result == -1) {
                // 小于所有时间戳，则为第一个
                index = 0;
            } else {
                // 表明存在数组中 索引位置为查出来的值
                index = result;
            }
        }
        return index;
    }


    private void stopLoad() {
        CheckPlayStateBean ready = new CheckPlayStateBean();
        ready.isplay = true;
        com.zenvevio.lib.base.utils.EventBusHelper.post(ready);
    }

    /**
     * 开始定时器
     */
    private void schedule(long period) {
        // The Timer is created lazily and kept across pauses and seeks. period is the delay in
        // milliseconds before the next step.
        if (timer == null) {
            timer = new Timer();
        }
        TimerTask operation = getScheduleTimeTask();
        timer.schedule(operation, period);
    }

    /**
     * A TimerTask cannot be scheduled twice, so every scheduling gets a fresh task, and the
     * previous pending one is cancelled.
     */
    private ReschedulableTimerTask getScheduleTimeTask() {
        if (reschedulableTimerTask != null) {
            reschedulableTimerTask.cancel();
        }
        reschedulableTimerTask = new ReschedulableTimerTask();
        return reschedulableTimerTask;
    }

    /**
     * 定时执行回放动作的任务
     */
    class ReschedulableTimerTask extends TimerTask {
        @Override
        public void run() {
            deal();
        }
    }


    /**
     * 解析回放动作json，获取动作列表、时间戳及时长
     *
     * @return
     */
    private String getJsonMsg(final String dir) {
        log("具体动作解析开始:");
        String json = "";
        // With no action file, the lists are empty and the duration is 0, so the media plays with
        // no whiteboard steps.
        if (notNeedJson) {
            sendlist = new CopyOnWriteArrayList();
            timeStampList = new ArrayList<>();
            mp3dur = 0;
            isJsonerror = false;
        } else {
            try {
                // The timestamp list and duration come from DealSocketUtil's no-argument getters,
                // called only after reviewEvent returns a list. A null list marks a parse error.
                sendlist = DealSocketUtil.reviewEvent(dir);
                if (sendlist != null) {
                    timeStampList = DealSocketUtil.getJsonInterList();
                    mp3dur = DealSocketUtil.Jsonlength();
                    json = "ok";
                    isJsonerror = false;
                } else {
                    isJsonerror = true;
                }
            } catch (OutOfMemoryError error) {
                Logger.i(TAG, "try----catch-------getJsonMsg---OutOfMemoryError-----");
                json = "";
                isJsonerror = true;
            }
        }
        return json;
    }

    private Call getZmlCall;

    /**
     * Cancelling makes OkHttp report an IOException whose message contains Canceled, and
     * getLessonZml's onFailure returns quietly on that.
     */
    final void cancelRequest() {
        if (null != getZmlCall) {
            getZmlCall.cancel();
            getZmlCall = null;
        }
    }


    final void scollViewSetVisibility(boolean visibility) {
        //通知隐藏或显示子工具栏
        EventBusHelper.post(new ZmlHideSubToolEvent(!visibility));
        if (ZMLessonHelper.getInstance().getWhiteBoardView() != null) {
            ZMLessonHelper.getInstance().getWhiteBoardView().setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        }
        if (visibility) {
            //恢复滚动位置
            if (scrollTo != whiteScollview.getScrollY()) {
                Logger.d(TAG, "scollViewSetVisibility whiteScollview.getScrollY():" + whiteScollview.getScrollY() + ";;scrollTo:" + scrollTo);
                whiteScollview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        whiteScollview.smoothScrollTo(0, scrollTo);
                    }
                }, 100);
            }
        }
    }

    final void setImage(String url, String parpId, int currentPage) {
        if (getActivity() != null) {
            if (StringUtils.isEmpty(parpId)) {
                url = null;
            }else{
                // A cached slide image is stored as <cache_path>/imagecache/<id>zenvevio<page>.png
                // and is preferred over the remote URL. An empty id passes a null URL, which
                // clears the image.
                String pathdir = cache_path + "/imagecache/";
                String filename = parpId + "zenvevio" + currentPage + ".png";
                String filePath = pathdir + filename;
                File file = new File(filePath);
                if (file.exists()) {
                    url = filePath;
                }
            }
            // The current rotation is applied to every image, including the null URL that clears
            // it.
            ZMLessonHelper.getInstance().getPptLoadEngine().setImg(url, lastRotate);
        }
    }

    /**
     * ZML课件显示
     */
    final void loadWebView() {
        if (zmlCach == null) {
            zmlCach = new ArrayMap<>();
        }
        //加载课件资源url
        if (!isShowNetNotify && !NetworkUtils.isNetworkConnected(getContext())) {
            // Network prompts appear at most once per fragment. With no network, the dialog is all
            // that happens. On a mobile network, content loads only if the user picks continue,
            // and that path always fetches from the server.
            isShowNetNotify = true;

            new ConfirmationDialog.Builder(getContext())
                    .setDesc("当前无网络，当前课件需联网观看，请检查网络后重试")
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
        } else if (!isShowNetNotify && NetworkUtils.isNetworkConnected(getContext()) && !NetworkUtils.isWifiConnected(getContext())) {

            isShowNetNotify = true;
            new ConfirmationDialog.Builder(getContext())
                    .setDesc("部分课件需联网观看，当前为3G/4G网络，继续播放会使用流量")
                    .setLeftButton("跳过该课件", new ConfirmationDialog.OnLeftClickListener() {
                        @Override
                        public void onClick(ConfirmationDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setRightButton("继续播放", new ConfirmationDialog.OnRightClickListener() {
                        @Override
                        public void onClick(ConfirmationDialog dialog) {
                            dialog.dismiss();
                            getLessonZml();
                        }
                    })
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .build()
                    .show();

        } else {
            // Reached on Wi-Fi, or once a prompt has already been shown even if the device is
            // offline. The cached ZmlBean for zmlId is used when present; otherwise it is fetched.
            if (zmlCach != null) {
                zmlBean = zmlCach.get(zmlId);
            }
            if (zmlBean == null) {
                getLessonZml();
            } else {
                ZmlBean zmlBean = this.zmlBean;
                handleZmlData(zmlBean.getContent());
            }
        }
    }

    /**
     * Posts id, lessonUid and coursewareType as a form to the student content endpoint, and keeps
     * the call in getZmlCall so a new courseware or onDestroy can cancel it. On success the
     * content is cached and loaded. Every failure shows a toast, and server or parse failures also
     * ask the data manager to draw the ZML history action.
     */
    private void getLessonZml() {
        log("getLessonZml zmlId: " + zmlId);
        OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
        FormBody body = ZenveVioRequestParamsUtils.initFormBody()
                .add("id", zmlId)
                .add("lessonUid", lessonUid)
                .add("type", "" + coursewareType)
                .build();
        String classApiUrlPrefix = ConstantsNetInterface.getNetInterfacePrefixApp();
        classApiUrlPrefix += "zma-stu-lesson/api/lesson/pad/getContentForStu";
        Request.Builder builder = new Request.Builder()
                .url(classApiUrlPrefix)
                .post(body);
        getZmlCall = okHttpClient.newCall(builder.build());
        getZmlCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                log("getLessonZml onFailure: " + e.getMessage());
                if (getActivity() == null) {
                    return;
                }
                // Cancelled calls end quietly. Other failures pick their toast on the main thread
                // according to current connectivity.
                if (e.getMessage() != null && e.getMessage().contains("Canceled")) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (!NetworkUtils.isNetworkConnected(getContext())) {
                            ToastDialog.showToast(getContext(), "当前无网络，当前课件需联网观看，请检查网络后重试");
                        } else {
                            ToastDialog.showToast(getContext(), "获取课件失败，请退出重试！");
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                // Any status other than 200 closes the response unread and takes the failure path.
                if (response.code() != 200) {
                    response.close();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastDialog.showToast(getContext(), "获取课件失败，请退出重试！");
                            ZMLessonHelper.getInstance().getDataManager().drawZmlHistoryAction();
                        }
                    });
                    return;
                }
                // The body is read on OkHttp's thread, while parsing and view work are posted to
                // mHandler. The reply must parse, carry code 1 and include a data object.
                final String result = response.body().string();
                log("zmg-replay getLessonZml result = " + result);
                if (getActivity() == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ZmlDataBean ent;
                        try {
                            ent = new Gson().fromJson(result, new TypeToken<ZmlDataBean>() {}.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastDialog.showToast(getContext(), "获取课件失败，请退出重试！");
                            ZMLessonHelper.getInstance().getDataManager().drawZmlHistoryAction();
                            return;
                        }
                        if (ent == null || 1 != ent.getCode() || ent.getData() == null) {
                            ToastDialog.showToast(getContext(), "获取课件失败，请退出重试！");
                            ZMLessonHelper.getInstance().getDataManager().drawZmlHistoryAction();
                            return;
                        }
                        zmlBean = ent.getData();
                        // Stored under zmlId so loadWebView can reuse it without another request.
                        zmlCach.put(zmlId, zmlBean);
                        handleZmlData(zmlBean.getContent());
                    }
                });
            }
        });
    }

    /**
     * While null, replay info is neither sent on pause nor returned for replayReady.
     */
    private IPlayState playState;

    public void setPlayState(IPlayState playState) {
        this.playState = playState;
    }

    /**
     * zmlBean must be set before this runs. The load is labelled zmg for type 2 and zml otherwise.
     */
    private void handleZmlData(String zml) {
        int docType = zmlBean.docType;
        ZMLessonHelper.getInstance().getWebViewEngine().loadZml(BusinessUtils.getZmlTrackParams(zmlId, zmlBean.getName(), zml, docType, isZmg() ? "zmg" : "zml"), isZmg());
    }

    final boolean isZmg() {
        return coursewareType == 2;
    }

    final boolean isZml() {
        return coursewareType == 1;
    }

    /**
     * 结束回放：未进入播放流程时删除缓存，否则通知下载完成
     */
    public void finishReview() {
        // istranslate is set once initToPlay starts, so only a review left before playback deletes
        // its download. Otherwise a ReviewDownloadFinishBean is posted for the lesson.
        if (!istranslate) {
            FileUtils.deleteFileSafely(cache_path);
        } else {
            EventBusHelper.post(new ReviewDownloadFinishBean(lessonUid));
        }
    }

    @Override
    public void onPause() {
        // Leaving the screen tells the web courseware it is paused at the current progress.
        if (playState != null) {
            sendReplayInfo(false, playState.getPlayProgress());
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy");
        // Teardown stops the replay timer and the content request, unregisters from EventBus, and
        // drops queued handler work such as replay steps and delayed finishes. It then closes the
        // download dialog, finishes the hosting activity and clears saved courseware data.
        cancelTimer();
        cancelRequest();
        EventBusHelper.unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        cancleDownLoadPop();

        if (getActivity() != null) {
            getActivity().finish();
        }

        SaveCoursewareData.getInstance().clear();

    }

    /**
     * 判断数据是否有效
     *
     * @param currentIndex
     * @return
     */
    private boolean isHasReviewData(int currentIndex) {
        // Validity is checked against timeStampList only; deal checks sendlist bounds on its own.
        if (timeStampList == null || timeStampList.size() <= 0) {
            return false;
        }
        if (currentIndex < 0 || currentIndex >= timeStampList.size()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the gap between an action and the one before it, and leaves the earlier timestamp in
     * preTime. For timestamps 100, 200, 300 and index 2, it sets preTime to 200 and returns 100.
     * For index 0, preTime keeps its previous value.
     */
    private long setPeriodTime(int currentIndex) {
        long thisEventTime = Long.parseLong("" + String.valueOf(timeStampList.get(currentIndex)));
        int nextIndex = currentIndex - 1;
        if (nextIndex >= 0) {
            preTime = Long.parseLong("" + String.valueOf(timeStampList.get(nextIndex)));
        }
        return thisEventTime - preTime;
    }

    /**
     * 快进回调
     *
     * @param msec
     */
    private void playFast(int msec) {
        //显示加载框
        if (getActivity() != null && popLoading != null) {
            // If initToPlay has created the loading window, the bars are toggled and the window is
            // reopened while the board catches up.
            showbean = new ShowTopBottomBean();
            EventBusHelper.post(showbean);
            popLoading.showAtLocation((View) getActivity().findViewById(R.id.main), Gravity.NO_GRAVITY, 0, 0);
        }

        if (reschedulableTimerTask != null) {
            reschedulableTimerTask.cancel();
        }
        // If the target is already the next action, the board is left as it is and only the timer
        // is restarted. mindex is lowered by one so getPeriod times the gap to that action from
        // the seek position, then it is restored.
        int totIndex = getCurTotTime(msec);
        if (mindex == totIndex) {
            stopLoad();
            mindex--;
            schedule(getPeriod());
            mindex++;
            return;
        }
        SocketMsgBean mb = new SocketMsgBean<WhiteBoardEventBean>();
        int statIndex = 0;
        List ac = null;
        // Seeking back clears the board and replays from the first action, while seeking forward
        // replays from mindex. Either way, actions up to but not including the target are sent in
        // one catch-up batch.
        if (mindex > totIndex) {
            statIndex = 0;
            clearWhiteBoardView();
            ac = getPlayFastData(statIndex, totIndex);
        } else {
            statIndex = mindex;
            ac = getPlayFastData(statIndex, totIndex);
        }
        // 退一步
        totIndex--;
        // mindex sits one below the target while getPeriod runs and is then raised, so the next
        // timer step sends the target action. For timestamps 100, 200, 300 and a seek to 250, the
        // target is 2, actions 0 and 1 are replayed, and action 2 fires after 300 - 250 = 50 ms
        // before speed scaling.
        mindex = totIndex;
        log("快进个数" + ac.size() + "当前执行到 " + mindex);
        mb.setMsgData(ac);
        mb.setMsgType("whiteboard catch up data");
        ZMLessonHelper.getInstance().getDataManager().reviewCallback(mb);
        stopLoad();
        schedule(getPeriod());
        // 快进完成后 + 1
        mindex++;
    }

    /**
     * 获取延迟时间
     *
     * @return
     */
    public long getPeriod() {
        // Returns the wait in milliseconds until the action at mindex+1. After a pause or seek,
        // the wait is shortened by how far seekBarTime is past the previous action, clamped at 0,
        // and divided by ReviewLessonBottomFragment.SPEED_MUL. With no such action, it returns 0.
        long period = 0;
        if (isHasReviewData(mindex + 1)) {
            period = setPeriodTime(mindex + 1);
            if (isFastMove) {
                // 进度条调整
                period = period - (seekBarTime - preTime);
            } else if (isPause) {
                // 恢复播放
                period = period - (seekBarTime - preTime);
            }
            if (period >= 0) {
            } else {
                period = 0;
            }
            // The pause and seek adjustments apply once and are cleared here. When there is no
            // next action, the flags stay set.
            isPause = false;
            isFastMove = false;
        }
        log("间隔是" + period);
        // A 100 ms gap at a SPEED_MUL of 2 becomes 50 ms, and the cast drops any fraction.
        period = (long) (period / ReviewLessonBottomFragment.SPEED_MUL);
        return period;
    }

    /**
     * 返回白板数据获取
     *
     * @param statindex 开始下标
     * @param endindex  结束下标
     * @return
     */
    private List<WhiteBoardEventBean> getPlayFastData(int statindex, int endindex) {
        // An end index past the list, or a negative start, yields an empty batch and skips the
        // data manager.
        if (endindex > sendlist.size() || statindex < 0) {
            return new ArrayList<>();
        }
        List<WhiteBoardEventBean> result = new ArrayList<>();
        // 缓存PPT索引
        ArrayMap<String, Integer> pptFilesCach = new ArrayMap<>();
        // The data manager receives the whole range, before the filtering below.
        ZMLessonHelper.getInstance().getDataManager().dealReviewActionCach(sendlist.subList(statindex, endindex));
        for (int i = statindex; i < endindex; i++) {
            WhiteBoardEventBean mb = ((WhiteBoardEventBean) sendlist.get(i));
            String actionName = mb.getActionName();
            // Only actions with id -1 go into the batch. Each slide load empties it, so only the
            // last load and the actions after it survive: load A, switch, load B, switch leaves
            // load B and its switch.
            if (mb.getActionId() == -1) {
                if ("!load-slides".equals(actionName) && mb.getActionOptions() instanceof LoadSlidesEventOptionsBean) {
                    // 每次清空，就加载最后一个就绪
                    result.clear();
                    currentCouseWareId = ((LoadSlidesEventOptionsBean) mb.getActionOptions()).getSlideUid();
                } else if ("!switch-slide".equals(actionName) && mb.getActionOptions() instanceof SwitchSlideOptionsBean) {
                    // 记录当前Zml的index
                    currentPageNum = ((SwitchSlideOptionsBean) mb.getActionOptions()).getPageNum();
                }
                result.add(mb);
            }
        }
        return result;
    }

    private void log(String str){
    }

}
