/*
 * Shows the partners who follow the user, as a two-column grid loaded through
 * StudyPartnerPresenter with list type 1. Tapping an item calls focusPartner with true for that
 * partner. initData puts this list's own strings into two text views of the layout. A refresh runs
 * when data is first requested, and again when a StuPartnerEvent arrives with isRefreshFocusMe
 * set.
 */
package com.zenvevio.chat.apad.studyPartner.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.bean.GoUserCenterEvent;
import com.zenvevio.chat.apad.bean.MainSetTabEvent;
import com.zenvevio.chat.apad.bean.StuPartnerEvent;
import com.zenvevio.chat.apad.studyPartner.contract.StudyPartnerContract;
import com.zenvevio.chat.apad.studyPartner.di.component.DaggerStudyPartnerComponent;
import com.zenvevio.chat.apad.studyPartner.di.module.StudyPartnerModule;
import com.zenvevio.chat.apad.studyPartner.model.bean.StudyPartnerFocusListBean;
import com.zenvevio.chat.apad.studyPartner.presenter.StudyPartnerPresenter;
import com.zenvevio.chat.apad.studyPartner.ui.adapter.StudyPartnerListAdapter;
import com.zenvevio.chat.apad.widgets.recyclerview.RecyclerViewSimpleItemDecoration;
import com.zenvevio.chat.library.base.ui.fragment.BaseSmartRefreshFragment;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyPartnerFocusMeFrg extends BaseSmartRefreshFragment<StudyPartnerPresenter, StudyPartnerFocusListBean.PartnerFocusBean>
        implements StudyPartnerContract.View {

    /**
     * The field names differ from the ids; StudyPartnerFocusMeFrg_ViewBinding binds this one to
     * tv_no_content and the next to tv_check.
     */
    @BindView(R.id.tv_no_content)
    TextView tv_foucs;
    @BindView(R.id.tv_check)
    TextView tv_complete_plan;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public BaseRecyclerAdapter<StudyPartnerFocusListBean.PartnerFocusBean> initAdapter() {
        // The true passed last differs from the false used by StudyPartnerFocusFrg, and the click
        // calls focusPartner(true) where that class calls focusPartner(false).
        return new StudyPartnerListAdapter(getData(), new BaseRecyclerAdapter.OnItemClickListener<StudyPartnerFocusListBean.PartnerFocusBean>() {
            @Override
            public void onItemClick(int position, StudyPartnerFocusListBean.PartnerFocusBean data) {
                getPresenter().focusPartner(true, data);
            }
        }, true);
    }

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public RecyclerView.ItemDecoration initDecoration() {
        return new RecyclerViewSimpleItemDecoration(getContext()) {
            @Override
            public int getLocation(int position) {
                // On the two-column grid, positions 0 and 2 (left column) return 1, and positions
                // 1 and 3 (right column) return 3.
                if (position % 2 == 0) {
                    return 1;
                }
                return 3;
            }
        };
    }

    @Override
    protected void injectComponent() {
        DaggerStudyPartnerComponent.builder().appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .studyPartnerModule(new StudyPartnerModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        // Relies on m_baseRcy and the bound text views already being set when initData runs.
        m_baseRcy.setBackgroundColor(getContext().getResources().getColor(R.color.color_f9f9f9));

        // The two text views are set here in code, so this fragment shows its own wording in place
        // of whatever text the layout gives them.
        tv_foucs.setText(R.string.none_focus_me);
        tv_complete_plan.setText(R.string.complete_plan);
    }

    @Override
    public int topLayoutId() {
        return 0;
    }

    @Override
    public int emptyLayoutId() {
        return R.layout.fragment_empty_study_partner;
    }


    @Override
    public int titleLayoutId() {
        return 0;
    }

    @Override
    public void requestData(Bundle arg) {
        super.requestData(arg);

        onRefreshData(true);
    }

    @Override
    public void onRefreshData(boolean showLoading) {

        // Unlike StudyPartnerFocusFrg, this passes showLoading through, so the first request shows
        // loading and event-driven refreshes do not.
        getPresenter().getFocusList(true, showLoading, 1);
    }

    @Override
    public void onLoadMoreData() {
        // Loads the next page of list type 1 without showing loading.
        getPresenter().getFocusList(false, false, 1);
    }

    @OnClick(R.id.tv_goto_journey)
    public void onViewClicked(View view) {
        onEvent("4_wdxb_gzwd_jrlc");

        // Switches the main tab first; the sticky user-centre event below stays available to a
        // subscriber that registers later.
        MainSetTabEvent mainSetTabEvent = new MainSetTabEvent("message");
        EventBusHelper.post(mainSetTabEvent);

        GoUserCenterEvent userCenterEvent = new GoUserCenterEvent(GoUserCenterEvent.MY_JOURNEY_POS);
        EventBusHelper.postSticky(userCenterEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(StuPartnerEvent event) {
        // Reacts only to isRefreshFocusMe, and refreshes without showing loading.
        if (event.isRefreshFocusMe){
            onRefreshData(false);
        }

    }
}
