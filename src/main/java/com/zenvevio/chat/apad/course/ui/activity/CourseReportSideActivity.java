/*
 * Shows a lesson report in a side panel that slides open, with a main pane for the report and a
 * sub pane for share or feedback views. onViewCreated reads the launch extras and then picks a
 * path: a React Native "Evaluate" view for an old-style test lesson, or otherwise a bridged
 * WebView that loads the report. A test lesson loads its given report URL at once; other lessons
 * first ask the presenter for an access key, and getReportAccess builds the URL and loads it. The
 * share and evaluation buttons fill the sub pane and slide it open. Delayed steps run on RxJava
 * timers held in one CompositeDisposable, which onDestroy cancels.
 */
package com.zenvevio.chat.apad.course.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.base.BaseApi;
import com.zenvevio.chat.apad.bean.CourseReactFinishEvent;
import com.zenvevio.chat.apad.bean.ShareEvalution;
import com.zenvevio.chat.apad.course.contract.CourseReportSideContract;
import com.zenvevio.chat.apad.course.di.component.DaggerCourseReportSideComponent;
import com.zenvevio.chat.apad.course.di.module.CourseReportSideModule;
import com.zenvevio.chat.apad.course.presenter.CourseReportSidePresenter;
import com.zenvevio.chat.apad.homework.homeworkshow.model.bean.InteractionBean;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.activity.CorrectResultActivity;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.activity.HomeworkShowActivity;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.user.UserInfoSp;
import com.zenvevio.chat.apad.utils.GradientDrawableUtil;
import com.zenvevio.chat.apad.utils.QRCodeUtil;
import com.zenvevio.chat.apad.utils.ReactRootViewWrapper;
import com.zenvevio.chat.apad.utils.ZMActivityManager;
import com.zenvevio.chat.apad.widgets.sideDragLayout.DragLayout;
import com.zenvevio.chat.apad.widgets.sideDragLayout.SideWebview;
import com.zenvevio.chat.library.base.ui.activity.BaseMVPActivity;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.lib.base.utils.PostMainThread;
import com.zenvevio.lib.zml.BridgeHandler;
import com.zenvevio.lib.zml.BridgeWebViewClient;
import com.zenvevio.lib.zml.CallBackFunction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements DefaultHardwareBackBtnHandler so it can be passed to the React instance manager in
 * onResume as the handler of last resort for back presses.
 */
public class CourseReportSideActivity extends BaseMVPActivity<CourseReportSidePresenter> implements DefaultHardwareBackBtnHandler, CourseReportSideContract.View {
    private String lessonId;
    private String lessonName;
    private String lessonUid;
    /**
     * Read with a default of 0 when the "class_type" extra is absent, and passed with lessonId to
     * the access-key request.
     */
    private int lessonType;
    private String subject;
    private String courseId;
    private String teacherName;
    /**
     * Together with isNew, this decides in onViewCreated whether the React evaluation view or the
     * WebView report is shown.
     */
    private boolean isTestLesson;
    /**
     * Null until getReportAccess runs; buildUrl appends it unencoded as the "key" query value.
     */
    private String mAccessKey;

    @BindView(R.id.report_drag_layout)
    DragLayout reportDragLayout;

    @BindView(R.id.bg_report_side)
    View bgReportSide ;

    @BindView(R.id.report_sub_layout)
    RelativeLayout reportSubLayout ;
    @BindView(R.id.report_main_layout)
    RelativeLayout reportMainLayout ;


    /**
     * Holds whichever React view is mounted now, so it can be destroyed before a replacement is
     * made and again in onDestroy.
     */
    private ReactRootViewWrapper reactViewWrapper;
    private ReactInstanceManager mReactInstanceManager;

    /**
     * Kept as a field so the save click handler renders the share card that is on screen at that
     * moment.
     */
    private View shareView;
    private String testLessonReport;
    /**
     * Comes from one of three sources: the test-lesson report URL, buildUrl(0), or a
     * ShareEvalution event. setShareView encodes it into the QR code.
     */
    private String shareUrl;//分享URL
    /**
     * Passed as the label on every analytics event this screen sends.
     */
    private String from;
    private boolean isNew;

