/*
 * Shows a paged, pull-to-refresh list of exercise items for the selected subject tab, with a
 * filter popup for completion status and assignment year and month. Each refresh or load-more call
 * sends the current tab name, selected year, month and status index to the presenter, whose reply
 * comes back through setData. setData stores the subject and time lists, shows or hides the filter
 * button, and on a refresh rebuilds the tabs and picks the empty message. The popup writes the
 * shared fields statusFilterIndex, selectyear and selectMonth, and its confirm button starts a
 * reload that reads them. Main-thread EventBus events open or close a report fragment or force a
 * reload.
 */
package com.zenvevio.chat.apad.homework.homeworklist.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.homework.homeworklist.contract.NewHomeworkListContract;
import com.zenvevio.chat.apad.homework.homeworklist.di.component.DaggerNewHomeworkListComponent;
import com.zenvevio.chat.apad.homework.homeworklist.di.module.NewHomeworkListModule;
import com.zenvevio.chat.apad.homework.homeworklist.model.bean.HomeWorkListBean;
import com.zenvevio.chat.apad.homework.homeworklist.model.bean.HomeworkILAEvent;
import com.zenvevio.chat.apad.homework.homeworklist.model.bean.HomeworkReportEvent;
import com.zenvevio.chat.apad.homework.homeworklist.model.bean.HomeworkUpdateEvent;
import com.zenvevio.chat.apad.homework.homeworklist.presenter.NewHomeworkListPresenter;
import com.zenvevio.chat.apad.homework.homeworklist.ui.adapter.HomeWorkListBinder;
import com.zenvevio.chat.apad.homework.homeworklist.ui.adapter.HomeWorkListCorrectedBinder;
import com.zenvevio.chat.apad.homework.homeworkreport.ui.fragment.HomeWorkReportFrg;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.widgets.popup.CommonPopup;
import com.zenvevio.chat.apad.widgets.popup.PopupBean;
import com.zenvevio.chat.library.base.ui.fragment.BaseMultiTypeRcyRefreshFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.lib.base.model.TimeListBean;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoExerciseFragment extends BaseMultiTypeRcyRefreshFragment<NewHomeworkListPresenter>
        implements NewHomeworkListContract.View {
    @BindView(R.id.dialog_cover)
    View coverView;
    @BindView(R.id.exam_filter)
    RelativeLayout examFilter;

    @BindView(R.id.action_filter)
    TextView filterTextView;
    private HomeWorkReportFrg homeworkReportFragment;

    /**
     * An empty year and month mean no date filter is set, and reset restores both to empty.
     */
    private String selectyear = "";
    private String selectMonth = "";
    /**
     * Starts at 0, the "all" option, and reset returns it to 0.
     */
    private int statusFilterIndex = 0;
    /**
     * Year and month options for the date picker. Replaced only when a reply carries a non-empty
     * time list, so an empty reply keeps the previous options.
     */
    private List<TimeListBean> timeListBeans = new ArrayList<>();

    /**
     * Filled from the first reply that has a non-empty subject list and never replaced after that.
     */
    private List<String> subjectList = new ArrayList<>();

    @Override
    protected void injectComponent() {
        // Builds the Dagger component from the application's component and a module wrapping this
        // fragment as the contract view, then injects into this fragment.
        DaggerNewHomeworkListComponent.builder().appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())//
                .newHomeworkListModule(new NewHomeworkListModule(this))//
                .build()//
                .inject(this);
    }

    @Override
    public int coverLayoutId() {
        return R.layout.layout_cover;
    }

    @Override
    public void initData() {
        setEmpty(R.drawable.homework_pic_no_homework, R.string.no_homework);
    }

    @Override
    public int titleLayoutId() {
        return 0;
    }

    @Override
    public int topLayoutId() {
        return R.layout.include_top_tablayout_filter;
    }

    @Override
    public void register() {
        // Each DataListBean is drawn by one of these two binders, chosen per item by the linker
        // below.
        registerOneToMore(HomeWorkListBean.DataListBean.class, new HomeWorkListBinder(), new HomeWorkListCorrectedBinder()
        ).withClassLinker(new ClassLinker<HomeWorkListBean.DataListBean>() {
            // typeVal 为 3 的条目使用 HomeWorkListCorrectedBinder 展示
            @Override
            public Class<? extends ItemViewBinder<HomeWorkListBean.DataListBean, ?>> index(int i, HomeWorkListBean.DataListBean dataListBean) {
                if (dataListBean.getTypeVal() == 3) {
                    return HomeWorkListCorrectedBinder.class;
                }
                // Every other typeVal value falls back to the normal binder.
                return HomeWorkListBinder.class;
            }
        });
    }

    @Override
    public void onRefreshData(boolean showLoading) {
        // The same filter arguments go to this call and to onLoadMoreData, so later pages match
        // the first; only the leading flag and showLoading differ.
        getPresenter().getHomeWorkList(true, getCurrentTabName(), selectyear, selectMonth, statusFilterIndex, showLoading);
    }

    @Override
    public void onLoadMoreData() {
        super.onLoadMoreData();
        // Passes false for showLoading, so paging never asks for the loading indicator.
        getPresenter().getHomeWorkList(false, getCurrentTabName(), selectyear, selectMonth, statusFilterIndex, false);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        onEvent("3_kmq");
        onEvent("ST_lx_xkqh");
        // Clearing the list first keeps the previous subject's items off screen while the new
        // subject loads. Setting mIsRefresh makes setData treat the reply as a refresh.
        notifyData(null);
        mIsRefresh = true;
        onRefreshData(true);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Override
    public void setData(Object data) {
        super.setData(data);
        if (data instanceof HomeWorkListBean) {
            HomeWorkListBean homeWorkListBean = (HomeWorkListBean) data;

            // The subject list is adopted only while the local list is still empty, so later
            // replies cannot change it.
            if (subjectList.size() == 0 && homeWorkListBean.getSubjectList() != null && homeWorkListBean.getSubjectList().size() > 0) {
                subjectList = homeWorkListBean.getSubjectList();
            }
            // The filter button appears only when there are subjects; otherwise it is hidden.
            if (subjectList != null && subjectList.size() > 0) {
                examFilter.setVisibility(View.VISIBLE);
                filterTextView.setEnabled(true);
            } else {
                examFilter.setVisibility(View.GONE);
            }
            if (!ListUtils.isEmpty(homeWorkListBean.getTimeList())) {
                timeListBeans = homeWorkListBean.getTimeList();
            }
            onEvent("3_zy_sljz");
            // This list overload returns whether the empty view ended up shown, which decides the
            // empty message below.
            boolean isEmptyShown = setData(homeWorkListBean.getDataList());
            // Tabs and the empty message are handled only for refresh replies; load-more replies
            // skip this block.
            if (isRefresh()) {
                if (homeWorkListBean != null)
                addTabs(homeWorkListBean.getSubjectList(), 0);
                if (homeWorkListBean == null || isEmptyShown) {
                    // When both year and month are selected, the message names them; otherwise the
                    // default no-homework text is used.
                    if (!StringUtils.isEmpty(selectyear) && !StringUtils.isEmpty(selectMonth)) {
                        setEmpty(0, 0, selectyear + "年" + selectMonth + "月没有练习");
                    } else {
                        setEmpty(0,R.string.no_homework);
                    }
                }
            }

        }
    }


    private CommonPopup filterPopup;
    private List<PopupBean> popupBeans;

    /**
     * 筛选
     *
     * @param view
     */
    @OnClick(R.id.ll_action_filter)
    void onClickFilter(View view) {
        switch (view.getId()) {
            case R.id.ll_action_filter:
                onEvent("3_sx");
                onEvent("ST_lx_sx");
                // The first click builds and shows the popup. Later clicks reuse it through
                // showNoReset.
                if (popupBeans == null && filterPopup == null) {
                    filterPopup = new CommonPopup(getContext(),
                            filterTextView, coverView, new CommonPopup.InitData() {
                        @Override
                        public List<PopupBean> initList() {
                            return initFilterData();
                        }
                    }){
                        @Override
                        public void onClickReset(View view) {
                            DoExerciseFragment.this.onEvent("ST_lx_sx_cz");
                            // Reset only clears the fields; nothing is requested until confirm.
                            statusFilterIndex = 0;
                            selectyear = "";
                            selectMonth = "";
                        }
                        @Override
                        public void onClickSure(View view) {
                            DoExerciseFragment.this.onEvent("ST_lx_sx_qd");
                            // The reload reads the fields, so it uses whatever reset, item clicks
                            // and date selection stored.
                            DoExerciseFragment.this.autoRefresh();
                        }

                        @Override
                        public boolean onCLickItem(View view, PopupBean data, int position) {
                            // The date row opens a picker from two parallel lists: year i goes
                            // with month list i. It returns false in both branches; with no time
                            // data it shows a toast instead.
                            if (data.isSelectDate()) {
                                List<String> yearList = new ArrayList<>();
                                List<List<String>> yearSelectedMonthList = new ArrayList<>();
                                for (TimeListBean timeListBean : timeListBeans) {
                                    yearList.add(timeListBean.getYear());
                                    yearSelectedMonthList.add(timeListBean.getMonthList());
                                }
                                if (yearList.size() == 0 || yearSelectedMonthList.size() == 0) {
                                    Toast.makeText(DoExerciseFragment.this.getContext(), "您没有任何练习", Toast.LENGTH_SHORT).show();
                                    return false;
                                } else
                                    showPickerView(yearList, yearSelectedMonthList);
                                return false;
                            }
                            // Row 0 is a header, so the status rows map to position minus one. For
                            // example, the first status at position 1 gives 0 and the fourth at
                            // position 4 gives 3.
                            statusFilterIndex = position - 1;
                            return super.onCLickItem(view, data, position);
                        }

                        @Override
                        public void onSelectDate(String selectYear, String selectMonth) {
                            // The picked year and month take effect only on the next confirm.
                            DoExerciseFragment.this.selectyear = selectYear;
                            DoExerciseFragment.this.selectMonth = selectMonth;
                        }
                    };
                    filterPopup.show();
                } else {
                    filterPopup.showNoReset(false,(int)getContext().getResources().getDimension(R.dimen.x20));
                }
                break;
        }
    }

    /**
     * Builds seven rows: headers at 0 and 5, the four status options at 1 to 4 from strings[i - 1]
     * with only row 1 preselected, and the date-picker row at 6. The codes 1, 2 and 4 are passed
     * to getBean as given.
     */
    private List<PopupBean> initFilterData() {
        popupBeans = new ArrayList<>();
        String[] strings = {"全部", "未完成", "已提交", "已批改"};

        for (int i = 0; i < 7; i++) {
            if (i == 0 || i == 5) {
                popupBeans.add(filterPopup.getBean(i == 0 ? "练习完成状态" : "练习布置时间", 1));
            } else if (i == 6) {
                popupBeans.add(filterPopup.getBean("请选择时间", 4));
            } else {
                popupBeans.add(filterPopup.getBean(strings[i - 1], i == 1, 2));
            }
        }
        return popupBeans;

    }

    /**
     * 打开或关闭作业报告页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void courseDetailEventEvent(HomeworkReportEvent event) {
        // A visible event pushes a new report fragment, with the homework id and ila flag, onto
        // the back stack. An invisible event pops the one stored in homeworkReportFragment.
        if (event.isVisible()) {
            AgentHelper.onEvent(getActivity(), "3_zy_zybgxq", "作业列表");
            // The analytics event above is logged even when the item is null and no report opens.
            if (event.getDataListBean() == null) return;
            onEvent("3_zy_zybg");
            Bundle bundle = new Bundle();
            bundle.putInt("homeworkId", event.getDataListBean().getHomeworkId());
            bundle.putBoolean("homework_ila", event.getDataListBean().ila);
            homeworkReportFragment = new HomeWorkReportFrg();
            homeworkReportFragment.setArguments(bundle);
            commitFragmentAddtoStack(homeworkReportFragment);
        } else {
            popBackFragment(homeworkReportFragment);
        }
    }

    /**
     * 更新缓存数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCacheUserInfo(HomeworkUpdateEvent event) {
        // This reloads without clearing the list first, unlike a tab switch, but marks the load as
        // a refresh so the reply rebuilds the list.
        mIsRefresh = true;
        onRefreshData(false);
    }

    /**
     * 收到 ILA 事件后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeworkILAEvent(HomeworkILAEvent event) {
        // Same as the update event: reloads without clearing the list or showing the loading
        // indicator, and marks the load as a refresh.
        mIsRefresh = true;
        onRefreshData(false);
    }

    @Override
    public void setDataOnError(int refreshTimes, String msg) {
        super.setDataOnError(refreshTimes, msg);
        // Runs after the base error handling and replaces the empty-view image; 0 is passed for
        // the text.
        setEmpty(R.drawable.homework_pic_nowork, 0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Logs only when the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            AgentHelper.onEvent(getActivity(), "3_lianxi", UserHelper.getUserHasPaidByAgent());
        }
    }


}
