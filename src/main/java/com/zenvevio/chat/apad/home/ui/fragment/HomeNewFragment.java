/*
 * Drives the home screen. The presenter loads one index object; the View callbacks store it in
 * homeIndexBean, and setData turns it into the ordered module items of a multi-type list. Taps
 * inside the modules open activities, switch main tabs through EventBus, or call the presenter.
 * Entering a class is a relay: a card or the AI tip records goToClassType and lessonReminderBean,
 * CheckClassReady reports back through beforeStart, showShotPermission and loadCoreSuccess, and
 * startLesson then hands off to the presenter. The flFragment container above the list hosts child
 * pages on the back stack, and EventBus events close them. The flags refreshHomeIndex,
 * isShowEvaluate and reAcquirePermission hold work until onResume or onHiddenChanged.
 */
package com.zenvevio.chat.apad.home.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.base.BaseApi;
import com.zenvevio.chat.apad.base.retrofit.observer.CheckUserLessonObserver;
import com.zenvevio.chat.apad.bean.BrushQuesEvent;
import com.zenvevio.chat.apad.bean.CourseEvaluateReactEvent;
import com.zenvevio.chat.apad.bean.ExerciseByCourseNameEvent;
import com.zenvevio.chat.apad.bean.GoCourseEvent;
import com.zenvevio.chat.apad.bean.GoUserCenterEvent;
import com.zenvevio.chat.apad.bean.HomeHomeworkCommitEvent;
import com.zenvevio.chat.apad.bean.HomeReactFinishEvent;
import com.zenvevio.chat.apad.bean.IndexRegisterSuccessEvent;
import com.zenvevio.chat.apad.bean.LoginOutEventbusBean;
import com.zenvevio.chat.apad.bean.MainSetTabEvent;
import com.zenvevio.chat.apad.bean.PreviewGuideEvent;
import com.zenvevio.chat.apad.bean.ReserveAuditionEvent;
import com.zenvevio.chat.apad.bean.StudyAssitEvent;
import com.zenvevio.chat.apad.bean.UpdateAvatarSuccessEvent;
import com.zenvevio.chat.apad.bean.UpdateIndexEvent;
import com.zenvevio.chat.apad.bean.UpdatePaternerEvent;
import com.zenvevio.chat.apad.course.ShowCoursewareManager;
import com.zenvevio.chat.apad.course.model.bean.BeforeStartBean;
import com.zenvevio.chat.apad.course.model.bean.HomeAboutUsBean;
import com.zenvevio.chat.apad.course.model.bean.HomeAiAssessmentBean;
import com.zenvevio.chat.apad.course.model.bean.HomeOpenLessonBean;
import com.zenvevio.chat.apad.course.model.bean.HomeSelectedPapersBean;
import com.zenvevio.chat.apad.course.model.bean.HomeWrongListBean;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.course.model.bean.OpenClassBean;
import com.zenvevio.chat.apad.course.model.bean.WrongBookQuestionsBean;
import com.zenvevio.chat.apad.course.ui.CallTeacherDialog;
import com.zenvevio.chat.apad.course.ui.activity.CourseReportSideActivity;
import com.zenvevio.chat.apad.course.ui.checkpermissions.CheckClassReady;
import com.zenvevio.chat.apad.currentlesson.aiLesson.AILessonActivity;
import com.zenvevio.chat.apad.currentlesson.lesson.CurrentLessonActivity;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.AIClassBackEvent;
import com.zenvevio.chat.apad.currentlesson.playback.ReviewLessonActivity;
import com.zenvevio.chat.apad.examination.model.bean.ExamListBean;
import com.zenvevio.chat.apad.examination.ui.AiAssessmentFilterActivity;
import com.zenvevio.chat.apad.examination.ui.ExamActivity;
import com.zenvevio.chat.apad.home.contract.HomeNewFragmentContract;
import com.zenvevio.chat.apad.home.di.component.DaggerHomeNewFragmentComponent;
import com.zenvevio.chat.apad.home.di.module.HomeNewFragmentModule;
import com.zenvevio.chat.apad.home.model.bean.AiLessonStateInfoVO;
import com.zenvevio.chat.apad.home.model.bean.AppointmentBean;
import com.zenvevio.chat.apad.home.model.bean.AssessmentAndLearningBean;
import com.zenvevio.chat.apad.home.model.bean.HomeHeaderBean;
import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;
import com.zenvevio.chat.apad.home.model.bean.HomeInviteInfoBean;
import com.zenvevio.chat.apad.home.model.bean.HomeMyCourseBean;
import com.zenvevio.chat.apad.home.model.bean.HomeNewsBean;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.apad.home.model.bean.LessonReminderBean;
import com.zenvevio.chat.apad.home.model.bean.PunchCardBean;
import com.zenvevio.chat.apad.home.model.bean.RemindBoardBean;
import com.zenvevio.chat.apad.home.model.bean.TestLessonBookingInfo;
import com.zenvevio.chat.apad.home.model.bean.TopicsListBean;
import com.zenvevio.chat.apad.home.model.bean.TourAndExerciseBean;
import com.zenvevio.chat.apad.home.presenter.HomeNewPresenter;
import com.zenvevio.chat.apad.home.ui.activity.HomeNewsSideActivity;
import com.zenvevio.chat.apad.home.ui.binder.AIAdmissionAssessmentBinder;
import com.zenvevio.chat.apad.home.ui.binder.AssessmentAndLearningBinder;
import com.zenvevio.chat.apad.home.ui.binder.HomeAboutUsBinder;
import com.zenvevio.chat.apad.home.ui.binder.HomeHeaderBinder;
import com.zenvevio.chat.apad.home.ui.binder.HomeNewsBinder;
import com.zenvevio.chat.apad.home.ui.binder.HomeOpenLessonBinder;
import com.zenvevio.chat.apad.home.ui.binder.HomeSelectedPapersBinder;
import com.zenvevio.chat.apad.home.ui.binder.HomeWrongListBinder;
import com.zenvevio.chat.apad.home.ui.binder.RegularClassBinder;
import com.zenvevio.chat.apad.home.ui.binder.ReviewLessonBinder;
import com.zenvevio.chat.apad.home.ui.binder.TestClassBinder;
import com.zenvevio.chat.apad.home.ui.binder.TourAndExerciseBinder;
import com.zenvevio.chat.apad.homework.homeworklist.model.bean.HomeworkReportEvent;
import com.zenvevio.chat.apad.homework.homeworkreport.ui.fragment.HomeWorkReportFrg;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.activity.CorrectResultActivity;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.activity.HomeworkShowActivity;
import com.zenvevio.chat.apad.local.bean.GameCoursewareBean;
import com.zenvevio.chat.apad.local.utils.LocalDialogManager;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.main.widget.guide.EasyGuide;
import com.zenvevio.chat.apad.publiclesson.ui.activity.PublicLessonDetailActivity;
import com.zenvevio.chat.apad.studyPartner.model.bean.PartnerMainPageEvent;
import com.zenvevio.chat.apad.studyPartner.ui.fragment.PartnerWebFragment;
import com.zenvevio.chat.apad.update.UpdateAppService;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.SignSuccessBean;
import com.zenvevio.chat.apad.utils.BusinessDialogUtils;
import com.zenvevio.chat.apad.utils.ZmDomainUtil;
import com.zenvevio.chat.apad.webview.CommonWebviewActivity;
import com.zenvevio.chat.apad.widgets.CustomTextView;
import com.zenvevio.chat.apad.widgets.MarqueeTextView;
import com.zenvevio.chat.apad.widgets.dialog.ChromeCoreManage;
import com.zenvevio.chat.apad.widgets.dialog.ConfirmationDialog;
import com.zenvevio.chat.apad.widgets.dialog.FreeAuditionNewDialog;
import com.zenvevio.chat.apad.widgets.dialog.FreeAuditionSuccessDialog;
import com.zenvevio.chat.library.base.model.SmartRefreshWrapper;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.ChannelHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.dependence.customview.dialog.CommonDialogStyle;
import com.zenvevio.chat.library.dependence.customview.dialog.WithoutFoxDialog;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.chat.library.utils.AppUtils;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.NetworkUtils;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItems;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;
import com.zenvevio.lib.base.utils.GsonUtil;
import com.zenvevio.lib.base.utils.TimeUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the presenter's View and the class-ready callback, because CheckClassReady is
 * built with this fragment as its listener.
 */
public class HomeNewFragment extends BaseMVPFragment<HomeNewPresenter> implements HomeNewFragmentContract.View, CheckClassReady.ClassReadyCallBack {