    /**
     * The extra keys written here must match the keys initData reads back, for example
     * "class_type" for lessonType and "is_test" for isTestLesson.
     */
    public static void start(Activity activity, String lessonId, int lessonType, String lessonName,
                             String lessonUid, String subject, String courseId, String teacherName,
                             boolean isTestLesson, String testLessonReport, String from,boolean isNew) {
        Intent intent = new Intent(activity, CourseReportSideActivity.class);
        intent.putExtra("lesson_id", lessonId);
        intent.putExtra("lesson_name", lessonName);
        intent.putExtra("lesson_uid", lessonUid);
        intent.putExtra("class_type", lessonType);
        intent.putExtra("subject", subject);
        intent.putExtra("course_id", courseId);
        intent.putExtra("teacher_name", teacherName);
        intent.putExtra("is_test", isTestLesson);
        intent.putExtra("lesson_report_url", testLessonReport);
        intent.putExtra("from", from);
        intent.putExtra("isNew", isNew);
        activity.startActivity(intent);
        // Fades in on entry; finish applies the same pair of animations on exit.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Builds the Dagger component from the application component and a module that holds this
     * view; injection supplies the presenter that getPresenter returns.
     */
    @Override
    protected void injectComponent() {
        DaggerCourseReportSideComponent.builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .courseReportSideModule(new CourseReportSideModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_report_side;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // The React instance manager is shared through the application's React Native host.
        // onResume and onPause pass this activity's lifecycle on to it.
        mReactInstanceManager = ((ZenveVioAPadApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
        // The field has no initializer, so it must exist here before any timer below adds its
        // disposable.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // Must run first, because the branch below reads isTestLesson and isNew from the extras.
        initData();
        initDragLayout();
        // A tap on the dimmed background outside the panel closes the screen.
        bgReportSide.setOnClickListener(v -> finish());
        // Only a test lesson that is not flagged new gets the React view. A new test lesson takes
        // the web path and loads testLessonReport.
        if (isTestLesson && !isNew) {
            setTestClassReportView();
        } else {
            // Inflated against the main pane for its layout params but not attached, so the pane
            // can be cleared before the view is added.
            View mainView = LayoutInflater.from(this).inflate(R.layout.layout_course_report_web, reportMainLayout, false);
            if (reportMainLayout != null) {
                reportMainLayout.removeAllViews();
                reportMainLayout.addView(mainView);
            }
            if (mainView != null) {
                // These views are found by hand inside the inflated layout, because the generated
                // binding covers only the four outer views.
                ivReportSideBackMain = mainView.findViewById(R.id.iv_report_side_back_main);
                ivReportSideShare = mainView.findViewById(R.id.iv_report_side_share);
                ivReportSideEvaluation = mainView.findViewById(R.id.iv_report_side_evaluation);
                progressBar = mainView.findViewById(R.id.progressBar);
                llReportWebviewContain = mainView.findViewById(R.id.ll_report_webview_contain);
            }
            // A range of 0 to 100 matches the percentage that WebChromeClient.onProgressChanged
            // reports.
            progressBar.setMax(100);
            ivReportSideBackMain.setOnClickListener(v -> finish());
            ivReportSideShare.setOnClickListener(v -> setShareView());
            ivReportSideEvaluation.setOnClickListener(v -> setEvaluationView());
            // Test lessons hide the evaluation button, so the Feedback view opens only for regular
            // lessons.
            ivReportSideEvaluation.setVisibility(isTestLesson ? View.GONE : View.VISIBLE);
            initWebview();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostResume(this, this);
        }
        // The webview stays null on the React-only path and after onDestroy, so the call is
        // skipped in those cases.
        if (webview == null) return;
        webview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause();
        }
        if (webview == null) return;
        webview.onPause();
    }

    private void initData() {
        lessonId = getIntent().getStringExtra("lesson_id");
        lessonName = getIntent().getStringExtra("lesson_name");
        lessonUid = getIntent().getStringExtra("lesson_uid");
        lessonType = getIntent().getIntExtra("class_type", 0);
        subject = getIntent().getStringExtra("subject");
        courseId = getIntent().getStringExtra("course_id");
        teacherName = getIntent().getStringExtra("teacher_name");
        isTestLesson = getIntent().getBooleanExtra("is_test", false);
        testLessonReport = getIntent().getStringExtra("lesson_report_url");
        from = getIntent().getStringExtra("from");
        isNew=getIntent().getBooleanExtra("isNew",false);
    }

    /**
     * When the panel opens, the dimmed background is shown. A close caused by back always
     * finishes. Any other close clears the sub pane and finishes only if the main pane is closed
     * too, so dragging away a share card keeps the report open.
     */
    private void initDragLayout() {
        reportDragLayout.setDragListener(new DragLayout.DragListener() {
            @Override
            public void open(View view, boolean isBack) {
                if (bgReportSide!=null) {
                    bgReportSide.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void close(View view, boolean isBack) {
                if (isBack) {
                    finish();
                } else {
                    if (reportSubLayout!=null) {
                        reportSubLayout.removeAllViews();
                    }
                    if (!reportDragLayout.isMainOpen()) {
                        finish();
                    }
                }
            }
        });
    }

    private SideWebview webview;
    ProgressBar progressBar;
    LinearLayout llReportWebviewContain;


    private void initWebview() {
        // Built with the application context rather than the activity, and attached to the
        // container further down.
        webview = new SideWebview(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webview.setLayoutParams(params);
        webview.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
        webview.registerHandler("jsToNativeAction", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        InteractionBean bean = new Gson().fromJson(data, new TypeToken<InteractionBean>() {
                        }.getType());
                        if ("toView".equals(bean.type)) {
                            if (bean.state == 2) {
                                // Navigation starts from the activity that ZMActivityManager
                                // reports as current, not from this one.
                                CorrectResultActivity.startHomeWorkReportFrg(ZMActivityManager.getInstance().getCurrentActivity(), bean.homeworkId, bean.ila);
                            } else {
                                //批改
                                CorrectResultActivity.startCorrectActivity(ZMActivityManager.getInstance().getCurrentActivity(), lessonName, bean.homeworkId, bean.ila);
                            }

                        } else if ("toDo".equals(bean.type)) {
                            //去做
                            HomeworkShowActivity.startDoHomework(ZMActivityManager.getInstance().getCurrentActivity(), bean.homeworkId, bean.homeworkName, bean.ila);
                        }
                    }
                });

            }
        });
        WebSettings settings = webview.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.supportMultipleWindows();
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // No cache is used, so every load fetches the report again from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        webview.setHorizontalScrollBarEnabled(false);//水平不显示
        webview.setVerticalScrollBarEnabled(false); //垂直不显示
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                if (progressBar != null) {
                    progressBar.setProgress(i);
                }
            }

        });
        // Each override calls super first so that BridgeWebViewClient still does its own page
        // handling. The progress bar shows from page start until page finish.
        webview.setWebViewClient(new BridgeWebViewClient(webview) {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // Null when the web layout lacks the container; the webview is then configured but never
        // shown.
        if (llReportWebviewContain!=null) {
            llReportWebviewContain.addView(webview);
        }
        // A test lesson already has its report URL. Other lessons must wait for the access key, so
        // loading moves to getReportAccess.
        if (isTestLesson) {
            shareUrl = testLessonReport;
            // The URL loads after 300 ms on the main thread, and the disposable is kept so
            // onDestroy can cancel a load still pending.
            Disposable disposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(l -> {
                        Logger.d("testLessonReport === " + testLessonReport);
                        webview.loadUrl(testLessonReport);
                        Logger.d("testLessonReport === webview.getUrl() == " + webview.getUrl());
                    });
            disposables.add(disposable);
            openMainView();
        } else {
            getPresenter().getCourseReportAccess(lessonId, lessonType);
        }

    }


    /**
     * For example, state 0 with key "k1" gives COURE_REPORT_URL + "?loadstate=0&role=0&key=k1".
     * Role is always 0.
     */
    private String buildUrl(int state) {
        return BaseApi.COURE_REPORT_URL + "?loadstate=" + state + "&role=0&" + "key=" + mAccessKey;
    }

    /**
     * Contract view callback that receives the access key. It sets the share URL to the same
     * address the WebView loads, then schedules the load and the slide-in.
     */
    @Override
    public void getReportAccess(String accessKey) {
        mAccessKey = accessKey;
        shareUrl = buildUrl(0);
        Disposable disposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    Logger.d("testLessonReport === getReportAccess == " + buildUrl(0));
                    webview.loadUrl(buildUrl(0));
                });

        disposables.add(disposable);
        openMainView();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Slides the main pane in after 300 ms. The isMainOpen check keeps a repeated call from
     * opening it again.
     */
    private void openMainView() {
        Disposable disposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    if (reportDragLayout != null && !reportDragLayout.isMainOpen()) {
                        reportDragLayout.openFirstView();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Same pattern as openMainView, with a shorter 100 ms delay, for the sub pane.
     */
    private void openSubView() {
        Disposable disposable = Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    if (reportDragLayout != null && !reportDragLayout.isSubOpen()) {
                        reportDragLayout.openSecondView();
                    }
                });
        disposables.add(disposable);
    }

    ImageView ivReportSideBackMain;
    ImageView ivReportSideShare;
    ImageView ivReportSideEvaluation;
    private CompositeDisposable disposables;

    /**
     * Mounts the React "Feedback" module in the sub pane, with props for lessonUid, session id and
     * access token. The previous wrapper is destroyed first, so only one React view is alive at a
     * time.
     */
    private void setEvaluationView() {
        AgentHelper.onEvent(this, "ST_zskbg_pj", from);
        View evaluationView = LayoutInflater.from(this).inflate(R.layout.fragment_react_course, reportSubLayout, false);
        ReactRootView reactRootView = evaluationView.findViewById(R.id.react_root_vew);
        Bundle bundle = new Bundle();
        bundle.putString("lessonUid", lessonUid);
        bundle.putString("sessionid", HeaderHelper.getSessonId());
        bundle.putString("accessToken", HeaderHelper.getToken());
        if (reactViewWrapper != null) {
            reactViewWrapper.destory();
        }
        reactViewWrapper = new ReactRootViewWrapper(this, reactRootView, "Feedback", bundle);
        if (reportSubLayout != null) {
            reportSubLayout.removeAllViews();
            reportSubLayout.addView(evaluationView);
            // The sub pane slides open only when the layout is present to hold the view.
            openSubView();
        }
    }


    /**
     * Marks the test report as viewed through the presenter, then mounts the React "Evaluate"
     * module in the main pane. Name and grade are added only when user info exists, and
     * teacherName only when it is not blank.
     */
    private void setTestClassReportView() {
        View fragmentView = LayoutInflater.from(this).inflate(R.layout.fragment_react_course, reportMainLayout, false);
        ReactRootView reactRootView = fragmentView.findViewById(R.id.react_root_vew);
        getPresenter().setTestLessonReportViewed(lessonId);
        Bundle bundle = new Bundle();
        UserInfoSp userInfoSp = UserHelper.getUserInfo();
        if (userInfoSp != null) {
            bundle.putString("name", userInfoSp.getRealName());
            bundle.putString("grade", userInfoSp.getGrade());
        }
        bundle.putString("subject", subject);
        bundle.putString("lessonId", lessonId);      //传lessonId
        bundle.putString("courseId", courseId);
        bundle.putString("sessionid", HeaderHelper.getSessonId());
        bundle.putString("lessonUid", lessonUid);
        if (!StringUtils.isBlank(teacherName)) {
            bundle.putString("teacherName", teacherName);      //传teacherName
        }
        reactViewWrapper = new ReactRootViewWrapper(this, reactRootView, "Evaluate", bundle);
        if (reportMainLayout != null) {
            reportMainLayout.removeAllViews();
            reportMainLayout.addView(fragmentView);
            openMainView();
        }
    }

    private void setShareView() {
        // The event name depends on whether this is a test lesson, so share taps on the two report
        // kinds are counted apart.
        AgentHelper.onEvent(this, isTestLesson?"ST_cpkbg_fx":"ST_zskbg_fx", from);
        shareView = LayoutInflater.from(this).inflate(R.layout.fragment_course_report_share, reportSubLayout, false);
        ImageView ivShare = shareView.findViewById(R.id.iv_share);
        final UserInfoSp user = UserHelper.getUserInfo();
        if (user != null) {
            ImageView ivHead = shareView.findViewById(R.id.iv_headicon);
            TextView tvName = shareView.findViewById(R.id.tv_name);
            TextView tvClass = shareView.findViewById(R.id.tv_class);
            ImageLoader.getInstance().loadRoundImageWithoutAnim(user.getHeadImage(), R.drawable.user_login, 100, ivHead);
            tvName.setText(user.getRealName());
            // The class line joins the subject and the user's grade with " / ".
            tvClass.setText(subject + " / " + user.getGrade());
        }
        TextView tvSave = shareView.findViewById(R.id.tv_save);
        GradientDrawableUtil.setBackgrounDrawable(tvSave, R.color.white, 100, 1, R.color.color_purple_8c3e00d3);
        tvSave.setOnClickListener(v -> {
            AgentHelper.onEvent(this,isTestLesson?"ST_cpkbg_fx_bctp":"2_report_fenxiang_bc",from);
            // Saves the rendered share card as a picture, keyed by lessonId.
            QRCodeUtil.savePicOfView(this, shareView, lessonId);
        });
        // The QR code encodes whatever shareUrl holds when the card is built.
        QRCodeUtil.setQrCode(ivShare, shareUrl, lessonId);
        if (reportSubLayout != null) {
            reportSubLayout.removeAllViews();
            reportSubLayout.addView(shareView);
            openSubView();
        }
    }
    /**
     * Fired when a React view asks to close. An open sub pane slides shut as a back close;
     * otherwise, if only the main pane is open, the screen finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CourseEvaluateReactFinishEvent(CourseReactFinishEvent event) {
        if (reportDragLayout != null) {
            if (reportDragLayout.isSubOpen()) {
                reportDragLayout.closeSubViewByBack();
            } else if (reportDragLayout.isMainOpen()) {
                finish();
            }
        }
    }
    /**
     * The event's URL replaces shareUrl before the share card is rebuilt, so the QR code points at
     * the URL the event supplied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareEvalutionEvent(ShareEvalution evalution) {
        shareUrl=evalution.getShareUrl();
        setShareView();
    }
    /**
     * Pending timers are cancelled first, so none fires against the nulled webview, then the React
     * wrapper is released. The WebView stops loading and clears history before destroy, and the
     * field is nulled so onResume and onPause skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
        if (reactViewWrapper != null) {
            reactViewWrapper.destory();
        }
        if (webview != null) {
            webview.removeAllViews();
            webview.stopLoading();
            webview.clearHistory();
            webview.destroy();
            webview = null;
        }
        // The containers are emptied last, after the webview and React views have been released.
        if (reportMainLayout!=null) {
            reportMainLayout.removeAllViews();
        }
        if (llReportWebviewContain!=null) {
            llReportWebviewContain.removeAllViews();
        }
    }

    /**
     * Covers every exit path, including background taps, drag closes and React finish events, so
     * each one gets the fade-out.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


}
