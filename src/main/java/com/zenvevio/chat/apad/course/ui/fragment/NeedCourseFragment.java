/*
 * Shows the signed-in user's lessons on a month calendar and lets them enter, replay, preview or
 * report on a lesson from a popup for the chosen day. The presenter loads lesson markers for a
 * month into getCalendarList and a day's lessons into getCalendarListByDay, which opens the popup
 * or refreshes it once a minute while it stays open. Entering a lesson runs in this order:
 * intoLesson's time gate, CheckClassReady's checks (permissions, screen-capture consent, browser
 * core), the presenter's beforeStart, and then a server prompt, a network check or
 * beforeStartSuccess. mLessonBean carries the lesson across those asynchronous steps. EventBus
 * handlers react to login, sticky jump-to-date requests, homework pushes and child fragments
 * closing inside fl_fragment.
 */
package com.zenvevio.chat.apad.course.ui.fragment;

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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.base.retrofit.observer.CheckUserLessonObserver;
import com.zenvevio.chat.apad.bean.CourseEvaluateReactEvent;
import com.zenvevio.chat.apad.bean.CourseEvaluateReactFinishEvent;
import com.zenvevio.chat.apad.bean.CourseReactFinishEvent;
import com.zenvevio.chat.apad.bean.CourseReactPushEvent;
import com.zenvevio.chat.apad.bean.FullLinkPointConstant;
import com.zenvevio.chat.apad.bean.GoUserCenterEvent;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.bean.LoginSuccessEvent;
import com.zenvevio.chat.apad.bean.MainSetTabEvent;
import com.zenvevio.chat.apad.bean.MsgJumpCalendarEvent;
import com.zenvevio.chat.apad.course.contract.NeedCourseContract;
import com.zenvevio.chat.apad.course.di.component.DaggerNeedCourseComponent;
import com.zenvevio.chat.apad.course.di.module.NeedCourseModule;
import com.zenvevio.chat.apad.course.model.bean.BeforeStartBean;
import com.zenvevio.chat.apad.course.model.bean.CalenderBean;
import com.zenvevio.chat.apad.course.model.bean.CourseDoc;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.course.model.bean.OpenClassBean;
import com.zenvevio.chat.apad.course.presenter.NeedCoursePresenter;
import com.zenvevio.chat.apad.course.ui.LessonCalPopupWindow;
import com.zenvevio.chat.apad.course.ui.activity.CourseReportSideActivity;
import com.zenvevio.chat.apad.course.ui.activity.ShowCoursewareActivity;
import com.zenvevio.chat.apad.course.ui.adapter.CourseCalBinder;
import com.zenvevio.chat.apad.course.ui.checkpermissions.CheckClassReady;
import com.zenvevio.chat.apad.currentlesson.lesson.CurrentLessonActivity;
import com.zenvevio.chat.apad.currentlesson.playback.ReviewLessonActivity;
import com.zenvevio.chat.apad.dl.ZMDownLoadManager;
import com.zenvevio.chat.apad.home.model.bean.AppointmentBean;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.apad.homework.homeworklist.model.bean.HomeworkReportEvent;
import com.zenvevio.chat.apad.homework.homeworkreport.ui.fragment.HomeWorkReportFrg;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.activity.CorrectResultActivity;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.activity.HomeworkShowActivity;
import com.zenvevio.chat.apad.local.bean.GameCoursewareBean;
import com.zenvevio.chat.apad.local.utils.LocalDialogManager;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.update.UpdateAppService;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.utils.BusinessDialogUtils;
import com.zenvevio.chat.apad.utils.BusinessUtils;
import com.zenvevio.chat.apad.utils.LessonInfoDaoHelper;
import com.zenvevio.chat.apad.widgets.dialog.ChromeCoreManage;
import com.zenvevio.chat.apad.widgets.dialog.ConfirmationDialog;
import com.zenvevio.chat.apad.widgets.dialog.FreeAuditionNewDialog;
import com.zenvevio.chat.apad.widgets.dialog.FreeAuditionSuccessDialog;
import com.zenvevio.chat.apad.widgets.newcalendar.bean.DateBean;
import com.zenvevio.chat.apad.widgets.newcalendar.listener.OnPagerChangeListener;
import com.zenvevio.chat.apad.widgets.newcalendar.utils.CalendarUtil;
import com.zenvevio.chat.apad.widgets.newcalendar.view.NewCalendarView;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.dependence.constants.AppConstants;
import com.zenvevio.chat.library.dependence.customview.dialog.CommonDialogStyle;
import com.zenvevio.chat.library.dependence.customview.dialog.WithoutFoxDialog;
import com.zenvevio.chat.library.utils.AppUtils;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.NetworkUtils;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.lib.base.dl.ZMDownLoadCallBack;
import com.zenvevio.lib.base.model.FileUtils;
import com.zenvevio.lib.base.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Serves as the View for NeedCoursePresenter and as the callback that CheckClassReady drives
 * through the lesson-entry checks (beforeStart, showShotPermission, jumpSetting, loadCoreSuccess).
 */
