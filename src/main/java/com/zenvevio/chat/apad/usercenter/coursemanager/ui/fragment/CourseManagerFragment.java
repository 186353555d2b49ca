/*
 * Shows a student's remaining class hours as a two-column grid, or a free-trial booking panel,
 * depending on what the presenter returns. Loads start on view creation, pull-to-refresh, the
 * error view's retry and re-showing the fragment. Each goes through getPresenter().getCourseList
 * and lands in getCourseHourSuccess or getCourseHourFail. The last response is kept in
 * classHourIndex, so picking another business unit (事业部) from the title popup rebuilds the list
 * locally without a new request. The hours/number toggle flips courseChange and rewrites
 * classNumber on the current items, and the book button drives a two-step dialog flow through
 * indexInvite and indexRegister.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.home.model.bean.AppointmentBean;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.usercenter.coursemanager.contract.CourseManagerContract;
import com.zenvevio.chat.apad.usercenter.coursemanager.di.component.DaggerCourseManagerComponent;
import com.zenvevio.chat.apad.usercenter.coursemanager.di.module.CourseManagerModule;
import com.zenvevio.chat.apad.usercenter.coursemanager.model.bean.ClassHourIndexBean;
import com.zenvevio.chat.apad.usercenter.coursemanager.model.bean.CourseHourType2Bean;
import com.zenvevio.chat.apad.usercenter.coursemanager.model.bean.CourseHourTypeBean;
import com.zenvevio.chat.apad.usercenter.coursemanager.model.bean.RoutineSurplusClassCategoryBean;
import com.zenvevio.chat.apad.usercenter.coursemanager.model.bean.RoutineSurplusClassHoursBean;
import com.zenvevio.chat.apad.usercenter.coursemanager.model.bean.StudentBus;
import com.zenvevio.chat.apad.usercenter.coursemanager.model.bean.SurplusClassHoursBean;
import com.zenvevio.chat.apad.usercenter.coursemanager.presenter.CourseManagerPresenter;
import com.zenvevio.chat.apad.usercenter.coursemanager.ui.adapter.CourseHourListBinder;
import com.zenvevio.chat.apad.usercenter.coursemanager.ui.adapter.CourseHourType2Binder;
import com.zenvevio.chat.apad.usercenter.coursemanager.ui.adapter.CourseHourTypeBinder;
import com.zenvevio.chat.apad.usercenter.perioddetails.model.bean.PeriodFinishEvent;
import com.zenvevio.chat.apad.usercenter.perioddetails.ui.fragment.PeriodDetailsFragment;
import com.zenvevio.chat.apad.widgets.PopupWindowBgLayout;
import com.zenvevio.chat.apad.widgets.dialog.FreeAuditionNewDialog;
import com.zenvevio.chat.apad.widgets.dialog.FreeAuditionSuccessDialog;
import com.zenvevio.chat.library.base.model.SmartRefreshWrapper;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.widgets.popup.EasyPopup;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItems;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 课时管理
 */

