/*
 * Runs the "my course" screen. It loads the course list when the view is created and through
 * pull-to-refresh: subject amounts for logged-in users, a default plan for guests. The presenter
 * replies through the contract methods, which swap an empty child and a populated child inside
 * fl_course_fragment. Evaluation and homework-report pages are stacked as an overlay in
 * fl_fragment. Event-bus handlers set flags (isShowEvaluate, refreshCourse) that onResume and
 * onHiddenChanged read later. The AI class tip starts a CheckClassReady chain whose callbacks
 * (showShotPermission, beforeStart, loadCoreSuccess) end in the presenter opening the class and
 * openClassSuccess launching AILessonActivity.
 */
package com.zenvevio.chat.apad.course.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.bean.CourseEvaluateReactEvent;
import com.zenvevio.chat.apad.bean.CourseEvaluateReactFinishEvent;
import com.zenvevio.chat.apad.bean.CourseReactFinishEvent;
import com.zenvevio.chat.apad.bean.CourseReactPushEvent;
import com.zenvevio.chat.apad.bean.LoginSuccessEvent;
import com.zenvevio.chat.apad.course.contract.MyCourseContract;
import com.zenvevio.chat.apad.course.di.component.DaggerMyCourseComponent;
import com.zenvevio.chat.apad.course.di.module.MyCourseModule;
import com.zenvevio.chat.apad.course.model.bean.LowDeviceTipBean;
import com.zenvevio.chat.apad.course.model.bean.MyCourseSubAmountBean;
import com.zenvevio.chat.apad.course.model.bean.OneEndedBean;
import com.zenvevio.chat.apad.course.model.bean.OpenClassBean;
import com.zenvevio.chat.apad.course.model.bean.SmallEndedBean;
import com.zenvevio.chat.apad.course.model.bean.UnstartLessonsBean;
import com.zenvevio.chat.apad.course.presenter.MyCoursePresenter;
import com.zenvevio.chat.apad.course.ui.checkpermissions.CheckClassReady;
import com.zenvevio.chat.apad.currentlesson.aiLesson.AILessonActivity;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.AIClassBackEvent;
import com.zenvevio.chat.apad.home.model.bean.AiLessonStateInfoVO;
import com.zenvevio.chat.apad.homework.homeworklist.model.bean.HomeworkReportEvent;
import com.zenvevio.chat.apad.homework.homeworkreport.ui.fragment.HomeWorkReportFrg;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.activity.CorrectResultActivity;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.activity.HomeworkShowActivity;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.utils.MagicTabUtil;
import com.zenvevio.chat.apad.widgets.CustomTextView;
import com.zenvevio.chat.library.base.model.SmartRefreshWrapper;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.dependence.customview.dialog.CommonDialogStyle;
import com.zenvevio.chat.library.dependence.customview.dialog.WithoutFoxDialog;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.lib.base.utils.TimeUtils;

import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the MVP contract view, which the injected presenter calls back, and
 * CheckClassReady.ClassReadyCallBack, which receives each step of the class-readiness check.
 */