public class NeedCourseFragment extends BaseMVPFragment<NeedCoursePresenter> implements NeedCourseContract.View, CheckClassReady.ClassReadyCallBack {
    public static String TAG = NeedCourseFragment.class.getSimpleName();
    @BindView(R.id.sv_scroll_view)
    ScrollView svScrollView;
    @BindView(R.id.tv_course_date)
    TextView tvCourseDate;
    @BindView(R.id.tv_title_month)
    TextView tvTitleMonth;
    @BindView(R.id.tv_course_today)
    TextView tvCourseToday;
    /**
     * Looked up with findViewById in onViewCreatedFinish rather than bound, so it is null before
     * that method runs.
     */
    private NewCalendarView calendar;
    /**
     * Today's date from CalendarUtil.getCurrentDate: index 0 is the year, 1 the month and 2 the
     * day. It is set once per view creation and compared against the displayed page and the tapped
     * day.
     */
    private int[] cDate;
    /**
     * Year and month, as strings, of the last month whose load went through this fragment's pager
     * timer or initial load; login and a successful audition booking reload this month.
     */
    private String nowYear;
    private String nowMonth;
    /**
     * Bounds of the calendar's scroll range in "year.month" form, built in onViewCreatedFinish.
     */
    private String startDate;
    private String endDate;
    private ConfirmationDialog mLowDeviceDialog;
    private FreeAuditionNewDialog freeAuditionDialog;
    private FreeAuditionSuccessDialog freeAuditionSuccessDialog;
    private LessonCalPopupWindow lessonCalPopupWindow;
    @BindView(R.id.rl_course_free)
    RelativeLayout rlCourseFree;
    @BindView(R.id.tv_course_free)
    TextView tvCourseFree;
    @BindView(R.id.fl_fragment)
    FrameLayout flFragment;
    private boolean isShowEvaluate;
    private CourseEvaluateReactEvent courseEvaluateReactEvent;
    private CourseReactEvaluateFragment courseEvaluateFragment;
    private CourseReactFragment courseReactFragment;
    private ConfirmationDialog goOfflineDownloadDialog;
    /**
     * Download listeners handed to every CourseCalBinder; onDestroyView unregisters each of them
     * from ZMDownLoadManager through removeCallBack.
     */
    public List<ZMDownLoadCallBack> callBacks = new ArrayList<>();
    private RxPermissions rxPermissions;
    // 课表日程内容
    private CourseCalBinder courseCalBinder;
    /**
     * Lesson being entered; intoLesson sets it and loadCoreSuccess reads it after the asynchronous
     * readiness checks finish.
     */
    private LessonBean mLessonBean;
    //权限检查
    private CheckClassReady checkClassReady;
    //截屏标示
    private final int SCREEN_SHOT_CODE = 19;
    /**
     * Whether the user granted screen capture for the lesson being entered; beforeStart resets it,
     * onActivityResult sets it, and openCurrentLesson passes it to the lesson screen.
     */
    private boolean canScreenShot;
    // 从设置页返回后是否需要重新获取权限
    private boolean reAcquirePermission;
    // 跳转到课表的课的 日期（毫秒）
    private boolean isNeedFlagDay = false;
    /**
     * Start time in milliseconds of the day to jump to once month data arrives; only read while
     * isNeedFlagDay is true.
     */
    private long flagDayLessonStartTime;
    // 日历列表是否已加载
    private boolean isLoaded = false;
    private HomeWorkReportFrg homeworkReportFragment;
    /**
     * Holds the pending 800 ms delayed month load so the calendar's stopTimer callback can cancel
     * it.
     */
    private Disposable timeDelayDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_need_course;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // RxPermissions needs the host activity, so it is created here; previewCourseware,
        // playCourse and showLowVersionUpdate depend on this field being set.
        rxPermissions = new RxPermissions(getActivity());
        // The child fragment manager hosts any dialogs CheckClassReady shows, and this fragment
        // receives its step callbacks.
        checkClassReady = new CheckClassReady(getContext(), getChildFragmentManager(), this);
    }

    @Override
    public void onDestroyView() {
        ChromeCoreManage.getInstance().dismiss();
        LocalDialogManager.getInstance().onDestroy();
        ConfirmationDialog.onDestory(mLowDeviceDialog);
        super.onDestroyView();
        removeCallBack();
        if (lessonCalPopupWindow != null)
            lessonCalPopupWindow.dismiss();
    }

    @Override
    protected void injectComponent() {
        DaggerNeedCourseComponent.builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .needCourseModule(new NeedCourseModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        nowYear = TimeUtils.getYearInMills(TimeUtils.getCurrentTimeInLong());
        nowMonth = TimeUtils.getMonthInMills(TimeUtils.getCurrentTimeInLong());
        // Signed-out users and users without a paid record see the free-trial banner;
        // getCalendarList later corrects it from the server's paid flag.
        if (UserHelper.isLogin()) {
            getPresenter().getCalendarList(nowYear, nowMonth);
            if (!UserHelper.getUserHasPaid())
                rlCourseFree.setVisibility(View.VISIBLE);
            else rlCourseFree.setVisibility(View.GONE);
        } else {
            rlCourseFree.setVisibility(View.VISIBLE);
        }
        cDate = CalendarUtil.getCurrentDate();
        calendar = view.findViewById(R.id.calendar);
        // The calendar spans from December five years back to December five years ahead, for a
        // year Y giving "(Y-5).12" to "(Y+5).12", and opens on the current year and month.
        endDate = (cDate[0] + 5) + ".12";
        startDate = (cDate[0] - 5) + ".12";
        calendar.setStartEndDate(startDate, endDate)
                .setInitDate(cDate[0] + "." + cDate[1])
                .init();
        NeedCourseFragment fragment = this;
        // isClick true means a user tap, which loads that day's lessons with isAutoRefresh false
        // so a popup opens; any other selection only closes an open popup.
        calendar.setOnSingleChooseListener((itemView, calendarType, dateBean, isClick) -> {
            TextView solarDayView = itemView.findViewById(R.id.solar_day);
            if (isClick) {
                AgentHelper.onEvent(fragment.getContext(), "2_kechengrili_day");
                if (UserHelper.isLogin()) {
                    if (solarDayView == null) {
                        solarDayView = itemView.findViewById(R.id.solar_day);
                    }
                    fragment.getPresenter().getCalendarListByDay(solarDayView, dateBean, false);

                }
            } else {
                if (lessonCalPopupWindow != null) {
                    lessonCalPopupWindow.dismiss();
                }
            }
        });
        calendar.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(final int[] date) {
                AgentHelper.onEvent(getContext(), "2_kechengrili_nextmonth");
                // The "today" shortcut is hidden while the shown page is the current year and
                // month and shown for every other page.
                tvCourseToday.setVisibility(cDate[0] == date[0] && cDate[1] == date[1] ? View.GONE : View.VISIBLE);
                tvCourseDate.setText(date[0] + "年" + date[1] + "月");
                tvTitleMonth.setText(CalendarUtil.getMonthEnglish(date[1]));
                if (UserHelper.isLogin()) {
                    // Waits 800 ms before loading the new month so that quick swiping does not
                    // fire a request per page; the calendar calls stopTimer to cancel a pending
                    // load, and nowYear and nowMonth change only when the load actually fires.
                    Observable.timer(800, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    timeDelayDisposable = d;//绑定管理类
                                }

                                @Override
                                public void onNext(Long value) {
                                    nowYear = date[0] + "";
                                    nowMonth = date[1] + "";
                                    getPresenter().getCalendarList(date[0] + "", date[1] + "");

                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (timeDelayDisposable != null && !timeDelayDisposable.isDisposed()) {
                                        timeDelayDisposable.dispose();
                                    }
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
            }

            @Override
            public void stopTimer() {
                if (timeDelayDisposable != null && !timeDelayDisposable.isDisposed()) {
                    timeDelayDisposable.dispose();
                }
            }
        });
        tvCourseDate.setText(cDate[0] + "年" + cDate[1] + "月");
        tvCourseToday.setVisibility(View.GONE);
        // Jumps back to the current month, resets the header to cDate and reloads that month's
        // markers for signed-in users.
        tvCourseToday.setOnClickListener(v -> {
            AgentHelper.onEvent(fragment.getContext(), "2_kechengrili_today");
            fragment.calendar.today();
            fragment.tvCourseDate.setText(fragment.cDate[0] + "年" + fragment.cDate[1] + "月");
            fragment.tvTitleMonth.setText(CalendarUtil.getMonthEnglish(fragment.cDate[1]));
            if (UserHelper.isLogin()) {
                fragment.getPresenter().getCalendarList(fragment.cDate[0] + "", fragment.cDate[1] + "");
            }
            fragment.tvCourseToday.setVisibility(View.GONE);
        });
        // Signed-in users get the invite flow (indexInvite, then indexInviteSuccess); others get
        // the host's login dialog, which assumes the host is a MainActivity.
        tvCourseFree.setOnClickListener(v -> {
            AgentHelper.onEvent(fragment.getContext(), "2_woderili_listennow");
            if (UserHelper.isLogin()) {
                fragment.getPresenter().indexInvite();
            } else {
                ((MainActivity) fragment.getActivity()).showLoginDialog(true);
            }
        });
        tvTitleMonth.setText(CalendarUtil.getMonthEnglish(cDate[1]));
    }

    @Override
    public void beforeStartSuccess(LessonBean lessonsBean) {
        openCurrentLesson(lessonsBean);
    }

    @SuppressLint("CheckResult")
    @Override
    public void showUpdateMessageDialog(String message) {
        ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(getContext());
        builder.setDesc(message)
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
    public void showUpdateMessageDialog(BeforeStartBean data, LessonBean lessonsBean) {
        if (data == null || StringUtils.isBlank(data.getTitleArea()) || data.getBtnArea() == null || data.getBtnArea().size() <= 0) {
            return;
        }
        ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(getContext());
        builder.setDesc(data.getTitleArea());
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        if (data.getBtnArea().size() < 2) {
            builder.setSureButton(data.getBtnArea().get(0).getTitle(), dialog -> setButton(data, lessonsBean, 0, dialog));
        } else {
            builder.setLeftButton(data.getBtnArea().get(0).getTitle(), dialog -> setButton(data, lessonsBean, 0, dialog))
                    .setRightButton(data.getBtnArea().get(1).getTitle(), dialog -> setButton(data, lessonsBean, 1, dialog));
        }
        builder.build().show();
    }

    @Override
    public void getCalendarList(CalenderBean calenderMonthBean) {
        calendar.setCourseCalListBean(calenderMonthBean.getMonthLessons());
        isLoaded = true;
        hideLoading();
        UserHelper.savePaidStatus(calenderMonthBean.isHasPaidRecord());
        if (!calenderMonthBean.isHasPaidRecord()) {
            rlCourseFree.setVisibility(View.VISIBLE);
        } else rlCourseFree.setVisibility(View.GONE);
        // Consumes a pending jump from onMainSetTabEventEvent: the start time becomes a [year,
        // month, day] array, the calendar moves to that day and the header and "today" shortcut
        // follow it.
        if (isNeedFlagDay) {
            isNeedFlagDay = false;
            int[] date = CalendarUtil.strToArray(TimeUtils.longToStr2(flagDayLessonStartTime));
            calendar.toSomeDate(date[0], date[1], date[2], true);
            tvCourseDate.setText(date[0] + "年" + date[1] + "月");
            tvTitleMonth.setText(CalendarUtil.getMonthEnglish(date[1]));
            tvCourseToday.setVisibility(cDate[0] == date[0] && cDate[1] == date[1] ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void getCalendarListByDay(View solarDayView, DateBean dateBean, List<LessonBean> dayLessons, boolean isAutoRefresh) {
        if (!ListUtils.isEmpty(dayLessons)) {
            int size = dayLessons.size();
            if (!isAutoRefresh) {
                if (getParentFragment().isVisible())
                    showCoursePopup(dayLessons, solarDayView, dateBean);
            } else if (courseCalBinder != null) {
                courseCalBinder.updateDate(dayLessons);
            }
            for (int j = 0; j < size; j++) {
                LessonBean lessonBean = dayLessons.get(j);
                if ("0".equals(lessonBean.getClientState()) || "1".equals(lessonBean.getClientState())) {
                    FullLinkPointConstant.onUserIdEvent("calendar_has_lesson" + "&code&" + 1 + "&date&" + dateBean);
                    return;
                }
            }
            FullLinkPointConstant.onUserIdEvent("calendar_has_lesson" + "&code&" + 0 + "&date&" + dateBean);
        }
    }

    @Override
    public void indexInviteSuccess(InviteBean inviteBean) {
        showFreeAuditionDialog(inviteBean);
    }

    @Override
    public void indexRegisterSuccess(AppointmentBean appointmentBean) {
        AgentHelper.onEvent(getActivity(), "1_yuyuechenggong", "课程日历");
        if (freeAuditionDialog != null && freeAuditionDialog.isShowing()) {
            freeAuditionDialog.dismiss();
        }
        showFreeAuditionSuccessDialog();
    }

    /**
     * Submitting the form sends the entered name, mobile, grade and subject to indexRegister,
     * whose success reaches indexRegisterSuccess.
     */
    private void showFreeAuditionDialog(InviteBean inviteBean) {
        freeAuditionDialog = new FreeAuditionNewDialog.Builder(getContext())
                .setTheme(R.style.DialogTheme)
                .setCanceledOnTouchOutside(false)
                .setInviteBean(inviteBean)
                .setOnAppointClickListener(new FreeAuditionNewDialog.OnAppointClickListener() {
                    @Override
                    public void onClick(FreeAuditionNewDialog dialog, String userName, String mobile, String grade, String weakSubject) {
                        getPresenter().indexRegister(userName, mobile, grade, weakSubject);
                    }
                })
                .build();
        freeAuditionDialog.show();
    }

    private void showFreeAuditionSuccessDialog() {
        freeAuditionSuccessDialog = new FreeAuditionSuccessDialog.Builder(getContext())
                .setTheme(R.style.DialogTheme)
                .setCanceledOnTouchOutside(false)
                .setOnKnowClickListener(new FreeAuditionSuccessDialog.OnKnowClickListener() {
                    @Override
                    public void onClick(FreeAuditionSuccessDialog dialog) {
                        freeAuditionSuccessDialog.dismiss();
                        // Reloads the current month so the paid flag and free-trial banner reflect
                        // the new booking.
                        getPresenter().getCalendarList(nowYear, nowMonth);
                    }
                })
                .build();
        freeAuditionSuccessDialog.show();
    }

    @Override
    public void checkNetwork(Context ctx, LessonBean lessonsBean) {
        if (!NetworkUtils.isWifiConnected(getActivity())) {
            showNoWifiDialog(ctx, lessonsBean);
        } else {
            getPresenter().getCurrentLessonDownloadZmg(lessonsBean);
        }
    }

    @Override
    public void openClassSuccess(OpenClassBean openClassBean) {
    }

    @Override
    public void showLowDeviceHint(BeforeStartBean followUpInfo, CheckUserLessonObserver.CallBack mCallBack) {
        mLowDeviceDialog = BusinessDialogUtils.showLowDeviceDialog(mLowDeviceDialog, getContext(), followUpInfo, mCallBack);
    }


    /**
     * "Continue" starts the same download checkNetwork would start on Wi-Fi; "Cancel" only closes
     * the dialog and the entry flow stops.
     */
    public void showNoWifiDialog(final Context ctx, final LessonBean lesson) {
        CommonDialogStyle commonDialogStyle = new CommonDialogStyle("\u60a8\u5f53\u524d\u672a\u4f7f\u2f64Wi-Fi\uff0c\u4f7f\u75282G/3G/4G\u2f79\u7edc\u4f1a\u6d88\u8017\u8f83\u591a\u7684\u6d41\uf97e\uff0c\u786e\u5b9a\u8981\u7ee7\u7eed\u5417?", "取消", "继续", true, R.color.color_666666,
                R.color.color_666666, R.color.color_EF4C4F, 3, "网络提示", true, 0);
        WithoutFoxDialog kickOutAlertDialog = new WithoutFoxDialog(getActivity(), commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                // 取消
                dialog.dismiss();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                // 继续
                getPresenter().getCurrentLessonDownloadZmg(lesson);
                dialog.dismiss();
            }
        });
        kickOutAlertDialog.show();
    }


    /**
     * Button i of the server prompt decides the next step: a close type dismisses and goes on to
     * the network check, and a download type starts the app update with the dialog left open. Any
     * other click type does nothing and the dialog stays.
     */
    private void setButton(BeforeStartBean data, LessonBean lessonBean, int i, ConfirmationDialog dialog) {
        if (data.getBtnArea().get(i).getClickType() == BeforeStartBean.CLICK_TYPE_CLOSE) {
            dialog.dismiss();
            checkNetwork(getActivity(), lessonBean);
        } else if (data.getBtnArea().get(i).getClickType() == BeforeStartBean.CLICK_TYPE_DOWNLOAD) {
            goDownload(dialog, data.getUpdateInfoBean());
        }
    }

    @SuppressLint("CheckResult")
    private void goDownload(ConfirmationDialog dialog, BeforeStartBean.UpdateInfoBean updateInfoBean) {
        if (checkPermissonO()) {
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            if (StringUtils.isBlank(updateInfoBean.getApkUrl())) {
                                ToastUtils.showToastShort(getActivity(), getString(R.string.no_data_error));
                                return;
                            }
                            dialog.dismiss();
                            Intent updateIntent = new Intent(getActivity(), UpdateAppService.class);
                            updateIntent.putExtra("updateUrl", updateInfoBean.getApkUrl() + "");
                            updateIntent.putExtra("versionNum", updateInfoBean.getNewVersion());
                            getActivity().startService(updateIntent);
                            int versionCodeThis = AppUtils.getVersionCode(getContext());
                            ((MainActivity) getActivity()).showUpdateDialog(updateInfoBean.getMinForceUpdate() > versionCodeThis);
                        } else {
                            ToastUtils.showToastShort(getActivity(), getString(R.string.no_permission_to_work));
                        }
                    }
                });
    }

    /**
     * Lessons starting more than 20 minutes from now (1,200,000 ms) only get a please-wait dialog,
     * so one starting in 25 minutes is refused and one in 15 minutes goes on. Lessons already
     * under way give a negative difference and also go on. mLessonBean is stored first so later
     * readiness steps know the lesson.
     */
    private void intoLesson(LessonBean lessonsBean) {
        mLessonBean = lessonsBean;
        if ((lessonsBean.getStartTime() - TimeUtils.getCurrentTimeInLong()) > 20 * 60 * 1000) {
            new ConfirmationDialog.Builder(getContext())
                    .setTilte(getString(R.string.friendly_tip))
                    .setDesc(getString(R.string.not_lesson_time_please_wait))
                    .setSureButton(getString(R.string.i_know), new ConfirmationDialog.OnSureClickListener() {
                        @Override
                        public void onClick(ConfirmationDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setSureColor(R.color.color_EF4C4F)
                    .build()
                    .show();
        } else {
            if (lessonCalPopupWindow != null) {
                lessonCalPopupWindow.dismiss();
            }
            // Closes the popup, then hands the lesson's child business type, continuation flag and
            // start time to the readiness checks, which answer through this fragment's callbacks.
            checkClassReady.check(lessonsBean.childBu, lessonsBean.goOnLesson, lessonsBean.getStartTime());
        }
    }

    private void openCurrentLesson(LessonBean lessonsBean) {
        // The "from_lesson_list" tag is the same value CourseEvaluateReactEvent filters on, so
        // only evaluation events for lessons opened here are kept.
        CurrentLessonActivity.openCurrentLessonActivity(getActivity(), lessonsBean, "from_lesson_list", canScreenShot);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCREEN_SHOT_CODE) {
            canScreenShot = (resultCode == Activity.RESULT_OK);
        }
        checkClassReady.showLoadChromeCore();
    }

    @Override
    public void onResume() {
        // After jumpSetting sent the user to system settings, coming back here asks for the
        // permissions again once, and the flag is cleared first so later resumes don't ask again.
        super.onResume();
        if (reAcquirePermission) {
            //重新去获取权限
            reAcquirePermission = false;
            checkClassReady.getPermission();
        }
    }

    @Override
    public void beforeStart() {
        canScreenShot = false;// 每次进入上课都为false
        checkClassReady.showLoadChromeCore();
    }

    @Override
    public void jumpSetting() {
        reAcquirePermission = true;
    }

    @Override
    public void showShotPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            boolean isFirstPermission = SPUtils.getSpUtils().getBoolean("first_permission_screenshot", true);
            if (isFirstPermission) {
                CommonDialogStyle commonDialogStyle = new CommonDialogStyle("示例学堂将获取您的截屏权限，为帮助您提供课程报告精彩瞬间内容与您上课遇到问题时技术支持快速解决问题提供支持，建议您同意该权限。\n\n温馨提示，为避免您上课过程受到打扰，记得勾选不再提示哦", "", "知道了", false, R.color.color_666666,
                        R.color.color_EF4C4F, R.color.color_666666, 3, "权限提示", true, 0);
                WithoutFoxDialog withoutFoxDialog = new WithoutFoxDialog(getActivity(), commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                    @Override
                    public void leftBtnOnclick(Dialog dialog) {
                    }

                    @Override
                    public void rightBtnOnclick(Dialog dialog) {
                        // The flag is saved before the capture request so the explanation is shown
                        // once even if the request then fails.
                        SPUtils.getSpUtils().put("first_permission_screenshot", false);
                        try {
                            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                            if (mediaProjectionManager != null)
                                startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), SCREEN_SHOT_CODE);
                        } catch (Exception e) {
                            beforeStart();
                        } finally {
                            dialog.dismiss();
                        }
                    }
                });
                withoutFoxDialog.show();
            } else {
                try {
                    MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    if (mediaProjectionManager != null)
                        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), SCREEN_SHOT_CODE);
                } catch (Exception e) {
                    beforeStart();
                }
            }

        }
    }

    @Override
    public void loadCoreSuccess() {
        getPresenter().beforeStart(getContext(), mLessonBean);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CourseEvaluateReactEvent(CourseEvaluateReactEvent event) {
        if (!"from_lesson_list".equals(event.getFrom())) {
            return;
        }
        this.courseEvaluateReactEvent = event;
        isShowEvaluate = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CourseReactFinishEvent(CourseEvaluateReactFinishEvent event) {
        if (courseEvaluateFragment != null) {
            courseEvaluateFragment.mReactRootView.unmountReactApplication();
            getChildFragmentManager().popBackStack();
            courseEvaluateFragment = null;
            flFragment.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CourseReactFinishEvent(CourseReactFinishEvent event) {
        if (courseReactFragment != null) {
            courseReactFragment.mReactRootView.unmountReactApplication();
            getChildFragmentManager().popBackStack();
            courseReactFragment = null;
            flFragment.setVisibility(View.GONE);
        }
    }

    /**
     * 收到作业推送后进行跳转
     *
     * @param event 由推送过来的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CourseReactPushEvent(CourseReactPushEvent event) {
        // Ignored while the fragment is hidden. State 1 opens the homework screen, 2 the
        // correction results, and 3 adds the report fragment into fl_fragment on the back stack;
        // any other state does nothing.
        if (isVisible()) {
            if (1 == event.getStateVal()) {
                HomeworkShowActivity.startDoHomework(getActivity(), event.getHomeworkId(), event.getName(),false);
            } else if (2 == event.getStateVal()) {
                CorrectResultActivity.startCorrectActivity(getActivity(), event.getName(), event.getHomeworkId(),false);
            } else if (3 == event.getStateVal()) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                homeworkReportFragment = HomeWorkReportFrg.getInstanst(event.getHomeworkId(),false);
                transaction.add(R.id.fl_fragment, homeworkReportFragment);
                transaction.addToBackStack(null);
                transaction.commit();
                flFragment.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HomeworkReportEvent(HomeworkReportEvent event) {
        // Closes the report child when the event says it is no longer visible; fl_fragment is
        // hidden only when neither React child also uses it.
        if (isVisible() && !event.isVisible()) {
            if (homeworkReportFragment != null) {
                getChildFragmentManager().popBackStack();
                homeworkReportFragment = null;
                if (courseEvaluateFragment == null&&courseReactFragment==null)
                    flFragment.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainSetTabEventEvent(MsgJumpCalendarEvent event) {
        EventBusHelper.removeStickEvent(MsgJumpCalendarEvent.class);
        isNeedFlagDay = true;
        flagDayLessonStartTime = (event.getLessonStartTime() == 0) ? System.currentTimeMillis() : event.getLessonStartTime();
        if (isLoaded) {
            int[] date = CalendarUtil.strToArray(TimeUtils.longToStr2(flagDayLessonStartTime));
            getPresenter().getCalendarList(date[0] + "", date[1] + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        getPresenter().getCalendarList(nowYear, nowMonth);
        if (event.isShowAudition() && isVisible() && getParentFragment().isVisible()) {
            getPresenter().indexInvite();
        }
    }

    /**
     * Subscription for the popup's one-minute refresh; disposed when the popup closes.
     */
    private Disposable timeDisposable;

    /**
     * Replaces any open popup with a new binder for the day's lessons, whose item buttons lead to
     * intoLesson, playCourse, downloadCourse, previewCourseware and previewReport. Closing the
     * popup clears the calendar selection and stops the refresh.
     */
    private void showCoursePopup(List<LessonBean> dayLessons, View solarDayView, DateBean dateBean) {
        if (lessonCalPopupWindow != null)
            lessonCalPopupWindow.dismiss();
        courseCalBinder = new CourseCalBinder(getActivity(), this, callBacks, new CourseCalBinder.ItemBtnClickLinstener() {
            @Override
            public void onclick(LessonBean lessonsBean) {
                intoLesson(lessonsBean);
            }

            @Override
            public void play(LessonInfoBean lessonsBean) {
                AgentHelper.onEvent(getContext(), "ST_kc_rl_kchf");
                playCourse(lessonsBean);
            }

            @Override
            public void download(LessonInfoBean lesson) {
                AgentHelper.onEvent(getContext(), "ST_kc_rl_xz");
                downloadCourse(lesson);
            }

            @Override
            public void courseware(LessonInfoBean lessonsBean, int classType) {
                AgentHelper.onEvent(getContext(), "ST_kc_rl_kj");
                previewCourseware(lessonsBean, classType);
            }

            @Override
            public void courseReport(LessonInfoBean lesson) {
                AgentHelper.onEvent(getContext(), "ST_kc_rl_kcbg");
                previewReport(lesson);
            }
        });
        // The "today" title is used only when the chosen day's year, month and day equal those in cDate.
        String title;
        if (dateBean.getSolar()[0] == cDate[0]
                && dateBean.getSolar()[1] == cDate[1]
                && dateBean.getSolar()[2] == cDate[2]) {
            title = "今日课程";
        } else {
            // Any other day is titled by month and day, e.g. solar {…, 3, 7} gives "3月7日课程".
            title = dateBean.getSolar()[1] + "月" + dateBean.getSolar()[2] + "日课程";
        }
        lessonCalPopupWindow = new LessonCalPopupWindow(getActivity(),
                courseCalBinder, dayLessons, title, solarDayView);
        lessonCalPopupWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                calendar.reset();
                if (timeDisposable != null && !timeDisposable.isDisposed()) {
                    timeDisposable.dispose();
                }
            }
        });
        // Without an anchor view the popup is not shown, although the refresh timer below still
        // starts.
        if (solarDayView != null) {
            lessonCalPopupWindow.showPopupWindow(solarDayView);
        }
        // Every minute, beginning one minute after opening, reloads the same day with
        // isAutoRefresh true, so getCalendarListByDay updates the binder rather than opening a new
        // popup.
        Observable.interval(1, 1, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timeDisposable = d;//绑定管理类
                    }

                    @Override
                    public void onNext(Long value) {
                        getPresenter().getCalendarListByDay(solarDayView, dateBean, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (timeDisposable != null && !timeDisposable.isDisposed()) {
                            timeDisposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Uses trueId as the lesson id, else lessonId, else an empty string. New trial lessons
     * ("test-lesson") without a report URL return silently. The report screen receives classType
     * plus one, and the popup closes afterwards.
     */
    private void previewReport(LessonInfoBean lessonsInfoBean) {
        AgentHelper.onEvent(getContext(), "2_kechengrili_report");
        String type = BusinessUtils.getLessonType(lessonsInfoBean.lessonType, lessonsInfoBean.type);
        String lessonId = !StringUtils.isEmpty(lessonsInfoBean.getTrueId()) ? lessonsInfoBean.getTrueId() : (!StringUtils.isEmpty(lessonsInfoBean.getLessonId()) ? lessonsInfoBean.getLessonId() : "");
        if (type.equals("test-lesson") && lessonsInfoBean.isNew && StringUtils.isBlank(lessonsInfoBean.lessonReportUrl))
            return;
        CourseReportSideActivity.start(getActivity(), lessonId, lessonsInfoBean.getClassType() + 1, lessonsInfoBean.courseName, lessonsInfoBean.uid, lessonsInfoBean.subject, lessonsInfoBean.courseId, lessonsInfoBean.teacher != null ? lessonsInfoBean.teacher.getName() : "", type.equals("test-lesson"), lessonsInfoBean.lessonReportUrl, "日历", lessonsInfoBean.isNew);
        if (lessonCalPopupWindow != null)
            lessonCalPopupWindow.dismiss();
    }

    /**
     * 预览课件
     *
     * @param lessonsInfoBean 课程实体
     */
    private void previewCourseware(final LessonInfoBean lessonsInfoBean, final int classType) {
        // File type 2 with no documents means nothing is uploaded yet, so a notice replaces the
        // viewer. After read permission, documents carried in the bean open directly; otherwise
        // the lesson must be fully downloaded and its image cache folder must contain files.
        if (lessonsInfoBean.getFileType() == 2 && ListUtils.isEmpty(lessonsInfoBean.getCourseDoc())) {
            showConfirmationDialog(getString(R.string.teacher_not_update_lesson));
            return;
        }
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            String url = AppConstants.getSubjectDic + lessonsInfoBean.getUid() + "/imagecache";
                            // 直接从json全链路中获取了doc
                            if (!ListUtils.isEmpty(lessonsInfoBean.getCourseDoc())) {
                                // A blank lessonId falls back to trueId turned into a string.
                                String lessonId = StringUtils.isBlank(lessonsInfoBean.getLessonId()) ? lessonsInfoBean.getTrueId() + "" : lessonsInfoBean.getLessonId();
                                ShowCoursewareActivity.startReview(getContext(), url, classType,
                                        lessonsInfoBean.getCourseDoc(), lessonsInfoBean.getUid(), lessonId);
                                AgentHelper.onEvent(getContext(), "2_kechengrili_kejian", lessonsInfoBean.getUid());
                            } else {
                                // 本地加载数据库中的doc
                                if (LessonInfoDaoHelper.isComplete(lessonsInfoBean.getUid())) {
                                    if (FileUtils.isFolderExistFile(url)) {
                                        String lessonId = StringUtils.isBlank(lessonsInfoBean.getLessonId()) ? lessonsInfoBean.getTrueId() + "" : lessonsInfoBean.getLessonId();
                                        ShowCoursewareActivity.startReview(getContext(), url, classType,
                                                lessonsInfoBean.getCourseDoc(), lessonsInfoBean.getUid(), lessonId);
                                    } else {
                                        showConfirmationDialog(getString(R.string.teacher_not_update_lesson));
                                    }
                                } else {
                                    showConfirmationDialog(getString(R.string.you_have_no_lesson_need_to_download));
                                }
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            ToastUtils.showToastShort(NeedCourseFragment.this.getContext(),
                                    NeedCourseFragment.this.getString(R.string.no_permission_to_work));
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            ToastUtils.showToastShort(NeedCourseFragment.this.getContext(),
                                    NeedCourseFragment.this.getString(R.string.no_permission_to_work));
                        }
                    }
                });
    }

    /**
     * 下载课程
     *
     * @param lesson 课程实体
     */
    private void downloadCourse(LessonInfoBean lesson) {
        if (goOfflineDownloadDialog == null) {
            goOfflineDownloadDialog = new ConfirmationDialog.Builder(getContext())
                    .setTilte(getString(R.string.friendly_tip))
                    .setDesc(getString(R.string.download_fail_to_offline_retry))
                    .setLeftButton(getString(R.string.cancel), new ConfirmationDialog.OnLeftClickListener() {
                        @Override
                        public void onClick(ConfirmationDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setRightButton(getString(R.string.go_download), new ConfirmationDialog.OnRightClickListener() {
                        @Override
                        public void onClick(ConfirmationDialog dialog) {
                            dialog.dismiss();
                            // Switches the main tab, then posts a sticky event so the user centre
                            // opens the offline centre once it registers.
                            EventBusHelper.post(new MainSetTabEvent("message"));
                            EventBusHelper.postSticky(new GoUserCenterEvent(GoUserCenterEvent.OFFLINE_CENTER));
                            if (lessonCalPopupWindow != null) {
                                lessonCalPopupWindow.dismiss();
                            }
                        }
                    })
                    .build();
        }

        if (!goOfflineDownloadDialog.isShowing() && isVisible()) {
            goOfflineDownloadDialog.show();
        }
    }

    /**
     * 播放课程
     *
     * @param lessonsInfoBean 课程实体
     */
    private void playCourse(final LessonInfoBean lessonsInfoBean) {
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            AgentHelper.onEvent(getContext(), "2_kechengrili_bofang");
                            if ("3".equals(lessonsInfoBean.getClientState())) {
                                ArrayList<String> demoUrls = new ArrayList<String>();
                                if (!ListUtils.isEmpty(lessonsInfoBean.getFileUrl())) {
                                    demoUrls.addAll(lessonsInfoBean.getFileUrl());
                                }

                                //兼容历史课件webview模式
                                ArrayList<String> htmls = new ArrayList<>();
                                if (!ListUtils.isEmpty(lessonsInfoBean.getCourseDoc())) {
                                    for (CourseDoc courseDoc : lessonsInfoBean.getCourseDoc()) {
                                        if (courseDoc.getType() == 1) {
                                            htmls.addAll(courseDoc.getPptDocContents());
                                        }
                                    }
                                }

                                String teacherName = "";
                                if (lessonsInfoBean.getTeacher() != null) {
                                    teacherName = lessonsInfoBean.getTeacher().getName();
                                }
                                String lessonId = StringUtils.isBlank(lessonsInfoBean.getLessonId()) ? lessonsInfoBean.getTrueId() + "" : lessonsInfoBean.getLessonId();
                                ReviewLessonActivity.openCurrentLessonActivity(getContext(),
                                        lessonsInfoBean.getUid(), lessonId,
                                        TimeUtils.dealTime(lessonsInfoBean.getStartTime()),
                                        lessonsInfoBean.getCourseName(),
                                        lessonsInfoBean.getType(), teacherName, lessonsInfoBean.getFileType(), lessonsInfoBean.getClassType(), demoUrls, htmls);
                            } else {
                                showConfirmationDialog("录像正在合成，休息一会再来看吧。");
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastUtils.showToastShort(NeedCourseFragment.this.getContext(),
                                    NeedCourseFragment.this.getString(R.string.no_permission_to_work));
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            ToastUtils.showToastShort(NeedCourseFragment.this.getContext(),
                                    NeedCourseFragment.this.getString(R.string.no_permission_to_work));
                        }
                    }
                });
    }

    /**
     * showConfirmationDialog
     *
     * @param msg 警告
     */
    private void showConfirmationDialog(String msg) {
        new ConfirmationDialog.Builder(getContext())
                .setDesc(msg)
                .setSureButton(getString(R.string.i_know), new ConfirmationDialog.OnSureClickListener() {
                    @Override
                    public void onClick(ConfirmationDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * Unregisters every listener in callBacks from the global download manager; the list itself is
     * kept.
     */
    private void removeCallBack() {
        for (ZMDownLoadCallBack callBack : callBacks) {
            ZMDownLoadManager.getInstance().removeGlobalDownloadListener(callBack);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            AgentHelper.onEvent(getContext(), "2_kechengrili");
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void showLowVersionUpdate(BeforeStartBean.UpdateInfoBean updateInfoBean) {
        if (checkPermissonO()) {
            return;
        }
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            if (StringUtils.isBlank(updateInfoBean.getApkUrl())) {
                                ToastUtils.showToastShort(getActivity(), getString(R.string.no_data_error));
                                return;
                            }
                            Intent updateIntent = new Intent(getActivity(), UpdateAppService.class);
                            updateIntent.putExtra("updateUrl", updateInfoBean.getApkUrl());
                            updateIntent.putExtra("versionNum", updateInfoBean.getNewVersion());
                            getActivity().startService(updateIntent);
                            int versionCodeThis = AppUtils.getVersionCode(getContext());
                            ((MainActivity) getActivity()).showUpdateDialog(updateInfoBean.getMinForceUpdate() > versionCodeThis);
                        } else {
                            ToastUtils.showToastShort(getActivity(), getString(R.string.no_permission_to_work));
                        }
                    }
                });
    }

    /**
     * Returns true only on Android 8.0+ when installing unknown apps is not allowed, after showing
     * a toast and opening that setting so callers abort. Returns false otherwise, including on
     * older versions.
     */
    private boolean checkPermissonO() {
        //判断8.0安装权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getActivity().getPackageManager().canRequestPackageInstalls()) {
                ToastUtils.showToastLong(getActivity(), "安装权限没有被获取，请重新设置相关权限");
                //请求安装未知应用来源的权限
                Uri packageUri = Uri.parse("package:" + getActivity().getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                startActivity(intent);
                return true;
            }
        }
        return false;
    }

    @Override
    public void showDownHint(final LessonBean homeLessonBean, GameCoursewareBean gameCoursewareBean) {
        LocalDialogManager.getInstance().showSingleDownload(getContext(), gameCoursewareBean, new LocalDialogManager.LocalLoadListener() {
            @Override
            public void loadSuccess() {
                getPresenter().checkNetState(homeLessonBean);
            }
        });
    }
}