public class CourseManagerFragment extends BaseMVPFragment<CourseManagerPresenter> implements CourseManagerContract.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy_course_manager)
    BaseMultiTypeRecyclerView rcyCourseManager;
    @BindView(R.id.include_book_course_view)
    RelativeLayout includeBookCourseView;
    @BindView(R.id.tv_book_content)
    TextView tvBookContent;
    @BindView(R.id.tv_course_hour)
    TextView tvCourseHour;
    @BindView(R.id.tv_course_number)
    TextView tvCourseNumber;
    @BindView(R.id.rl_hour_or_number)
    RelativeLayout rlHourOrNumber;
    @BindView(R.id.tv_book_content_second)
    TextView tvBookContentSecond;
    @BindView(R.id.btn_book)
    Button btBook;
    @BindView(R.id.fl_period_fragment)
    FrameLayout flFragment;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.ll_bu_select_filter)
    LinearLayout llSelectedBu;
    @BindView(R.id.iv_selected_bu)
    ImageView ivSelectedBu;
    @BindView(R.id.manager_title_rl)
    RelativeLayout managerTitleRl;
    @BindView(R.id.ll_course_manager_layout)
    LinearLayout llCourseManagerLayout;

    /**
     * Setting this ViewStub VISIBLE the first time inflates the error layout, which is where
     * ll_empty lives.
     */
    @BindView(R.id.vs_error_view)
    ViewStub includeErrorView;
    /**
     * Retry view inside the inflated error layout; it is looked up lazily on the first failure so
     * its click listener is attached only once.
     */
    private LinearLayout llEmpty;

    /**
     * Wraps refreshLayout; both the success and failure callbacks call onRefreshComplete on it.
     */
    private SmartRefreshWrapper smartRefreshWrapper;


    /**
     * 剩余课时信息
     */
    private ClassHourIndexBean classHourIndex;
    /**
     * Business units from the last response with auditionState 0; initPopupView reads this without
     * a null check, so the popup needs such a load first.
     */
    private List<StudentBus> studentBus;
    /**
     * Set only when a response has more than one unit (the first by default) or when one is picked
     * in the popup; a single-unit response leaves it unchanged.
     */
    private StudentBus currentBu;// 当前选中的事业部
    /**
     * Name of the selected unit, used to highlight the matching popup entry; it stays empty until
     * a multi-unit response or a popup pick sets it.
     */
    private String buStr = "";
    /**
     * On load this is the first routine entry's categories, whatever the unit; the popup swaps in
     * the entry whose buType matches. reFreshData mutates the items in this list in place.
     */
    private List<RoutineSurplusClassCategoryBean> curSurplusClassHours;//当前事业部的常规剩余课时分类列表
    /**
     * Replaced only when a response carries a non-null value, so an earlier value survives a
     * response without one.
     */
    private SurplusClassHoursBean surplusExcellentClassHour;//精品课剩余课时

    /**
     * 是否是切换节数
     */
    private boolean courseChange = false;

    /**
     * Kept so indexRegisterSuccess can close the booking form once registration succeeds.
     */
    private FreeAuditionNewDialog freeAuditionDialog;
    private FreeAuditionSuccessDialog freeAuditionSuccessDialog;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_manager;
    }

    @Override
    protected void injectComponent() {
        // Builds the component from the application's shared app component and a module given this
        // fragment as the contract view, then injects this fragment.
        DaggerCourseManagerComponent.builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .courseManagerModule(new CourseManagerModule(this))
                .build().inject(this);
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        AgentHelper.onEvent(getContext(), "4_keshiguanli");
        // Refresh handling, binders and the layout manager are set up before the first request, so
        // its result has something to bind to.
        initRefresh();
        initRecyclerViewRegister();
        initRecyclerViewLayoutManager();
        getPresenter().getCourseList(getContext(), true);
    }

    private void initRefresh() {
        // Pull-to-refresh resets courseChange before reloading, so the reload ends with the hours
        // label highlighted. Load-more is off because the whole list arrives in one response.
        smartRefreshWrapper = new SmartRefreshWrapper(refreshLayout, () -> {
            courseChange = false;
            getPresenter().getCourseList(getContext(), true);
        }, null);
        smartRefreshWrapper.setEnableLoadmore(false);

    }

    private void initRecyclerViewRegister() {
        // setData emits headers (CourseHourTypeBean), separator and 精品课 headers
        // (CourseHourType2Bean) and hour cells, and each kind gets its binder here.
        rcyCourseManager.register(CourseHourTypeBean.class, new CourseHourTypeBinder(getContext()));
        rcyCourseManager.register(CourseHourType2Bean.class, new CourseHourType2Binder(getContext()));
        rcyCourseManager.register(SurplusClassHoursBean.class, new CourseHourListBinder(getContext()));
    }

    private void initRecyclerViewLayoutManager() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Two columns: SurplusClassHoursBean cells take one span so two sit side by side.
                // Headers, the separator and any out-of-range position take the full span of 2.
                if (rcyCourseManager != null && rcyCourseManager.getData() != null
                        && rcyCourseManager.getData().size() > position) {
                    if (rcyCourseManager.getData().get(position) instanceof SurplusClassHoursBean)
                        return 1;
                }

                return 2;
            }
        });

        rcyCourseManager.setManager(manager);
    }

    /**
     * Flattens categories into the grid list: for each category, a header carrying its
     * classTypeDesc, then its hour items. If a 精品课 item exists, a separator follows (only when
     * categories were present), then its header and the item. Example: categories with 3 and 2
     * items plus a 精品课 item give 1+3+1+2+1+1+1 = 10 items. Also shows managerTitleRl only when
     * there is at least one category.
     */
    private BaseItems setData(List<RoutineSurplusClassCategoryBean> curSurplusClassHoursList) {

        BaseItems baseItems = new BaseItems();
        if (curSurplusClassHoursList != null && curSurplusClassHoursList.size() > 0) {
            managerTitleRl.setVisibility(View.VISIBLE);
            for (int i = 0; i < curSurplusClassHoursList.size(); i++) {
                CourseHourTypeBean courseHourType = new CourseHourTypeBean();
                courseHourType.setType(curSurplusClassHoursList.get(i).getClassTypeDesc());
                baseItems.add(courseHourType);
                baseItems.addAll(curSurplusClassHoursList.get(i).getSurplusClassHours());
            }
        } else {
            managerTitleRl.setVisibility(View.GONE);
        }

        // The separator sits between the routine categories and the 精品课 section, so it is skipped
        // when there are no categories.
        if (surplusExcellentClassHour != null && curSurplusClassHoursList != null) {
            if (curSurplusClassHoursList.size() > 0) {
                CourseHourType2Bean courseHourType2 = new CourseHourType2Bean();
                courseHourType2.setType("虚线");
                baseItems.add(courseHourType2);
            }
        }
        if (surplusExcellentClassHour != null) {
            // Forced to false on every rebuild, so the hours/number toggle never changes the 精品课
            // item.
            surplusExcellentClassHour.setClassNumber(false);
            CourseHourType2Bean courseHourType2 = new CourseHourType2Bean();
            courseHourType2.setType("精品课剩余课时");
            baseItems.add(courseHourType2);
            baseItems.add(surplusExcellentClassHour);
        }
        return baseItems;
    }

    @Override
    public void getCourseHourSuccess(ClassHourIndexBean classHourIndexBean) {
        // Kept for the business-unit popup, which rebuilds the list from it without a new request.
        classHourIndex = classHourIndexBean;
        smartRefreshWrapper.onRefreshComplete();
        // Hides the error layout left over from an earlier failure.
        if (includeErrorView.getVisibility() == View.VISIBLE) {
            includeErrorView.setVisibility(View.GONE);
        }
        // Runs on every success. Callers that set courseChange to false first end with the hours
        // label red and the flag true.
        updateHourOrNumberView();
        if (classHourIndexBean != null) {
            // Hidden by default; the auditionState 1 and 2 branches and the null branch show it
            // again.
            includeBookCourseView.setVisibility(View.INVISIBLE);
            // auditionState 0 shows the hours list, 1 shows the booking panel without the button,
            // and 2 shows it with the second text and the button. Any other value leaves the panel
            // hidden and the list unchanged.
            if (classHourIndexBean.getAuditionState() == 0) {
                studentBus = classHourIndexBean.getStudentBus();
                if (!ListUtils.isEmpty(studentBus)) {
                    // With one unit the title is static: the arrow is hidden and the filter can't
                    // be clicked. currentBu and buStr are not touched.
                    if (studentBus.size() == 1) {
                        tvTitleCenter.setText(studentBus.get(0).getBuName());
                        ivSelectedBu.setVisibility(View.GONE);
                        llSelectedBu.setClickable(false);
                    } else if (studentBus.size() > 1) {
                        // With several units, the first is selected by default and the filter
                        // becomes clickable.
                        currentBu = studentBus.get(0);
                        buStr = currentBu.getBuName();
                        tvTitleCenter.setText(currentBu.getBuName());
                        ivSelectedBu.setVisibility(View.VISIBLE);
                        llSelectedBu.setClickable(true);
                    }
                }

                // Always takes the first routine entry, not the one matching currentBu; an empty
                // or missing list clears the categories.
                if (!ListUtils.isEmpty(classHourIndexBean.getRoutineSurplusClassHours())) {
                    curSurplusClassHours = classHourIndexBean.getRoutineSurplusClassHours().get(0).getRoutineSurplusClassCategory();
                } else {
                    curSurplusClassHours = null;
                }

                if (classHourIndexBean.getSurplusExcellentClassHour() != null) {
                    surplusExcellentClassHour = classHourIndexBean.getSurplusExcellentClassHour();
                }

                //刷新列表
                rcyCourseManager.setItemData(setData(curSurplusClassHours));
            } else if (classHourIndexBean.getAuditionState() == 1) {
                includeBookCourseView.setVisibility(View.VISIBLE);
                tvBookContentSecond.setVisibility(View.GONE);
                btBook.setVisibility(View.GONE);
                tvBookContent.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            } else if (classHourIndexBean.getAuditionState() == 2) {
                includeBookCourseView.setVisibility(View.VISIBLE);
                tvBookContent.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tvBookContentSecond.setVisibility(View.VISIBLE);
                btBook.setVisibility(View.VISIBLE);
            }
        } else {
            // A null response shows the booking panel with whatever state it was last left in.
            includeBookCourseView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getCourseHourFail(String errorMsg) {
        // Stops the refresh and shows the error layout; on the first failure this inflates the
        // stub.
        smartRefreshWrapper.onRefreshComplete();
        includeErrorView.setVisibility(View.VISIBLE);
        // Found only after inflation and only once. The retry reloads without resetting
        // courseChange.
        if (llEmpty == null && getView() != null) {
            llEmpty = getView().findViewById(R.id.ll_empty);
            llEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().getCourseList(getContext(), true);
                }
            });
        }
    }

    @Override
    public void indexInviteSuccess(InviteBean inviteBean) {
        // First booking step's result: opens the form dialog filled from the invite data.
        showFreeAuditionDialog(inviteBean);
    }

    @Override
    public void indexRegisterSuccess(AppointmentBean appointmentBean) {
        // Second booking step's result: the success dialog opens first, then the booking form is
        // closed if it is still showing.
        AgentHelper.onEvent(getContext(),"1_yuyuechenggong", "课时管理");
        showFreeAuditionSuccessDialog(appointmentBean);
        if (freeAuditionDialog != null) {
            if (freeAuditionDialog.isShowing())
                freeAuditionDialog.dismiss();
        }
    }

    private void showFreeAuditionSuccessDialog(AppointmentBean appointmentBean) {
        // A new success dialog is built each time; its button dismisses it and reloads the course
        // list.
        freeAuditionSuccessDialog = new FreeAuditionSuccessDialog.Builder(getContext())
                .setTheme(R.style.DialogTheme)
                .setCanceledOnTouchOutside(false)
                .setOnKnowClickListener(new FreeAuditionSuccessDialog.OnKnowClickListener() {
                    @Override
                    public void onClick(FreeAuditionSuccessDialog dialog) {
                        freeAuditionSuccessDialog.dismiss();
                        getPresenter().getCourseList(getContext(), true);
                    }
                }).build();
        freeAuditionSuccessDialog.show();
    }

    @OnClick({R.id.rl_hour_or_number, R.id.btn_book, R.id.tv_course_details, R.id.ll_bu_select_filter})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_hour_or_number:
                // After a load, courseChange is true while the hours label is highlighted, so a
                // click from there is logged as 节数. Trace: the flag is true, so 节数 is logged;
                // updateHourOrNumberView turns the number label red and sets the flag false;
                // reFreshData(false) runs. The next click logs 课时数, turns the hours label red,
                // sets the flag true and calls reFreshData(true).
                if (courseChange) {
                    AgentHelper.onEvent(getActivity(), "4_ksgl_ksxs", "节数");
                } else {
                    AgentHelper.onEvent(getActivity(), "4_ksgl_ksxs", "课时数");
                }
                updateHourOrNumberView();
                reFreshData(courseChange);
                break;
            case R.id.btn_book:
                // First booking step: the indexInvite result comes back through
                // indexInviteSuccess.
                AgentHelper.onEvent(getActivity(), "4_ksgl_ljlq", UserHelper.getUserHasPaidByAgent());
                getPresenter().indexInvite();
                break;
            case R.id.tv_course_details:
                AgentHelper.onEvent(getContext(), "4_ksgl_ksmx");
                // Details open as a child fragment in fl_period_fragment with a back-stack entry,
                // and the main layout is hidden; finishEventEvent reverses both.
                PeriodDetailsFragment periodDetailsFragment = new PeriodDetailsFragment();
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.fl_period_fragment, periodDetailsFragment);
                transaction.addToBackStack(null);
                transaction.commit();
                llCourseManagerLayout.setVisibility(View.GONE);
                flFragment.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_bu_select_filter:
                // A new popup is built on each click, and its unit entries are filled from
                // studentBus before createPopup.
                EasyPopup easyPopup = new EasyPopup(getContext());
                easyPopup.setBackgroundDimEnable(true);

                //加载布局
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_course_manager_filter, null);
                //设置具体的功能
                initPopupView(contentView.findViewById(R.id.ll_course_phase), easyPopup);

                easyPopup.setContentView(contentView);

                easyPopup.setFocusAndOutsideEnable(true);
                easyPopup.setBackgroundDimEnable(false);


                //建造
                easyPopup.createPopup();


                ((PopupWindowBgLayout) easyPopup.getView(R.id.pop_bg_layout)).setmSide(2);
                int textStatusHeight = (int) getResources().getDimension(R.dimen.x10);

                //popup显示的位置
                easyPopup.showAtAnchorView(tvTitleCenter,
                        2,
                        0, 0,
                        -textStatusHeight);
                // The arrow shows the collapsed icon while the popup is open and goes back to the
                // open icon on dismiss.
                ivSelectedBu.setImageResource(R.drawable.profile_calssmanagement_img_packup);

                easyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivSelectedBu.setImageResource(R.drawable.profile_calssmanagement_img_open);
                    }
                });
                break;
        }
    }

    //更新 课时数/节数 的view显示
    private void updateHourOrNumberView() {
        // Highlights one label from the current flag, then inverts the flag, so courseChange ends
        // opposite to what it was on entry: false in gives hours red and true out.
        if (courseChange) {
            tvCourseNumber.setTextColor(getContext().getResources().getColor(R.color.color_EF4C4F));
            tvCourseHour.setTextColor(getContext().getResources().getColor(R.color.color_999999));
        } else {
            tvCourseHour.setTextColor(getContext().getResources().getColor(R.color.color_EF4C4F));
            tvCourseNumber.setTextColor(getContext().getResources().getColor(R.color.color_999999));
        }
        courseChange = !courseChange;
    }

    //重新赋值
    private void reFreshData(boolean classNumber) {
        // Sets classNumber on every hour item of the current categories to the given flag, then
        // rebuilds the grid; nothing happens while no categories are loaded.
        if (curSurplusClassHours != null) {
            for (int j = 0; j < curSurplusClassHours.size(); j++) {
                for (int h = 0; h < curSurplusClassHours.get(j).getSurplusClassHours().size(); h++) {
                    curSurplusClassHours.get(j).getSurplusClassHours().get(h).setClassNumber(classNumber);
                }
            }
            rcyCourseManager.notifyData(setData(curSurplusClassHours));
        }
    }

    private void initPopupView(View searchView, EasyPopup easyPopup) {
        // Adds one entry per named unit in reverse list order: [A, B, C] shows as C, B, A. Units
        // with a null name get no entry.
        LinearLayout linearLayout = (LinearLayout) searchView;
        for (int i = 0; i < studentBus.size(); i++) {
            LinearLayout buItemLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.bu_item, null);
            int j = studentBus.size() - 1 - i;
            String buName = studentBus.get(j).getBuName();
            if (buName != null) {
                final TextView buNameTextView = (TextView) buItemLayout.findViewById(R.id.tv_bu_item);
                buNameTextView.setText(buName);
                // Only the entry whose name equals buStr gets the selected background and red
                // text.
                if (null != buStr && buStr.equals(buName)) {
                    buNameTextView.setBackgroundResource(R.drawable.bg_course_manager_filter_selected);
                    buNameTextView.setTextColor(getContext().getResources().getColor(R.color.color_EF4C4F));
                } else {
                    buNameTextView.setBackgroundResource(R.drawable.bg_course_manager_filter_normal);
                    buNameTextView.setTextColor(getContext().getResources().getColor(R.color.color_666666));
                }
                buNameTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped name becomes buStr and the title, and currentBu becomes the
                        // last unit in the list with that name.
                        buStr = buNameTextView.getText().toString();
                        tvTitleCenter.setText(buStr);
                        for (int i = 0; i < studentBus.size(); i++) {
                            if (buStr.equals(studentBus.get(i).getBuName())) {
                                currentBu = studentBus.get(i);
                            }
                        }
                        easyPopup.dismiss();
                        //改变事业部时 课时或节数要复原到课时数状态
                        courseChange = false;
                        // Switching units resets the toggle, so the hours label is highlighted and
                        // the flag ends true.
                        updateHourOrNumberView();

                        // Each routine entry whose buType equals the chosen unit's replaces the
                        // shown categories and redraws the grid. With no match, the grid keeps its
                        // previous content.
                        for (int k = 0; k < classHourIndex.getRoutineSurplusClassHours().size(); k++) {
                            if (currentBu.getBuType() == classHourIndex.getRoutineSurplusClassHours().get(k).getBuType()) {
                                curSurplusClassHours = classHourIndex.getRoutineSurplusClassHours().get(k).getRoutineSurplusClassCategory();
                                rcyCourseManager.notifyData(setData(classHourIndex.getRoutineSurplusClassHours().get(k).getRoutineSurplusClassCategory()));
                            }
                        }

                    }
                });
                linearLayout.addView(buItemLayout);
            }
        }
    }


    private void showFreeAuditionDialog(InviteBean inviteBean) {
        // The booking form's submit passes name, phone, grade and subject ids to indexRegister.
        // The form stays open until indexRegisterSuccess closes it.
        freeAuditionDialog = new FreeAuditionNewDialog.Builder(getContext())
                .setTheme(R.style.DialogTheme)
                .setCanceledOnTouchOutside(false)
                .setInviteBean(inviteBean)
                .setOnAppointClickListener(new FreeAuditionNewDialog.OnAppointClickListener() {
                    @Override
                    public void onClick(FreeAuditionNewDialog dialog, String userName, String userPhone, String gradeId, String subjectIds) {
                        getPresenter().indexRegister(userName, userPhone, gradeId, subjectIds);
                    }
                }).build();
        freeAuditionDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEventEvent(PeriodFinishEvent event) {
        getChildFragmentManager().popBackStack();
        llCourseManagerLayout.setVisibility(View.VISIBLE);
        flFragment.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the analytics event is logged and the data is
        // reloaded. courseChange is reset first.
        if (!hidden) {
            AgentHelper.onEvent(getContext(), "4_keshiguanli");
            courseChange = false;
            getPresenter().getCourseList(getContext(), true);
        }
    }

}
