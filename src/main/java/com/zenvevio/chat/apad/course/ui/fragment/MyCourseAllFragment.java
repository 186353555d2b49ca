/*
 * Runs a right-docked dialog panel that lists the user's upcoming lessons and walks a chosen
 * lesson through the checks needed to enter it. The presenter fills the adapter through
 * getUnstartLessons, driven by pull-to-refresh and load-more via SmartRefreshWrapper. A tapped
 * lesson goes through intoLesson and then CheckClassReady. The contract and ClassReadyCallBack
 * methods then move the flow step by step: screen-capture consent, browser-core loading, the
 * presenter's pre-start check, and finally CurrentLessonActivity. The fields mLessonBean,
 * canScreenShot and reAcquirePermission carry state between these separate callbacks, and the
 * pre-start check can branch into network, courseware-download or app-update dialogs.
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
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.base.retrofit.observer.CheckUserLessonObserver;
import com.zenvevio.chat.apad.course.contract.MyCourseAllContract;
import com.zenvevio.chat.apad.course.di.component.DaggerMyCourseAllComponent;
import com.zenvevio.chat.apad.course.di.module.MyCourseAllModule;
import com.zenvevio.chat.apad.course.model.bean.BeforeStartBean;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.course.model.bean.OpenClassBean;
import com.zenvevio.chat.apad.course.model.bean.UnstartLessonsBean;
import com.zenvevio.chat.apad.course.presenter.MyCourseAllPresenter;
import com.zenvevio.chat.apad.course.ui.adapter.MyCourseAllAdapter;
import com.zenvevio.chat.apad.course.ui.checkpermissions.CheckClassReady;
import com.zenvevio.chat.apad.currentlesson.lesson.CurrentLessonActivity;
import com.zenvevio.chat.apad.local.bean.GameCoursewareBean;
import com.zenvevio.chat.apad.local.utils.LocalDialogManager;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.update.UpdateAppService;
import com.zenvevio.chat.apad.utils.BusinessDialogUtils;
import com.zenvevio.chat.apad.widgets.dialog.ChromeCoreManage;
import com.zenvevio.chat.apad.widgets.dialog.ConfirmationDialog;
import com.zenvevio.chat.library.base.model.SmartRefreshWrapper;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPDialogFragment;
import com.zenvevio.chat.library.dependence.customview.dialog.CommonDialogStyle;
import com.zenvevio.chat.library.dependence.customview.dialog.WithoutFoxDialog;
import com.zenvevio.chat.library.utils.AppUtils;
import com.zenvevio.chat.library.utils.NetworkUtils;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;
import com.zenvevio.lib.base.utils.TimeUtils;

import io.reactivex.functions.Consumer;

/**
 * Acts as both the MVP view for the course list and the readiness callback target of
 * CheckClassReady, so most public methods here are entry points called back from those
 * collaborators.
 */