public class MyCourseFragment extends BaseMVPFragment<MyCoursePresenter> implements MyCourseContract.View, CheckClassReady.ClassReadyCallBack {
    public static String TAG = "MyCourseFragment";
    @BindView(R.id.tab_course)
    MagicIndicator    tabCourse;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fl_course_fragment)
    FrameLayout flCourseFragment;

    @BindView(R.id.rl_ai_class_tip)
    RelativeLayout  rlAiClassTip;
    @BindView(R.id.tv_ai_class_tip_str)
    TextView        tvAiClassTipStr;
    @BindView(R.id.tv_ai_class_tip_des)
    TextView        tvAiClassTipDes;
    @BindView(R.id.tv_ai_class_tip_button)
    CustomTextView  tvAiClassTipButton;
    @BindView(R.id.iv_ai_class_tip_close)
    ImageView       ivAiClassTipClose;
    @BindView(R.id.rl_low_device_tip)
    RelativeLayout  rlLowDeviceTip;
    @BindView(R.id.tv_low_device_tip_str)
    TextView        tvLowDeviceTipStr;
    @BindView(R.id.tv_low_device_tip_button)
    CustomTextView  tvLowDeviceTipButton;
    @BindView(R.id.fl_fragment)
    FrameLayout     flFragment;

    @BindView(R.id.vs_empty)
    ViewStub vsEmpty;
    /**
     * Found lazily in showEmptyView after the ViewStub is inflated; it stays null until the empty
     * view is first shown.
     */
    private LinearLayout llEmpty;//没数据也没网，筛选时


    /**
     * Set by a lesson-list evaluation event and read in onResume, which opens the evaluation page;
     * openCourseEvaluateReact clears it again.
     */
    private boolean isShowEvaluate;//是否显示评价

    /**
     * Built in onViewCreatedFinish. The show*Fragment methods use it without a null check, so
     * presenter results must arrive after view creation.
     */
    private SmartRefreshWrapper smartRefreshWrapper;
    /**
     * Holds the latest all-courses panel; each showMyCourseAllFragment call replaces it, and
     * hideMyCourseAllFragment nulls it after dismissing.
     */
    private MyCourseAllFragment myCourseAllFragment;
    /**
     * Holds the latest batch-load panel; getBatchFrgVisiable reports whether it is on screen.
     */
    private BatchLoadMainFrg    batchLoadMainFrg;
    private MyCourseHaveFragment myCourseHaveFragment;
    private MyCourseEmptyFragment myCourseEmptyFragment;
    /**
     * Evaluation page placed in the fl_fragment overlay; the evaluation finish event unmounts and
     * pops it, then nulls this field.
     */
    private CourseReactEvaluateFragment courseEvaluateFragment;
    private CourseReactFragment         courseReactFragment;
    /**
     * Report page shown for push state 3; HomeworkReportEvent pops it and clears this reference.
     */
    private HomeWorkReportFrg           homeworkReportFragment;
    /**
     * Pending evaluation request kept from the event handler until the next onResume, which needs
     * its lesson uid.
     */
    private CourseEvaluateReactEvent    courseEvaluateReactEvent;

    /**
     * Created on the first AI tip button click. beforeStart, onActivityResult and the
     * settings-return branch of onResume all call it, so they assume that click has already
     * happened.
     */
    private CheckClassReady checkClassReady;
    /**
     * Request code for the screen-capture intent; onActivityResult matches on it.
     */
    private final int SCREEN_SHOT_CODE = 19;
    /**
     * Records whether the user granted screen capture; beforeStart resets it to false.
     */
    private boolean canScreenShot = false;
    /**
     * Set by jumpSetting when the user is sent to system settings. onResume then re-runs the
     * permission check once on return.
     */
    private boolean reAcquirePermission = false;//手动跳转到权限设置界面修改权限
    /**
     * Set when an AI class ends. Whichever runs first, onHiddenChanged(false) or a visible
     * onResume, clears it before reloading, so the reload happens once.
     */
    private boolean refreshCourse;

    @Override
    protected void injectComponent() {
        // The module gets this fragment, so the presenter built from it reports back to this
        // instance as the contract view.
        DaggerMyCourseComponent.builder().appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .myCourseModule(new MyCourseModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_course;
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        // Records a page-view analytics event; onHiddenChanged sends the same key each time the
        // page is shown again.
        AgentHelper.onEvent(getContext(), "2_mykecheng");

        // Pull-down repeats the initial load branch (logged in or guest) but passes false, where
        // the first load passes true. Pull-up asks the presenter for more ended lessons.
        smartRefreshWrapper = new SmartRefreshWrapper(refreshLayout, () -> {
            //key:2_mykecheng_downnew    des:下拉刷新
            AgentHelper.onEvent(getContext(), "2_mykecheng_downnew");
            if (UserHelper.isLogin()) {
                getPresenter().getMyCourseSubAmount(false);
            } else {
                getPresenter().queryDefaultPlan(false);
            }
        }, () -> {
            //key:2_mykecheng_upmore    des:上拉加载
            AgentHelper.onEvent(getContext(), "2_mykecheng_upmore");
            getPresenter().getMoreEndedCourse();
        });

        // Initial load; the low-device tip is requested separately and does not wait for course
        // data.
        if (UserHelper.isLogin()) {
            getPresenter().getMyCourseSubAmount(true);
        } else {
            getPresenter().queryDefaultPlan(true);
        }
        getPresenter().getLowDeviceTip();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to shown matters. A pending refresh from an AI class is consumed
        // here, with the flag cleared first so onResume does not reload a second time.
        if (!hidden) {
            if (refreshCourse) {
                refreshCourse = false;
                getPresenter().getMyCourseSubAmount(true, true);
            }
            AgentHelper.onEvent(getContext(), "2_mykecheng");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Timing runs only for logged-in users and only between onResume and onPause, which
        // disposes it.
        if (UserHelper.isLogin()) {
            getPresenter().setTiming();
        }
        // The evaluation page opens here rather than in the event handler. If the flag is set but
        // the event is null, the early return also skips the permission and refresh steps below.
        if (isShowEvaluate) {
            if (courseEvaluateReactEvent == null) {
                return;
            }
            openCourseEvaluateReact(courseEvaluateReactEvent.getLessonUid());
        }
        // Returning from system settings: the permission check restarts once, then the flag is
        // cleared.
        if (reAcquirePermission) {
            reAcquirePermission = false;
            checkClassReady.getPermission();
        }
        // While the fragment is hidden, the pending refresh waits for onHiddenChanged instead of
        // running here.
        if (refreshCourse&&isVisible()) {
            refreshCourse = false;
            getPresenter().getMyCourseSubAmount(true, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with setTiming in onResume so the timer never runs while paused.
        getPresenter().disposeTiming();
    }

    @Override
    public void addTabs(List<String> tabs, int position) {
        // Any tab delivery hides the empty stub. With an empty list nothing else changes, and the
        // old tab strip stays.
        vsEmpty.setVisibility(View.GONE);
        if (!ListUtils.isEmpty(tabs)) {
            // On each tab tap the second argument to selectSubjectTab is the opposite of
            // isRefreshCurrentSubject for that position: true from the presenter gives false, and
            // false gives true.
            MagicTabUtil.initMagicTab(getContext(), tabCourse, tabs, new MagicTabUtil.OnSelectedListener() {
                @Override
                public void onSelected(View view, int position) {
                    //key：ST_kc_xkqh    des:切换学科
                    AgentHelper.onEvent(getContext(), "ST_kc_xkqh");
                    if (getPresenter().isRefreshCurrentSubject(position)) {
                        getPresenter().selectSubjectTab(position, false);
                    } else {
                        getPresenter().selectSubjectTab(position, true);
                    }
                }
            });

            // After building the strip the first tab is always selected with the same rule; the
            // position parameter of addTabs is not used.
            if (getPresenter().isRefreshCurrentSubject(0)) {
                getPresenter().selectSubjectTab(0, false);
            } else {
                getPresenter().selectSubjectTab(0, true);
            }
        }
    }

    @Override
    public void hideRefreshing() {
        // Presenter replies can arrive before the wrapper exists, so the null check keeps this
        // from failing.
        if (smartRefreshWrapper != null) {
            smartRefreshWrapper.onRefreshComplete();
        }
    }

    @Override
    public void showMyCourseEmptyFragment(MyCourseSubAmountBean.SubAmountBean.CurriculumPlanningDTOBean planBean, AiLessonStateInfoVO aiLessonStateInfoVO) {
        //key:2_mykecheng_tabno     des:我的课程tab页无课
        AgentHelper.onEvent(getContext(), "2_mykecheng_tabno");
        // The bundle is built for both cases. findRestoredChildren runs before the transaction so
        // restored children are reused rather than added a second time.
        Bundle bundle = new Bundle();
        bundle.putSerializable("my_course_empty_data", planBean);
        findRestoredChildren();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // The empty and populated children share fl_course_fragment, so the other one is hidden
        // first and only one shows.
        if (myCourseHaveFragment != null) {
            fragmentTransaction.hide(myCourseHaveFragment);
        }
        // First time: the child is added with the tag "my_course_empty", which
        // findRestoredChildren looks up. Later calls show the existing child and hand it the new
        // bundle through refreshData, because setArguments is only used at creation.
        if (myCourseEmptyFragment == null) {
            myCourseEmptyFragment = new MyCourseEmptyFragment();
            myCourseEmptyFragment.setMyCourseFragment(this);
            myCourseEmptyFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.fl_course_fragment, myCourseEmptyFragment, "my_course_empty");
            fragmentTransaction.addToBackStack(null);
        } else {
            fragmentTransaction.show(myCourseEmptyFragment);
            myCourseEmptyFragment.refreshData(bundle);
        }
        // commitAllowingStateLoss does not throw if state was already saved; such a change can be
        // lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        // With no courses there is nothing to page through, so load-more is off and the timer is
        // stopped.
        smartRefreshWrapper.setEnableLoadmore(false);
        getPresenter().disposeTiming();
        // The AI tip is updated only when the presenter supplied state for it.
        if (aiLessonStateInfoVO != null) {
            showAiClassTip(aiLessonStateInfoVO);
        }
    }

    @Override
    public void showMyCourseHaveFragment(MyCourseSubAmountBean.SubAmountBean.CurriculumPlanningDTOBean planBean, UnstartLessonsBean unstartBean, boolean has_to_bean, OneEndedBean oneBean, SmallEndedBean smallBean) {
        //key:2_mykecheng_tab    des:我的课程tab页有课
        AgentHelper.onEvent(getContext(), "2_mykecheng_tab");
        // Five values under fixed keys: plan, unstarted lessons, one-to-one ended, small-class
        // ended, and the to-one flag. refreshData receives the same bundle on later calls.
        Bundle bundle = new Bundle();
        bundle.putSerializable("my_course_have_plan_bean", planBean);
        bundle.putSerializable("my_course_have_unstart_bean", unstartBean);
        bundle.putSerializable("my_course_have_one_bean", oneBean);
        bundle.putSerializable("my_course_have_small_bean", smallBean);
        bundle.putBoolean("my_course_have_to_bean", has_to_bean);
        findRestoredChildren();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Mirrors the empty path: hide the empty child, then add the populated one with tag
        // "my_course_have" or show and refresh it.
        if (myCourseEmptyFragment != null) {
            fragmentTransaction.hide(myCourseEmptyFragment);
        }
        if (myCourseHaveFragment == null) {
            myCourseHaveFragment = new MyCourseHaveFragment();
            myCourseHaveFragment.setMyCourseFragment(this);
            myCourseHaveFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.fl_course_fragment, myCourseHaveFragment, "my_course_have");
            fragmentTransaction.addToBackStack(null);
        } else {
            fragmentTransaction.show(myCourseHaveFragment);
            myCourseHaveFragment.refreshData(bundle);
        }
        fragmentTransaction.commitAllowingStateLoss();
        // Ended lessons can page, so load-more is enabled and the timer restarts.
        smartRefreshWrapper.setEnableLoadmore(true);
        getPresenter().setTiming();
        // unstartBean is dereferenced without a check, so the presenter must always pass a
        // non-null bean here.
        if (unstartBean.getAiLessonStateInfoVO() != null) {
            showAiClassTip(unstartBean.getAiLessonStateInfoVO());
        }
    }

    /**
     * After a rotation or process restore the child manager already holds the earlier have and
     * empty fragments; they are taken up again rather than added over.
     */
    private void findRestoredChildren() {
        // Runs only while both references are null, that is, before either child was shown by this
        // instance. The lookup uses the same tags as the add calls, and each restored child is
        // handed this fragment again, just as new ones are.
        if (myCourseHaveFragment == null && myCourseEmptyFragment == null) {
            myCourseHaveFragment = (MyCourseHaveFragment) getChildFragmentManager().findFragmentByTag("my_course_have");
            myCourseEmptyFragment = (MyCourseEmptyFragment) getChildFragmentManager().findFragmentByTag("my_course_empty");
            if (myCourseHaveFragment != null) {
                myCourseHaveFragment.setMyCourseFragment(this);
            }
            if (myCourseEmptyFragment != null) {
                myCourseEmptyFragment.setMyCourseFragment(this);
            }
        }
    }

    @Override
    public void getUnstartLessons(UnstartLessonsBean bean) {
        // Presenter results are forwarded only while the populated child is on screen; otherwise
        // they are dropped.
        if (myCourseHaveFragment != null && myCourseHaveFragment.isVisible()) {
            myCourseHaveFragment.getUnStartLessons(bean);
        }
    }

    @Override
    public void getEndedCourse(boolean isLoadMore, boolean hasMore, OneEndedBean oneEndedBean, SmallEndedBean smallEndedBean) {
        if (myCourseHaveFragment != null && myCourseHaveFragment.isVisible()) {
            myCourseHaveFragment.getEndedCourse(isLoadMore, hasMore, oneEndedBean, smallEndedBean);
        }
    }

    @Override
    public void showLowDeviceTip(LowDeviceTipBean bean) {
        // dev is the current time from getTimeBySecond minus the stored dismissal time, which
        // defaults to 0. Example: dismissed at 1000, now 1600 and showTime 500 gives dev 600 ≥
        // 500, so the tip shows.
        int dev = TimeUtils.getTimeBySecond(new Date())-  SPUtils.getSpUtils().getInt("last_low_device_tips_show_time",0);
        Logger.d("时间差 = " + dev);
        //初始化完成判断时间
        boolean lastLowDeviceTipsShow = SPUtils.getSpUtils().getBoolean("last_low_device_tips_show", false);
        // A stored true means the tip was shown and not yet dismissed. It then reappears on every
        // load, whatever the elapsed time, until the button is pressed.
        if (!lastLowDeviceTipsShow) {
            if (dev >= bean.getShowTime()) {
                rlLowDeviceTip.setVisibility(View.VISIBLE);
                SPUtils.getSpUtils().put("last_low_device_tips_show", true);
            } else {
                rlLowDeviceTip.setVisibility(View.GONE);
                SPUtils.getSpUtils().put("last_low_device_tips_show", false);
            }
        }else{
            rlLowDeviceTip.setVisibility(View.VISIBLE);
        }

        // Text and button are bound only when the tip ends up visible.
        if (rlLowDeviceTip != null && rlLowDeviceTip.getVisibility() == View.VISIBLE) {
            if (tvLowDeviceTipStr != null) {
                tvLowDeviceTipStr.setText(bean.getMsg());
            }
            if (tvLowDeviceTipButton != null) {
                tvLowDeviceTipButton.setText(bean.getButtonMsg());
                // Pressing the button clears the shown flag and stores the current time. The tip
                // returns only after showTime has passed again.
                tvLowDeviceTipButton.setOnClickListener(view -> {
                    SPUtils.getSpUtils().put("last_low_device_tips_show", false);
                    SPUtils.getSpUtils().put("last_low_device_tips_show_time", TimeUtils.getTimeBySecond(new Date()));
                    if (rlLowDeviceTip != null) {
                        rlLowDeviceTip.setVisibility(View.GONE);
                    }
                });
            }
        }
    }


    @Override
    public void openClassSuccess(OpenClassBean beanPage) {
        if (beanPage != null) {
            // The numeric lesson id is turned into a string by concatenation; the uid is passed as
            // received.
            AILessonActivity.openCurrentLessonActivity(getActivity(), beanPage.getLessonId() + "",beanPage.getLessonUid());
        }
    }

    @Override
    public void showEmptyView() {
        // Making the ViewStub visible inflates it the first time, and only then can ll_empty be
        // found from the root view.
        vsEmpty.setVisibility(View.VISIBLE);
        // The llEmpty null check means the retry listener is attached only once. A tap repeats the
        // initial load for the current login state.
        if (llEmpty == null && getView() != null) {
            llEmpty = getView().findViewById(R.id.ll_empty);
            llEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserHelper.isLogin()) {
                        getPresenter().getMyCourseSubAmount(true);
                    } else {
                        getPresenter().queryDefaultPlan(true);
                    }
                }
            });
        }
    }

    /**
     * 全部课程
     */
    public void showMyCourseAllFragment() {
        //key:2_mykecheng_all    des:筛选全部课程
        AgentHelper.onEvent(getContext(), "2_mykecheng_all");
        // Each call starts timing and adds a new all-courses panel with no container id, carrying
        // the presenter's selected subject.
        getPresenter().setTiming();
        Bundle bundle = new Bundle();
        bundle.putString("my_course_select_subject", getPresenter().getSelectSubject());
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        myCourseAllFragment = new MyCourseAllFragment();
        myCourseAllFragment.setArguments(bundle);
        fragmentTransaction.add(myCourseAllFragment, "MyCourseAllFragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏全部课程
     */
    public void hideMyCourseAllFragment() {
        // Dismisses only when the panel is visible; the reference is cleared so a later call
        // cannot dismiss it twice.
        if (myCourseAllFragment != null && myCourseAllFragment.isVisible()) {
            myCourseAllFragment.dismiss();
            myCourseAllFragment = null;
        }
    }

    /**
     * 批量加载
     */
    public void showBatchLoadFrg(boolean isOneType) {
        //key:2_mykecheng_plxz   des:批量下载单节课
        AgentHelper.onEvent(getContext(), "2_mykecheng_plxz");
        // The panel receives the selected subject, the presenter's isToOne flag and the caller's
        // isOneType. Like the all-courses panel, it is added with no container and a new instance
        // is made each time.
        Bundle bundle = new Bundle();
        bundle.putString("btach_load_subject", getPresenter().getSelectSubject());
        bundle.putBoolean("batch_load_check_one_to_one", getPresenter().isToOne());
        bundle.putBoolean("batch_load_is_one_type", isOneType);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        batchLoadMainFrg = new BatchLoadMainFrg();
        batchLoadMainFrg.setArguments(bundle);
        fragmentTransaction.add(batchLoadMainFrg, "BatchLoadMainFrg");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 打开课程评价的reactNativie页
     *
     * @param lesssonUid
     */
    private void openCourseEvaluateReact(String lesssonUid) {
        // The outer bundle names the target page. The nested params bundle carries the lesson uid
        // and the current session id from HeaderHelper.
        Bundle bundle = new Bundle();
        bundle.putString("target", "ImmediateEvaluation");
        Bundle paramsBundle = new Bundle();
        paramsBundle.putString("lessonUid", lesssonUid);
        paramsBundle.putString("sessionid", HeaderHelper.getSessonId());
        bundle.putBundle("params", paramsBundle);

        courseEvaluateFragment = new CourseReactEvaluateFragment();
        courseEvaluateFragment.setArguments(bundle);

        // The pending request is cleared before committing so a later onResume does not open a
        // second evaluation page.
        isShowEvaluate = false;
        courseEvaluateReactEvent = null;

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_fragment, courseEvaluateFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();

        // The overlay container is shown here; the finish and report handlers hide it again.
        flFragment.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CourseReactFinishEvent(CourseReactFinishEvent courseReactFinishEvent) {
        // The React application is unmounted before the pop. popBackStack removes the top
        // back-stack entry, so this page must be the top one.
        if (courseReactFragment != null) {
            courseReactFragment.mReactRootView.unmountReactApplication();
            getChildFragmentManager().popBackStack();
            courseReactFragment = null;
            flFragment.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CourseEvaluateReactEvent(CourseEvaluateReactEvent courseEvaluateReactEvent) {
        // Only requests from the lesson list are kept; the page opens at the next onResume, not
        // right away.
        if (!"from_lesson_list".equals(courseEvaluateReactEvent.getFrom())) {
            return;
        }
        this.courseEvaluateReactEvent = courseEvaluateReactEvent;
        isShowEvaluate = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CourseEvaluateReactFinishEvent(CourseEvaluateReactFinishEvent courseEvaluateReactFinishEvent) {
        // Same teardown as above for the evaluation page: unmount, pop, clear, hide overlay. It
        // does nothing if no evaluation page is open.
        if (courseEvaluateFragment != null) {
            courseEvaluateFragment.mReactRootView.unmountReactApplication();
            getChildFragmentManager().popBackStack();
            courseEvaluateFragment = null;
            flFragment.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CourseReactPushEvent(CourseReactPushEvent courseReactPushEvent) {
        // Ignored while this fragment is not visible. State 1 starts homework, 2 shows the
        // correction result and 3 stacks the report in the overlay; other values do nothing.
        if (isVisible()) {
            if (1 == courseReactPushEvent.getStateVal()) {
                HomeworkShowActivity.startDoHomework(getActivity(), courseReactPushEvent.getHomeworkId(), courseReactPushEvent.getName(), false);
            } else if (2 == courseReactPushEvent.getStateVal()) {
                CorrectResultActivity.startCorrectActivity(getActivity(), courseReactPushEvent.getName(), courseReactPushEvent.getHomeworkId(), false);
            } else if (3 == courseReactPushEvent.getStateVal()) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                homeworkReportFragment = HomeWorkReportFrg.getInstanst(courseReactPushEvent.getHomeworkId(), false);
                fragmentTransaction.add(R.id.fl_fragment, homeworkReportFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
                flFragment.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HomeworkReportEvent(HomeworkReportEvent homeworkReportEvent) {
        if (isVisible()) {
            // The report closes only when the event reports it not visible and one is open. The
            // overlay stays visible while an evaluation or React page is still referenced.
            if (!homeworkReportEvent.isVisible() && homeworkReportFragment != null) {
                getChildFragmentManager().popBackStack();
                homeworkReportFragment = null;
                if (courseEvaluateFragment == null && courseReactFragment == null) {
                    flFragment.setVisibility(View.GONE);
                }
            }
        }
    }

    public void selectToOne() {
        // selectToOne passes true and selectToMany passes false to selectIsToMore.
        getPresenter().selectIsToMore(true);
    }

    public void selectToMany() {
        getPresenter().selectIsToMore(false);
    }

    /**
     * 批量下载页面是否可见
     */
    public boolean getBatchFrgVisiable() {
        // Returns false when no batch panel was ever opened.
        return batchLoadMainFrg == null ? false : batchLoadMainFrg.isVisible();
    }

    @Override
    protected boolean useEventBus() {
        // The @Subscribe handlers in this class depend on this returning true.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // After login, reloads through the two-argument overload with false and true.
        getPresenter().getMyCourseSubAmount(false, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAIClassBackEvent(AIClassBackEvent event) {
        // Only marks the list stale; the reload runs in onHiddenChanged or onResume, whichever
        // sees the fragment shown first.
        refreshCourse = true;
    }

    public void showAiClassTip(AiLessonStateInfoVO aiLessonStateInfoVO) {
        // The tip text is set before the null check, so these views must already be bound. State 0
        // shows the "immediately" label, state 1 the "again" label, and any other state hides the
        // tip.
        tvAiClassTipStr.setText(aiLessonStateInfoVO.getText());
        tvAiClassTipDes.setText(aiLessonStateInfoVO.getSubText());
        if (rlAiClassTip == null) {
            return;
        }
        if (aiLessonStateInfoVO.getState() == 0) {
            rlAiClassTip.setVisibility(View.VISIBLE);
            tvAiClassTipButton.setText(R.string.ai_class_immediately);
        } else if (aiLessonStateInfoVO.getState() == 1) {
            tvAiClassTipButton.setText(R.string.ai_class_again);
            rlAiClassTip.setVisibility(View.VISIBLE);
        } else {
            rlAiClassTip.setVisibility(View.GONE);
        }

        if (rlAiClassTip != null && rlAiClassTip.getVisibility() == View.VISIBLE) {
            rlAiClassTip.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_tiaohsi_bg1));
            if (tvAiClassTipButton != null) {
                // The analytics label is chosen by comparing the current button text with the two
                // string resources. CheckClassReady is created once, with this fragment as its
                // callback. getPermission starts the chain, and the tip is hidden.
                tvAiClassTipButton.setOnClickListener(view -> {
                    if (rlAiClassTip != null) {
                        if (getString(R.string.ai_class_immediately).contentEquals(tvAiClassTipButton.getText())) {
                            //key：ST_kc_zztsk_start    des:'开启智能导学课'	s_2   zztsk_state:'确认上课状态'
                            AgentHelper.onEvent(getContext(), "ST_kc_zztsk_start", "首次");
                        } else if (getString(R.string.ai_class_again).contentEquals(tvAiClassTipButton.getText())) {
                            //key：ST_kc_zztsk_start    des:'开启智能导学课'	s_2   zztsk_state:'确认上课状态'
                            AgentHelper.onEvent(getContext(), "ST_kc_zztsk_start", "未通过");
                        }
                        if (checkClassReady == null) {
                            checkClassReady = new CheckClassReady(getActivity(), getFragmentManager(), this);
                        }
                        checkClassReady.getPermission();
                        rlAiClassTip.setVisibility(View.GONE);
                    }
                });
            }
        }
        if (ivAiClassTipClose != null) {
            // The close icon only hides the tip; nothing is stored, so the next presenter result
            // can show it again.
            ivAiClassTipClose.setOnClickListener(view -> {
                //key：ST_kc_zztsk_close    des:'开启智能导学课tips移除'
                AgentHelper.onEvent(getContext(), "ST_kc_zztsk_close");
                if (rlAiClassTip != null && rlAiClassTip.getVisibility() == View.VISIBLE) {
                    rlAiClassTip.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void beforeStart() {
        // Clears the capture flag and moves on to loading the browser core. It is also the
        // fallback when the capture request throws.
        canScreenShot = false;
        checkClassReady.showLoadChromeCore();
    }

    @Override
    public void jumpSetting() {
        reAcquirePermission = true;
    }

    @Override
    public void showShotPermission() {
        // MediaProjection needs Lollipop; on older versions this method does nothing and the chain
        // does not continue from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The explanation dialog appears while "first_permission_screenshot" is still at its
            // default of true. The right button stores false, so later calls request capture
            // directly.
            boolean firstDiolog = SPUtils.getSpUtils().getBoolean("first_permission_screenshot", true);
            if (firstDiolog) {
                CommonDialogStyle style = new CommonDialogStyle("星课堂将获取您的截屏权限，为帮助您提供课程报告精彩瞬间内容与您上课遇到问题时技术支持快速解决问题提供支持，建议您同意该权限。\n\n温馨提示，为避免您上课过程受到打扰，记得勾选不再提示哦", "",
                        "知道了", false, R.color.color_666666, R.color.color_EF4C4F, R.color.color_666666, 3, "权限提示", true, 0);
                WithoutFoxDialog dialog = new WithoutFoxDialog(getActivity(), style, new WithoutFoxDialog.dialogOnClickListener() {

                    @Override
                    public void rightBtnOnclick(Dialog dialog) {
                        SPUtils.getSpUtils().put("first_permission_screenshot", false);
                        try {
                            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                            if (mediaProjectionManager != null) {
                                // The result arrives in onActivityResult under SCREEN_SHOT_CODE.
                                // If the request throws, beforeStart continues without capture,
                                // and finally always dismisses the dialog.
                                startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), SCREEN_SHOT_CODE);
                            }
                        } catch (Exception e) {
                            beforeStart();
                        } finally {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void leftBtnOnclick(Dialog dialog) {

                    }
                });
                dialog.show();
            } else {
                // Same capture request as the dialog path, but without the explanation.
                try {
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

    @Override
    public void loadCoreSuccess() {
        // Once the core is ready the presenter opens the class, and success comes back through
        // openClassSuccess.
        getPresenter().openClass(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCREEN_SHOT_CODE) {
            // canScreenShot is true only for RESULT_OK. showLoadChromeCore then runs for every
            // request code, so the chain continues whether or not capture was granted.
            canScreenShot = resultCode == Activity.RESULT_OK;
        }
        checkClassReady.showLoadChromeCore();
    }
}
