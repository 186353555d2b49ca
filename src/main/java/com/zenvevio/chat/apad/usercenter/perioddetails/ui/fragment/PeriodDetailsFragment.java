/*
 * Shows a pull-to-refresh list of records under two tabs: the first tab loads type 2 and the
 * second loads type 3. One list instance goes to both the adapter and the presenter, and each load
 * asks the presenter to refresh with the current choiceType. stopRefresh, from the view contract,
 * ends the refresh, redraws the list and toggles an empty-state placeholder. Switching tabs clears
 * the list, logs an analytics event and reloads, while the back button only posts a
 * PeriodFinishEvent on the event bus.
 */
package com.zenvevio.chat.apad.usercenter.perioddetails.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.usercenter.perioddetails.contract.PeriodDetailsContract;
import com.zenvevio.chat.apad.usercenter.perioddetails.di.component.DaggerPeriodDetailsComponent;
import com.zenvevio.chat.apad.usercenter.perioddetails.di.module.PeriodDetailsModule;
import com.zenvevio.chat.apad.usercenter.perioddetails.model.bean.ConsumeRecordBean;
import com.zenvevio.chat.apad.usercenter.perioddetails.model.bean.PeriodFinishEvent;
import com.zenvevio.chat.apad.usercenter.perioddetails.presenter.PeriodDetailsPresenter;
import com.zenvevio.chat.apad.usercenter.perioddetails.ui.adapter.ConsumeRecordListAdapter;
import com.zenvevio.chat.apad.widgets.RecyclerNullPlaceholder;
import com.zenvevio.chat.apad.widgets.TitleBarView;
import com.zenvevio.chat.library.base.model.SmartRefreshWrapper;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.TabUtil;
import com.zenvevio.chat.library.widgets.recyclerview.RecyclerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PeriodDetailsFragment extends BaseMVPFragment<PeriodDetailsPresenter>
        implements PeriodDetailsContract.View {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.nullPlaceholder)
    RecyclerNullPlaceholder recyclerNullPlaceholder;

    private ConsumeRecordListAdapter consumeRecordListAdapter;

    private LinearLayoutManager layoutManager;
    private SmartRefreshWrapper smartRefreshWrapper;

    /**
     * The list is cleared in place and never replaced, so the adapter and the presenter keep
     * pointing at the same rows.
     */
    private List<ConsumeRecordBean.ConsumeRecordItemBean> consumeRecordItemBeans = new ArrayList<>();

    private int choiceType = 2;  //默认2：充课记录  3：课耗记录

    /**
     * Being static, this is shared by every instance and outlives any one of them, so it is reset
     * each time a view is created.
     */
    public static int fromSelection = 0;//当前选中的tab位置

    @Override
    protected void injectComponent() {
        // Combines the application-wide component with a module that wraps this fragment as the
        // view, then injects the presenter used throughout.
        DaggerPeriodDetailsComponent.builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .periodDetailsModule(new PeriodDetailsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);

        // Both are reset so a recreated view starts on the first tab, which is the tab TabLayout
        // selects when the first tab is added.
        fromSelection = 0;
        choiceType = 2;

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        consumeRecordListAdapter = new ConsumeRecordListAdapter(getContext(), consumeRecordItemBeans, mPresenter);
        recyclerView.addItemDecoration(new RecyclerItemDecoration(getResources().getDimensionPixelOffset(R.dimen.x26)));
        recyclerView.setAdapter(consumeRecordListAdapter);

        mTabLayout.addTab(mTabLayout.newTab().setText("充课记录"));
        mTabLayout.addTab(mTabLayout.newTab().setText("课耗记录"));

        TabUtil.tabLineWidthModify(mTabLayout, getResources().getDimensionPixelOffset(R.dimen.x150));

        // Gives the presenter the same list the adapter displays.
        getPresenter().setList(consumeRecordItemBeans);

        // Only the first callback checks mPresenter for null; both read choiceType when they run,
        // so a refresh after a tab switch loads the newly selected type.
        smartRefreshWrapper = new SmartRefreshWrapper(smartRefreshLayout, () -> {
            if (mPresenter != null) {
                getPresenter().refresh(true, choiceType, PeriodDetailsFragment.this, false);
            }
        }, () -> getPresenter().refresh(false, choiceType, PeriodDetailsFragment.this, false));

        titleBarView.setOnBackClickListener(new TitleBarView.OnBackClickListener() {
            @Override
            public void onclick() {
                EventBusHelper.post(new PeriodFinishEvent());
            }
        });

        // Starts the first load with choiceType 2, because no tab listener exists yet to do it.
        smartRefreshWrapper.autoRefresh();

        // Registered only after both tabs are added, so the automatic selection of the first tab
        // does not fire it and request a second initial load.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                fromSelection = tab.getPosition();
                // Clearing and notifying before the request stops the previous tab's rows from
                // showing while the new type loads.
                consumeRecordItemBeans.clear();
                consumeRecordListAdapter.notifyDataSetChanged();
                // Example: selecting the second tab gives position 1, so choiceType becomes 3. Any
                // other position would leave choiceType unchanged.
                if(tab.getPosition() == 0){
                    choiceType = 2;
                    AgentHelper.onEvent(getContext(), "4_ksgl_ksmx_czmx");
                }else if(tab.getPosition() == 1){
                    choiceType = 3;
                    AgentHelper.onEvent(getContext(), "4_ksgl_ksmx_xfmx");
                }
                // Unlike the wrapper callbacks, this passes true as the last argument and calls
                // the presenter directly.
                getPresenter().refresh(true, choiceType, PeriodDetailsFragment.this, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void stopRefresh() {
        // The check runs before onRefreshComplete, and the placeholder is updated only while the
        // wrapper reports a refresh; any other completion leaves it as it was.
        if (smartRefreshWrapper.isRefresh()) {
            showNullPlaceholder();
        }
        smartRefreshWrapper.onRefreshComplete();
        consumeRecordListAdapter.notifyDataSetChanged();
    }

    /**
     * Example: an empty list with fromSelection 1 shows the consumption-record text, as does any
     * nonzero position, while 0 shows the recharge-record text. A non-empty list hides the
     * placeholder.
     */
    public void showNullPlaceholder(){
        if (consumeRecordItemBeans.size() == 0) {
            recyclerNullPlaceholder.setVisibility(View.VISIBLE);
            recyclerNullPlaceholder.setRemindString(fromSelection==0?"暂无充课记录":"暂无课耗记录");
        } else {
            recyclerNullPlaceholder.setVisibility(View.GONE);
        }
    }

    /**
     * This layout must contain all five views bound by id, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_period_details;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
