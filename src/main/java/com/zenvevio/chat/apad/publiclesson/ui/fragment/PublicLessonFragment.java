/*
 * Shows a filterable, tabbed list of public lessons and can swap in a child screen with the user's
 * own lessons. Loading starts with getPublicLessonUnit for the current grade and subject. The view
 * callbacks then fill unitList and rebuild the season tabs, and selecting a tab asks the presenter
 * for the lesson index using the four filter fields. The filter popup does not reload directly: it
 * posts a PublicLessonFilterEvent, which onFilterEvent receives on the main thread, updates the
 * filters and restarts from getPublicLessonUnit. isError records whether the no-data panel is the
 * current state, so that state can be restored when FinishMyLessonEvent closes the child screen.
 */
package com.zenvevio.chat.apad.publiclesson.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.publiclesson.contract.PublicLessonContract;
import com.zenvevio.chat.apad.publiclesson.di.component.DaggerPublicLessonComponent;
import com.zenvevio.chat.apad.publiclesson.di.module.PublicLessonModule;
import com.zenvevio.chat.apad.publiclesson.model.bean.FinishMyLessonEvent;
import com.zenvevio.chat.apad.publiclesson.model.bean.PublicLessonFilterEvent;
import com.zenvevio.chat.apad.publiclesson.model.bean.PublicLessonIndexBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.PublicLessonTypeBean;
import com.zenvevio.chat.apad.publiclesson.presenter.PublicLessonPresenter;
import com.zenvevio.chat.apad.publiclesson.ui.activity.PublicLessonDetailActivity;
import com.zenvevio.chat.apad.publiclesson.ui.adapter.PublicLessonListAdapter;
import com.zenvevio.chat.apad.publiclesson.ui.widget.PublicLessonFilterView;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.widgets.TitleBarView;
import com.zenvevio.chat.library.base.model.SmartRefreshWrapper;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.dependence.basecomponents.CustomPopWindow;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.NetworkUtils;
import com.zenvevio.chat.library.utils.TabUtil;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicLessonFragment extends BaseMVPFragment<PublicLessonPresenter> implements PublicLessonContract.View {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tl_pager_tabs)
    TabLayout tlPagerTabs;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.view_pop_bg)
    View viewPopBg;
    @BindView(R.id.ll_public_lesson)
    LinearLayout llPublicLesson;
    @BindView(R.id.fl_public_lesson_fragment)
    FrameLayout flPublicLessonFragment;
    @BindView(R.id.ll_no_public_lesson)
    LinearLayout llNoPublicLesson;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rv_public_lesson)
    BaseRecyclerView rvPublicLesson;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Grade and subject pairs from showUnitList; they are passed to the filter view, and initData
     * scans them for the grade position.
     */
    private List<PublicLessonTypeBean.PairsBean> unitList = new ArrayList<>();
    private PublicLessonFilterView filterView;
    private CustomPopWindow filterPopWindow;
    /**
     * Positions handed to the filter view and returned from it; initData sets index 0 to the grade
     * position, and index 2 starts as a sort radio button id rather than a position.
     */
    private int[] selectedTempArr = new int[]{0,0,R.id.rb_public_lesson_sort_1};
    private PublicLessonListAdapter adapter;
    private MainActivity mActivity;
    /**
     * True while the no-data or network-error panel replaces the list; backEvent uses it to pick
     * which panel to show again.
     */
    private boolean isError = false;
    private SmartRefreshWrapper smartRefreshWrapper;

    /**
     * These four filters go with every index and load-more request; courseSeason holds the
     * selected tab's text and starts empty.
     */
    private String courseSeason = "";
    private String courseGrade = "全部";
    private String courseSubs = "全部";
    private String courseSort = "全部";
    private int tabSelecterPos = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_public_lesson;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity stays null if the host is not MainActivity; the list click handler checks for
        // that before showing the login dialog.
        if (context instanceof MainActivity) {
            mActivity = (MainActivity) context;
        }
    }

    @Override
    protected void injectComponent() {

        DaggerPublicLessonComponent.builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .publicLessonModule(new PublicLessonModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        // The event value is chosen by login state.
        AgentHelper.onEvent(getContext(), "5_jrgkk",UserHelper.isLogin()?"logined":"unlogin");

        // The user's grade replaces the field default before the first load, so the first unit
        // request is filtered by it.
        courseGrade = UserHelper.getUserGrade();
        titleBar.setOnRightClickListener(() -> {
            if (UserHelper.isLogin()) {
                /*3.公开课进入我的公开课 : 5_wodegkk*/
                AgentHelper.onEvent(getContext(), "5_wodegkk");
                // Adds the user's lesson screen to the child container on the back stack so
                // backEvent can pop it, then hides the list and no-data panels so only the
                // container shows.
                FragmentManager fmanager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fmanager.beginTransaction();
                fragmentTransaction.add(R.id.fl_public_lesson_fragment, new MyPublicLessonFragment());
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                llPublicLesson.setVisibility(View.GONE);
                llNoData.setVisibility(View.GONE);
                flPublicLessonFragment.setVisibility(View.VISIBLE);
            } else {
                AgentHelper.onEvent(getActivity(),"ST_gkk_cfdl_login");
                ((MainActivity) getActivity()).showLoginDialog();
            }
        });

        // First load; results arrive through showUnitList and showTabList.
        getPresenter().getPublicLessonUnit(courseGrade,courseSubs);
        ll_filter.setOnClickListener(v -> showFilterPopup());

        //公开课列表
        adapter = new PublicLessonListAdapter(getContext(), null, (position, beans) -> {
            if (UserHelper.isLogin()) {
                Intent intent = new Intent(getContext(), PublicLessonDetailActivity.class);
                intent.putExtra("cid", beans.id);
                startActivity(intent);
                /*1 点击"课程"  5_dianjikecheng*/
                AgentHelper.onEvent(getContext(), "5_dianjikecheng");
                HashMap<String,String> param = new HashMap<>();
                param.put("paidstatus",UserHelper.getUserHasPaidByAgent());
                param.put("from","公开课list");
                AgentHelper.onEvent(getContext(), "5_gkkxq", param);
            } else {
                AgentHelper.onEvent(getActivity(),"ST_gkk_cfdl_login");
                MainActivity mActivity = this.mActivity;
                if (mActivity != null) {
                    mActivity.showLoginDialog();
                }
            }
        });
        rvPublicLesson.setAdapter(adapter);

        // Pull to refresh restarts the whole chain from the unit list, so the tabs are rebuilt;
        // load more asks for the next page with the current filters, and the result arrives in
        // getMorePublicLessinList.
        smartRefreshWrapper = new SmartRefreshWrapper(refreshLayout, () -> {
            /*1.下拉刷新*/
            AgentHelper.onEvent(getContext(), "5_shuaxin");
            getPresenter().getPublicLessonUnit(courseGrade, courseSubs);
        }, () -> {
            /*1.滑动加载更多*/
            AgentHelper.onEvent(getContext(), "5_jiazai");
            getPresenter().getPublicLessonMore(courseSort,courseGrade,courseSubs,courseSeason);
        });
    }

    /**
     * Lets initData sync the grade position only once, on the first index result for a logged-in
     * user who has a grade.
     */
    private boolean isFrist = true;
    private void initData() {
        if (UserHelper.isLogin() && !TextUtils.isEmpty(UserHelper.getUserGrade()) && isFrist){
            // Example: grades [A, B, C] with courseGrade B set selectedTempArr[0] to 1. The loop
            // does not stop at a match, so the last matching index wins.
            for (int i = 0; i < unitList.size(); i++) {
                if (unitList.get(i).grade.equals(courseGrade)){
                    selectedTempArr[0] = i;
                }
            }
            isFrist = false;
        }
    }


    @OnClick(R.id.ll_no_data)
    public void onClick() {
        // Retry from the no-data panel uses the current grade and subject.
        getPresenter().getPublicLessonUnit(courseGrade,courseSubs);
    }

    @Override
    public void showUnitList(List<PublicLessonTypeBean.PairsBean> beans) {
        // Replaces the contents but keeps the same list instance that the filter view is given.
        unitList.clear();
        unitList.addAll(beans);
    }

    @Override
    public void showTabList(List<String> strings) {
        llNoData.setVisibility(View.GONE);
        llNoPublicLesson.setVisibility(View.GONE);
        llPublicLesson.setVisibility(View.VISIBLE);
        if (!ListUtils.isEmpty(strings)) {
            isError = false;
            tlPagerTabs.removeAllTabs();
            // Listeners are cleared before one is added, so repeated loads do not stack handlers
            // that would each send an index request.
            tlPagerTabs.clearOnTabSelectedListeners();
            tlPagerTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    /*2.切换公开课tab: 5_lb  */
                    AgentHelper.onEvent(getActivity(), "5_lb",tab.getText().toString());
                    // The tab's text becomes courseSeason, which the next rebuild uses to reselect
                    // the same tab.
                    tabSelecterPos = tab.getPosition();
                    courseSeason = tab.getText().toString();
                    getPresenter().getPublicLessonIndex(courseSort, courseGrade, courseSubs, courseSeason);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            tabSelecterPos = 0;
            // Tabs are added unselected, so no request fires during the loop. Example: tabs [x, y,
            // z] with courseSeason y give position 1, and selecting that tab at the end sends the
            // single index request.
            for (int i = 0; i < strings.size(); i++) {
                tlPagerTabs.addTab(tlPagerTabs.newTab().setText(strings.get(i)), false);
                if (strings.get(i).equals(courseSeason)){
                    tabSelecterPos = i;
                }
            }
            tlPagerTabs.getTabAt(tabSelecterPos).select();
            // The indicator width is set only after the tabs exist.
            TabUtil.tabLineWidthModify(tlPagerTabs, getResources().getDimensionPixelOffset(R.dimen.x120));
        } else {
            // An empty tab list is treated as an error and shows the no-data panel.
            isError = true;
            llNoData.setVisibility(View.VISIBLE);
            llPublicLesson.setVisibility(View.GONE);
        }
    }

    @Override
    public void noData() {
        // Unlike showMessage, this state uses the no_data_error text.
        isError = true;
        llPublicLesson.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
        tvNoData.setText(getString(R.string.no_data_error));
    }

    @Override
    public void getPublicLessonIndex(PublicLessonIndexBean beans) {
        // Ends the refresh state before the result is shown.
        smartRefreshWrapper.onRefreshComplete();
        // An empty page hides the list and turns off load more, so no further pages are requested.
        if (ListUtils.isEmpty(beans.pageCommodities.data)) {
            llNoPublicLesson.setVisibility(View.VISIBLE);
            rvPublicLesson.setVisibility(View.GONE);
            smartRefreshWrapper.setEnableLoadmore(false);
        } else {
            llNoPublicLesson.setVisibility(View.GONE);
            rvPublicLesson.setVisibility(View.VISIBLE);
            smartRefreshWrapper.setEnableLoadmore(true);
            // A fresh index replaces the items and scrolls back to the top.
            adapter.replaceDatas(beans.pageCommodities.data);
            rvPublicLesson.smoothScrollToPosition(0);
        }
        // The grade reported by the result overwrites the filter, and initData then maps it to a
        // filter position.
        courseGrade = beans.selectedGrade;
        initData();
    }

    @Override
    public void getMorePublicLessinList(PublicLessonIndexBean beans) {
        smartRefreshWrapper.onRefreshComplete();
        // Load-more results are appended after the existing items.
        adapter.addDatas(beans.pageCommodities.data);
    }

    private void showFilterPopup() {
        /*2.点击"筛选" 5_sx*/
        AgentHelper.onEvent(getActivity(),"5_sx");
        // A new filter view is built each time the popup opens, seeded with unitList and
        // selectedTempArr, so the last confirmed choices reappear.
        filterView = new PublicLessonFilterView(getContext());
        filterView.initData(unitList,selectedTempArr, new PublicLessonFilterView.OnGetSelecterResultListener() {
            @Override
            public void selectedResult(String sub, String grade, String sort,int[] positionArr) {
                /*3 点击"确定"  5_sx_qd */
                AgentHelper.onEvent(getActivity(),"5_sx_qd");
                // Confirmed positions are kept for the next opening. The new filters go out as an
                // event, which onFilterEvent applies.
                selectedTempArr = positionArr;
                if (filterPopWindow != null) {
                    filterPopWindow.dissmiss();
                }
                PublicLessonFilterEvent event = new PublicLessonFilterEvent(grade, sub, sort);
                EventBusHelper.post(event);
            }
        });
        // A margin in pixels from a dimension resource, used for both placement branches.
        int x13 = (int) getResources().getDimension(R.dimen.x13);
        // The dismiss listener hides the background view shown at the end of this method,
        // including when an outside touch closes the popup.
        filterPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(filterView)
                .enableBackgroundDark(false)
                .size(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .enableOutsideTouchableDissmiss(true)
                .setOnDissmissListener(() -> viewPopBg.setVisibility(View.GONE))
                .create();

        // showAsDropDown misplaces popups on API 24, so position it manually there
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
            // Shifts the popup left by x13 and drops it x13 + 10 pixels below the filter bar.
            filterPopWindow.showAsDropDown(ll_filter, -x13, x13 + 10);
        } else {
            int[] location = new int[2];
            // Example: a filter bar at screen y 200 with height 60 and x13 of 13 places the popup
            // at y 273, just beneath the bar plus the margin.
            ll_filter.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            filterPopWindow.showAtLocation(ll_filter, Gravity.NO_GRAVITY, x, y + ll_filter.getHeight() + x13);
        }

        viewPopBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        // Any of the three listed messages, or no network connection, switches to the
        // network-error panel and sets isError; other messages leave the layout unchanged.
        if ("网络异常".equals(message) || "网络异常，请重试".equals(message) || "当前网络不可用".equals(message) || !NetworkUtils.isNetworkConnected(getContext())) {
            llPublicLesson.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            isError = true;
            tvNoData.setText(getString(R.string.network_error));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backEvent(FinishMyLessonEvent event) {
        // Pops the child screen added from the title bar and restores whichever panel isError says
        // was showing.
        FragmentManager manager = getChildFragmentManager();
        manager.popBackStack();
        if (isError) {
            llPublicLesson.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llPublicLesson.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
        flPublicLessonFragment.setVisibility(View.GONE);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(PublicLessonFilterEvent event) {
        // Subject, grade and sort come from the event. courseSeason is kept, so the rebuilt tabs
        // reselect the same season if it still exists.
        courseSubs = event.getCourse();
        courseGrade = event.getGrade();
        courseSort = event.getOrderBy();
        Logger.d(" == " + courseGrade + "," + courseSubs + "," + courseSort + " == ");
        getPresenter().getPublicLessonUnit(courseGrade, courseSubs);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also calls onRefreshComplete, so the refresh wrapper is finished even when no data
        // callback runs.
        smartRefreshWrapper.onRefreshComplete();
    }

    /**
     * Reloads with the user's grade and resets the subject to its default, while courseSort and
     * courseSeason keep their values. It does nothing until the presenter has been injected.
     */
    public void refreshIndex(){
        if (mPresenter != null){
            courseGrade = UserHelper.getUserGrade();
            courseSubs = "全部";
            getPresenter().getPublicLessonUnit(courseGrade,courseSubs);
        }
    }

}
