/*
 * Shows the learner's lesson list as a two-column grid with sticky section headers, and starts
 * every action a lesson row offers. The list always begins with an upcoming section, which holds
 * either lesson cards or one placeholder row. An ended section may follow, showing either
 * one-to-one or small-class lessons depending on isToOne. setAllCourseData rebuilds the rows from
 * beans that come from the fragment arguments or from the public setters, and the sticky
 * decoration reads the same beans to split the rows into groups. Entering a class goes through
 * CheckClassReady and the presenter, which call back into this view to handle screen capture,
 * loading, pre-class dialogs, network checks and app updates.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.base.retrofit.observer.CheckUserLessonObserver;
import com.zenvevio.chat.apad.bean.FullLinkPointConstant;
import com.zenvevio.chat.apad.bean.GoUserCenterEvent;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.bean.MainSetTabEvent;
import com.zenvevio.chat.apad.course.contract.MyCourseHaveContract;
import com.zenvevio.chat.apad.course.di.component.DaggerMyCourseHaveComponent;
import com.zenvevio.chat.apad.course.di.module.MyCourseHaveModule;
import com.zenvevio.chat.apad.course.model.bean.BeforeStartBean;
import com.zenvevio.chat.apad.course.model.bean.CourseDoc;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.course.model.bean.MyCourseDivideBean;
import com.zenvevio.chat.apad.course.model.bean.MyCourseSubAmountBean;
import com.zenvevio.chat.apad.course.model.bean.NoNeedCourseBean;
import com.zenvevio.chat.apad.course.model.bean.OneEndedBean;
import com.zenvevio.chat.apad.course.model.bean.OpenClassBean;
import com.zenvevio.chat.apad.course.model.bean.SmallEndedBean;
import com.zenvevio.chat.apad.course.model.bean.UnstartLessonsBean;
import com.zenvevio.chat.apad.course.presenter.MyCourseHavePresenter;
import com.zenvevio.chat.apad.course.ui.activity.CourseReportSideActivity;
import com.zenvevio.chat.apad.course.ui.activity.ShowCoursewareActivity;
import com.zenvevio.chat.apad.course.ui.adapter.CompleteCourseBinder;
import com.zenvevio.chat.apad.course.ui.adapter.MyCourseDivideBinder;
import com.zenvevio.chat.apad.course.ui.adapter.NeedCourseBinder;
import com.zenvevio.chat.apad.course.ui.adapter.NoNeedCourseBinder;
import com.zenvevio.chat.apad.course.ui.checkpermissions.CheckClassReady;
import com.zenvevio.chat.apad.currentlesson.lesson.CurrentLessonActivity;
import com.zenvevio.chat.apad.currentlesson.playback.ReviewLessonActivity;
import com.zenvevio.chat.apad.dl.ZMDownLoadManager;
import com.zenvevio.chat.apad.local.bean.GameCoursewareBean;
import com.zenvevio.chat.apad.local.utils.LocalDialogManager;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.update.UpdateAppService;
import com.zenvevio.chat.apad.usercenter.offlinecenter.event.OfflineDeleteEvent;
import com.zenvevio.chat.apad.utils.BusinessDialogUtils;
import com.zenvevio.chat.apad.utils.BusinessUtils;
import com.zenvevio.chat.apad.utils.LessonInfoDaoHelper;
import com.zenvevio.chat.apad.widgets.dialog.ChromeCoreManage;
import com.zenvevio.chat.apad.widgets.dialog.ConfirmationDialog;
import com.zenvevio.chat.apad.widgets.recyclerview.RcyStickyDecoration;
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
import com.zenvevio.chat.library.utils.encrypt.RSA;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItems;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;
import com.zenvevio.lib.base.dl.ZMDownLoadCallBack;
import com.zenvevio.lib.base.model.FileUtils;
import com.zenvevio.lib.base.utils.TimeUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 有课页
 */

