/*
 * Shows test papers in a two-column grid in one of two modes, chosen by the "come_from" argument.
 * In "mock_test" mode it first loads the paper types, builds one tab per type and requests papers
 * for the selected tab. In any other mode it requests papers at once and hides the tabs, search
 * and filter controls. Every list request goes through requestData, which builds a
 * MockListRequestBean from the shared filter fields and page number and passes it to the
 * presenter, whose four view callbacks update the grid and the placeholder. initData loads the
 * filter fields from the record stored for currentType, so currentType must be set before it runs.
 */
package com.zenvevio.chat.apad.mocktest;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.LoginSuccessEvent;
import com.zenvevio.chat.apad.db.SimulationFilterRecordDaoHelper;
import com.zenvevio.chat.apad.db.entity.SimulationFilterRecordBean;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.activity.HomeworkShowActivity;
import com.zenvevio.chat.apad.main.model.bean.TeacherShareRefreshEvent;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.mocktest.adapter.MockTestBinder;
import com.zenvevio.chat.apad.mocktest.bean.MockListRequestBean;
import com.zenvevio.chat.apad.mocktest.bean.MockTestItemBean;
import com.zenvevio.chat.apad.mocktest.bean.MockTestListBean;
import com.zenvevio.chat.apad.mocktest.bean.MockTypeBean;
import com.zenvevio.chat.apad.mocktest.bean.SearchTestEvent;
import com.zenvevio.chat.apad.mocktest.presenter.MockTestPresenter;
import com.zenvevio.chat.apad.mocktest.view.MockTestView;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.widgets.RecyclerNullPlaceholder;
import com.zenvevio.chat.library.base.model.SmartRefreshWrapper;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.utils.KeyboardUtil;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.TabUtil;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItems;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模拟测试Frag
 */
