/*
 * Shows the partners the user follows as a two-column grid, loading pages through the shared
 * StudyPartnerPresenter with list type 0. Tapping an item calls the presenter to unfollow that
 * partner. A refresh runs when data is first requested, and again when a StuPartnerEvent arrives
 * with isRefreshFocus set. The go-to-journey button switches the main tab and leaves a sticky
 * event for the user centre.
 */
package com.zenvevio.chat.apad.studyPartner.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class StudyPartnerFocusFrg extends BaseSmartRefreshFragment<StudyPartnerPresenter, StudyPartnerFocusListBean.PartnerFocusBean>
        implements StudyPartnerContract.View {

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public BaseRecyclerAdapter<StudyPartnerFocusListBean.PartnerFocusBean> initAdapter() {
        // The adapter shares the list returned by getData(), so the presenter's refresh and
        // load-more results appear through it; the final false differs from the true used by
        // StudyPartnerFocusMeFrg.
        return new StudyPartnerListAdapter(getData(), new BaseRecyclerAdapter.OnItemClickListener<StudyPartnerFocusListBean.PartnerFocusBean>() {
            @Override
            public void onItemClick(int position, StudyPartnerFocusListBean.PartnerFocusBean data) {
                //取消关注
                getPresenter().focusPartner(false, data);
            }
        }, false);
    }

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        // Two columns, so a position's parity tells which column its item is in.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public RecyclerView.ItemDecoration initDecoration() {
        return new RecyclerViewSimpleItemDecoration(getContext()) {
            @Override
            public int getLocation(int position) {
                // Even positions are in the left column and return 1, odd ones are in the right
                // and return 3: positions 0 and 2 give 1, and 1 and 3 give 3.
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
        // m_baseRcy comes from the base class and is expected to exist by the time initData runs.
        m_baseRcy.setBackgroundColor(getContext().getResources().getColor(R.color.color_f9f9f9));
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
        // The base class handles the request first, then the first page is loaded.
        super.requestData(arg);

        onRefreshData(true);
    }


    @Override
    public void onRefreshData(boolean showLoading) {
        // showLoading is ignored, so loading is never shown here. The first argument is true for a
        // refresh and false for load-more, and the final 0 selects this list, where
        // StudyPartnerFocusMeFrg passes 1.
        getPresenter().getFocusList(true, false, 0);
    }

    @Override
    public void onLoadMoreData() {
        getPresenter().getFocusList(false, false, 0);
    }

    @OnClick(R.id.tv_goto_journey)
    public void onViewClicked(View view) {
       onEvent("4_wdxb_wgzd_jrlc");

        MainSetTabEvent mainSetTabEvent = new MainSetTabEvent("message");
        // The tab switch is posted as a normal event, while the user-centre event below is sticky,
        // so a subscriber that registers after the tab change still receives it.
        EventBusHelper.post(mainSetTabEvent);
        GoUserCenterEvent userCenterEvent = new GoUserCenterEvent(GoUserCenterEvent.MY_JOURNEY_POS);
        EventBusHelper.postSticky(userCenterEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(StuPartnerEvent event) {
        // Only the isRefreshFocus flag is handled here; isRefreshFocusMe is handled by
        // StudyPartnerFocusMeFrg.
        if (event.isRefreshFocus){
            onRefreshData(false);
        }

    }
}
