/*
 * Shows an "empty course" card for a student with no scheduled lessons and runs a free-trial
 * booking flow from it. refreshData reads a planning record from a Bundle, keeps it in a field,
 * and fills the headline texts, the today-count row and five level rows from it. When there is no
 * record it falls back to generic texts. A tap on the trial button, or a matching login event,
 * asks the presenter for an invite. indexInviteSuccess opens the booking dialog, whose submit
 * button calls indexRegister, and indexRegisterSuccess swaps that dialog for a success dialog. The
 * views and adapters must exist before refreshData can draw anything.
 */
package com.zenvevio.chat.apad.course.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.bean.LoginSuccessEvent;
import com.zenvevio.chat.apad.course.contract.MyCourseEmptyContract;
import com.zenvevio.chat.apad.course.di.component.DaggerMyCourseEmptyComponent;
import com.zenvevio.chat.apad.course.di.module.MyCourseEmptyModule;
import com.zenvevio.chat.apad.course.model.bean.MyCourseSubAmountBean;
import com.zenvevio.chat.apad.course.presenter.MyCourseEmptyPresenter;
import com.zenvevio.chat.apad.course.ui.adapter.MyCourseEmptyLevelAdapter;
import com.zenvevio.chat.apad.course.ui.adapter.MyCourseEmptyTodayNumAdapter;
import com.zenvevio.chat.apad.home.model.bean.AppointmentBean;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.widgets.ShadowDrawable;
import com.zenvevio.chat.apad.widgets.dialog.FreeAuditionNewDialog;
import com.zenvevio.chat.apad.widgets.dialog.FreeAuditionSuccessDialog;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCourseEmptyFragment extends BaseMVPFragment<MyCourseEmptyPresenter> implements MyCourseEmptyContract.View {

    /**
     * The host fragment, set through setMyCourseFragment. onLoginSuccessEvent dereferences it, so
     * it must be set before any login event arrives.
     */
    private MyCourseFragment myCourseFragment;
    @BindView(R.id.fl_no_course)
    FrameLayout flNoCourse;
    @BindView(R.id.tv_no_course)
    TextView tvNoCourse;
    @BindView(R.id.tv_no_course_intro)
    TextView tvNoCourseIntro;
    @BindView(R.id.tv_no_course_click)
    TextView tvNoCourseClick;
    @BindView(R.id.ll_today_num)
    LinearLayout llTodayNum;
    @BindView(R.id.rv_today_num)
    BaseRecyclerView rvTodayNum;
    @BindView(R.id.tv_today_course)
    TextView tvTodayCourse;
    @BindView(R.id.tv_no_course_plan)
    TextView tvNoCoursePlan;
    @BindView(R.id.tv_no_course_plan_two)
    TextView tvNoCoursePlanTwo;
    @BindView(R.id.tv_lv1_point)
    TextView tvLv1Point;
    @BindView(R.id.rv_lv1)
    BaseRecyclerView rvLv1;
    @BindView(R.id.tv_lv2_point)
    TextView tvLv2Point;
    @BindView(R.id.rv_lv2)
    BaseRecyclerView rvLv2;
    @BindView(R.id.tv_lv3_point)
    TextView tvLv3Point;
    @BindView(R.id.rv_lv3)
    BaseRecyclerView rvLv3;
    @BindView(R.id.tv_lv4_point)
    TextView tvLv4Point;
    @BindView(R.id.rv_lv4)
    BaseRecyclerView rvLv4;
    @BindView(R.id.tv_lv5_point)
    TextView tvLv5Point;
    @BindView(R.id.rv_lv5)
    BaseRecyclerView rvLv5;
    @BindView(R.id.fl_level)
    FrameLayout flLevel;
    /**
     * The six adapters are created in onViewCreatedFinish with no data, and refreshData fills them
     * later. They are null until then.
     */
    private MyCourseEmptyTodayNumAdapter todayNumAdapter;
    private MyCourseEmptyLevelAdapter levelAdapter1;
    private MyCourseEmptyLevelAdapter levelAdapter2;
    private MyCourseEmptyLevelAdapter levelAdapter3;
    private MyCourseEmptyLevelAdapter levelAdapter4;
    private MyCourseEmptyLevelAdapter levelAdapter5;
    private FreeAuditionNewDialog freeAuditionDialog;
    private FreeAuditionSuccessDialog freeAuditionSuccessDialog;
    private boolean auditionSuccess = false;
    /**
     * The last planning record read from a bundle. It survives across refreshData calls, so a
     * later bundle without the key redraws the old record instead of clearing it.
     */
    private MyCourseSubAmountBean.SubAmountBean.CurriculumPlanningDTOBean curriculumPlanningDTOBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_course_empty;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void injectComponent() {
        // Builds the screen's dependency component from the app-wide component and a module bound
        // to this view, then injects into this fragment. Every getPresenter() call below depends
        // on this having run.
        DaggerMyCourseEmptyComponent.builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .myCourseEmptyModule(new MyCourseEmptyModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        // Both cards get the same white, shadowed background sized from the x16 and x3 dimensions,
        // so a style change has to be made in both calls.
        ShadowDrawable.setShadowDrawable(flNoCourse, getResources().getColor(R.color.color_FFFFFF), getResources().getDimensionPixelOffset(R.dimen.x16), getResources().getColor(R.color.color_11000000), getResources().getDimensionPixelOffset(R.dimen.x16), 0, getResources().getDimensionPixelOffset(R.dimen.x3));
        ShadowDrawable.setShadowDrawable(flLevel, getResources().getColor(R.color.color_FFFFFF), getResources().getDimensionPixelOffset(R.dimen.x16), getResources().getColor(R.color.color_11000000), getResources().getDimensionPixelOffset(R.dimen.x16), 0, getResources().getDimensionPixelOffset(R.dimen.x3));
        // The adapters start with null data. Rows appear only once refreshData calls setNum or
        // replaceDatas.
        todayNumAdapter = new MyCourseEmptyTodayNumAdapter(getContext(), null);
        rvTodayNum.setAdapter(todayNumAdapter);

        levelAdapter1 = new MyCourseEmptyLevelAdapter(getContext(), null);
        levelAdapter2 = new MyCourseEmptyLevelAdapter(getContext(), null);
        levelAdapter3 = new MyCourseEmptyLevelAdapter(getContext(), null);
        levelAdapter4 = new MyCourseEmptyLevelAdapter(getContext(), null);
        levelAdapter5 = new MyCourseEmptyLevelAdapter(getContext(), null);
        rvLv1.setAdapter(levelAdapter1);
        rvLv2.setAdapter(levelAdapter2);
        rvLv3.setAdapter(levelAdapter3);
        rvLv4.setAdapter(levelAdapter4);
        rvLv5.setAdapter(levelAdapter5);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first draw uses the fragment's arguments. Later redraws come from callers that pass
        // a fresh bundle to refreshData.
        refreshData(getArguments());

    }

    public void setMyCourseFragment(MyCourseFragment myCourseFragment) {
        this.myCourseFragment = myCourseFragment;
    }

    /**
     * Picks one of two states. With no record, it shows generic texts and hides both the today row
     * and the level card. With a record whose sub-list has five entries, entries 0 to 4 fill level
     * rows 1 to 5. With four entries, the texts and the today row show but the level card stays
     * hidden.
     */
    public void refreshData(Bundle bundle) {
        // A call made before binding is dropped, not queued, so the caller must call again once
        // the view exists.
        if (tvNoCourse == null) return;   // 视图尚未绑定
        // The cached record is replaced only when the key is present. A null bundle, or one
        // without the key, keeps whatever was cached before.
        if (bundle != null && bundle.containsKey("my_course_empty_data")) {
            curriculumPlanningDTOBean = (MyCourseSubAmountBean.SubAmountBean.CurriculumPlanningDTOBean) bundle.getSerializable("my_course_empty_data");
        }
        if (tvNoCourse == null && getView() != null) {
            tvNoCourse = getView().findViewById(R.id.tv_no_course);
        }

        if (curriculumPlanningDTOBean == null) {
            tvNoCourse.setText(String.valueOf("无待上课程"));
            tvNoCourseIntro.setText(String.valueOf("业精于勤荒于嬉，联系班主任上课吧~"));
            llTodayNum.setVisibility(View.GONE);
            flLevel.setVisibility(View.GONE);
        } else {
            tvNoCourse.setText(String.valueOf("你当前暂无" + curriculumPlanningDTOBean.getSubject() + "课程"));
            tvNoCourseIntro.setText(String.valueOf("点击立即试听，为您安排最合适的" + curriculumPlanningDTOBean.getSubject() + "老师"));

            // The grade and subject line is set only in the data branch. In the fallback branch
            // the whole card holding it is hidden.
            tvNoCoursePlan.setText(curriculumPlanningDTOBean.getGradeSubject());

            llTodayNum.setVisibility(View.VISIBLE);
            // The today count goes to its own adapter instead of a TextView. The sentence after it
            // reads as a continuation of that number.
            todayNumAdapter.setNum(curriculumPlanningDTOBean.getNum());
            tvTodayCourse.setText("位学生在示例学堂上" + curriculumPlanningDTOBean.getSubject() + "课，加入他们，一起试听吧！");
            // The level card needs exactly five entries. A null list or any other size hides the
            // card rather than filling some rows and leaving the others stale.
            if (curriculumPlanningDTOBean.getCurriculumPlanningSubDTOList() != null && curriculumPlanningDTOBean.getCurriculumPlanningSubDTOList().size() == 5) {
                flLevel.setVisibility(View.VISIBLE);
                // Each row takes its score text and the text list of the entry at the same index.
                // Changing the row order means changing both the score line and the adapter line
                // for that row.
                tvLv1Point.setText(curriculumPlanningDTOBean.getCurriculumPlanningSubDTOList().get(0).getScore());
                tvLv2Point.setText(curriculumPlanningDTOBean.getCurriculumPlanningSubDTOList().get(1).getScore());
                tvLv3Point.setText(curriculumPlanningDTOBean.getCurriculumPlanningSubDTOList().get(2).getScore());
                tvLv4Point.setText(curriculumPlanningDTOBean.getCurriculumPlanningSubDTOList().get(3).getScore());
                tvLv5Point.setText(curriculumPlanningDTOBean.getCurriculumPlanningSubDTOList().get(4).getScore());
                levelAdapter1.replaceDatas(curriculumPlanningDTOBean.getCurriculumPlanningSubDTOList().get(0).getText());
                levelAdapter2.replaceDatas(curriculumPlanningDTOBean.getCurriculumPlanningSubDTOList().get(1).getText());
                levelAdapter3.replaceDatas(curriculumPlanningDTOBean.getCurriculumPlanningSubDTOList().get(2).getText());
                levelAdapter4.replaceDatas(curriculumPlanningDTOBean.getCurriculumPlanningSubDTOList().get(3).getText());
                levelAdapter5.replaceDatas(curriculumPlanningDTOBean.getCurriculumPlanningSubDTOList().get(4).getText());
            } else {
                flLevel.setVisibility(View.GONE);
            }
        }
    }

    //**********************************************免费试听*******************************************//********************
    @Override
    public void indexInviteSuccess(InviteBean bean) {
        // The presenter reports a successful invite request here, and the booking dialog opens
        // with the returned invite data.
        showFreeAuditionDialog(bean);
    }

    @Override
    public void indexRegisterSuccess(AppointmentBean bean) {
        // The analytics event is sent before any dialog handling, so it is recorded even if no
        // booking dialog is showing.
        AgentHelper.onEvent(getActivity(), "1_yuyuechenggong", "上课");

        // The booking dialog is dismissed only if it exists and is still showing. The success
        // dialog then opens in either case.
        if (freeAuditionDialog != null && freeAuditionDialog.isShowing()) {
            freeAuditionDialog.dismiss();
        }
        showFreeAuditionSuccessDialog();
    }

    //预约名额弹窗
    private void showFreeAuditionDialog(InviteBean bean) {
        // Each call builds a new dialog and overwrites the field. Outside taps do not cancel it,
        // so the user must close it through its own controls.
        freeAuditionDialog = new FreeAuditionNewDialog.Builder(getContext())
                .setTheme(R.style.DialogTheme)
                .setCanceledOnTouchOutside(false)
                .setInviteBean(bean)
                .setOnAppointClickListener(new FreeAuditionNewDialog.OnAppointClickListener() {
                    @Override
                    public void onClick(FreeAuditionNewDialog dialog, String userName, String mobile, String grade, String weakSubject) {
                        // The form values go straight to the presenter, and a successful result
                        // comes back through indexRegisterSuccess.
                        auditionSuccess = true;
                        getPresenter().indexRegister(userName, mobile, grade, weakSubject);
                    }
                })
                .build();
        freeAuditionDialog.show();
    }

    private void showFreeAuditionSuccessDialog() {
        // Built fresh on each success and, like the booking dialog, it ignores outside taps.
        freeAuditionSuccessDialog = new FreeAuditionSuccessDialog.Builder(getContext())
                .setTheme(R.style.DialogTheme)
                .setCanceledOnTouchOutside(false)
                .setOnKnowClickListener(new FreeAuditionSuccessDialog.OnKnowClickListener() {
                    @Override
                    public void onClick(FreeAuditionSuccessDialog dialog) {
                        // Dismisses through the field rather than the callback's parameter. This
                        // works because the field holds the dialog that was just built and shown.
                        freeAuditionSuccessDialog.dismiss();
                    }
                })
                .build();
        freeAuditionSuccessDialog.show();
    }

    //**********************************************点击事件*******************************************//********************
    @OnClick({R.id.tv_no_course_click})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_no_course_click:
                // A logged-in user triggers an analytics event and an invite request. Otherwise
                // the host activity shows its login dialog with the true flag, and
                // onLoginSuccessEvent may resume the flow afterwards.
                if (UserHelper.isLogin()) {
                    AgentHelper.onEvent(getContext(), "2_mykecheng_listennow");
                    getPresenter().indexInvite();
                } else {
                    ((MainActivity) getActivity()).showLoginDialog(true);
                }
                break;
        }
    }

    //登录事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // The invite is requested only when the event asks for the trial and both the host
        // fragment and its parent are visible, so a hidden tab does not pop up the booking dialog.
        if (event.isShowAudition() && myCourseFragment.isVisible() && myCourseFragment.getParentFragment().isVisible()) {
            getPresenter().indexInvite();
        }
    }
}