public class MockTestFragment extends BaseMVPFragment<MockTestPresenter>
                                    implements MockTestView {

    /**
     * Divider under the tabs; the scroll listener shows it only while the list is scrolled away
     * from its top.
     */
    @BindView(R.id.tab_divide)
    RelativeLayout tabDivide;
    @BindView(R.id.tabs_view)
    View tabsView;
    @BindView(R.id.ll_mock_test_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.tv_sort_select)
    TextView tvSortSelect;
    @BindView(R.id.rl_tabs)
    LinearLayout rlTabs;
    @BindView(R.id.recyclerView)
    BaseMultiTypeRecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerNullPlaceholder)
    RecyclerNullPlaceholder recyclerNullPlaceholder;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.search_rl)
    RelativeLayout searchRightRl;
    @BindView(R.id.tv_teacher_share_title)
    TextView tvTeacherShareTitle;


    /**
     * Created in initListener; onFilterPageSuccess uses it without a null check, so initListener
     * must run before any list result arrives.
     */
    private SmartRefreshWrapper smartRefreshWrapper;
    /**
     * Set only by onMockTypeSuccess; selectTab indexes it by tab position, which works because
     * initTab adds the tabs in this list's order.
     */
    private List<MockTypeBean> mockTypeList;
    /**
     * Null until the type list arrives (and always null in teacher-share mode); requestData then
     * falls back to type id 2, while initData dereferences it.
     */
    private MockTypeBean currentType;
    private SimulationFilterRecordBean mRecordBean;
    private MockListRequestBean mockListRequestBean;
    /**
     * Kept so showFilterDialog can skip opening a second dialog while one is already added.
     */
    private FilterSimulationFragment filterSimulationFragment; // 筛选页面


    private boolean isSearch; // 模拟试题中的搜索，用作窄带打点区分
    private boolean isTeacherShareSearch; // 老师分享中的搜索，用作窄带打点区分
    /**
     * Replaced by the "come_from" argument whenever arguments exist; a missing key yields null,
     * which takes the non-"mock_test" branches.
     */
    private String fromWhere = "mock_test"; // 从哪里进入
    /**
     * Set when a paper is opened in teacher-share mode: false if the item had the new marker, true
     * otherwise; teacherShareRefreshEvent reloads only while it is false.
     */
    private boolean isReadTeacherShare; //老师分享此时有没有查看
    /**
     * 1-based page index; onLoadMore increments it before requesting, and onFilterPageFailed steps
     * it back if that load-more fails.
     */
    private int pageNum = 1;
    /**
     * Reset to true on every refresh and cleared only when a loaded-more page returns fewer than
     * 10 items.
     */
    private boolean hasMore;
    /**
     * Filter values sent with each request; initData overwrites all five from the stored record
     * for the current type, or resets them to 0 when none exists.
     */
    private int gradeId = 0;
    private int subjectId = 0;
    private int subTypeId = 0;
    private int year = 0;
    private int areaId = 0;
    /**
     * Set by search events; a non-empty value switches the empty-list message to the search
     * variant.
     */
    private String keywords = "";




    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mock_test;
    }

    @Override
    protected void injectComponent() {

    }

    /**
     * The adapter binder and grid manager are installed before the listeners, and both come before
     * the mode decides which first request to send.
     */
    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        initRecyclerView();
        initRecyclerViewLayoutManager();
        initListener();
        if (getArguments() != null){
            fromWhere = getArguments().getString("come_from");
        }
        if ("mock_test".equals(fromWhere)){
            tvTeacherShareTitle.setVisibility(View.GONE);
            tabsView.setVisibility(View.VISIBLE);
            rlTabs.setVisibility(View.VISIBLE);
            // Papers are not requested here; they follow once the types arrive and the first tab
            // is selected.
            getPresenter().getMockTypeList();
        }else {
            // currentType is still null here, so this request uses the fallback type id 2.
            requestData(true,null);
            tvTeacherShareTitle.setVisibility(View.GONE);
            tabsView.setVisibility(View.GONE);
            rlTabs.setVisibility(View.GONE);
            searchRightRl.setVisibility(View.GONE);
            llFilter.setVisibility(View.GONE);
        }

    }

    /**
     * Paper clicks always log an analytics event; a logged-out user gets a login prompt instead of
     * the paper.
     */
    private void initRecyclerView() {
        recyclerView.register(MockTestItemBean.class, new MockTestBinder(getContext(), new MockTestBinder.OnClickListener() {
            @Override
            public void onclick(MockTestItemBean item) {
                HashMap<String, String> map = new HashMap<>();
                map.put("paperId", item.getId() + "");
                // Logged out: the event is logged with the logged-out label, the login dialog
                // opens only if the host is MainActivity, and the paper is not opened.
                if (!UserHelper.isLogin()) {
                    map.put("label", "未登录");
                    // The event id depends on the mode and on the matching search flag, giving
                    // four possible ids.
                    if ("teacher_share".equals(fromWhere)){
                        if (!isTeacherShareSearch){
                            AgentHelper.onEvent(getActivity(), "ST_jf_lsfx_cksj",map);
                        }else {
                            AgentHelper.onEvent(getActivity(), "ST_jf_lsfx_ss_cksj",map);
                        }
                    }else {
                        if (!isSearch) {
                            AgentHelper.onEvent(getActivity(), "ST_jf_mnsj_cksj", map);
                        }else {
                            AgentHelper.onEvent(getActivity(), "ST_jf_mnsj_ss_cksj",map);
                        }
                    }
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).showLoginDialog();
                    }
                    return;
                }

                // Remembers whether the opened teacher-share item still had its new marker, which
                // decides if later refresh events reload the list.
                if ("teacher_share".equals(fromWhere)){
                    if (item.isNewIdentification()){
                        isReadTeacherShare = false;
                    }else {
                        isReadTeacherShare = true;
                    }
                }


                // Items with the new marker pass their record id to the paper screen; others pass
                // an empty string.
                if (item.isNewIdentification()){
                    HomeworkShowActivity.startMockTest(getActivity(), item.getId(), fromWhere,item.getRecordId());
                }else {
                    HomeworkShowActivity.startMockTest(getActivity(), item.getId(), fromWhere,"");
                }

                // The logged-in event is sent after the paper screen starts, using the same
                // four-way id choice as above.
                map.put("label","已登录");
                if ("teacher_share".equals(fromWhere)){
                    if (!isTeacherShareSearch){
                        AgentHelper.onEvent(getActivity(), "ST_jf_lsfx_cksj",map);
                    }else {
                        AgentHelper.onEvent(getActivity(), "ST_jf_lsfx_ss_cksj",map);
                    }
                }else {
                    if (!isSearch) {
                        AgentHelper.onEvent(getActivity(), "ST_jf_mnsj_cksj", map);
                    }else {
                        AgentHelper.onEvent(getActivity(), "ST_jf_mnsj_ss_cksj",map);
                    }
                }
            }
        }));
    }

    private void initListener() {
        // Only a new selection reloads; unselect and reselect do nothing, so tapping the current
        // tab sends no request.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // In mock-test mode, pull-to-refresh reloads the type list when no type is selected yet,
        // because paper requests need a type.
        smartRefreshWrapper = new SmartRefreshWrapper(smartRefreshLayout, new SmartRefreshWrapper.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if ("teacher_share".equals(fromWhere)){
                    requestData(true,null);
                }else {
                    if (currentType != null) {
                        requestData(true,null);
                    } else {
                        getPresenter().getMockTypeList();
                    }
                }
            }
        }, new SmartRefreshWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With no more pages, the load-more spinner is closed locally and a toast is shown
                // instead of sending a request.
                if (hasMore) {
                    pageNum++;
                    requestData(false,null);
                } else {
                    smartRefreshLayout.finishLoadMore();
                    ToastDialog.showToast(getContext(), "没有更多了");
                }
            }
        });


        // 监听列表滚动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // canScrollVertically(-1) is false only at the top of the list, which hides the
            // divider; the null check covers views that are no longer bound.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (tabDivide != null) {
                    if (!recyclerView.canScrollVertically(-1)) {
                        tabDivide.setVisibility(View.GONE);
                    } else {
                        tabDivide.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 刷新老师分享列表
     */
    public void refreshTeacherShare(int subjectId) {
       // Ignored in mock-test mode; the subject id set here replaces the one from initData until
       // initData runs again.
       if ("teacher_share".equals(fromWhere)){
           this.subjectId = subjectId;
           requestData(true, null);
       }
    }


    private void requestData(boolean isRefresh, MockListRequestBean mockListRequestBean) {
        // A refresh restarts at page 1; load-more keeps the page number onLoadMore already
        // advanced.
        if (isRefresh) {
            hasMore = true;
            pageNum = 1;
        }
        // A passed bean is sent unchanged; every call in this class passes null, so the request is
        // always built from the fields.
        if (mockListRequestBean == null) {
            if (currentType != null){
                this.mockListRequestBean = new MockListRequestBean(currentType.getId(),subTypeId,keywords, 0,
                        gradeId, subjectId, year, areaId, pageNum,10);
            }else {
                // Without a selected type, the fixed type id 2 is used; the page size of 10
                // matches the short-page check in onFilterPageSuccess.
                this.mockListRequestBean = new MockListRequestBean(2,subTypeId,keywords,
                        0, gradeId, subjectId, year, areaId, pageNum,10);
            }

        } else {
            this.mockListRequestBean = mockListRequestBean;
        }
        getPresenter().getMockList(this.mockListRequestBean, isRefresh,fromWhere);
    }


    /**
     * Called after the filter dialog's OK: re-reads the stored filter record for the current type,
     * then requests page 1.
     */
    private void requestFilterData(boolean isRefresh){
        initData();
        requestData(true, null);
    }

    private void initRecyclerViewLayoutManager() {
        // Two spans per row: paper items take one span, so two share a row; any other item, or a
        // position past the data, takes the whole row.
        GridLayoutManager lm = new GridLayoutManager(getContext(), 2);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (recyclerView != null
                        && recyclerView.getData() != null
                        && recyclerView.getData().size() > position
                        ) {
                    if (recyclerView.getData().get(position) instanceof MockTestItemBean) {
                        return 1;
                    } else {
                        return 2; // 占一整行
                    }
                }
                return 2;
            }
        });
        recyclerView.setManager(lm);
    }


    /****************************************模拟测试适配 MockTestView*********************************************/
    /**
     * 获取试卷列表Type
     **/
    @Override
    public void onMockTypeSuccess(List<MockTypeBean> data) {
        // Ends the pull-to-refresh spinner whether or not types came back; a non-empty list shows
        // the controls and builds the tabs, an empty one shows the placeholder.
        if (smartRefreshWrapper != null){
            smartRefreshWrapper.onRefreshComplete();
        }
        if (data != null && data.size() > 0) {
            llFilter.setVisibility(View.VISIBLE);
            searchRightRl.setVisibility(View.VISIBLE);
            recyclerNullPlaceholder.setVisibility(View.GONE);
            rlTabs.setVisibility(View.VISIBLE);
            mockTypeList = data;
            initTab(data);
        } else {
            recyclerNullPlaceholder.setVisibility(View.VISIBLE);
            recyclerNullPlaceholder.setRemindDrawable(R.drawable.mock_null);
            recyclerNullPlaceholder.setRemindString("暂时没有试卷");
            rlTabs.setVisibility(View.GONE);

        }
    }


    @Override
    public void onMockTypeFailed(String code) {
        // Shows the no-network placeholder and hides the tabs; tapping the placeholder retries
        // through onClick.
        if (smartRefreshWrapper != null){
            smartRefreshWrapper.onRefreshComplete();
        }
        //显示无网络
        recyclerNullPlaceholder.setVisibility(View.VISIBLE);
        recyclerNullPlaceholder.setRemindDrawable(R.drawable.no_net);
        recyclerNullPlaceholder.setRemindString("网络异常请重试");
        rlTabs.setVisibility(View.GONE);
    }


    /****************************************获取列表数据******************************************/

    @Override
    public void onFilterPageSuccess(MockTestListBean data, boolean isRefresh) {
        // Both states finish through the same onRefreshComplete call, so the spinner stops for a
        // refresh as well as a load-more.
        if (smartRefreshWrapper.isRefresh()){
            smartRefreshWrapper.onRefreshComplete();
        }
        if (smartRefreshWrapper.isLoadMore()){
            smartRefreshWrapper.onRefreshComplete();
        }

        if (data != null && data.getList() != null){
            // The teacher-share title is shown only once a list result has arrived.
            if ("teacher_share".equals(fromWhere)){
                tvTeacherShareTitle.setVisibility(View.VISIBLE);
            }else {
                tvTeacherShareTitle.setVisibility(View.GONE);
            }
            recyclerNullPlaceholder.setVisibility(View.GONE);
            // A refresh replaces the grid, or shows the no-data view when the page is empty.
            if (isRefresh){
                if (data.getList().size() > 0){
                    recyclerView.setItemData(toBaseItems(data.getList()));
                    if ("teacher_share".equals(fromWhere)){
                        ((TeacherSharePaperActivity)getActivity()).showSearchAndFilter(true);
                    }
                }else {
                    showNoDataUI();
                }
            }else {
                // Only load-more pages update hasMore: a page of 7 sets it false, so the next pull
                // only toasts; a short first page leaves hasMore true.
                if (data.getList().size() < 10){
                    hasMore = false;
                }
                recyclerView.notifyDataAddAll(toBaseItems(data.getList()));
            }
        }else {
            // A null result on load-more leaves the current items untouched.
            if (isRefresh){
                showNoDataUI();
            }
        }
    }

    /**
     * 显示没有数据的UI
     */
    private void showNoDataUI() {
        // Non-empty keywords pick the search-miss message in either mode; otherwise the message
        // depends on the mode.
        recyclerNullPlaceholder.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(keywords)) {
            recyclerNullPlaceholder.setRemindDrawable(R.drawable.mock_null);
            recyclerNullPlaceholder.setRemindString("未找到相关的资料");
        } else {
            if ("mock_test".equals(fromWhere)){
                recyclerNullPlaceholder.setRemindDrawable(R.drawable.mock_null);
                recyclerNullPlaceholder.setRemindString("暂时没有试卷");
            }else {
                recyclerNullPlaceholder.setRemindDrawable(R.drawable.teacher_share_null);
                recyclerNullPlaceholder.setRemindString("老师还没有给你分享资料哦～");
            }
        }
    }

    /**
     * 把列表数据转成BaseItems
     */
    private BaseItems toBaseItems(List<MockTestItemBean> list) {
        // A null list yields an empty BaseItems rather than null.
        BaseItems baseItems = new BaseItems();
        if (list != null) {
            baseItems.addAll(list);
        }
        return baseItems;
    }

    @Override
    public void onFilterPageFailed(String code) {
        if (smartRefreshWrapper != null) {
            // Rolls back the page advanced by onLoadMore so the next attempt asks for the same
            // page: a failed page 3 returns pageNum to 2, and the retry asks for 3 again.
            if (smartRefreshWrapper.isLoadMore() && pageNum > 1) {
                pageNum--;
            }
            smartRefreshWrapper.onRefreshComplete();
        }
        // The no-network placeholder is shown even when earlier pages are already in the grid.
        recyclerNullPlaceholder.setVisibility(View.VISIBLE);
        recyclerNullPlaceholder.setRemindDrawable(R.drawable.no_net);
        recyclerNullPlaceholder.setRemindString("网络异常请重试");
    }

    /************************************点击事件***************************************/
    @OnClick({R.id.search_rl,R.id.ll_mock_test_filter, R.id.ll_sort, R.id.recyclerNullPlaceholder})
    void onClick(View v) {
        switch (v.getId()) {
            // Starting a search hides its button, marks the search flag for analytics and posts a
            // type-0 event; this fragment's own subscriber ignores type 0 when the source is
            // "mock_test".
            case R.id.search_rl:
                searchRightRl.setVisibility(View.GONE);
                isSearch = true;
                EventBusHelper.post(new SearchTestEvent("mock_test",0,""));
                AgentHelper.onEvent(getActivity(), "ST_jf_mnsj_ss");
                break;
            case R.id.ll_mock_test_filter:
                // The filter opens the dialog only in mock-test mode; otherwise the host activity
                // shows its subject picker, but only if it is a TeacherSharePaperActivity.
                if ("mock_test".equals(fromWhere)){
                    if (!isSearch) {
                        AgentHelper.onEvent(getActivity(), "ST_jf_mnsj_sx");
                    }else {
                        AgentHelper.onEvent(getActivity(), "ST_jf_mnsj_ss_sx");
                    }
                    showFilterDialog();
                }else {
                    AgentHelper.onEvent(getActivity(), "ST_jf_lsfx_ss_sx");
                   if (getActivity() instanceof TeacherSharePaperActivity){
                       ((TeacherSharePaperActivity) getActivity()).showSubject();
                   }
                }

                break;
            // Placeholder taps retry in the same way as pull-to-refresh.
            case R.id.recyclerNullPlaceholder:
                if ("teacher_share".equals(fromWhere)){
                    requestData(true,null);
                }else {
                    if (currentType != null) {
                        requestData(true,null);
                    } else {
                        getPresenter().getMockTypeList();
                    }
                }
                break;
        }
    }

    /**
     * 显示筛选的dialog
     */
    private void showFilterDialog() {
        // Prevents stacking a second dialog while the first is still attached.
        if (filterSimulationFragment != null && filterSimulationFragment.isAdded()) {
            return;
        }
        filterSimulationFragment = FilterSimulationFragment.instance(currentType,isSearch,"");
        filterSimulationFragment.show(getFragmentManager(), "WorkSimulationFilter");
        // OK dismisses the dialog and reloads with the filters read back from storage; cancel
        // dismisses it and shows an error toast.
        filterSimulationFragment.setOnFilterClickListener(new FilterSimulationFragment.OnFilterClickListener() {
            @Override
            public void onOkClick() {
                filterSimulationFragment.dismiss();
               requestFilterData(true);
            }

            @Override
            public void onCancel() {
                filterSimulationFragment.dismiss();
                ToastDialog.showToast(getActivity(), "请求出错请重试");
            }
        });
    }

    /**
     * 老师分享刷新了，如果未查看则更新当前页显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void teacherShareRefreshEvent(TeacherShareRefreshEvent event){
        // Reloads only in teacher-share mode and only while isReadTeacherShare is false:
        // initially, or after opening an item that had the new marker.
        if (event != null){
            if ("teacher_share".equals(fromWhere)){
                if (!isReadTeacherShare){
                    requestData(true,null);
                }
            }
        }
    }

    /*******************************切换tab*********************************/

    /**
     * 切换tab
     */
    private void selectTab(int index) {
        // The guard skips invalid indexes; a valid index also indexes mockTypeList because the
        // tabs were created from it in the same order.
        if (mTabLayout.getTabAt(index) == null) {
            return;
        }
        currentType = mockTypeList.get(index);
        if (!isSearch){
            AgentHelper.onEvent(getActivity(), "ST_jf_mnsj_lxqh");
        }else {
            AgentHelper.onEvent(getActivity(), "ST_jf_mnsj_ss_lxqh");
        }
        // The filters reset to the new type's stored record, while keywords are kept across tab
        // switches.
        initData();
        requestData(true,null);
    }

    /**
     * 进入tab
     */
    private void initTab(List<MockTypeBean> data) {
        // currentType must be set before initData, which reads its id.
        if (data.size() > 0){
            currentType = data.get(0);
        }
        initData();
        // Adding the first tab to the now empty TabLayout selects it, which fires selectTab(0) and
        // sends the first paper request.
        mTabLayout.removeAllTabs();
        for (int i = 0; i < data.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(data.get(i).getName()));
        }
        TabUtil.tabLineWidthModify(mTabLayout,getResources().getDimensionPixelOffset(R.dimen.x120));
    }


    /**
     * 初始化试题本地筛选
     */
    private void initData() {
        // Looks up the record by type id with an empty second key; with no record, all five
        // filters fall back to 0, and keywords are not touched.
        mRecordBean = SimulationFilterRecordDaoHelper.get(currentType.getId(), "");
        if (mRecordBean != null) {
            gradeId = mRecordBean.getGradeId();
            subjectId = mRecordBean.getSubjectId();
            subTypeId = mRecordBean.getSubTypeId();
            year = mRecordBean.getYear();
            areaId = mRecordBean.getAreaId();
        } else {
            gradeId = 0;
            subjectId = 0;
            subTypeId = 0;
            year = 0;
            areaId = 0;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hides the soft keyboard both when the fragment is hidden and when it is shown again.
        super.onHiddenChanged(hidden);
        KeyboardUtil.hideSoftInput(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
       // After login, page 1 is reloaded in either mode so the list reflects the logged-in user.
       requestData(true,null);
    }



    /**
     * 选择查找的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchTestEventEvent(SearchTestEvent event) {
        // Type 0 from any source other than "mock_test" restores the teacher-share header but
        // hides the tab strip; type 0 from "mock_test" changes nothing.
        if (event != null) {
            if (event.getSearchType() == 0) {
                if ("mock_test".equals(event.getSearchFrom())){

                }else {
                    if ("teacher_share".equals(fromWhere)){
                        rlTabs.setVisibility(View.VISIBLE);
                        tvTeacherShareTitle.setVisibility(View.VISIBLE);
                        searchRightRl.setVisibility(View.GONE);
                        llFilter.setVisibility(View.VISIBLE);
                        mTabLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // Other types apply the keyword only when the event source matches this fragment's
                // mode, then reload page 1.
                if ("mock_test".equals(event.getSearchFrom()) && "mock_test".equals(fromWhere)){
                    keywords = event.getSearchContent();
                    requestData(true,null);
                    // Type 1 keeps the search button hidden; any other type ends the search, so
                    // mock-test mode clears isSearch and shows the button again.
                    if (event.getSearchType() == 1) {
                        searchRightRl.setVisibility(View.GONE);
                    } else {
                        isSearch = false;
                        searchRightRl.setVisibility(View.VISIBLE);
                    }
                }else if ("teacher_share".equals(event.getSearchFrom()) && "teacher_share".equals(fromWhere)){
                    keywords = event.getSearchContent();
                    requestData(true,null);
                    if (event.getSearchType() == 1) {
                        searchRightRl.setVisibility(View.GONE);
                    } else {
                        // Ending a teacher-share search clears its flag and hides the search
                        // button, tabs, filter and title.
                        isTeacherShareSearch = false;
                        searchRightRl.setVisibility(View.GONE);
                        rlTabs.setVisibility(View.GONE);
                        llFilter.setVisibility(View.GONE);
                        tvTeacherShareTitle.setVisibility(View.GONE);
                    }
                }
            }
        }
    }




}