public class MyCourseHaveFragment extends BaseMVPFragment<MyCourseHavePresenter>
        implements MyCourseHaveContract.View, CheckClassReady.ClassReadyCallBack {
    /**
     * Public, mutable tag string holding the class name.
     */
    public static String TAG = "MyCourseHaveFragment";
    /**
     * Filled only by setAllCourseData, except that getEndedCourse appends paged rows. Row order
     * is: upcoming divide row, then upcoming lessons or one placeholder, then, when present, the
     * ended divide row and the ended lessons for the current mode.
     */
    @BindView(R.id.rcy_course)
    BaseMultiTypeRecyclerView rcyCourse;
    /**
     * Passed to the sticky decoration as the parent view, so the pinned header is drawn in this
     * layer above the list.
     */
    @BindView(R.id.fl_sticky)
    FrameLayout flSticky;

    /**
     * Both header views are inflated lazily on the first getHeadView call and then reused. The
     * text and layout fields below stay null until that call, which is why the header refresh
     * methods null-check them first.
     */
    private View unstartHeadView;
    private View completeHeadView;
    private TextView tvUnstartCourseType;
    private LinearLayout lvUnstartCourseDoAll;
    private TextView tvCompleteCourseType;
    private TextView tvCompleteCourseToOne;
    private TextView tvCompleteCourseToMany;

    /**
     * These beans are the source of every rebuild. refreshData sets them from arguments, while
     * getUnStartLessons and getEndedCourse replace them at runtime.
     */
    private UnstartLessonsBean unstartLessonsBean;
    private OneEndedBean oneEndedBean;
    private SmallEndedBean smallEndedBean;
    /**
     * Rebuilt on each setAllCourseData call and read by the sticky headers for their counts. The
     * ended one is reassigned only when the current mode's ended list is non-empty, so otherwise
     * it keeps its previous value, which may be null.
     */
    private MyCourseDivideBean unStartCourseDivideBean;
    private MyCourseDivideBean endedCourseDivideBean;
    /**
     * Built on the first download-failure click and reused afterwards, so repeated clicks do not
     * stack dialogs.
     */
    private ConfirmationDialog goOfflineDownloadDialog;
    /**
     * Set by intoLesson before any readiness check runs. loadCoreSuccess later hands this stored
     * lesson to the presenter, so it always refers to the lesson that was tapped last.
     */
    private LessonBean mLessonBean;
    /**
     * Passed back into BusinessDialogUtils on each call so it can reuse the existing dialog. It is
     * released in onDestroyView.
     */
    private ConfirmationDialog mLowDeviceDialog;


    private MyCourseSubAmountBean.SubAmountBean.CurriculumPlanningDTOBean curriculumPlanningDTOBean;

    private RxPermissions rxPermissions;
    /**
     * Request code for the screen-capture intent. onActivityResult compares against it to decide
     * whether to update canScreenShot.
     */
    private final int SCREEN_SHOT_CODE = 19;
    /**
     * Parent fragment injected through setMyCourseFragment. Every use is null-checked because it
     * may not have been set yet.
     */
    private MyCourseFragment myCourseFragment;
    /**
     * Handed to CompleteCourseBinder at registration. Every listener in it when the view is
     * destroyed is removed from ZMDownLoadManager's global listeners.
     */
    public List<ZMDownLoadCallBack> callBacks = new ArrayList<>();
    /**
     * Chooses which ended list is shown: true means one-to-one and false means small class. It
     * also picks the courseware review mode, 0 for one-to-one and 1 otherwise.
     */
    private boolean isToOne = true;
    /**
     * Records which group the sticky header currently shows. refreshRecyclerViewDecoration uses it
     * to decide which header's text to update.
     */
    private boolean isDecorationUnStart = true;
    private int getPermissionNum = 0;
    /**
     * Starts true. beforeStart clears it, and a screen-capture result sets it to whether the user
     * accepted. Its value at that moment is passed to the classroom activity.
     */
    private boolean canScreenShot = true;
    /**
     * Raised by jumpSetting when the user is sent to system settings. onResume consumes it once to
     * ask CheckClassReady for permissions again.
     */
    private boolean reAcquirePermission = false;
    /**
     * Needs the activity context and the child fragment manager, so it is created in
     * onActivityCreated. Its results come back through the ClassReadyCallBack methods of this
     * class.
     */
    private CheckClassReady checkClassReady;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_course_have;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void injectComponent() {
        // Builds the Dagger component from the application component plus a module bound to this
        // view. This is how the presenter returned by getPresenter is supplied.
        DaggerMyCourseHaveComponent.builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .myCourseHaveModule(new MyCourseHaveModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void onViewCreatedFinish(View view, Bundle saveInstanceState) {
        // Only list wiring happens here, once the bound views exist. Data is loaded later, in
        // onActivityCreated.
        super.onViewCreatedFinish(view, saveInstanceState);
        initRecyclerViewRegister();//recyclerView相关注册
        initRecyclerViewLayoutManager();//recyclerView布局管理
        initRecyclerViewDecoration();//recyclerView分割装饰线
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // RxPermissions and CheckClassReady both need the host activity, so they are created here
        // rather than at construction time.
        rxPermissions = new RxPermissions(getActivity());
        checkClassReady = new CheckClassReady(getContext(),getChildFragmentManager(),this);
        // The arguments are read once and then cleared. If this runs again on the same instance,
        // no keys are found, and the list is rebuilt from the beans the fragment already holds.
        refreshData(getArguments());
        if(getArguments()!=null){
            getArguments().clear();
        }
    }


    /**
     * recyclerView相关注册
     */
    private void initRecyclerViewRegister() {
        //进入教室
        rcyCourse.register(LessonBean.class, new NeedCourseBinder(getContext(), new NeedCourseBinder.OnEnterClickListener() {
            @Override
            public void onclick(LessonBean lessonBean) {
                // Logs the tap event, then runs the time check and class-entry flow in intoLesson.
                AgentHelper.onEvent(getContext(), "2_mykecheng_gotoclass");
                intoLesson(lessonBean);
            }
        }));
        //待上课程（无课）
        rcyCourse.register(NoNeedCourseBean.class, new NoNeedCourseBinder(getContext(), new NoNeedCourseBinder.OnNoCourseClickListener() {
            @Override
            public void onclick(final NoNeedCourseBean noNeedCourseBean) {
                // The placeholder row may wrap no upcoming bean at all, or one without a teacher.
                // In that case the tap does nothing.
                if (noNeedCourseBean.getUnstartLessonsBean() == null || noNeedCourseBean.getUnstartLessonsBean().getTeacherDTO() == null) {
                    return;
                }
                AgentHelper.onEvent(getContext(), "2_mykecheng_chatnow");
                String desc = noNeedCourseBean.getUnstartLessonsBean().getTeacherDTO().getMobile();
                // The mobile number is decoded with the public RSA key only when the teacher
                // object flags it as encoded. Otherwise it is shown as received.
                desc = noNeedCourseBean.getUnstartLessonsBean().getTeacherDTO().isNeedRSAMobile() ? RSA.decodeByPublicKey(desc) : desc;
                new ConfirmationDialog.Builder(getContext()).setCanceledOnTouchOutside(false)
                        .setTilte("联系" + noNeedCourseBean.getUnstartLessonsBean().getTeacherDTO().getName() + "老师")
                        .setDesc(desc)
                        .setSureButton(getString(R.string.i_know), new ConfirmationDialog.OnSureClickListener() {
                            @Override
                            public void onClick(ConfirmationDialog mDialog) {
                                mDialog.dismiss();
                            }
                        }).build().show();
            }
        }));
        //已上课程
        CompleteCourseBinder completeCourseBinder = new CompleteCourseBinder(getContext(), this, callBacks,
                new CompleteCourseBinder.OnPlayClickListener() {
                    @Override
                    public void onclick(final LessonInfoBean lessonInfoBean) {
                        // Replay requires write-storage permission. requestEach emits one
                        // Permission result for the single permission asked.
                        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    // Only a client state of "3" opens replay. Any other state,
                                    // including null, shows the still-being-composed message.
                                    if (!"3".equals(lessonInfoBean.getClientState())) {
                                        showConfirmationDialog("录像正在合成，休息一会再来看吧。");
                                    } else {
                                        ArrayList<String> fileUrl = new ArrayList<>();
                                        if (!ListUtils.isEmpty(lessonInfoBean.getFileUrl())) {
                                            // Copied into a fresh list so a null or empty URL list
                                            // from the bean becomes an empty list for the
                                            // activity.
                                            fileUrl.addAll(lessonInfoBean.getFileUrl());
                                        }
                                        ArrayList<String> pptDoc = new ArrayList<>();
                                        if (!ListUtils.isEmpty(lessonInfoBean.getCourseDoc())) {
                                            for (CourseDoc courseDoc : lessonInfoBean.getCourseDoc()) {
                                                // Only course documents of type 1 add their PPT page
                                                // contents. Documents of any other type are skipped.
                                                if (courseDoc.getType() == 1) {
                                                    pptDoc.addAll(courseDoc.getPptDocContents());
                                                }
                                            }
                                        }
                                        String teacherName = "";
                                        if (lessonInfoBean.getTeacher() != null) {
                                            teacherName = lessonInfoBean.getTeacher().getName();
                                        }
                                        // The lesson id falls back to trueId when lessonId is
                                        // blank. Note that the report click below uses the
                                        // opposite preference.
                                        String lessonId = StringUtils.isBlank(lessonInfoBean.getLessonId())
                                                ? lessonInfoBean.getTrueId() + "" : lessonInfoBean.getLessonId();
                                        ReviewLessonActivity.openCurrentLessonActivity(
                                                getContext(),
                                                lessonInfoBean.getUid(),
                                                lessonId,
                                                TimeUtils.dealTime(lessonInfoBean.getStartTime()),
                                                lessonInfoBean.getCourseName(),
                                                lessonInfoBean.getType(),
                                                teacherName,
                                                lessonInfoBean.getFileType(),
                                                lessonInfoBean.getClassType(),
                                                fileUrl,
                                                pptDoc);
                                    }
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    ToastUtils.showToastShort(getContext(), getString(R.string.no_permission_to_work));
                                } else {
                                    ToastUtils.showToastShort(getContext(), getString(R.string.no_permission_to_work));
                                }
                            }
                        });
                    }
                }, new CompleteCourseBinder.OnDownloadClickListener() {
            @Override
            public void onclick(LessonInfoBean lessonInfoBean) {
                // Created lazily so that repeated failure clicks reuse one dialog instance.
                if (goOfflineDownloadDialog == null) {
                    goOfflineDownloadDialog = new ConfirmationDialog.Builder(getContext())
                            .setTilte(getString(R.string.friendly_tip))
                            .setDesc(getString(R.string.download_fail_to_offline_retry))
                            .setLeftButton(getString(R.string.cancel), new ConfirmationDialog.OnLeftClickListener() {
                                @Override
                                public void onClick(ConfirmationDialog mDialog) {
                                    mDialog.dismiss();
                                }
                            })
                            .setRightButton(getString(R.string.go_download), new ConfirmationDialog.OnRightClickListener() {
                                @Override
                                public void onClick(ConfirmationDialog mDialog) {
                                    mDialog.dismiss();
                                    // Switches the main tab and posts a sticky event that asks for
                                    // the offline center. Because the event is sticky, a
                                    // subscriber that registers later still receives it. The
                                    // parent's all-course page is then hidden.
                                    EventBusHelper.post(new MainSetTabEvent("message"));
                                    EventBusHelper.postSticky(new GoUserCenterEvent(GoUserCenterEvent.OFFLINE_CENTER));
                                    if (myCourseFragment != null) {
                                        myCourseFragment.hideMyCourseAllFragment();
                                    }
                                }
                            }).build();
                }
                // The prompt appears only when it is not already open, the parent is visible, and
                // the parent's batch-download page is not showing. Otherwise the click is ignored.
                if (!goOfflineDownloadDialog.isShowing() && myCourseFragment != null && myCourseFragment.isVisible() && !myCourseFragment.getBatchFrgVisiable()) {
                    goOfflineDownloadDialog.show();
                }
            }
        }, new CompleteCourseBinder.OnWareClickListener() {
            @Override
            public void onclick(final LessonInfoBean lessonInfoBean) {
                // A lesson with file type 2 and no course documents is rejected before any
                // permission request.
                if (lessonInfoBean.getFileType() == 2 && ListUtils.isEmpty(lessonInfoBean.getCourseDoc())) {
                    showConfirmationDialog(getString(R.string.teacher_not_update_lesson));
                    return;
                }
                rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // Local courseware images are looked up under the subject directory,
                            // then the lesson uid, then "imagecache".
                            String fileDir = AppConstants.getSubjectDic + lessonInfoBean.getUid() + "/imagecache";
                            // Courseware opens in one of three ways. Server-provided course
                            // documents open the review at once. Otherwise a locally completed
                            // download opens it, provided the image folder holds files. If neither
                            // applies, a dialog explains why nothing opened.
                            if (!ListUtils.isEmpty(lessonInfoBean.getCourseDoc())) {
                                String lessonId = StringUtils.isBlank(lessonInfoBean.getLessonId())
                                        ? lessonInfoBean.getTrueId() : lessonInfoBean.getLessonId();
                                ShowCoursewareActivity.startReview(getContext(), fileDir, isToOne ? 0 : 1, lessonInfoBean.getCourseDoc(), lessonInfoBean.getUid(), lessonId);
                            } else if (LessonInfoDaoHelper.isComplete(lessonInfoBean.getUid())) {
                                if (FileUtils.isFolderExistFile(fileDir)) {
                                    String lessonId = StringUtils.isBlank(lessonInfoBean.getLessonId())
                                            ? lessonInfoBean.getTrueId() + "" : lessonInfoBean.getLessonId();
                                    ShowCoursewareActivity.startReview(getContext(), fileDir, isToOne ? 0 : 1, lessonInfoBean.getCourseDoc(), lessonInfoBean.getUid(), lessonId);
                                } else {
                                    showConfirmationDialog(getString(R.string.teacher_not_update_lesson));
                                }
                            } else {
                                showConfirmationDialog(getString(R.string.you_have_no_lesson_need_to_download));
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastUtils.showToastShort(getContext(), getString(R.string.no_permission_to_work));
                        } else {
                            ToastUtils.showToastShort(getContext(), getString(R.string.no_permission_to_work));
                        }
                    }
                });
            }
        }, new CompleteCourseBinder.OnReportClickListener() {
            @Override
            public void onclick(LessonInfoBean lessonInfoBean) {
                // The lesson type is derived from both lessonType and type. Only the value
                // "test-lesson" changes behaviour below.
                String mLessonType = BusinessUtils.getLessonType(lessonInfoBean.lessonType, lessonInfoBean.type);
                String lessonId = "";
                // This lesson id prefers trueId and falls back to lessonId, leaving an empty
                // string when both are empty.
                if (!StringUtils.isEmpty(lessonInfoBean.getTrueId())) {
                    lessonId = lessonInfoBean.getTrueId();
                } else if (!StringUtils.isEmpty(lessonInfoBean.getLessonId())) {
                    lessonId = lessonInfoBean.getLessonId();
                }
                // A new-style test lesson with no report URL ignores the tap. Every other lesson
                // opens the report screen.
                if (mLessonType.equals("test-lesson") && lessonInfoBean.isNew) {
                    if (StringUtils.isBlank(lessonInfoBean.lessonReportUrl)) {
                        return;
                    }
                }
                // The class type is passed incremented by one. For example, a bean class type of 0
                // reaches the report screen as 1.
                CourseReportSideActivity.start(getActivity(),
                        lessonId, lessonInfoBean.getClassType() + 1,
                        lessonInfoBean.courseName, lessonInfoBean.uid,
                        lessonInfoBean.subject, lessonInfoBean.courseId,
                        lessonInfoBean.teacher != null ? lessonInfoBean.teacher.getName() : "",
                        mLessonType.equals("test-lesson"),
                        lessonInfoBean.lessonReportUrl, "课程列表", lessonInfoBean.isNew);
            }
        });
        rcyCourse.register(LessonInfoBean.class, completeCourseBinder);
        //课程分割
        rcyCourse.register(MyCourseDivideBean.class, new MyCourseDivideBinder(getContext(),
                new MyCourseDivideBinder.OnDoAllClickListener() {
                    @Override
                    public void onclick(MyCourseDivideBean myCourseDivideBean) {
                        // The divide row's action link depends on its type. The upcoming row opens
                        // the all-course page, and the ended row opens batch download. Batch
                        // download receives true when the ended divide bean does not report both
                        // one-to-one and small-class lessons.
                        if (myCourseDivideBean.getType() == MyCourseDivideBean.NEED_COURSE) {
                            if (myCourseFragment != null && isVisible()) {
                                myCourseFragment.showMyCourseAllFragment();
                            }
                        } else if (myCourseDivideBean.getType() == MyCourseDivideBean.COMPLETE_COURSE) {
                            if (myCourseFragment != null && isVisible()) {
                                myCourseFragment.showBatchLoadFrg(!endedCourseDivideBean.haveToOneToMany());
                            }
                        }
                    }
                }, new MyCourseDivideBinder.OnToOneClickListener() {
            @Override
            public void onclick(MyCourseDivideBean myCourseDivideBean) {
                if (myCourseFragment != null && isVisible()) {
                    myCourseFragment.selectToOne();
                }
                // Restyles the ended header's toggle buttons and may scroll back to the top. It
                // also notifies the parent of the mode change.
                recyclerViewDecorationToOneToMany(true);
            }
        }, new MyCourseDivideBinder.OnToManyClickListener() {
            @Override
            public void onclick(MyCourseDivideBean myCourseDivideBean) {
                if (myCourseFragment != null && isVisible()) {
                    myCourseFragment.selectToMany();
                }
                recyclerViewDecorationToOneToMany(false);
            }
        }));
    }

    /**
     * recyclerView布局管理
     */
    private void initRecyclerViewLayoutManager() {
        // Uses two columns. Lesson cards take one column each, and divide rows and placeholders
        // span both. For example, rows divide, lesson, lesson, divide, ended-lesson get spans 2,
        // 1, 1, 2, 1.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (rcyCourse != null && rcyCourse.getData() != null && rcyCourse.getData().size() > position) {
                    Object object = rcyCourse.getData().get(position);
                    if (object instanceof LessonBean || object instanceof LessonInfoBean) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
                // A position outside the current data, or a list that is not bound yet, spans the
                // full width.
                return 2;
            }
        });
        rcyCourse.setManager(manager);
    }

    /**
     * recyclerView分割装饰线
     */
    private void initRecyclerViewDecoration() {
        // The sticky decoration asks for a header view per position and draws it into flSticky. No
        // spacing dimension is set.
        RcyStickyDecoration rcyStickyDecoration = new RcyStickyDecoration.Build()
                .setParentView(flSticky)
                .setListener(new RcyStickyDecoration.onDecorationDrawListener() {
                    @Override
                    public View getHeadView(int position) {
                        if (unstartHeadView == null) {
                            // The header is inflated without a parent because it is drawn by the
                            // decoration rather than added to the list.
                            unstartHeadView = LayoutInflater.from(getContext()).inflate(R.layout.binder_my_course_divide, null);
                            RelativeLayout rlMain = unstartHeadView.findViewById(R.id.rl_main);
                            rlMain.setBackgroundResource(R.color.white);
                            tvUnstartCourseType = unstartHeadView.findViewById(R.id.tv_course_type);
                            TextView tvCourseToOne = unstartHeadView.findViewById(R.id.tv_course_to_one);
                            TextView tvCourseToMany = unstartHeadView.findViewById(R.id.tv_course_to_many);
                            // The upcoming header never shows the one-to-one and small-class
                            // toggles, only its title and the view-all link.
                            tvCourseToOne.setVisibility(View.GONE);
                            tvCourseToMany.setVisibility(View.GONE);
                            TextView tvCourseDoAll = unstartHeadView.findViewById(R.id.tv_course_do_all);
                            tvCourseDoAll.setText("查看全部");
                            lvUnstartCourseDoAll = unstartHeadView.findViewById(R.id.lv_course_do_all);
                            lvUnstartCourseDoAll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (myCourseFragment != null && isVisible()) {
                                        myCourseFragment.showMyCourseAllFragment();
                                    }
                                }
                            });
                        }

                        if (completeHeadView == null) {
                            completeHeadView = LayoutInflater.from(getContext()).inflate(R.layout.binder_my_course_divide, null);
                            RelativeLayout rlMain = completeHeadView.findViewById(R.id.rl_main);
                            rlMain.setBackgroundResource(R.color.white);
                            tvCompleteCourseType = completeHeadView.findViewById(R.id.tv_course_type);
                            tvCompleteCourseToOne = completeHeadView.findViewById(R.id.tv_course_to_one);
                            tvCompleteCourseToMany = completeHeadView.findViewById(R.id.tv_course_to_many);
                            TextView tvCourseDoAll = completeHeadView.findViewById(R.id.tv_course_do_all);
                            // The ended header's action link is relabelled for batch download. Its
                            // toggle buttons switch the ended list between one-to-one and small
                            // class.
                            tvCourseDoAll.setText("批量下载");
                            LinearLayout lvCourseDoAll = completeHeadView.findViewById(R.id.lv_course_do_all);
                            lvCourseDoAll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (myCourseFragment != null && isVisible()) {
                                        myCourseFragment.showBatchLoadFrg(!endedCourseDivideBean.haveToOneToMany());
                                    }
                                }
                            });
                            tvCompleteCourseToOne.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    recyclerViewDecorationToOneToMany(true);
                                }
                            });
                            tvCompleteCourseToMany.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    recyclerViewDecorationToOneToMany(false);
                                }
                            });
                        }


                        // The group boundary mirrors the row layout built by setAllCourseData.
                        // With no upcoming lessons, positions 0 and 1 (divide plus placeholder)
                        // belong to the upcoming header. With 3 upcoming lessons, positions 0 to 3
                        // do, and position 4 onward shows the ended header. Each call also updates
                        // isDecorationUnStart and refreshes the header text, so the pinned header
                        // follows the scroll position.
                        if (unstartLessonsBean == null || ListUtils.isEmpty(unstartLessonsBean.getLessonList())) {
                            if (position < 2) {
                                isDecorationUnStart = true;
                                refreshRecyclerViewDecoration();
                                return unstartHeadView;
                            } else {
                                isDecorationUnStart = false;
                                refreshRecyclerViewDecoration();
                                return completeHeadView;
                            }
                        } else {
                            if (position < unstartLessonsBean.getLessonList().size() + 1) {
                                isDecorationUnStart = true;
                                refreshRecyclerViewDecoration();
                                return unstartHeadView;
                            } else {
                                isDecorationUnStart = false;
                                refreshRecyclerViewDecoration();
                                return completeHeadView;
                            }
                        }
                    }


                    @Override
                    public int getLocation(int position) {
                        // Returns 0 for every position.
                        return 0;
                    }

                    @Override
                    public int getGroupType(int position) {
                        // 1：待上课程分组，2：已上课程分组
                        if (unstartLessonsBean == null || ListUtils.isEmpty(unstartLessonsBean.getLessonList())) {
                            if (position < 2) {
                                return 1;
                            } else {
                                return 2;
                            }
                        } else {
                            if (position < unstartLessonsBean.getLessonList().size() + 1) {
                                return 1;
                            } else {
                                return 2;
                            }
                        }
                    }
                })
                .setSpaceDimenRes(0)
                .build();
        rcyCourse.addDecoration(rcyStickyDecoration);
    }

    /**
     * 已上课程分割线显示
     */
    private void recyclerViewDecorationToOneToMany(boolean isToOne) {
        if (isToOne) {
            AgentHelper.onEvent(getContext(), "2_mykecheng_1face1");
        } else {
            AgentHelper.onEvent(getContext(), "2_mykecheng_smallclass");
        }
        if (tvCompleteCourseToOne == null || tvCompleteCourseToMany == null) {
            return;
        }
        if (isToOne) {
            if (myCourseFragment != null && isVisible()) {
                myCourseFragment.selectToOne();
            }
            // The selected toggle gets the red rounded background with white text, and the other
            // becomes transparent with dark text.
            tvCompleteCourseToOne.setBackgroundResource(R.drawable.bg_radius_x100_ef4c4f);
            tvCompleteCourseToOne.setTextColor(getResources().getColor(R.color.white));
            tvCompleteCourseToMany.setBackgroundResource(R.color.transparent);
            tvCompleteCourseToMany.setTextColor(getResources().getColor(R.color.color_333333));
            // When the one-to-one list holds fewer than 9 items, the list scrolls to the top and
            // the unstarted header is pinned again.
            if (oneEndedBean != null && oneEndedBean.getList().size() < 9) {
                rcyCourse.scrollToPosition(0);
                isDecorationUnStart = true;
                refreshRecyclerViewDecoration();
            }
        } else {
            if (myCourseFragment != null && isVisible()) {
                myCourseFragment.selectToMany();
            }
            tvCompleteCourseToMany.setBackgroundResource(R.drawable.bg_radius_x100_ef4c4f);
            tvCompleteCourseToMany.setTextColor(getResources().getColor(R.color.white));
            tvCompleteCourseToOne.setBackgroundResource(R.color.transparent);
            tvCompleteCourseToOne.setTextColor(getResources().getColor(R.color.color_333333));
            // The small-class list follows the same short-list rule as the one-to-one branch:
            // fewer than 9 items scroll the list to the top and restore the upcoming header.
            if (smallEndedBean != null && smallEndedBean.getList().size() < 9) {
                rcyCourse.scrollToPosition(0);
                isDecorationUnStart = true;
                refreshRecyclerViewDecoration();
            }
        }
    }

    /**
     * 课程头部刷新
     */
    private void refreshRecyclerViewDecoration() {
        // Rewrites only the header that is currently pinned. It returns silently when that header
        // is not yet inflated or its divide bean has not been built.
        if (isDecorationUnStart) {
            if (tvUnstartCourseType == null || lvUnstartCourseDoAll == null || unStartCourseDivideBean == null) {
                return;
            }
            // With a positive total, the title shows the count, and the view-all link is visible
            // only when the divide bean allows it. With zero, the title carries no count and the
            // link is hidden. INVISIBLE is used so the link keeps its layout space.
            if (unStartCourseDivideBean.getTotalNum() > 0) {
                tvUnstartCourseType.setText("待上课程(" + unStartCourseDivideBean.getTotalNum() + ")");
                if (unStartCourseDivideBean.isLookAllVisible()) {
                    lvUnstartCourseDoAll.setVisibility(View.VISIBLE);
                } else {
                    lvUnstartCourseDoAll.setVisibility(View.INVISIBLE);
                }
            } else {
                tvUnstartCourseType.setText("待上课程");
                lvUnstartCourseDoAll.setVisibility(View.INVISIBLE);
            }
        } else {
            if (tvCompleteCourseType == null || tvCompleteCourseToOne == null || tvCompleteCourseToMany == null || endedCourseDivideBean == null) {
                return;
            }
            tvCompleteCourseType.setText("已上课程(" + endedCourseDivideBean.getTotalNum() + ")");
            // The one-to-one and small-class toggles, with their counts, are shown only when the
            // ended divide bean reports both kinds. Otherwise they are hidden but still take
            // space.
            if (endedCourseDivideBean != null && endedCourseDivideBean.haveToOneToMany()) {
                tvCompleteCourseToOne.setVisibility(View.VISIBLE);
                tvCompleteCourseToMany.setVisibility(View.VISIBLE);
                tvCompleteCourseToOne.setText("1对1课程 " + endedCourseDivideBean.getToOneNum());
                tvCompleteCourseToMany.setText("小班课 " + endedCourseDivideBean.getToManyNum());
            } else {
                tvCompleteCourseToOne.setVisibility(View.INVISIBLE);
                tvCompleteCourseToMany.setVisibility(View.INVISIBLE);
            }
        }
    }

    //获取数据
    public void refreshData(Bundle data) {
        // Each key is read only when present, so missing keys keep the values already held. A null
        // bundle simply rebuilds the list from the current fields.
        if (data != null && data.containsKey("my_course_have_plan_bean")) {
            curriculumPlanningDTOBean = (MyCourseSubAmountBean.SubAmountBean.CurriculumPlanningDTOBean) data.getSerializable("my_course_have_plan_bean");
        }
        if (data != null && data.containsKey("my_course_have_unstart_bean")) {
            unstartLessonsBean = (UnstartLessonsBean) data.getSerializable("my_course_have_unstart_bean");
        }
        if (data != null && data.containsKey("my_course_have_one_bean")) {
            oneEndedBean = (OneEndedBean) data.getSerializable("my_course_have_one_bean");
        }
        if (data != null && data.containsKey("my_course_have_small_bean")) {
            smallEndedBean = (SmallEndedBean) data.getSerializable("my_course_have_small_bean");
        }
        if (data != null && data.containsKey("my_course_have_to_bean")) {
            isToOne = data.getBoolean("my_course_have_to_bean");
        }
        setAllCourseData();
    }


    @Override
    public void openClassSuccess(OpenClassBean openClassBean) {
    }

    /**
     * Paged ended lessons are either appended or replace the current data, and isToOne follows the
     * given mode in both cases. When isMore is true, the new page is added to the held bean's list
     * and only the new rows are inserted at the end, without rebuilding the headers. Otherwise a
     * new bean replaces the held one only when it is non-empty, so a null or empty result keeps
     * the old data before the full rebuild.
     */
    public void getEndedCourse(boolean isMore, boolean toOne, OneEndedBean oneEndedBean, SmallEndedBean smallEndedBean) {
        isToOne = toOne;
        if (isMore) {
            BaseItems baseItems = new BaseItems();
            if (toOne) {
                if (oneEndedBean != null && !ListUtils.isEmpty(oneEndedBean.getList())) {
                    // Append mode extends the held bean's list in place, so it expects that bean
                    // to have been set by an earlier load.
                    this.oneEndedBean.getList().addAll(oneEndedBean.getList());
                    baseItems.addAll(oneEndedBean.getList());
                }
            }
            if (!toOne) {
                if (smallEndedBean != null && !ListUtils.isEmpty(smallEndedBean.getList())) {
                    this.smallEndedBean.getList().addAll(smallEndedBean.getList());
                    baseItems.addAll(smallEndedBean.getList());
                }
            }
            rcyCourse.addItemRangeInserted(baseItems);
        } else {
            if (toOne) {
                if (oneEndedBean != null && !ListUtils.isEmpty(oneEndedBean.getList())) {
                    this.oneEndedBean = oneEndedBean;
                }
            }
            if (!toOne) {
                if (smallEndedBean != null && !ListUtils.isEmpty(smallEndedBean.getList())) {
                    this.smallEndedBean = smallEndedBean;
                }
            }
            setAllCourseData();
        }
    }

    public void getUnStartLessons(UnstartLessonsBean unstartLessonsBean) {
        // A null bean is accepted and produces the empty upcoming section with a placeholder row.
        this.unstartLessonsBean = unstartLessonsBean;
        setAllCourseData();
    }

    private void setAllCourseData() {
        // Called from refreshData, which can run before the list view is bound. Nothing is built
        // until the view exists.
        if (rcyCourse == null) {
            return;
        }
        BaseItems baseItems = new BaseItems();
        // With no upcoming lessons, a zero-count divide row and one placeholder are added. The
        // placeholder wraps the bean when it exists, so the teacher-contact tap can still find a
        // teacher. The full-link event records code 0 for this case and 1 when lessons exist.
        if (unstartLessonsBean == null || ListUtils.isEmpty(unstartLessonsBean.getLessonList())) {
            FullLinkPointConstant.onLessonUidEvent("unstart_lesson&code&0");
            unStartCourseDivideBean = new MyCourseDivideBean(MyCourseDivideBean.NEED_COURSE, 0);
            baseItems.add(unStartCourseDivideBean);
            if (unstartLessonsBean != null) {
                baseItems.add(new NoNeedCourseBean(unstartLessonsBean));
            } else {
                baseItems.add(new NoNeedCourseBean());
            }
        } else {
            FullLinkPointConstant.onLessonUidEvent("unstart_lesson&code&1");
            // The divide row gets the server total and the more-than-two flag, which the header
            // uses to decide whether to show the view-all link.
            unStartCourseDivideBean = new MyCourseDivideBean(MyCourseDivideBean.NEED_COURSE,
                    unstartLessonsBean.getTotal(), unstartLessonsBean.isMoreThanTwo());
            baseItems.add(unStartCourseDivideBean);
            baseItems.addAll(unstartLessonsBean.getLessonList());
        }

        // The ended section is added only for the current mode and only when that mode's list is
        // non-empty. When the other mode also has lessons, the divide bean gets the combined total
        // plus both totals. For example, 5 one-to-one and 3 small-class lessons build it with 8, 5
        // and 3.
        if (isToOne && oneEndedBean != null && !ListUtils.isEmpty(oneEndedBean.getList())) {
            if (smallEndedBean != null && !ListUtils.isEmpty(smallEndedBean.getList())) {
                endedCourseDivideBean = new MyCourseDivideBean(MyCourseDivideBean.COMPLETE_COURSE,
                        oneEndedBean.getTotal() + smallEndedBean.getTotal(), oneEndedBean.getTotal(), smallEndedBean.getTotal());
            } else {
                endedCourseDivideBean = new MyCourseDivideBean(MyCourseDivideBean.COMPLETE_COURSE, oneEndedBean.getTotal());
            }
            endedCourseDivideBean.setToOne(isToOne);
            baseItems.add(endedCourseDivideBean);
            baseItems.addAll(oneEndedBean.getList());
        }

        // This is the small-class counterpart of the block above. Because isToOne picks exactly
        // one branch, at most one ended section is ever added.
        if (!isToOne && smallEndedBean != null && !ListUtils.isEmpty(smallEndedBean.getList())) {
            if (oneEndedBean != null && !ListUtils.isEmpty(oneEndedBean.getList())) {
                endedCourseDivideBean = new MyCourseDivideBean(MyCourseDivideBean.COMPLETE_COURSE,
                        oneEndedBean.getTotal() + smallEndedBean.getTotal(), oneEndedBean.getTotal(), smallEndedBean.getTotal());
            } else {
                endedCourseDivideBean = new MyCourseDivideBean(MyCourseDivideBean.COMPLETE_COURSE, smallEndedBean.getTotal());
            }
            endedCourseDivideBean.setToOne(isToOne);
            baseItems.add(endedCourseDivideBean);
            baseItems.addAll(smallEndedBean.getList());
        }

        if (rcyCourse == null && getView() != null) {
            rcyCourse = getView().findViewById(R.id.rcy_course);
        }
        // The whole dataset is replaced. The pinned header is then refreshed for whichever group
        // isDecorationUnStart last marked.
        rcyCourse.setItemData(baseItems);
        refreshRecyclerViewDecoration();
    }


    /**
     * Runs on the main thread when an offline download is deleted, so rows redraw their download
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DownloadCourseDeleteEvent(OfflineDeleteEvent offlineDeleteEvent) {
        if(rcyCourse!=null){
            rcyCourse.notifyDataChange();
        }
    }

    public void setMyCourseFragment(MyCourseFragment myCourseFragment) {
        this.myCourseFragment = myCourseFragment;
    }


    private void showConfirmationDialog(String dialogDesc) {
        // Shows a one-button informational dialog used for replay, courseware and lesson messages.
        new ConfirmationDialog.Builder(getContext())
                .setDesc(dialogDesc)
                .setSureButton(getString(R.string.i_know), new ConfirmationDialog.OnSureClickListener() {
                    @Override
                    public void onClick(ConfirmationDialog mDialog) {
                        mDialog.dismiss();
                    }
                }).build().show();
    }


    /**
     * 进入教室
     */
    private void intoLesson(LessonBean lessonBean) {
        // Stored before the time check, so even a rejected tap replaces the lesson that
        // loadCoreSuccess will use.
        this.mLessonBean = lessonBean;
        // The threshold is 20 × 60 × 1000 = 1,200,000 ms. A lesson starting in 25 minutes
        // (1,500,000 ms) gets the please-wait dialog. One starting in 15 minutes, or one already
        // started, which gives a negative difference, goes on to the readiness check.
        if ((lessonBean.getStartTime() - TimeUtils.getCurrentTimeInLong()) > 20 * 60 * 1000) {
            new ConfirmationDialog.Builder(getContext())
                    .setTilte(getString(R.string.friendly_tip))
                    .setDesc(getString(R.string.not_lesson_time_please_wait_20_min))
                    .setSureButton(getString(R.string.i_know), new ConfirmationDialog.OnSureClickListener() {
                        @Override
                        public void onClick(ConfirmationDialog mDialog) {
                            mDialog.dismiss();
                        }
                    }).setSureColor(R.color.color_EF4C4F)
                    .build()
                    .show();
        } else {
            checkClassReady.check(lessonBean.childBu,lessonBean.goOnLesson,lessonBean.getStartTime());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the user comes back from a settings screen opened by jumpSetting. The flag is
        // cleared first so the permission request happens once per visit.
        if(reAcquirePermission){
            reAcquirePermission = false;
            checkClassReady.getPermission();
        }
    }

    @Override
    public void beforeStart() {
        // Entering without a screen-capture grant disables screenshots for the class, then shows
        // the courseware loading step. The screen-capture failure paths below also call this as a
        // fallback.
        canScreenShot = false;
//        进入加载课件动画
        checkClassReady.showLoadChromeCore();
    }

    @Override
    public void jumpSetting() {
        reAcquirePermission = true;
    }

    /**
     * 申请截屏
     */
    @Override
    public void showShotPermission(){
        // Screen capture is requested only on Android 5.0 and above. On older versions this method
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The first time, an explanatory dialog is shown. Its right button stores the flag so
            // later entries skip the dialog and go straight to the system capture prompt. The left
            // button does nothing.
            if(SPUtils.getSpUtils().getBoolean("first_permission_screenshot",true)){
                CommonDialogStyle style = new CommonDialogStyle("示例课堂将获取您的截屏权限，为帮助您提供课程报告精彩瞬间内容与您上课遇到问题时技术支持快速解决问题提供支持，建议您同意该权限。\n\n温馨提示，为避免您上课过程受到打扰，记得勾选不再提示哦","","知道了",
                        false,R.color.color_666666,R.color.color_EF4C4F,R.color.color_666666,3,"权限提示",true,0);
                new WithoutFoxDialog(getActivity(), style, new WithoutFoxDialog.dialogOnClickListener() {
                    @Override
                    public void rightBtnOnclick(Dialog dialog) {
                        SPUtils.getSpUtils().put("first_permission_screenshot",false);
                        try {
                            MediaProjectionManager myMediaProjectionManager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                            if (myMediaProjectionManager != null) {
                                startActivityForResult(myMediaProjectionManager.createScreenCaptureIntent(), SCREEN_SHOT_CODE);
                            }
                        } catch (Exception ex) {
                            // If the system service or the capture intent fails, entry continues
                            // without screenshots rather than stopping.
                            beforeStart();
                        } finally {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void leftBtnOnclick(Dialog dialog) {

                    }
                }).show();
            }else {
                try {
                    MediaProjectionManager myMediaProjectionManager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    if (myMediaProjectionManager != null) {
                        startActivityForResult(myMediaProjectionManager.createScreenCaptureIntent(), SCREEN_SHOT_CODE);
                    }
                } catch (Exception ex) {
                    beforeStart();
                }
            }
        }
    }

    /**
     * 加载完成后进行课前校验
     */
    @Override
    public void loadCoreSuccess() {
        // Starts the presenter's pre-class check for the lesson stored by intoLesson.
        getPresenter().beforeStart(getContext(),mLessonBean);
    }

    /**
     * 课前校验成功
     */
    @Override
    public void beforeStartSuccess(LessonBean lessonBean) {
        // Opens the classroom once the presenter's pre-class check has passed.
        openCurrentLesson(lessonBean);
    }

    //    上课
    private void openCurrentLesson(LessonBean lessonBean){
        // Opens the classroom tagged as coming from the lesson list, passing the current
        // screenshot flag.
        CurrentLessonActivity.openCurrentLessonActivity(getActivity(), lessonBean, "from_lesson_list",canScreenShot);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the screen-capture request changes canScreenShot: it becomes true only on
        // RESULT_OK. The loading step below runs after any activity result delivered to this
        // fragment.
        if (requestCode == SCREEN_SHOT_CODE) {
            canScreenShot = resultCode == Activity.RESULT_OK;
        }
        checkClassReady.showLoadChromeCore();
    }

    /**
     * 更新弹窗
     */
    @Override
    public void showUpdateMessageDialog(String description) {
        new ConfirmationDialog.Builder(getContext())
                .setDesc(description)
                .setSureButton(getString(R.string.i_know), new ConfirmationDialog.OnSureClickListener() {
                    @Override
                    public void onClick(ConfirmationDialog mDialog) {
                        mDialog.dismiss();
                    }
                }).build().show();
    }

    @Override
    public void showUpdateMessageDialog(final BeforeStartBean beforeStartBean, final LessonBean lessonBean) {
        // Returns without a dialog when the bean is null, the title is blank or there are no
        // buttons.
        if (beforeStartBean == null || StringUtils.isBlank(beforeStartBean.getTitleArea()) || beforeStartBean.getBtnArea() == null || beforeStartBean.getBtnArea().size() <= 0) {
            return;
        }
        ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(getContext());
        builder.setDesc(beforeStartBean.getTitleArea());
        // The dialog cannot be dismissed by back or by touching outside, so one of the
        // server-defined buttons must be chosen.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);

        // One button becomes the single confirm button. With two or more, the first two become the
        // left and right buttons and any further entries are ignored.
        if (beforeStartBean.getBtnArea().size() < 2) {
            builder.setSureButton(beforeStartBean.getBtnArea().get(0).getTitle(), confirmationDialog -> setButton(beforeStartBean, lessonBean, 0, confirmationDialog));
        } else {
            builder.setLeftButton(beforeStartBean.getBtnArea().get(0).getTitle(), confirmationDialog -> setButton(beforeStartBean, lessonBean, 0, confirmationDialog))
                    .setRightButton(beforeStartBean.getBtnArea().get(1).getTitle(), confirmationDialog -> setButton(beforeStartBean, lessonBean, 1, confirmationDialog));
        }
        builder.build().show();
    }

    /**
     * 检测网络状态
     */
    @Override
    public void checkNetwork(Context context, LessonBean lessonBean) {
        // On Wi-Fi the courseware download starts at once. On any other network the user must
        // confirm first.
        if (NetworkUtils.isWifiConnected(getActivity())) {
            getPresenter().getCurrentLessonDownloadZmg(lessonBean);
        } else {
            showNoWifiDialog(context, lessonBean);
        }
    }

    /**
     * 非wifi条件下dialog
     *
     */
    public void showNoWifiDialog(final Context context, final LessonBean lessonsBean) {
        // Network warning dialog. Its right button starts the same download as the Wi-Fi path, and
        // its left button only dismisses it.
        CommonDialogStyle style = new CommonDialogStyle("您当前未使\u2f64Wi-Fi，使用2G/3G/4G\u2f79络会消耗较多的流\uf97e，确定要继续吗?", "取消", "继续", true, R.color.color_666666, R.color.color_666666, R.color.color_EF4C4F, 3, "网络提示", true, 0);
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
     * The button's click type decides the action. The close type dismisses the dialog and
     * continues to the network check and download. The download type starts the app update and
     * keeps the dialog open until the update actually begins. Any other type does nothing.
     */
    private void setButton(final BeforeStartBean beforeStartBean, final LessonBean lessonBean, int position, ConfirmationDialog confirmationDialog) {
        if (beforeStartBean.getBtnArea().get(position).getClickType() == BeforeStartBean.CLICK_TYPE_CLOSE) {
            confirmationDialog.dismiss();
            checkNetwork(getActivity(), lessonBean);
        } else if (beforeStartBean.getBtnArea().get(position).getClickType() == BeforeStartBean.CLICK_TYPE_DOWNLOAD) {
            goDownload(confirmationDialog, beforeStartBean.getUpdateInfoBean());
        }
    }

    /**
     * Installing an update needs the unknown-sources permission first, then storage permissions. A
     * blank APK URL stops with an error toast while leaving the dialog open.
     */
    private void goDownload(ConfirmationDialog confirmationDialog, BeforeStartBean.UpdateInfoBean updateInfoBean) {
        if (checkPermissonO()) {
            return;
        }
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            if(StringUtils.isBlank(updateInfoBean.getApkUrl())){
                                ToastUtils.showToastShort(getActivity(),getString(R.string.no_data_error));
                                return;
                            }
                            confirmationDialog.dismiss();
                            Intent mUpdateIntent = new Intent(getActivity(), UpdateAppService.class);
                            // The URL is concatenated with an empty string, so a null URL would be
                            // sent as the text "null". The blank check above already rejects that
                            // case.
                            mUpdateIntent.putExtra("updateUrl", "" + updateInfoBean.getApkUrl());
                            mUpdateIntent.putExtra("versionNum", updateInfoBean.getNewVersion());
                            getActivity().startService(mUpdateIntent);

                            // The update is forced when the minimum forced version is above the
                            // installed version code. For example, a minimum of 120 with version
                            // 118 installed is forced, while 118 with 118 installed is not. The
                            // host activity is cast to MainActivity, so this fragment must be
                            // hosted there.
                            int currentCode = AppUtils.getVersionCode(getContext());
                            ((MainActivity) getActivity()).showUpdateDialog(updateInfoBean.getMinForceUpdate() > currentCode);
                        } else {
                            ToastUtils.showToastShort(getActivity(), getString(R.string.no_permission_to_work));
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Shared dialog managers and the low-device dialog are released before the view goes away.
        // Download listeners are removed after the superclass call.
        ChromeCoreManage.getInstance().dismiss();
        LocalDialogManager.getInstance().onDestroy();
        ConfirmationDialog.onDestory(mLowDeviceDialog);
        super.onDestroyView();
        removeCallBack();
    }

    /**
     * 移除监听
     */
    private void removeCallBack() {
        // Unregisters every listener collected in callBacks so the download manager no longer
        // notifies this destroyed view.
        for (ZMDownLoadCallBack zmDownLoadCallBack : callBacks) {
            ZMDownLoadManager.getInstance().removeGlobalDownloadListener(zmDownLoadCallBack);
        }
    }

    @Override
    public void showLowDeviceHint(BeforeStartBean beforeStartBean, CheckUserLessonObserver.CallBack callBack) {
        // Keeps the dialog instance returned by the utility so the next call can reuse it and
        // onDestroyView can release it.
        this.mLowDeviceDialog = BusinessDialogUtils.showLowDeviceDialog(mLowDeviceDialog, getContext(), beforeStartBean, callBack);

    }

    @SuppressLint("CheckResult")
    @Override
    public void showLowVersionUpdate(BeforeStartBean.UpdateInfoBean updateInfoBean) {
        // Same update flow as goDownload, except that there is no pre-class dialog to dismiss.
        if (checkPermissonO()) {
            return;
        }
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            if(StringUtils.isBlank(updateInfoBean.getApkUrl())){
                                ToastUtils.showToastShort(getActivity(),getString(R.string.no_data_error));
                                return;
                            }
                            Intent mUpdateIntent = new Intent(getActivity(), UpdateAppService.class);
                            mUpdateIntent.putExtra("updateUrl", updateInfoBean.getApkUrl());
                            mUpdateIntent.putExtra("versionNum", updateInfoBean.getNewVersion());
                            getActivity().startService(mUpdateIntent);

                            int currentCode = AppUtils.getVersionCode(getContext());
                            ((MainActivity) getActivity()).showUpdateDialog(updateInfoBean.getMinForceUpdate() > currentCode);
                        } else {
                            ToastUtils.showToastShort(getActivity(), getString(R.string.no_permission_to_work));
                        }
                    }
                });
    }

    /**
     * Returns true when the user has been sent to the unknown-sources settings screen, telling the
     * caller to stop. Below Android 8.0 it always returns false.
     */
    private boolean checkPermissonO() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getActivity().getPackageManager().canRequestPackageInstalls()) {
                //未获得安装权限时跳转到设置页
                ToastUtils.showToastLong(getActivity(), "安装权限没有被获取，请重新设置相关权限");
                Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivity(intent);
                return true;
            }
        }
        return false;
    }


    @Override
    public void showDownHint(final LessonBean lessonBean, GameCoursewareBean gameCoursewareBean) {
        // Shows a single-courseware download dialog. When loading succeeds, the presenter's
        // network-state check continues the class-entry flow for the same lesson.
        LocalDialogManager.getInstance().showSingleDownload(getContext(), gameCoursewareBean, new LocalDialogManager.LocalLoadListener() {
            @Override
            public void loadSuccess() {
                getPresenter().checkNetState(lessonBean);
            }
        });
    }
}