public class MyCourseAllFragment extends BaseMVPDialogFragment<MyCourseAllPresenter> implements MyCourseAllContract.View, CheckClassReady.ClassReadyCallBack {
    public static String TAG = "MyCourseAllFragment";
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.tv_need)
    TextView tvNeed;
    @BindView(R.id.rcy_course)
    BaseRecyclerView rcyCourse;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SmartRefreshWrapper smartRefreshWrapper;
    private MyCourseAllAdapter myCourseAllAdapter;
    private CheckClassReady checkClassReady;
    private ConfirmationDialog mLowDeviceDialog;
    private RxPermissions rxPermissions;
    /**
     * Request code used to recognise the screen-capture consent result in onActivityResult.
     */
    private final int SCREEN_SHOT_CODE = 19;
    /**
     * Whether the user granted screen capture; reset in beforeStart, set from the consent result,
     * and passed on to CurrentLessonActivity.
     */
    private boolean canScreenShot = false;

    @Override
    protected void injectComponent() {
        // Builds the Dagger component from the application component and a module bound to this
        // view; getPresenter() depends on this having run.
        DaggerMyCourseAllComponent
                .builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .myCourseAllModule(new MyCourseAllModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_course_all;
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        // Refresh reloads the first page (isLoadMore false) and load-more fetches the next (true);
        // the second flag is always false from this list.
        smartRefreshWrapper = new SmartRefreshWrapper(refreshLayout, () -> getPresenter().getUnstartLessons(false, false), () -> getPresenter().getUnstartLessons(true, false));
        // The adapter starts with no data; its enter callback is the single route into intoLesson.
        myCourseAllAdapter = new MyCourseAllAdapter(getContext(), null, new MyCourseAllAdapter.OnEnterClickListener() {
            @Override
            public void onclick(LessonBean lessonBean) {
                intoLesson(lessonBean);
            }
        });
        rcyCourse.setAdapter(myCourseAllAdapter);


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created once the activity exists, because RxPermissions needs the activity; refreshData
        // then triggers the first load.
        rxPermissions = new RxPermissions(getActivity());
        checkClassReady = new CheckClassReady(getContext(), getChildFragmentManager(), this);
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter's timing runs only while the fragment is resumed; onPause disposes it.
        getPresenter().setTiming();
        // jumpSetting sets this flag when the user is sent to system settings; on return the
        // permission request is repeated exactly once.
        if (reAcquirePermission) {
            reAcquirePermission = false;
            checkClassReady.getPermission();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().disposeTiming();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplied on every start: docks the dialog window to the right edge with a fixed width
        // from the x400 dimension and full height.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.x400);
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }


    public void refreshData() {
        // Loads only when the subject key is present in the arguments, defaulting the value to an
        // empty string; without that key the list is never initialised.
        if (getArguments() != null && getArguments().containsKey("my_course_select_subject")) {
            String subjectCode = getArguments().getString("my_course_select_subject", "");
            getPresenter().init(subjectCode);
        }
    }

    @Override
    public void hideRefreshing() {
        if (refreshLayout == null && getView() != null) {
            refreshLayout = getView().findViewById(R.id.refreshLayout);
        }
        // smartRefreshWrapper is null until onViewCreatedFinish has run, so a refresh result
        // arriving earlier is ignored.
        if (null != smartRefreshWrapper) {
            smartRefreshWrapper.onRefreshComplete();
        }

    }

    @Override
    public void getUnstartLessons(boolean isLoadMore, UnstartLessonsBean unstartLessonsBeans) {
        // The header shows the server's total count, which can exceed the number of rows loaded so
        // far; load-more appends while a refresh replaces the whole list.
        tvNeed.setText("待上课程" + "(" + unstartLessonsBeans.getTotal() + ")");
        if (isLoadMore) {
            myCourseAllAdapter.addDatas(unstartLessonsBeans.getLessonList());
        } else {
            myCourseAllAdapter.replaceDatas(unstartLessonsBeans.getLessonList());
        }
        ivLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshUnStartLessons() {
        myCourseAllAdapter.notifyDataSetChanged();
    }

    /**
     * wifi判断
     *
     * @param context
     * @param listsBeans
     */
    @Override
    public void checkNetwork(Context context, LessonBean listsBeans) {//wifi判断
        // Connectivity is checked against the host activity, not the passed context; on Wi-Fi the
        // courseware download starts immediately, otherwise the user must confirm first.
        if (!NetworkUtils.isWifiConnected(getActivity())) {
            showNoWifiDialog(context, listsBeans);
        } else {
            getPresenter().getCurrentLessonDownloadZmg(listsBeans);

        }
    }

    /**
     * 没有Wifi弹窗
     *
     * @param context
     */
    public void showNoWifiDialog(Context context, final LessonBean lessons) {
        WithoutFoxDialog dialog;
        // Cancel only dismisses the dialog, and continue starts the same presenter download the
        // Wi-Fi path uses.
        CommonDialogStyle commonDialogStyle = new CommonDialogStyle("您当前未使\u2f64Wi-Fi，使用2G/3G/4G\u2f79络会消耗较多的流\uf97e，确定要继续吗?",
                "取消",
                "继续",
                true,
                R.color.color_666666,
                R.color.color_666666,
                R.color.color_EF4C4F,
                3,
                "网络提示",
                true,
                0);
        dialog = new WithoutFoxDialog(getActivity(), commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog ydDialog) {
                ydDialog.dismiss();


            }

            @Override
            public void rightBtnOnclick(Dialog ydDialog) {
                getPresenter().getCurrentLessonDownloadZmg(lessons);
                ydDialog.dismiss();

            }
        });
        dialog.show();
    }


    /**
     * Remembered here because the later readiness callbacks such as loadCoreSuccess receive no
     * lesson of their own.
     */
    private LessonBean mLessonBean;//标记当前选择的课程

    /**
     * 进入上课页面（进入上课房间）
     *
     * @param lesson
     */
    private void intoLesson(LessonBean lesson) {

        mLessonBean = lesson;
        // Entry is refused more than 20 minutes (1,200,000 ms) before start: a 10:30 lesson tapped
        // at 10:05 gives 1,500,000 ms and shows the wait tip, while at 10:15 it gives 900,000 ms
        // and proceeds; lessons already under way give a negative gap and proceed.
        if (lesson.getStartTime() - TimeUtils.getCurrentTimeInLong() > 20 * 60 * 1000) {//还未到上课时间
            new ConfirmationDialog.Builder(getContext())
                    .setTilte(getString(R.string.friendly_tip))
                    .setDesc(getString(R.string.not_lesson_time_please_wait_20_min))
                    .setSureButton(getString(R.string.i_know), new ConfirmationDialog.OnSureClickListener() {
                        @Override
                        public void onClick(ConfirmationDialog confirmationDialog) {
                            confirmationDialog.dismiss();
                        }
                    })
                    .setSureColor(R.color.color_EF4C4F)
                    .build().show();
            return;
        }
        // CheckClassReady receives the lesson's childBu, goOnLesson and start time and reports
        // progress back through the callback methods below.
        checkClassReady.check(lesson.childBu, lesson.goOnLesson, lesson.getStartTime());
    }

    @Override
    public void beforeStart() {
        // Clears any earlier screen-capture grant before loading the core; this method also serves
        // as the fallback when the capture prompt cannot be started, so the lesson continues
        // without capture.
        canScreenShot = false;
        checkClassReady.showLoadChromeCore();
    }

    @Override
    public void openClassSuccess(OpenClassBean openClassBean) {

    }

    /**
     * Set when the user is sent to settings, consumed in onResume.
     */
    private boolean reAcquirePermission = false;

    @Override
    public void jumpSetting() {
        reAcquirePermission = true;
    }

    /**
     * 申请截屏权限
     */
    @Override
    public void showShotPermission() {
        // Below Lollipop this method does nothing, since MediaProjectionManager is unavailable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The explanatory dialog appears only until the user confirms it once; after that the
            // flag is stored false and later calls go straight to the system capture prompt.
            if (SPUtils.getSpUtils().getBoolean("first_permission_screenshot", true)) {
                CommonDialogStyle commonDialogStyle = new CommonDialogStyle("学伴课堂将获取您的截屏权限，为帮助您提供课程报告精彩瞬间内容与您上课遇到问题时技术支持快速解决问题提供支持，建议您同意该权限。\n" +
                        "\n" +
                        "温馨提示，为避免您上课过程受到打扰，记得勾选不再提示哦",
                        "",
                        "知道了",
                        false,
                        R.color.color_666666,
                        R.color.color_EF4C4F,
                        R.color.color_666666,
                        3,
                        "权限提示",
                        true,
                        0);
                WithoutFoxDialog dialog = new WithoutFoxDialog(getActivity(), commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                    @Override
                    public void leftBtnOnclick(Dialog ydDialog) {

                    }

                    @Override
                    public void rightBtnOnclick(Dialog ydDialog) {
                        SPUtils.getSpUtils().put("first_permission_screenshot", false);
                        try {
                            MediaProjectionManager manager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                            if (manager != null) {
                                Intent intent = manager.createScreenCaptureIntent();
                                // The outcome arrives in onActivityResult, which continues the
                                // flow to core loading.
                                startActivityForResult(intent, SCREEN_SHOT_CODE);
                            }
                        } catch (Exception e) {
                            // If the capture intent cannot be created or launched, the flow
                            // continues without capture.
                            beforeStart();
                        } finally {
                            ydDialog.dismiss();
                        }
                    }
                });
                dialog.show();
            } else {
                try {
                    MediaProjectionManager manager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    if (manager != null) {
                        Intent intent = manager.createScreenCaptureIntent();
                        startActivityForResult(intent, SCREEN_SHOT_CODE);
                    }
                } catch (Exception e) {
                    beforeStart();
                }

            }
        }

    }

    @Override
    public void loadCoreSuccess() {
        // Core is loaded, so the presenter's pre-start check runs for the lesson stored by
        // intoLesson.
        getPresenter().beforeStart(getContext(), mLessonBean);
    }

    @Override
    public void beforeStartSuccess(LessonBean lessonBean) {
        openCurrentLesson(lessonBean);
    }


    /**
     * 调起上课Activity
     */


    private void openCurrentLesson(LessonBean lessonBean) {
        // Opens the lesson with a fixed source tag and the current screen-capture grant.
        CurrentLessonActivity.openCurrentLessonActivity(getActivity(), lessonBean, "from_lesson_list", canScreenShot);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCREEN_SHOT_CODE) {
            // Only RESULT_OK counts as granted; a cancelled prompt leaves capture off.
            canScreenShot = resultCode == Activity.RESULT_OK;
        }
        // Runs for every request code, so any returning activity result resumes core loading.
        checkClassReady.showLoadChromeCore();
    }

    @Override
    public void showUpdateMessageDialog(String message) {
        new ConfirmationDialog.Builder(getContext())
                .setDesc(message)
                .setSureButton(getString(R.string.i_know), new ConfirmationDialog.OnSureClickListener() {
                    @Override
                    public void onClick(ConfirmationDialog confirmationDialog) {
                        confirmationDialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    @Override
    public void showUpdateMessageDialog(BeforeStartBean beforeStartBean, LessonBean lessonBean) {
        // The dialog needs a non-blank title and at least one button; otherwise nothing is shown
        // and the entry flow stops here.
        if (beforeStartBean == null || StringUtils.isBlank(beforeStartBean.getTitleArea()) || beforeStartBean.getBtnArea() == null || beforeStartBean.getBtnArea().size() <= 0) {
            return;
        }
        ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(getContext());
        builder.setDesc(beforeStartBean.getTitleArea());
        // The dialog cannot be dismissed by back or an outside tap, so the user must choose one of
        // the server-defined buttons.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        // One button becomes the single sure button; with two or more, the first two become left
        // and right and any others are ignored.
        if (beforeStartBean.getBtnArea().size() < 2) {
            builder.setSureButton(beforeStartBean.getBtnArea().get(0).getTitle(), confirmationDialog -> setButton(beforeStartBean, lessonBean, 0, confirmationDialog));
        } else {
            builder.setLeftButton(beforeStartBean.getBtnArea().get(0).getTitle(), confirmationDialog -> setButton(beforeStartBean, lessonBean, 0, confirmationDialog))
                    .setRightButton(beforeStartBean.getBtnArea().get(1).getTitle(), confirmationDialog -> setButton(beforeStartBean, lessonBean, 1, confirmationDialog));
        }
        builder.build().show();
    }

    private void setButton(BeforeStartBean beforeStartBean, LessonBean lessonBean, int position, ConfirmationDialog confirmationDialog) {
        // CLICK_TYPE_CLOSE dismisses the dialog and continues into the network check and download;
        // CLICK_TYPE_DOWNLOAD starts an app update; any other type leaves the dialog open with no
        // effect.
        if (beforeStartBean.getBtnArea().get(position).getClickType() == BeforeStartBean.CLICK_TYPE_CLOSE) {
            confirmationDialog.dismiss();
            checkNetwork(getActivity(), lessonBean);
        } else if (beforeStartBean.getBtnArea().get(position).getClickType() == BeforeStartBean.CLICK_TYPE_DOWNLOAD) {
            goDownload(confirmationDialog, beforeStartBean.getUpdateInfoBean());
        }
    }

    private void goDownload(ConfirmationDialog dialog, BeforeStartBean.UpdateInfoBean updateInfoBean) {
        // Without install permission the user is sent to settings and must press the button again
        // afterwards.
        if (checkPermissonO()) {
            return;
        }
        // With storage granted and a non-blank APK URL, the dialog closes, UpdateAppService
        // starts, and the host MainActivity shows an update dialog that is forced when
        // minForceUpdate exceeds the installed version code (for example, 120 against 118); a
        // blank URL shows a toast and keeps the dialog open.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            if (StringUtils.isBlank(updateInfoBean.getApkUrl())) {
                                ToastUtils.showToastShort(getActivity(), getString(R.string.no_data_error));
                                return;
                            }
                            dialog.dismiss();
                            Intent intent = new Intent(getActivity(), UpdateAppService.class);
                            intent.putExtra("updateUrl", updateInfoBean.getApkUrl() + "");
                            intent.putExtra("versionNum", updateInfoBean.getNewVersion());
                            getActivity().startService(intent);
                            int versionCode = AppUtils.getVersionCode(getContext());
                            ((MainActivity)getActivity()).showUpdateDialog(updateInfoBean.getMinForceUpdate() > versionCode);
                        } else {
                            ToastUtils.showToastShort(getActivity(), getString(R.string.no_permission_to_work));
                        }
                    }
                });
    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Slides the panel in from the right on entry and out to the right on exit.
        if (enter)
            return AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_slide_in_right);
        else
            return AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_slide_out_right);
    }

    @Override
    public void showLowDeviceHint(BeforeStartBean beforeStartBean, CheckUserLessonObserver.CallBack callBack) {
        // The helper returns the dialog it shows, which is kept so that it can be reused and then
        // closed in onDestroyView.
        mLowDeviceDialog = BusinessDialogUtils.showLowDeviceDialog(mLowDeviceDialog, getContext(), beforeStartBean, callBack);
    }

    @Override
    public void showDownHint(LessonBean lessonBean, GameCoursewareBean gameCoursewareBean) {
        LocalDialogManager.getInstance().showSingleDownload(getContext(), gameCoursewareBean, new LocalDialogManager.LocalLoadListener() {
            @Override
            public void loadSuccess() {
                // Once the courseware has downloaded, the presenter rechecks the network state for
                // the same lesson to resume entry.
                getPresenter().checkNetState(lessonBean);
            }

        });
    }

    @Override
    public void onDestroyView() {
        // The dialogs held by these singletons and the low-device dialog are closed before the
        // view goes away, so none outlives this fragment.
        ChromeCoreManage.getInstance().dismiss();
        LocalDialogManager.getInstance().onDestroy();
        ConfirmationDialog.onDestory(mLowDeviceDialog);
        super.onDestroyView();
    }

    @SuppressLint("CheckResult")
    @Override
    public void showLowVersionUpdate(BeforeStartBean.UpdateInfoBean updateInfoBean) {
        // Works like goDownload but has no dialog to dismiss; it likewise needs install
        // permission, storage permission and MainActivity as host.
        if (checkPermissonO()) {
            return;
        }
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            if (StringUtils.isBlank(updateInfoBean.getApkUrl())) {
                                ToastUtils.showToastShort(getActivity(), getString(R.string.no_data_error));
                                return;
                            }
                            Intent intent = new Intent(getActivity(), UpdateAppService.class);
                            intent.putExtra("updateUrl", updateInfoBean.getApkUrl());
                            intent.putExtra("versionNum", updateInfoBean.getNewVersion());
                            getActivity().startService(intent);
                            int versionCode = AppUtils.getVersionCode(getContext());
                            ((MainActivity) getActivity()).showUpdateDialog(updateInfoBean.getMinForceUpdate() > versionCode);
                        } else {
                            ToastUtils.showToastShort(getActivity(), getString(R.string.no_permission_to_work));
                        }
                    }
                });
    }

    /**
     * Returns true when the caller must stop because the user was sent to the unknown-sources
     * settings screen; below Android O, or when installs are already allowed, it returns false.
     */
    private boolean checkPermissonO() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getActivity().getPackageManager().canRequestPackageInstalls()) {
                ToastUtils.showToastLong(getActivity(), "安装权限没有被获取，请重新设置相关权限");
                Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivity(intent);
                return true;
            } else {
                return false;
            }

        }
        return false;
    }
}