    /**
     * The binders are registered in initRecyclerViewRegister. getBinder(0) and getBinder(4)
     * elsewhere find HomeHeaderBinder and AssessmentAndLearningBinder only because those are the
     * first and fifth register calls. If the calls are reordered, the instanceof guards make those
     * lookups quietly do nothing.
     */
    @BindView(R.id.rcy_home_index)
    BaseMultiTypeRecyclerView rcyHomeIndex;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.iv_home_invite)
    ImageView ivHomeInvite;
    @BindView(R.id.tv_home_notice)
    MarqueeTextView tvHomeNotice;
    @BindView(R.id.tv_home_notice_detail)
    TextView tvHomeNoticeDetail;
    @BindView(R.id.rl_home_notice)
    RelativeLayout rlHomeNotice;
    /**
     * Holds one child page at a time. It is full width for the homework report and the evaluation
     * page, and the x800 dimension wide for the partner pages; the width is set again before every
     * add.
     */
    @BindView(R.id.fl_fragment)
    FrameLayout flFragment;
    /**
     * Dark backdrop shown behind the partner and evaluation pages but not behind the homework
     * report. Each close handler hides it together with flFragment.
     */
    @BindView(R.id.bg_fragment_black)
    View bgFragmentBlack;
    /**
     * Wraps the pull-to-refresh layout. onRefreshComplete must run on success and on showMessage,
     * or the indicator keeps spinning after a failed load.
     */
    private SmartRefreshWrapper smartRefreshWrapper;
    /**
     * Built in onActivityCreated. The card and tip click handlers and onResume need it, so they
     * cannot run before the activity exists.
     */
    private CheckClassReady checkClassReady;
    private FreeAuditionNewDialog freeAuditionDialog;//预约弹框
    private FreeAuditionSuccessDialog freeAuditionSuccessDialog;//反馈弹框
    private HomeIndexBean homeIndexBean;//首页数据对象
    /**
     * Request code for the screen-capture intent. onActivityResult compares against it to set
     * canScreenShot.
     */
    private final int SCREEN_SHOT_CODE = 19;
    /**
     * Set from the screen-capture result, reset to false by beforeStart, and passed to
     * CurrentLessonActivity in beforeStartSuccess.
     */
    private boolean canScreenShot = false;
    /**
     * Recomputed on every setData call. It is true only when the user is logged in and the
     * my-courses module was added; a homework commit refreshes the page only in that case.
     */
    private boolean hasRemind = false;
    /**
     * The notice click listener reads this field when clicked, so it always opens the link from
     * the latest showNotice call.
     */
    private String noticeLinkUrl = "";
    /**
     * Set by jumpSetting when the user is sent to system settings. onResume consumes it once and
     * asks CheckClassReady for permission again.
     */
    private boolean reAcquirePermission = false;
    /**
     * Tags which entry started the class check. It starts empty, matches none of the three tags
     * below, and loadCoreSuccess then opens nothing.
     */
    private String goToClassType = "";
    private String AI_LESSON = "ai-lesson";
    private String REGULAR_LESSON = "regular-lesson";
    private String TEST_LESSON = "test-lesson";
    /**
     * True only while the invite info holds data. The scroll listener animates the invite icon
     * only when this is set.
     */
    private boolean isShowInviteIcon = false;
    @BindView(R.id.rl_ai_class_tip)
    RelativeLayout rlAiClassTip;
    @BindView(R.id.iv_ai_class_tip_close)
    ImageView ivAiClassTipClose;
    @BindView(R.id.tv_ai_class_tip_des)
    TextView tvAiClassTipDes;
    @BindView(R.id.tv_ai_class_tip_str)
    TextView tvAiClassTipStr;
    @BindView(R.id.tv_ai_class_tip_button)
    CustomTextView tvAiClassTipButton;
    /**
     * The card behind the last class entry. loadCoreSuccess and startLesson read it after the
     * asynchronous readiness check.
     */
    private LessonReminderBean lessonReminderBean;//试听或体验班课
    /**
     * 作业报告Fragment
     */
    private HomeWorkReportFrg homeworkReportFragment;
    /**
     * 搭档web页
     */
    private PartnerWebFragment partnerWebFragment;
    /**
     * 课程评价页
     */
    private EvaluateReactFragment evaluateReactFragment;
    /**
     * 报告页
     */
    private ReportReactFragment reportReactFragment;

    /**
     * 是否显示评价页
     */
    private boolean isShowEvaluate;

    /**
     * 评价实体
     */
    private CourseEvaluateReactEvent courseEvaluateReactEvent;
    /**
     * Kept so showCoursePreviewGuide can dismiss a guide that is still showing before it builds a
     * new one.
     */
    private EasyGuide easyGuide;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rxPermissions must exist before startReviewLesson, showLowVersionUpdate or goDownload
        // subscribe to it, so it is created here.
        rxPermissions = new RxPermissions(getActivity());
        // refreshIndex makes the same presenter call, so it runs at creation and again on every
        // full refresh.
        getPresenter().getCurrentDayDownloadZmg();
        checkClassReady = new CheckClassReady(getContext(), getChildFragmentManager(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timed home-info work starts only for a logged-in user. onPause disposes it, so it
        // runs only while the fragment is resumed.
        if (UserHelper.isLogin()) {
            getPresenter().setHomeInfoTiming();
        }
        // CourseEvaluateReactEvent only records the event. The evaluation page is added here, once
        // the fragment is resumed again.
        if (isShowEvaluate) {
            openCourseEvaluateReact();
        }

        // Cleared before the retry so one return from settings triggers only one new permission
        // request.
        if (reAcquirePermission) {
            reAcquirePermission = false;
            checkClassReady.getPermission();
        }
        // Consumed only when the fragment is visible. If it is hidden, the flag stays set and
        // onHiddenChanged refreshes the page once it is shown.
        if (refreshHomeIndex && isVisible()) {
            refreshHomeIndex = false;
            refreshIndex(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().disposeTiming();
    }

    @Override
    public void onDestroyView() {
        // Releases the dialogs held by shared managers and the low-device dialog before the view
        // goes away.
        ChromeCoreManage.getInstance().dismiss();
        LocalDialogManager.getInstance().onDestroy();
        ConfirmationDialog.onDestory(mLowDeviceDialog);
        super.onDestroyView();
        // Stops the marquee that showNotice starts.
        if (tvHomeNotice != null) {
            tvHomeNotice.stop();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming shown does the fragment refresh the domain and run a deferred refresh
        // that an event queued while it was hidden.
        if (!hidden) {
            ZmDomainUtil.getDomain();
            if (refreshHomeIndex) {
                refreshHomeIndex = false;
                refreshIndex(true);
            }
        }
        // The header skin animation runs while the page is shown and stops while it is hidden.
        controlHomeUserInfoBgAnim(!hidden);
    }

    @Override
    protected boolean useEventBus() {
        // The @Subscribe handlers below depend on this returning true.
        return true;
    }

    @Override
    protected void injectComponent() {
        // Injects the presenter. The module gets this fragment as its View, so presenter results
        // come back to the callbacks below.
        DaggerHomeNewFragmentComponent.builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .homeNewFragmentModule(new HomeNewFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreatedFinish(View rootview, Bundle savedInstanceState) {
        super.onViewCreatedFinish(rootview, savedInstanceState);
        // Runs when the view is ready. The steps go in order: refresh wrapper, binders, layout
        // manager, then the first load, so the list can take the items that getIndexInfoSuccess
        // supplies.
        ZmDomainUtil.getDomain();
        AgentHelper.onEvent(getContext(), "0_shouye");

        initRefresh();
        initRecyclerViewRegister();
        initRecyclerViewLayoutManager();
        getPresenter().getIndexInfo(true);
        // The host is cast to MainActivity. Its AI prompt is requested only while the
        // first_start_ai_force preference is unset or false and the user is logged in.
        if (!SPUtils.getSpUtils().getBoolean("first_start_ai_force") && UserHelper.isLogin()) {
            MainActivity activity = (MainActivity) getActivity();
            activity.showAi();
        }
    }

    private void initRefresh() {
        // A pull refresh reloads without the loading dialog, since the refresh header already
        // shows progress.
        smartRefreshWrapper = new SmartRefreshWrapper(refreshLayout, () -> getPresenter().getIndexInfo(false), null);
    }


    private void initRecyclerViewLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rcyHomeIndex.setManager(manager);
        // Hides the invite icon with a slide-out while the list moves and slides it back in once
        // scrolling is idle. The visibility checks stop the animation from restarting when the
        // state moves from one non-idle state to another, for example from dragging to settling.
        rcyHomeIndex.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (ivHomeInvite != null && isShowInviteIcon) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (ivHomeInvite.getVisibility() == View.GONE) {
                            ivHomeInvite.setVisibility(View.VISIBLE);
                            ivHomeInvite.clearAnimation();
                            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.right_side_in);
                            ivHomeInvite.startAnimation(animation);
                        }
                    } else {
                        if (ivHomeInvite.getVisibility() == View.VISIBLE) {
                            ivHomeInvite.setVisibility(View.GONE);
                            ivHomeInvite.clearAnimation();
                            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.right_side_out);
                            ivHomeInvite.startAnimation(animation);
                        }
                    }
                }
            }
        });
    }

    /**
     * 注册模块类型
     */
    private void initRecyclerViewRegister() {
        // Header module. A banner with a non-empty link goes through jumpPage, and the other
        // actions either log in, sign in through the presenter, or switch to the user-center tab.
        rcyHomeIndex.register(HomeHeaderBean.class, new HomeHeaderBinder(getContext(), new HomeHeaderBinder.BinderClickListener() {
            @Override
            public void onBannerClick(String linkUrl, String alt, boolean needLogin) {
                if (!StringUtils.isEmpty(linkUrl)) {
                    jumpPage(linkUrl, false);
                }
            }

            @Override
            public void login() {
                if (!UserHelper.isLogin()) {
                    ((MainActivity) getActivity()).showLoginDialog();
                }
            }

            @Override
            public void sign() {
                AgentHelper.onEvent(getContext(), "ST_sy_qd");
                getPresenter().sign();
            }

            @Override
            public void goLevelCenter() {
                AgentHelper.onEvent(getContext(), "ST_sy_hyxq");
                // A plain event switches the tab. The sticky GoUserCenterEvent is kept by
                // EventBus, so the user-center page still receives it if it subscribes after the
                // switch.
                EventBusHelper.post(new MainSetTabEvent("message"));
                EventBusHelper.postSticky(new GoUserCenterEvent(GoUserCenterEvent.VIP_CENTER));
            }

            @Override
            public void goUserInfo() {
                AgentHelper.onEvent(getContext(), "ST_sy_tx");
                EventBusHelper.post(new MainSetTabEvent("message"));
                EventBusHelper.postSticky(new GoUserCenterEvent(GoUserCenterEvent.MY_INFO));
            }

            @Override
            public void updateSkin() {
                // A skin change in the header repaints it with the host activity's current skin.
                setHomeUserInfoBg();
            }
        }));
        // Test-lesson card. Class entry, replay, report, booking, calling the teacher and preview
        // all start here.
        rcyHomeIndex.register(TestLessonBookingInfo.class, new TestClassBinder(getContext(), new TestClassBinder.ItemClickListener() {
            @Override
            public void goToClass(LessonReminderBean itemBean) {
                AgentHelper.onEvent(getContext(), "ST_sy_wff_kckp_qsk");
                if (itemBean != null) {
                    // Both fields are written before check, because CheckClassReady finishes later
                    // and loadCoreSuccess reads them to pick the lesson.
                    goToClassType = TEST_LESSON;
                    lessonReminderBean = itemBean;
                    checkClassReady.check(itemBean.getUnstartLesson().childBu, itemBean.getUnstartLesson().goOnLesson, 0L);
                }
            }

            @Override
            public void goToReplay(LessonReminderBean itemBean) {
                AgentHelper.onEvent(getContext(), "ST_sy_wff_kckp_kchf");
                // Reuses the card's ended-lesson object in place. It fills in the teacher, uid, id
                // and times, fixes the type to TEST_LESSON, and then opens it with
                // startReviewLesson. getLessonId is parsed with Integer.valueOf, so it must hold a
                // decimal integer.
                HomeIndexBean.EndedInfoBean.EndedListBean item = itemBean.getEndedLesson();
                HomeIndexBean.EndedInfoBean.EndedListBean.TeacherBean info = new HomeIndexBean.EndedInfoBean.EndedListBean.TeacherBean();
                info.setName(itemBean.getTeacherName());
                item.setTeacher(info);
                item.setUid(itemBean.getLessonUid());
                item.setId(Integer.valueOf(itemBean.getLessonId()));
                item.setType(TEST_LESSON);
                item.setStartTime(itemBean.getLessonStartTime());
                item.setEndTime(itemBean.getLessonEndTime());
                startReviewLesson(0, item);
            }

            @Override
            public void goToReport(String url) {
                AgentHelper.onEvent(getContext(), "ST_sy_wff_kckp_kcbg");
                // The report opens only for a non-empty url. That url is the only real lesson data
                // passed; the other text arguments are empty.
                if (!StringUtils.isEmpty(url)) {
                    CourseReportSideActivity.start(getActivity(), "", 0, "", "", "", "", "", true, url, "首页", true);
                }
            }

            @Override
            public void bookingLesson() {
                // Booking needs a login. For a logged-in user, startAuditon asks for invite data,
                // indexInviteSuccess shows the booking dialog, its submit calls indexRegister, and
                // indexRegisterSuccess shows the result.
                if (UserHelper.isLogin()) {
                    AgentHelper.onEvent(getContext(), "ST_sy_wff_lqst_ljyy");
                    startAuditon();
                } else {
                    AgentHelper.onEvent(getContext(), "ST_sy_wff_lqst_login");
                    ((MainActivity) getActivity()).showLoginDialog("ST_sy_wff_lqst_check-in", false);
                }
            }

            @Override
            public void teacherMobile(String teacherName, String teacherMobile) {
                AgentHelper.onEvent(getContext(), "ST_sy_wff_kckp_lxkcgw");
                // An anonymous subclass sets the teacher's name and number in setUiBeforShow, so
                // they are in place before the dialog appears.
                new CallTeacherDialog(getContext()) {
                    @Override
                    public void setUiBeforShow() {
                        super.setUiBeforShow();
                        setTeacherInfo(teacherName, teacherMobile);
                    }
                }.show();
            }

            @Override
            public void goToPreview(LessonReminderBean bean) {
                AgentHelper.onEvent(getContext(), "ST_sy_wdkc_yx");
                goToPreviewCourseWare(bean);
            }
        }));
        rcyHomeIndex.register(HomeAiAssessmentBean.class, new AIAdmissionAssessmentBinder(getContext(), new AIAdmissionAssessmentBinder.ItemClickListener() {
            @Override
            public void onclick(ExamListBean.ExamBean data) {
                // An exam flagged isRemind goes to the assessment filter screen first. Any other
                // exam opens ExamActivity directly, with the last argument true.
                if (data.isRemind) {
                    AgentHelper.onEvent(getContext(), "ST_sy_cpsj_ksrxcp", "未付费");
                    startAIAssessment(data);
                } else {
                    ExamActivity.startToExam(getActivity(), data.examInfoId, data.duration, data.examInfoType, data.examInfoName, true);
                }
            }

            @Override
            public void getMore() {
                EventBusHelper.post(new MainSetTabEvent("evaluation"));
            }
        }));
        // Regular-class card. It follows the same entry path as the test card, but the lesson type
        // comes from the card instead of being fixed.
        rcyHomeIndex.register(HomeMyCourseBean.class, new RegularClassBinder(getContext(), new RegularClassBinder.ItemClickListener() {
            @Override
            public void goToClass(LessonReminderBean itemBean) {
                AgentHelper.onEvent(getContext(), "ST_sy_wdkc_qsk");
                if (itemBean != null) {
                    goToClassType = REGULAR_LESSON;
                    lessonReminderBean = itemBean;
                    checkClassReady.check(itemBean.getUnstartLesson().childBu, itemBean.getUnstartLesson().goOnLesson, 0L);
                }
            }

            @Override
            public void goToReplay(LessonReminderBean itemBean) {
                AgentHelper.onEvent(getContext(), "ST_sy_wdkc_kchf");
                HomeIndexBean.EndedInfoBean.EndedListBean item = itemBean.getEndedLesson();
                HomeIndexBean.EndedInfoBean.EndedListBean.TeacherBean info = new HomeIndexBean.EndedInfoBean.EndedListBean.TeacherBean();
                info.setName(itemBean.getTeacherName());
                item.setTeacher(info);
                item.setUid(itemBean.getLessonUid());
                item.setId(Integer.valueOf(itemBean.getLessonId()));
                // Unlike the test card, the replay type here is the card's own lesson type.
                item.setType(itemBean.getLesType());
                item.setStartTime(itemBean.getLessonStartTime());
                item.setEndTime(itemBean.getLessonEndTime());
                startReviewLesson(0, item);
            }

            @Override
            public void goToReport(LessonReminderBean itemBean) {
                AgentHelper.onEvent(getContext(), "ST_sy_wdkc_kcbg");
                if (itemBean != null) {
                    // The ended lesson's class type is passed plus one, so a class type of 0 is
                    // sent as 1. The test flag is true only when the card's lesson type equals
                    // TEST_LESSON.
                    CourseReportSideActivity.start(getActivity(), itemBean.getLessonId(), itemBean.getEndedLesson().getClassType() + 1, "", itemBean.getLessonUid(), "", "", "", itemBean.getLesType().equals(TEST_LESSON), itemBean.getEndedLesson().getLessonReportUrl(), "首页", true);
                }
            }

            @Override
            public void goToPreview(LessonReminderBean bean) {
                AgentHelper.onEvent(getContext(), "ST_sy_wdkc_yx");
                goToPreviewCourseWare(bean);
            }

            @Override
            public void homeWork(int flag, LessonReminderBean itemBean) {
                AgentHelper.onEvent(getContext(), "ST_sy_wdkc_zlx");
                // Only flags 19, 20 and 22 do anything; any other value is ignored. Each branch
                // parses the homework id as an integer.
                if (flag == 19) {//做作业
                    HomeworkShowActivity.startDoHomework(getActivity(), Integer.valueOf(itemBean.getHomeworkId()), itemBean.getKnowledgeName(), itemBean.isIla());
                } else if (flag == 20) {//订正
                    CorrectResultActivity.startCorrectActivity(getActivity(), itemBean.getKnowledgeName(), Integer.valueOf(itemBean.getHomeworkId()), itemBean.isIla());
                } else if (flag == 22) {//查看报告
                    showHomeworkReportFrafment(Integer.valueOf(itemBean.getHomeworkId()), itemBean.isIla());
                }
            }

            @Override
            public void getMore() {
                AgentHelper.onEvent(getContext(), "ST_sy_wdkc_ckqb");
                EventBusHelper.post(new MainSetTabEvent("course"));
                // The sticky GoCourseEvent(0) tells the course page which section to show, even
                // when that page subscribes after the tab switch.
                EventBusHelper.postSticky(new GoCourseEvent(0));
            }
        }));

        rcyHomeIndex.register(AssessmentAndLearningBean.class, new AssessmentAndLearningBinder(getContext(), new AssessmentAndLearningBinder.ItemClickListener() {
            @Override
            public void onAssessmentClick(HomeIndexBean.ExamPaperBean data) {
                // For an admitted user, an assessment not yet started is copied into an ExamBean
                // for the filter screen, with a null subjectId replaced by an empty string. One
                // already started reopens the exam with true. A user who is not admitted opens the
                // exam with false.
                if (data.admission) {
                    AgentHelper.onEvent(getContext(), "ST_sy_cpsj_ksrxcp", "已付费");
                    if (data.isRemind) {//未开始测评
                        ExamListBean.ExamBean examBean = new ExamListBean.ExamBean();
                        examBean.subjectId = StringUtils.isEmpty(data.subjectId) ? "" : data.subjectId;
                        examBean.subject = data.subject;
                        examBean.examInfoId = data.examInfoId;
                        examBean.duration = data.duration;
                        examBean.examInfoType = data.examInfoType;
                        examBean.examInfoName = data.examInfoName;
                        examBean.gradeId = data.gradeId;
                        startAIAssessment(examBean);
                    } else {//已经开始，直接跳答题页面
                        ExamActivity.startToExam(getActivity(), data.examInfoId, data.duration, data.examInfoType, data.examInfoName, true);
                    }
                } else {
                    AgentHelper.onEvent(getContext(), "ST_sy_cpsj_kscp");

                    ExamActivity.startToExam(getActivity(), data.examInfoId, data.duration, data.examInfoType, data.examInfoName, false);

                }
                // Set on every path, so the home data reloads the next time the fragment resumes
                // while visible or is shown again.
                refreshHomeIndex = true;
            }

            @Override
            public void getAssessmentMore() {
                AgentHelper.onEvent(getContext(), "ST_sy_cpsj_ckqb");
                EventBusHelper.post(new MainSetTabEvent("evaluation"));
            }

            @Override
            public void studyInfoMore() {
                AgentHelper.onEvent(getContext(), "ST_sy_xq_xq");
                EventBusHelper.post(new MainSetTabEvent("study-situation"));
            }

            @Override
            public void studyInfoOverviewDetail(String subjectId) {
                // Switches to the study-situation tab with a subject id and page index 0.
                // studyInfoBehavioralDetail sends an empty subject and index 1.
                EventBusHelper.post(new MainSetTabEvent("study-situation", subjectId, 0));
            }

            @Override
            public void studyInfoBehavioralDetail() {
                EventBusHelper.post(new MainSetTabEvent("study-situation", "", 1));
            }

            @Override
            public void studyInfoBind(String subjectId) {
                EventBusHelper.post(new MainSetTabEvent("study-situation", subjectId, 0));
            }
        }));
        rcyHomeIndex.register(HomeWrongListBean.class, new HomeWrongListBinder(getContext(), new HomeWrongListBinder.ItemClickListener() {
            @Override
            public void onclick(WrongBookQuestionsBean item) {
                AgentHelper.onEvent(getContext(), "ST_sy_ctb_zsd");
                HomeworkShowActivity.startWrongQuesDetail(getContext(), item.getSubject(), item.getKnowledgeName(), item.getKnowledgeId(), "", "", "");
            }

            @Override
            public void getMore() {
                EventBusHelper.post(new MainSetTabEvent("wrong-question"));
            }
        }));
        rcyHomeIndex.register(TourAndExerciseBean.class, new TourAndExerciseBinder(getContext(), new TourAndExerciseBinder.ItemClickListener() {
            @Override
            public void doExercise(int position, String exercise) {
                // Exercise actions need a login. Without one, the login dialog opens and the
                // method returns before any tab switch.
                if (!UserHelper.isLogin()) {
                    ((MainActivity) getActivity()).showLoginDialog();
                    AgentHelper.onEvent(getContext(), "1_ wdxx", "wdl");
                    return;
                }
                AgentHelper.onEvent(getActivity(), "1_shuati");
                EventBusHelper.post(new MainSetTabEvent("brush-problem"));
                EventBusHelper.postSticky(new BrushQuesEvent(BrushQuesEvent.CHAPTER));
                // Chapter mode and the course name are both posted sticky, so the exercise page
                // finds them after the tab switch posted just before.
                EventBusHelper.postSticky(new ExerciseByCourseNameEvent(exercise));
            }

            @Override
            public void getMoreExercise() {
                if (!UserHelper.isLogin()) {
                    ((MainActivity) getActivity()).showLoginDialog();
                    AgentHelper.onEvent(getContext(), "1_ wdxx", "wdl");
                    return;
                }
                AgentHelper.onEvent(getActivity(), "1_shuati_gengduo");
                EventBusHelper.post(new MainSetTabEvent("brush-problem"));
                EventBusHelper.postSticky(new BrushQuesEvent(BrushQuesEvent.CHAPTER));
            }

            @Override
            public void getMoreTour() {
                AgentHelper.onEvent(getActivity(), "ST_sy_xxlc_gd");
                EventBusHelper.post(new MainSetTabEvent("message"));
                EventBusHelper.postSticky(new GoUserCenterEvent(GoUserCenterEvent.MY_JOURNEY_POS));
            }

            @Override
            public void tourSign(HomeIndexBean.LearningJourneyInfoBean.PlanListBean item, int position) {
                AgentHelper.onEvent(getActivity(), "1_xuebandaka");
                // The punch card request goes out, and the item is changed at once: it can no
                // longer punch, its friend state becomes 0 and it is no longer marked added.
                // punchCardSuccess later overwrites the same position with the server's values.
                getPresenter().punchCard(item.getPlanUid(), item.getPlanName(), item.getPlanType(), position);
                item.setCanPunchCard(false);
                item.setFriendState(0);
                item.setAdd(false);
            }

            @Override
            public void tourAdd() {
                AgentHelper.onEvent(getActivity(), "1_xxlc", UserHelper.getUserHasPaid() ? "dlyff" : "dlwff");
                // Logs paid or unpaid status, then opens the partner study-plan page in
                // flFragment.
                openStudyParntnerStudyPlan();
            }

            @Override
            public void tourEmpty() {
                // An empty journey sends a logged-out user to login, and a logged-in user to the
                // journey section of the user center.
                if (!UserHelper.isLogin()) {
                    ((MainActivity) getActivity()).showLoginDialog();
                } else {
                    AgentHelper.onEvent(getActivity(), "ST_sy_xxlc_zdjh");
                    AgentHelper.onEvent(getActivity(), "1_xxlc", UserHelper.getUserHasPaid() ? "dlyff" : "dlwff");
                    EventBusHelper.post(new MainSetTabEvent("message"));
                    EventBusHelper.postSticky(new GoUserCenterEvent(GoUserCenterEvent.MY_JOURNEY_POS));
                }
            }

            @Override
            public void tourInfo(HomeIndexBean.LearningJourneyInfoBean.PlanListBean item) {
                // Opens the partner page for the friend's student id, shown over the list in
                // flFragment.
                openStudyParntner(item.getStuIdFriend());
                AgentHelper.onEvent(getActivity(), "1_xuebandianji");
            }
        }));
        rcyHomeIndex.register(HomeIndexBean.EndedInfoBean.class, new ReviewLessonBinder(getContext(), new ReviewLessonBinder.ItemClickListener() {
            @Override
            public void onclick(int position, HomeIndexBean.EndedInfoBean.EndedListBean item) {
                AgentHelper.onEvent(getContext(), "1_kchf_djkc");
                startReviewLesson(position, item);
            }

            @Override
            public void getMore() {
                AgentHelper.onEvent(getContext(), "1_kchf_djgd");
                EventBusHelper.post(new MainSetTabEvent("course"));
                EventBusHelper.postSticky(new GoCourseEvent(0));
            }
        }));
        rcyHomeIndex.register(HomeSelectedPapersBean.class, new HomeSelectedPapersBinder(getContext(), new HomeSelectedPapersBinder.ItemClickListener() {
            @Override
            public void onclick(HomeIndexBean.SelectedPapersBean item) {
                // A paper opens only for a logged-in user; otherwise the login dialog opens and
                // nothing else happens.
                if (!UserHelper.isLogin()) {
                    ((MainActivity) getActivity()).showLoginDialog();
                    return;
                }
                AgentHelper.onEvent(getActivity(), "ST_sy_sj_cksj");
                HomeworkShowActivity.startMockTest(getActivity(), item.paperId, "", "");
            }

            @Override
            public void getMore() {
                AgentHelper.onEvent(getActivity(), "ST_sy_st_ckqb");
                EventBusHelper.post(new MainSetTabEvent("teaching-assistant"));
                EventBusHelper.postSticky(new StudyAssitEvent(StudyAssitEvent.STUDY_EXAM));
            }
        }));
        rcyHomeIndex.register(HomeOpenLessonBean.class, new HomeOpenLessonBinder(getContext(), new HomeOpenLessonBinder.ItemClickListener() {
            @Override
            public void onclick(int position, int id) {
                AgentHelper.onEvent(getContext(), "1_tjgkk_djkc");
                // startOpenLesson checks the login itself, so this handler only logs and
                // delegates.
                startOpenLesson(id);
            }

            @Override
            public void getMore() {
                AgentHelper.onEvent(getContext(), "1_tjgkk_djgd");
                EventBusHelper.post(new MainSetTabEvent("open-class"));
            }
        }));


        rcyHomeIndex.register(HomeNewsBean.class, new HomeNewsBinder(getContext(), new HomeNewsBinder.ItemClickListener() {
            @Override
            public void onclick(int tid) {
                AgentHelper.onEvent(getContext(), "1_kwtz_xq");
                AgentHelper.onEvent(getContext(), "1_kwtz_djxq");
                // The detail page url comes from buildUrl, and a tid of 0 yields the bare page
                // with no query.
                HomeNewsSideActivity.startActivity(getActivity(), buildUrl(tid), "资讯详情", 1);
            }

            @Override
            public void getMore() {
                AgentHelper.onEvent(getActivity(), "1_gengduozixun");
                // The more link asks for the topic list. getTopicsSuccess opens the list page with
                // that list as JSON.
                getPresenter().getTopics(0);
            }
        }));

        rcyHomeIndex.register(HomeAboutUsBean.class, new HomeAboutUsBinder().setOnItemClickListener(new BaseItemBinder.onItemClickListener<HomeIndexBean.BannersBean>() {
            @Override
            public void onClick(View v, int position, HomeIndexBean.BannersBean data) {
                // The item at position 0 gets the first title string, and every other position
                // gets the second.
                HomeNewsSideActivity.startActivity(getActivity(), data.getLinkUrl(), position == 0 ? "掌门介绍" : "掌门优势", 1);
            }
        }));
    }

    private void startAIAssessment(ExamListBean.ExamBean examBean) {
        // The filter activity starts from the context with the prepared ExamBean.
        AiAssessmentFilterActivity.startActivity(getContext(), examBean);
    }


    private void goToPreviewCourseWare(LessonReminderBean item) {
        // A null card shows a toast instead. A non-null card must also have an unstarted lesson,
        // whose class type is read here.
        if (item != null) {
            ShowCoursewareManager.INSTANCE.previewCourseware(getContext(), item.getUnstartLesson().getClassType(), item.getLessonUid(),
                    item.getLessonId());
        } else {
            ToastDialog.showToast(getContext(), "暂时无法查看预习课件");
        }
    }

    private void startAuditon() {
        // The booking dialog appears only after the presenter returns invite data in
        // indexInviteSuccess.
        getPresenter().indexInvite();
    }

    @Override
    public void getIndexInfoSuccess(HomeIndexBean bean) {
        // A successful load ends the refresh indicator and hides the empty view before the list is
        // rebuilt.
        smartRefreshWrapper.onRefreshComplete();
        llNoData.setVisibility(View.GONE);
        // A null notice leaves the notice bar as it was. A notice with blank text hides the bar
        // inside showNotice.
        if (bean.getNotice() != null) {
            showNotice(bean);
        }
        homeIndexBean = bean;
        // setItemData replaces the list with the modules built from the new bean.
        rcyHomeIndex.setItemData(setData());
        // The presenter's childBu call is made only when the page is shown, the user is logged in
        // and the AI-dialog check returns false.
        if (!isHidden() && UserHelper.isLogin()) {
            if (!new MainActivity().isShowAiDialog()) {
                getPresenter().childBu(getContext());
            }
        }
        // Without AI state info the tip keeps whatever visibility it had before.
        if (bean.getAiLessonStateInfoVO() != null) {
            showAiClassTip(bean.getAiLessonStateInfoVO());
        }
    }

    /*
     * 设置首页提示语
     * */
    private void showNotice(HomeIndexBean bean) {
        // The marquee is stopped and cleared before new text goes in, so old text never scrolls
        // with the new setting.
        if (tvHomeNotice != null) {
            tvHomeNotice.stop();
            tvHomeNotice.setText("");
            if (bean.getNotice() == null || StringUtils.isBlank(bean.getNotice().getText())) {
                rlHomeNotice.setVisibility(View.GONE);
                tvHomeNotice.setText("");
                tvHomeNotice.stop();
            } else {
                rlHomeNotice.setVisibility(View.VISIBLE);
                tvHomeNotice.setText(bean.getNotice().getText());
                tvHomeNotice.start();
                // The detail link is visible only for a non-blank link url. The listener set below
                // still opens noticeLinkUrl only when it is non-empty.
                tvHomeNoticeDetail.setVisibility(!StringUtils.isBlank(bean.getNotice().getLinkUrl())
                        ? View.VISIBLE : View.GONE);
                noticeLinkUrl = bean.getNotice().getLinkUrl();
            }
            tvHomeNoticeDetail.setOnClickListener(v -> {
                if (!StringUtils.isEmpty(noticeLinkUrl)) {
                    jumpPage(noticeLinkUrl, false);
                }
            });
        }
    }


    @Override
    public void showMessage(String message) {
        // Any message from the presenter, including a failure, also ends the pull-refresh
        // indicator.
        super.showMessage(message);
        if (smartRefreshWrapper != null) {
            smartRefreshWrapper.onRefreshComplete();
        }
    }

    @Override
    public void showErrorView() {
        // Shows the empty view and hides the notice bar. Clearing homeIndexBean makes setData
        // return an empty item list, which empties the list.
        tvNoData.setText("首页暂无数据");
        llNoData.setVisibility(View.VISIBLE);
        rlHomeNotice.setVisibility(View.GONE);
        // Tapping the empty view reloads with the loading dialog.
        llNoData.setOnClickListener(v -> refreshIndex(true));
        homeIndexBean = null;
        rcyHomeIndex.notifyData(setData());
    }

    @Override
    public void beforeStartSuccess(LessonBean info) {
        // The "from_home" tag passed here is the one CourseEvaluateReactEvent checks before it
        // queues the evaluation page.
        CurrentLessonActivity.openCurrentLessonActivity(getActivity(), info, "from_home", canScreenShot);
    }

    @Override
    public void openClassSuccess(OpenClassBean info) {
        if (info != null) {
            // The numeric lesson id is turned into a string for the AI lesson activity.
            AILessonActivity.openCurrentLessonActivity(getActivity(), info.getLessonId() + "", info.getLessonUid());
        }
    }

    @Override
    public void indexInviteSuccess(InviteBean bean) {
        showFreeAuditionDialog(bean);
    }

    @Override
    public void indexRegisterSuccess(AppointmentBean appointmentBean) {
        AgentHelper.onEvent(getContext(), "1_0yuan_lijiyuyue_chengogng");
        AgentHelper.onEvent(getContext(), "1_yuyuechenggong", "首页");
        // A missing or empty mobile number still shows the success dialog, just with an empty
        // string.
        if (appointmentBean != null && !StringUtils.isEmpty(appointmentBean.getMobile())) {
            showFreeAuditionSuccessDialog(appointmentBean.getMobile());
        } else {
            showFreeAuditionSuccessDialog("");
        }

        // The booking dialog is kept in freeAuditionDialog so it can be closed here once the
        // booking succeeds.
        if (freeAuditionDialog != null && freeAuditionDialog.isShowing()) {
            freeAuditionDialog.dismiss();
        }
    }

    @Override
    public void punchCardSuccess(PunchCardBean bean, int position) {
        // Partner views are told to update before the local plan is patched.
        EventBusHelper.post(new UpdatePaternerEvent());
        // The plan is patched only if the position is inside the list: with two plans, position 2
        // is skipped. The patched values are the server's friend state, name and student id.
        if (homeIndexBean != null && homeIndexBean.getLearningJourneyInfo() != null
                && homeIndexBean.getLearningJourneyInfo().getPlanList() != null
                && homeIndexBean.getLearningJourneyInfo().getPlanList().size() > position) {
            homeIndexBean.getLearningJourneyInfo().getPlanList().get(position).setCanPunchCard(false);
            homeIndexBean.getLearningJourneyInfo().getPlanList().get(position).setFriendState(bean.getFriendState());
            homeIndexBean.getLearningJourneyInfo().getPlanList().get(position).setAdd(false);
            homeIndexBean.getLearningJourneyInfo().getPlanList().get(position).setFriendName(bean.getFriendName());
            homeIndexBean.getLearningJourneyInfo().getPlanList().get(position).setStuIdFriend(bean.getFriendStuId());
        }
        // Only a friend state of 1 rebuilds the list; for other states the changed item is not
        // re-bound here.
        if (bean.getFriendState() == 1) {
            rcyHomeIndex.notifyData(setData());
        }
    }

    @Override
    public void getIndexInfoRemindSuccess(RemindBoardBean data) {
        // The remind data merges into the existing bean; with no bean loaded there is nothing to
        // merge, so it returns.
        if (homeIndexBean == null) {
            return;
        }
        // Only the my-courses part is replaced. A null value keeps the old courses, and the list
        // is rebuilt either way.
        if (data.getMyCoursesInfo() != null) {
            homeIndexBean.setMyCoursesInfo(data.getMyCoursesInfo());
        }
        rcyHomeIndex.notifyData(setData());
    }

    @Override
    public void getTopicsSuccess(TopicsListBean bean) {
        // A null list gives a retry toast. Otherwise the whole list is handed to the side activity
        // as JSON, with an empty url and title and mode 0.
        if (bean == null) {
            ToastUtils.showToastLong(getActivity(), "数据获取失败，请重试");
            return;
        }
        HomeNewsSideActivity.startActivity(getActivity(), "", "", 0, GsonUtil.beanToString(bean));
    }

    /**
     * 构造数据
     */
    private BaseItems setData() {
        // Builds the modules in a fixed order. The header comes first whenever a bean is loaded,
        // followed by test booking, AI assessment, my courses, assessment and learning, wrong
        // questions, tour and exercise, selected papers, open classes, about us and news. A null
        // bean gives an empty list.
        BaseItems baseItems = new BaseItems();
        if (homeIndexBean == null) {
            return baseItems;
        }
        HomeHeaderBean headerBean = new HomeHeaderBean();
        headerBean.setBanners(homeIndexBean.getBanners());
        headerBean.setPersonInfoBean(homeIndexBean.getPersonInfo());
        baseItems.add(headerBean);

        if (homeIndexBean.getTestLessonBookingInfo() != null) {
            baseItems.add(homeIndexBean.getTestLessonBookingInfo());
        }

        if (homeIndexBean.getAdmissionExamIndexInfo() != null && homeIndexBean.getAdmissionExamIndexInfo().size() > 0) {
            HomeAiAssessmentBean aiAssessmentBean = new HomeAiAssessmentBean();
            aiAssessmentBean.setAiAssessmentBeans(homeIndexBean.getAdmissionExamIndexInfo());
            baseItems.add(aiAssessmentBean);
        }

        // Reset on each rebuild, so a logout or missing courses clears it.
        hasRemind = false;
        if (UserHelper.isLogin() && homeIndexBean.getMyCoursesInfo() != null) {//是否登录，是否有常规班/大班
            hasRemind = true;
            baseItems.add(homeIndexBean.getMyCoursesInfo());
        }

        // The module is added when any one of its three parts exists. The exam list is set only
        // when it is non-empty.
        if (homeIndexBean.getExamPaper() != null || homeIndexBean.getBehaviorData() != null || homeIndexBean.getKnowledgeOverview() != null) {
            AssessmentAndLearningBean item = new AssessmentAndLearningBean();
            if (homeIndexBean.getExamPaper() != null && homeIndexBean.getExamPaper().size() > 0) {
                item.setExamPaperBeanList(homeIndexBean.getExamPaper());
            }
            if (homeIndexBean.getBehaviorData() != null) {
                item.setBehaviorDataBean(homeIndexBean.getBehaviorData());
            }
            if (homeIndexBean.getKnowledgeOverview() != null) {
                item.setKnowledgeOverviewBean(homeIndexBean.getKnowledgeOverview());
            }
            baseItems.add(item);
        }
        if (homeIndexBean.getWrongBookQuestions() != null && homeIndexBean.getWrongBookQuestions().size() > 0) {
            HomeWrongListBean wrongListBean = new HomeWrongListBean();
            wrongListBean.setWrongBookQuestionsBean(homeIndexBean.getWrongBookQuestions());
            baseItems.add(wrongListBean);
        }
        // The tour module needs exercise data. The learning journey is attached alongside it even
        // when that is null.
        TourAndExerciseBean item = new TourAndExerciseBean();
        if (homeIndexBean.getDoExerciseChapterIndexDTO() != null) {
            item.setDoExerciseChapterIndexDTOBean(homeIndexBean.getDoExerciseChapterIndexDTO());
            item.setLearningJourneyInfoBean(homeIndexBean.getLearningJourneyInfo());
            baseItems.add(item);
        }
        if (homeIndexBean.getSelectedPapers() != null && homeIndexBean.getSelectedPapers().size() > 0) {
            HomeSelectedPapersBean selectedPapersBean = new HomeSelectedPapersBean();
            selectedPapersBean.setSelectedPapersBeanList(homeIndexBean.getSelectedPapers());
            baseItems.add(selectedPapersBean);
        }
        // The first open class becomes the main item and the rest are copied into a new list. With
        // four classes the main item is the first and the sub list holds the other three. A null
        // first entry leaves the main item unset, and the module is still added.
        if (homeIndexBean.getOpenClassInfo() != null && homeIndexBean.getOpenClassInfo().getOpenClassList() != null && homeIndexBean.getOpenClassInfo().getOpenClassList().size() > 0) {
            HomeOpenLessonBean openLessonBean = new HomeOpenLessonBean();
            if (homeIndexBean.getOpenClassInfo().getOpenClassList().get(0) != null) {
                openLessonBean.setMainItem(homeIndexBean.getOpenClassInfo().getOpenClassList().get(0));
            }
            if (homeIndexBean.getOpenClassInfo().getOpenClassList().size() > 1) {
                openLessonBean.setSubOpenClassList(new ArrayList<>(homeIndexBean.getOpenClassInfo().getOpenClassList().subList(1, homeIndexBean.getOpenClassInfo().getOpenClassList().size())));
            }
            baseItems.add(openLessonBean);
        }
        if (homeIndexBean.getAboutUsVO() != null) {
            baseItems.add(homeIndexBean.getAboutUsVO());
        }
        if (homeIndexBean.getCyvozoBbsPad() != null) {
            HomeNewsBean newsBean = new HomeNewsBean();
            newsBean.setCyvozoBbsBeanList(homeIndexBean.getCyvozoBbsPad());
            baseItems.add(newsBean);
        }
        return baseItems;
    }

    /**
     * 回看
     */
    private void startReviewLesson(int position, HomeIndexBean.EndedInfoBean.EndedListBean data) {
        AgentHelper.onEvent(getContext(), "1_kchf_djkc");
        // Storage permission is requested each time. requestEach gives one Permission result,
        // checked below.
        rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {//读写权限已获取
                            // Playback opens only when the client state is 3; every other state
                            // shows the waiting dialog.
                            if (data.getClientState() != 3) {//未合成
                                showConfirmationDialog("录像正在合成，休息一会再来看吧。");
                            } else {
                                // The lesson's file urls become the carried courseware and the
                                // second courseware list stays empty. The start time is formatted
                                // by TimeUtils.dealTime, and a missing teacher becomes an empty
                                // name.
                                ArrayList<String> carryCourseWare = new ArrayList<>();
                                if (!ListUtils.isEmpty(data.getFileUrl())) {
                                    carryCourseWare.addAll(data.getFileUrl());
                                }
                                ArrayList<String> courseWare = new ArrayList<>();
                                String teacherName = data.getTeacher() != null ? data.getTeacher().getName() : "";
                                UserHelper.getUserInfo();
                                ReviewLessonActivity.openCurrentLessonActivity(getContext(), data.getUid(), data.getId() + "",
                                        TimeUtils.dealTime(data.getStartTime()), data.getCourseName(),
                                        data.getType(), teacherName, -1, 0,
                                        carryCourseWare, courseWare);
                            }
                        } else {//未获取权限
                            // A denial shows the same no-permission toast whether or not a
                            // rationale should be shown.
                            if (permission.shouldShowRequestPermissionRationale) {
                                ToastUtils.showToastShort(getContext(), getString(R.string.no_permission_to_work));
                            } else {
                                ToastUtils.showToastShort(getContext(), getString(R.string.no_permission_to_work));
                            }
                        }

                    }
                });
    }

    /**
     * 跳转公开课
     */
    private void startOpenLesson(int id) {
        // Open lessons need a login. Without one, the login dialog opens and nothing is logged or
        // started.
        if (!UserHelper.isLogin()) {
            ((MainActivity) getActivity()).showLoginDialog();
            return;
        }
        AgentHelper.onEvent(getContext(), "1_tjgkk_djkc");
        Intent intent = new Intent(getContext(), PublicLessonDetailActivity.class);
        // The detail activity reads the lesson id from the "cid" extra.
        intent.putExtra("cid", id);
        startActivity(intent);
        // Paid status and the home-page source are logged after the activity starts.
        HashMap<String, String> map = new HashMap<>();
        map.put("paidstatus", UserHelper.getUserHasPaidByAgent());
        map.put("from", "首页");
        AgentHelper.onEvent(getActivity(), "5_gkkxq", map);
    }

    /**
     * 立即预约/0元试听
     */
    private void showFreeAuditionDialog(InviteBean data) {
        // Kept in freeAuditionDialog so indexRegisterSuccess can dismiss it. An outside touch does
        // not close it; submitting sends the form fields to indexRegister.
        freeAuditionDialog = new FreeAuditionNewDialog.Builder(getContext())
                .setTheme(R.style.DialogTheme)
                .setCanceledOnTouchOutside(false)
                .setInviteBean(data)
                .setOnAppointClickListener(new FreeAuditionNewDialog.OnAppointClickListener() {
                    @Override
                    public void onClick(FreeAuditionNewDialog dialog, String userName, String mobile, String grade, String weakSubject) {
                        getPresenter().indexRegister(userName, mobile, grade, weakSubject);
                    }
                })
                .build();
        freeAuditionDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // canScreenShot is true only for request 19 with RESULT_OK; a denied or cancelled capture
        // leaves it false.
        if (requestCode == SCREEN_SHOT_CODE) {
            canScreenShot = (resultCode == Activity.RESULT_OK);
        }
        // Runs after every result that reaches this fragment, whatever its code, so a capture
        // answer of either kind continues into resource loading.
        checkClassReady.showLoadChromeCore();
    }

    @Override
    public void beforeStart() {
        // Continues without screen capture. It is also the fallback when starting the capture
        // intent throws.
        canScreenShot = false;
        checkClassReady.showLoadChromeCore();
    }

    @Override
    public void jumpSetting() {
        // Only sets the flag; the permission retry happens in onResume when the user comes back.
        reAcquirePermission = true;
    }

    @Override
    public void showShotPermission() {
        // MediaProjectionManager exists from API 21. Below that this method does nothing, so
        // showLoadChromeCore is not reached from this path.
        if (Build.VERSION.SDK_INT >= 21) {
            // The preference defaults to true, so the explanation dialog appears on the first
            // request only. Later requests launch the capture intent directly.
            if (SPUtils.getSpUtils().getBoolean("first_permission_screenshot", true)) {
                // The style gets the escaped message text, an empty left label and a single right
                // label, along with colors, title and flags.
                CommonDialogStyle style = new CommonDialogStyle(
                        "\u638c\u95e81\u5bf91\u5c06\u83b7\u53d6\u60a8\u7684\u622a\u5c4f\u6743\u9650\uff0c\u4e3a\u5e2e\u52a9\u60a8\u63d0\u4f9b\u8bfe\u7a0b\u62a5\u544a\u7cbe\u5f69\u77ac\u95f4\u5185\u5bb9\u4e0e\u60a8\u4e0a\u8bfe\u9047\u5230\u95ee\u9898\u65f6\u6280\u672f\u652f\u6301\u5feb\u901f\u89e3\u51b3\u95ee\u9898\u63d0\u4f9b\u652f\u6301\uff0c\u5efa\u8bae\u60a8\u540c\u610f\u8be5\u6743\u9650\u3002\n\n\u6e29\u99a8\u63d0\u793a\uff0c\u4e3a\u907f\u514d\u60a8\u4e0a\u8bfe\u8fc7\u7a0b\u53d7\u5230\u6253\u6270\uff0c\u8bb0\u5f97\u52fe\u9009\u4e0d\u518d\u63d0\u793a\u54e6",
                        "",
                        "知道了",
                        false,
                        R.color.color_666666,
                        R.color.color_EF4C4F,
                        R.color.color_666666,
                        3,
                        "权限提示",
                        true,
                        0
                );
                new WithoutFoxDialog(getActivity(), style, new WithoutFoxDialog.dialogOnClickListener() {
                    @Override
                    public void leftBtnOnclick(Dialog dialog) {

                    }

                    @Override
                    public void rightBtnOnclick(Dialog dialog) {
                        // The flag is cleared before the capture intent starts, so the explanation
                        // never appears again even if starting fails.
                        SPUtils.getSpUtils().put("first_permission_screenshot", false);
                        try {
                            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                            if (mediaProjectionManager != null) {
                                startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), SCREEN_SHOT_CODE);
                            }
                        } catch (Exception e) {
                            // If the capture intent cannot start, the code falls back to entering
                            // without capture; the finally block still closes the dialog.
                            beforeStart();
                        } finally {
                            dialog.dismiss();
                        }
                    }
                }).show();
            } else {
                try {
                    // Same launch as the dialog path, but with no dialog to dismiss. Failure again
                    // falls back to beforeStart.
                    MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    if (mediaProjectionManager != null) {
                        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), SCREEN_SHOT_CODE);
                    }
                } catch (Exception e) {
                    beforeStart();
                }
            }
        }
    }


    /**
     * 加载课堂资源包成功，进入课堂
     */
    @Override
    public void loadCoreSuccess() {
        // goToClassType and lessonReminderBean hold the last entry the user chose: the AI tip, a
        // test card or a regular card. Once resources are ready they decide which lesson opens. A
        // card with no unstarted lesson opens nothing.
        if (AI_LESSON.equals(goToClassType)) {
            getPresenter().openClass(getActivity());
        } else if (REGULAR_LESSON.equals(goToClassType) && lessonReminderBean != null && lessonReminderBean.getUnstartLesson() != null) {
            // A regular card is entered with its own lesson type, while the test card below always
            // uses TEST_LESSON.
            startLesson(lessonReminderBean.getLesType());
        } else if (TEST_LESSON.equals(goToClassType) && lessonReminderBean != null && lessonReminderBean.getUnstartLesson() != null) {
            startLesson(TEST_LESSON);
        }
    }

    /**
     * Copies the card's times, ids, subject, type and teacher into the card's own unstarted
     * LessonBean, so that object is changed in place. Callers have already checked that
     * lessonReminderBean and its unstarted lesson are non-null.
     */
    private void startLesson(String lessonType) {
        LessonBean lessonBean = lessonReminderBean.getUnstartLesson();
        lessonBean.setStartTime(lessonReminderBean.getLessonStartTime());
        lessonBean.setEndTime(lessonReminderBean.getLessonEndTime());
        lessonBean.setLessonUid(lessonReminderBean.getLessonUid());
        lessonBean.setLessonId(lessonReminderBean.getLessonId());
        lessonBean.setSubject(lessonReminderBean.getSubject());
        lessonBean.setLessonType(lessonType);
        lessonBean.setTeacherName(lessonReminderBean.getTeacherName());
        // The card's LessonBean, now filled in, goes to the presenter's pre-start step with true
        // as the last argument.
        getPresenter().beforeStart(getContext(), lessonBean, true);
    }

    /**
     * Created in onActivityCreated, and used by the playback and update-download permission
     * requests.
     */
    private RxPermissions rxPermissions;
    /**
     * Passed back into BusinessDialogUtils so the same dialog can be reused, and released in
     * onDestroyView.
     */
    private ConfirmationDialog mLowDeviceDialog;


    public void jumpPage(String linkUrl, boolean isListen) {
        if (StringUtils.isEmpty(linkUrl)) {
            return;
        }
        // Only links starting with "http" open; other non-empty links are ignored. The parameters
        // "platform=APad&channelProgram=<channel>&newUser=true&deviceId=<id>" are appended to the
        // link, after "?" or, when the link already has a query, after "&".
        if (linkUrl.startsWith("http")) {
            StringBuilder builder = new StringBuilder(linkUrl);
            builder.append(linkUrl.contains("?") ? "&" : "?")
                    .append("platform=APad")
                    .append("&channelProgram=" + ChannelHelper.getChannel(getContext()))
                    .append("&newUser=true")
                    .append("&deviceId=" + AppUtils.getRealDeviceId(getContext()));
            // The web activity reads the final url from the "web_url" extra.
            Intent intent = new Intent(getActivity(), CommonWebviewActivity.class);
            intent.putExtra("web_url", builder.toString());
            // When isListen is true, the web page gets target "target_listen".
            if (isListen) {
                intent.putExtra("target", "target_listen");
            }
            startActivity(intent);
        }

    }

    private void showConfirmationDialog(String desc) {
        // A one-button message whose button only closes it.
        new ConfirmationDialog.Builder(getContext())
                .setDesc(desc)
                .setSureButton(getString(R.string.i_know), new ConfirmationDialog.OnSureClickListener() {
                    @Override
                    public void onClick(ConfirmationDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }


    @Override
    public void showLowDeviceHint(BeforeStartBean data, CheckUserLessonObserver.CallBack callBack) {
        // The returned dialog is stored, so the next call reuses it and onDestroyView can release
        // it.
        mLowDeviceDialog = BusinessDialogUtils.showLowDeviceDialog(mLowDeviceDialog, getContext(), data, callBack);
    }


    @Override
    public void checkNetwork(Context context, LessonBean lessonBean) {
        // Off Wi-Fi, the user must confirm first. The dialog's continue button makes the same
        // presenter call as the Wi-Fi branch.
        if (!NetworkUtils.isWifiConnected(getActivity())) {//无wifi
            showNoWifiDialog(context, lessonBean);
        } else {//wifi
            getPresenter().getCurrentLessonDownloadZmg(lessonBean);
        }
    }


    @Override
    public void showUpdateMessageDialog(BeforeStartBean beforeStartBean, LessonBean updateInfoBean) {
        // Nothing is shown unless the title is non-blank and at least one button exists. In that
        // case the lesson flow does not continue from this method.
        if (beforeStartBean != null && !StringUtils.isBlank(beforeStartBean.getTitleArea()) && beforeStartBean.getBtnArea() != null &&
                beforeStartBean.getBtnArea().size() > 0) {
            ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(getContext());
            builder.setDesc(beforeStartBean.getTitleArea());
            // Neither back nor an outside touch closes the dialog, so the user must pick one of
            // the server-provided buttons.
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            // One button becomes the single sure button, at index 0. With two or more, the first
            // two become left and right and any further buttons are not shown.
            if (beforeStartBean.getBtnArea().size() < 2) {
                builder.setSureButton(beforeStartBean.getBtnArea().get(0).getTitle(), dialog -> setButton(beforeStartBean, updateInfoBean, 0, dialog));
            } else {
                builder.setLeftButton(beforeStartBean.getBtnArea().get(0).getTitle(), dialog -> setButton(beforeStartBean, updateInfoBean, 0, dialog))
                        .setRightButton(beforeStartBean.getBtnArea().get(1).getTitle(), dialog -> setButton(beforeStartBean, updateInfoBean, 1, dialog));
            }
            builder.build().show();
        }
    }


    @Override
    public void showUpdateMessageDialog(String message) {
        new ConfirmationDialog.Builder(getContext())
                .setDesc(message)
                .setSureButton(getString(R.string.i_know), new ConfirmationDialog.OnSureClickListener() {
                    @Override
                    public void onClick(ConfirmationDialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    @Override
    @SuppressLint("CheckResult")
    public void showLowVersionUpdate(BeforeStartBean.UpdateInfoBean updateInfoBean) {
        // Install permission is checked first. When it is missing, checkPermissonO opens the
        // settings page and this method stops before asking for storage.
        if (checkPermissonO()) return;
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // A blank apk url only shows an error toast.
                            if (StringUtils.isBlank(updateInfoBean.getApkUrl())) {//不合法
                                ToastUtils.showToastShort(getActivity(), getString(R.string.no_data_error));
                            } else {//合法
                                // UpdateAppService gets the apk url and the version label.
                                Intent intent = new Intent(getActivity(), UpdateAppService.class);
                                intent.putExtra("updateUrl", updateInfoBean.getApkUrl());
                                intent.putExtra("versionNum", updateInfoBean.getNewVersion());
                                getActivity().startService(intent);
                                // The update dialog is forced only when the minimum forced version
                                // is above the installed version code. A minimum of 120 on version
                                // 115 forces it; 115 on 115 does not.
                                int version = AppUtils.getVersionCode(getContext());//当前版本号
                                ((MainActivity) getActivity()).showUpdateDialog(updateInfoBean.getMinForceUpdate() > version);
                            }
                        } else {
                            ToastUtils.showToastShort(getActivity(), getString(R.string.no_permission_to_work));
                        }
                    }
                });
    }

    /**
     * Android 8.0及以上，需要额外申请允许安装应用的权限
     */
    private boolean checkPermissonO() {
        // From Android 8.0 the app must be allowed to install packages. When it is not, the user
        // gets a toast and this package's unknown-sources settings page, and the method returns
        // true so callers stop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getActivity().getPackageManager().canRequestPackageInstalls()) {
            ToastUtils.showToastLong(getActivity(), "安装权限没有被获取，请重新设置相关权限");
            Uri packageUri = Uri.parse("package:" + getActivity().getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
            startActivity(intent);
            return true;
        }
        return false;
    }

    private void setButton(BeforeStartBean beforeStartBean, LessonBean updateInfoBean, int buttonIndex, ConfirmationDialog dialog) {
        // A close-type button dismisses the dialog and continues the lesson with the network
        // check. A download-type button downloads the bean's own update info. Other click types do
        // nothing, and the dialog stays open.
        if (beforeStartBean.getBtnArea().get(buttonIndex).getClickType() == BeforeStartBean.CLICK_TYPE_CLOSE) {
            dialog.dismiss();
            checkNetwork(getActivity(), updateInfoBean);
        } else if (beforeStartBean.getBtnArea().get(buttonIndex).getClickType() == BeforeStartBean.CLICK_TYPE_DOWNLOAD) {
            goDownload(dialog, beforeStartBean.getUpdateInfoBean());
        }
    }


    @SuppressLint("CheckResult")
    private void goDownload(ConfirmationDialog confirmationDialog, BeforeStartBean.UpdateInfoBean updateInfoBean) {
        // Same steps as showLowVersionUpdate, except that the confirmation dialog is dismissed
        // only after storage is granted and the url is valid. A blank url leaves the dialog open.
        if (checkPermissonO()) return;
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {//权限已获取
                            if (StringUtils.isBlank(updateInfoBean.getApkUrl())) {//不合法
                                ToastUtils.showToastShort(getActivity(), getString(R.string.no_data_error));
                            } else {//合法
                                confirmationDialog.dismiss();
                                Intent intent = new Intent(getActivity(), UpdateAppService.class);
                                intent.putExtra("updateUrl", updateInfoBean.getApkUrl());
                                intent.putExtra("versionNum", updateInfoBean.getNewVersion());
                                getActivity().startService(intent);
                                int version = AppUtils.getVersionCode(getContext());//当前版本号
                                ((MainActivity) getActivity()).showUpdateDialog(updateInfoBean.getMinForceUpdate() > version);
                            }
                        } else {//权限未获取
                            ToastUtils.showToastShort(getActivity(), getString(R.string.no_permission_to_work));
                        }
                    }
                });
    }

    /**
     * 无Wifi警告
     */
    public void showNoWifiDialog(Context context, LessonBean lessonsBean) {
        // A network warning with the escaped message text. Cancel only closes it, and continue
        // starts the lesson download and then closes it.
        CommonDialogStyle style = new CommonDialogStyle("\u60a8\u5f53\u524d\u672a\u4f7f\u2f64Wi-Fi\uff0c\u4f7f\u75282G/3G/4G\u2f79\u7edc\u4f1a\u6d88\u8017\u8f83\u591a\u7684\u6d41\uf97e\uff0c\u786e\u5b9a\u8981\u7ee7\u7eed\u5417?",
                "取消",
                "继续",
                true,
                R.color.color_666666,
                R.color.color_666666,
                R.color.color_EF4C4F,
                3,
                "网络提示",
                true,
                0
        );
        new WithoutFoxDialog(getActivity(), style, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                getPresenter().getCurrentLessonDownloadZmg(lessonsBean);
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 预约成功弹框
     */
    private void showFreeAuditionSuccessDialog(String mobile) {
        // Tapping the button closes the dialog and reloads the home data with the loading dialog,
        // so the booking card updates.
        freeAuditionSuccessDialog = new FreeAuditionSuccessDialog.Builder(getContext())
                .setTheme(R.style.DialogTheme)
                .setCanceledOnTouchOutside(false)
                .setMobile(mobile)
                .setOnKnowClickListener(new FreeAuditionSuccessDialog.OnKnowClickListener() {
                    @Override
                    public void onClick(FreeAuditionSuccessDialog dialog) {
                        freeAuditionSuccessDialog.dismiss();
                        getPresenter().getIndexInfo(true);
                    }
                })
                .build();
        freeAuditionSuccessDialog.show();
    }

    /**
     * 刷新首页
     *
     * @param loadingPic 是否显示加载框
     */
    public void refreshIndex(boolean loadingPic) {
        // A null presenter is skipped, so an event that arrives before injection does nothing.
        // Each refresh also repeats the day's download query.
        if (mPresenter != null) {
            getPresenter().getIndexInfo(loadingPic);
            getPresenter().getCurrentDayDownloadZmg();
        }
    }


    private String buildUrl(int tid) {
        // For example, tid 57 gives STU_PARTNER_URL + "informationDetail?tid=57", and tid 0 gives
        // the page with no query.
        StringBuilder builder = new StringBuilder();
        builder.append(BaseApi.STU_PARTNER_URL).append("informationDetail");
        if (tid != 0) {
            builder.append("?tid=").append(tid);
        }
        Logger.d("新闻 url:" + builder.toString());
        return builder.toString();
    }


    /**
     * 查看作业报告
     */
    private void showHomeworkReportFrafment(int homeworkId, boolean ila) {
        // The report takes the full width with no dark backdrop. It goes on the child back stack,
        // and HomeworkReportEvent or logout pops it.
        ViewGroup.LayoutParams layoutParams = flFragment.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        flFragment.setLayoutParams(layoutParams);
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        // Kept in homeworkReportFragment, which the close handlers test before popping.
        homeworkReportFragment = HomeWorkReportFrg.getInstanst(homeworkId, ila);
        beginTransaction.add(R.id.fl_fragment, homeworkReportFragment);
        beginTransaction.addToBackStack(null);
        beginTransaction.commit();
        AgentHelper.onEvent(getActivity(), "3_zy_zybgxq", "首页");
        flFragment.setVisibility(View.VISIBLE);
    }


    /**
     * 搭档
     */
    private void openStudyParntner(int id) {
        // The partner page for one student: the "company_page" target plus the student id, at the
        // x800 width. onPartnerMainPageEventEvent pops it and refreshes the home data.
        ViewGroup.LayoutParams layoutParams = flFragment.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.x800);
        flFragment.setLayoutParams(layoutParams);

        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("partner_url", "company_page");
        bundle.putInt("stu_id", id);
        partnerWebFragment = new PartnerWebFragment();
        partnerWebFragment.setArguments(bundle);
        beginTransaction.add(R.id.fl_fragment, partnerWebFragment);
        beginTransaction.addToBackStack(null);
        beginTransaction.commit();
        bgFragmentBlack.setVisibility(View.VISIBLE);
        flFragment.setVisibility(View.VISIBLE);
    }

    /**
     * 搭档
     */
    private void openStudyParntnerStudyPlan() {
        // Same container setup as openStudyParntner, with the "studyPlan" target and no student
        // id.
        ViewGroup.LayoutParams layoutParams = flFragment.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.x800);
        flFragment.setLayoutParams(layoutParams);

        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("partner_url", "studyPlan");
        partnerWebFragment = new PartnerWebFragment();
        partnerWebFragment.setArguments(bundle);
        beginTransaction.add(R.id.fl_fragment, partnerWebFragment);
        beginTransaction.addToBackStack(null);
        beginTransaction.commit();
        bgFragmentBlack.setVisibility(View.VISIBLE);
        flFragment.setVisibility(View.VISIBLE);
    }

    /**
     * 随堂评价
     */
    private void openCourseEvaluateReact() {
        // Does nothing without a queued event. Both flags are cleared before the page is added, so
        // a later onResume cannot add it a second time.
        if (courseEvaluateReactEvent == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = flFragment.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        flFragment.setLayoutParams(layoutParams);
        Bundle bundle = new Bundle();
        bundle.putString("target", "ImmediateEvaluation");
        // The evaluation page gets the lesson uid and the current session id under "params", with
        // "ImmediateEvaluation" as its target.
        Bundle paramsBundle = new Bundle();
        paramsBundle.putString("lessonUid", courseEvaluateReactEvent.getLessonUid());
        paramsBundle.putString("sessionid", HeaderHelper.getSessonId());
        bundle.putBundle("params", paramsBundle);
        isShowEvaluate = false;
        courseEvaluateReactEvent = null;
        evaluateReactFragment = new EvaluateReactFragment();
        evaluateReactFragment.setArguments(bundle);
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        beginTransaction.add(R.id.fl_fragment, evaluateReactFragment);
        beginTransaction.addToBackStack(null);
        beginTransaction.commit();

        bgFragmentBlack.setVisibility(View.VISIBLE);
        flFragment.setVisibility(View.VISIBLE);
    }

    /**
     * 立即预约
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReserveAuditionEvent(ReserveAuditionEvent event) {
        // Starts the same invite call as the booking card, without that card's login check.
        AgentHelper.onEvent(getContext(),"1_0yuan");
        getPresenter().indexInvite();
    }

    /**
     * 评价结束关闭界面
     *
     * @param event 结束类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HomeReactFinishEvent(HomeReactFinishEvent event) {
        // The React root is unmounted before the page is popped. For "report_pad", the courses are
        // refreshed through getIndexInfoRemind even when no report page was open. Any other
        // component name is ignored.
        switch (event.getComponenet()) {
            case "report_pad":
                if (reportReactFragment != null) {
                    reportReactFragment.mReactRootView.unmountReactApplication();
                    getChildFragmentManager().popBackStack();
                    reportReactFragment = null;
                    bgFragmentBlack.setVisibility(View.GONE);
                    flFragment.setVisibility(View.GONE);
                }
                getPresenter().getIndexInfoRemind();
                break;
            case "evaluate_pad":
                if (evaluateReactFragment != null) {
                    evaluateReactFragment.mReactRootView.unmountReactApplication();
                    getChildFragmentManager().popBackStack();
                    evaluateReactFragment = null;
                    bgFragmentBlack.setVisibility(View.GONE);
                    flFragment.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 作业提交成功刷新首页数据
     *
     * @param event 提交成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainSetTabEventEvent(HomeHomeworkCommitEvent event) {
        // A homework commit reloads the page only when the my-courses module is shown.
        if (hasRemind) {
            refreshIndex(true);
        }
    }

    /**
     * 接收评价事件
     *
     * @param courseEvaluateReactEvent 评价实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CourseEvaluateReactEvent(CourseEvaluateReactEvent courseEvaluateReactEvent) {
        // Only events tagged "from_home" are kept, the same tag beforeStartSuccess passes to the
        // lesson activity. The page opens in onResume, through openCourseEvaluateReact.
        if (!"from_home".equals(courseEvaluateReactEvent.getFrom())) {
            return;
        }
        this.courseEvaluateReactEvent = courseEvaluateReactEvent;
        isShowEvaluate = true;
    }


    /**
     * 关闭作业报告Fragment
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HomeworkReportEvent(HomeworkReportEvent event) {
        // Closes only on a not-visible event while a report is open. Clearing the field first
        // keeps a repeated event from popping the back stack again.
        if (!event.isVisible() && homeworkReportFragment != null) {
            homeworkReportFragment = null;
            getChildFragmentManager().popBackStack();
            bgFragmentBlack.setVisibility(View.GONE);
            flFragment.setVisibility(View.GONE);
        }
    }

    /**
     * 退出登录，关闭作业报告并重置测评学情模块
     *
     * @param bean 退出登录event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEventbusBeanEvent(LoginOutEventbusBean bean) {
        // A logout closes an open homework report the same way HomeworkReportEvent does.
        if (homeworkReportFragment != null) {
            homeworkReportFragment = null;
            getChildFragmentManager().popBackStack();
            bgFragmentBlack.setVisibility(View.GONE);
            flFragment.setVisibility(View.GONE);
        }

        // The cast happens only when the binder at index 4 is an AssessmentAndLearningBinder.
        // Otherwise nothing is reset.
        if (rcyHomeIndex != null && rcyHomeIndex.getBinder(4) != null && rcyHomeIndex.getBinder(4) instanceof AssessmentAndLearningBinder) {
            ((AssessmentAndLearningBinder) rcyHomeIndex.getBinder(4)).resetIndex();
        }


    }

    /**
     * 关闭搭档页并刷新首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPartnerMainPageEventEvent(PartnerMainPageEvent partnerMainPageEvent) {
        // The pop and refresh happen only while a partner page is open, so a repeated event does
        // nothing.
        if (partnerWebFragment != null) {
            partnerWebFragment = null;
            getChildFragmentManager().popBackStack();
            bgFragmentBlack.setVisibility(View.GONE);
            flFragment.setVisibility(View.GONE);
            refreshIndex(true);
        }
    }

    /**
     * 预约成功刷新首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndexRegisterSuccessEvent(IndexRegisterSuccessEvent bean) {
        // A booking made elsewhere reloads the page with the loading dialog.
        refreshIndex(true);
    }


    /**
     * 头像更改成功刷新首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAvatarSuccessEvent(UpdateAvatarSuccessEvent updateAvatarSuccessEvent) {
        // A new avatar reloads the page so the header shows it.
        refreshIndex(true);
    }

    /**
     * A pending refresh. Assessment clicks, UpdateIndexEvent and AIClassBackEvent set it; onResume
     * consumes it while the page is visible, and onHiddenChanged consumes it when the page is
     * shown.
     */
    private boolean refreshHomeIndex;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIndexEventEvent(UpdateIndexEvent updateIndexEvent) {
        // Only marks the page stale; the reload happens on resume or show.
        refreshHomeIndex = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAIClassBackEvent(AIClassBackEvent aIClassBackEvent) {
        refreshHomeIndex = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreViewGuideEvent(PreviewGuideEvent data) {
        // No guide is shown during a pull refresh or without a target view. Posting to the list
        // runs the guide on a later pass of the main loop, not inside the event delivery.
        if (data.getView() != null && !smartRefreshWrapper.isRefresh()) {
            rcyHomeIndex.post(new Runnable() {
                @Override
                public void run() {
                    showCoursePreviewGuide(data.getView(), data.getFromWhere());
                }
            });
        }
    }

    @Override
    public void showDownHint(LessonBean lessonBean, GameCoursewareBean data) {
        // After the single download finishes, the lesson goes on to the presenter's network-state
        // check.
        LocalDialogManager.getInstance().showSingleDownload(getContext(), data, new LocalDialogManager.LocalLoadListener() {
            @Override
            public void loadSuccess() {
                checkNetState(lessonBean);
            }
        });
    }

    @Override
    public void checkNetState(LessonBean updateInfoBean) {
        // Delegates the network check to the presenter for this lesson.
        getPresenter().checkNetState(updateInfoBean);

    }

    @Override
    public void showDownAll(List<GameCoursewareBean> info) {
        // The shared dialog manager shows the download list for all given courseware.
        LocalDialogManager.getInstance().showAllDownload(getContext(), info);
    }

    @Override
    public void signSuccess(SignSuccessBean signSuccessBean) {
        // The loaded model is marked as signed in, and the header binder updates its button
        // without a list rebuild.
        if (homeIndexBean != null && homeIndexBean.getPersonInfo() != null) {
            homeIndexBean.getPersonInfo().hasSignedIn = true;
        }
        if (rcyHomeIndex.getBinder(0) != null && rcyHomeIndex.getBinder(0) instanceof HomeHeaderBinder) {
            ((HomeHeaderBinder) rcyHomeIndex.getBinder(0)).updateSignBtn();
        }
    }

    @Override
    public void getInviteInfoSuccess(HomeInviteInfoBean data) {
        if (ivHomeInvite != null) {
            // A null result hides the icon and turns off the scroll animation. Any data shows the
            // icon and loads its picture.
            if (data == null) {
                isShowInviteIcon = false;
                ivHomeInvite.setVisibility(View.GONE);
            } else {
                isShowInviteIcon = true;
                ivHomeInvite.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(data.picUrl, ivHomeInvite);
                ivHomeInvite.setOnClickListener(v -> {
                    // Links marked needLogin == 1 first ask a logged-out user to log in.
                    if (data.needLogin == 1 && !UserHelper.isLogin() && getActivity() != null) { // 需要登录
                        ((MainActivity) getActivity()).showLoginDialog();
                        return;
                    }
                    // The invite page opens only for a non-empty link, as a dialog fragment on the
                    // parent manager. commitAllowingStateLoss lets it commit even after state is
                    // saved, where commit would throw.
                    if (getFragmentManager() != null && !StringUtils.isEmpty(data.linkUrl)) {
                        AgentHelper.onEvent(getActivity(), "ST_sy_zjs");
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.add(HomeInviteDialogFragment.newInstance(data.linkUrl, "邀请有礼"), "HomeInviteDialogFragment");
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                });
            }
        }
    }

    @Override
    public void getInviteInfoFailed() {
        // Only the visibility changes here; isShowInviteIcon keeps its last value, and the scroll
        // listener acts on that flag.
        if (ivHomeInvite != null) {
            ivHomeInvite.setVisibility(View.GONE);
        }
    }


    public void showAiClassTip(AiLessonStateInfoVO data) {
        tvAiClassTipStr.setText(data.getText());
        tvAiClassTipDes.setText(data.getSubText());
        if (rlAiClassTip != null) {
            // State 0 and state 1 show the tip with different button texts; any other state hides
            // it.
            if (data.getState() == 0) {//ai课开课提醒
                rlAiClassTip.setVisibility(View.VISIBLE);
                tvAiClassTipButton.setText(R.string.ai_class_immediately);
            } else if (data.getState() == 1) {//ai课未通过，再次上课
                tvAiClassTipButton.setText(R.string.ai_class_again);
                rlAiClassTip.setVisibility(View.VISIBLE);
            } else {
                rlAiClassTip.setVisibility(View.GONE);
            }
            // The background and the button listener are set only while the tip is visible.
            if (rlAiClassTip.getVisibility() == View.VISIBLE) {
                rlAiClassTip.setBackground(getContext().getResources().getDrawable(R.drawable.img_tiaohsi_bg1));
                if (tvAiClassTipButton != null) {
                    tvAiClassTipButton.setOnClickListener(v -> {
                        if (rlAiClassTip != null) {
                            String buttonText = tvAiClassTipButton.getText().toString();
                            // The logged label follows the button's current text, so the two
                            // states are logged apart.
                            if (getString(R.string.ai_class_immediately).equals(buttonText)) {
                                AgentHelper.onEvent(getContext(), "ST_sy_zztsk_start", "首次");
                            } else if (getString(R.string.ai_class_again).equals(buttonText)) {
                                AgentHelper.onEvent(getContext(), "ST_sy_zztsk_start", "未通过");
                            }
                            // Marks an AI entry and asks CheckClassReady for permission. When
                            // resources are ready, loadCoreSuccess calls the presenter's
                            // openClass. The tip hides at once.
                            goToClassType = AI_LESSON;
                            checkClassReady.getPermission();
                            rlAiClassTip.setVisibility(View.GONE);
                        }
                    });
                }
            }
            if (ivAiClassTipClose != null) {
                // Closing only hides the tip. The next index load with AI state info can show it
                // again.
                ivAiClassTipClose.setOnClickListener(v -> {
                    AgentHelper.onEvent(getContext(), "ST_sy_zztsk_close");
                    if (rlAiClassTip != null && rlAiClassTip.getVisibility() == View.VISIBLE) {
                        rlAiClassTip.setVisibility(View.GONE);
                    }

                });
            }
        }
    }

    public void showCoursePreviewGuide(View view, String fromWhere) {
        if (view == null) {
            return;
        }
        // For example, a view at (300, 600) with width 200 and height 240 gives y = 600 + 10 =
        // 610. x is 500 for "audition", since the guide sits right of the view, and 100 for any
        // other source, left of it.
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        int startY = locations[1] + view.getHeight() / 24;
        // A guide still on screen is dismissed first, so only one is ever shown.
        if (easyGuide != null && easyGuide.isShowing()) {
            easyGuide.dismiss();
        }
        int x, y = startY;
        View inflate = null;
        if ("audition".equals(fromWhere)) {
            x = locations[0] + view.getWidth();
            inflate = createTipsView(view.getWidth(), R.drawable.test_class_guide2);
        } else {
            x = locations[0] - view.getWidth();
            inflate = createTipsView(view.getWidth(), R.drawable.test_class_guide);
        }
        // Built with dismissAnyWhere(false); the button set in createTipsView is the code here
        // that dismisses it.
        easyGuide = new EasyGuide.Builder(getActivity())
                .addHightArea(view, 4)
                .addView(inflate, x, y, new RelativeLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
                .dismissAnyWhere(false)
                .build();
        easyGuide.show();
    }

    private View createTipsView(int width, int res) {
        // The tip is capped at the highlighted view's width and shows the given image. Its button
        // records preview_first_start as false, then closes the guide.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_main_preview_guide1, null);
        TextView textView = inflate.findViewById(R.id.main_tips_know);
        ConstraintLayout con = inflate.findViewById(R.id.guide_con);
        con.setMaxWidth(width);
        ImageView imageView = inflate.findViewById(R.id.guide_img);
        imageView.setBackgroundResource(res);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (easyGuide != null) {
                    SPUtils.getSpUtils().put("preview_first_start", false);
                    easyGuide.dismiss();
                }
            }
        });
        return inflate;
    }


    /**
     * 切换个人信息皮肤
     */
    private void setHomeUserInfoBg() {
        // Only a MainActivity host with the header binder at index 0 gets the skin update;
        // otherwise nothing happens.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null && rcyHomeIndex.getBinder(0) != null && rcyHomeIndex.getBinder(0) instanceof HomeHeaderBinder) {
                ((HomeHeaderBinder) rcyHomeIndex.getBinder(0)).updateSkinBg(activity.getPersonInfoSkin());
            }
        }
    }


    /**
     * 控制个人信息皮肤动画
     */
    private void controlHomeUserInfoBgAnim(boolean anim) {
        // Starts or stops the header skin animation under the same host and binder checks as
        // setHomeUserInfoBg.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null && rcyHomeIndex.getBinder(0) != null && rcyHomeIndex.getBinder(0) instanceof HomeHeaderBinder) {
                ((HomeHeaderBinder) rcyHomeIndex.getBinder(0)).controlSvgBg(anim);
            }
        }
    }


}
