/*
 * Shows the exam list as a two-column grid, with optional subject tabs above it. Responses from
 * the presenter's getExamList reach setData. On a refresh, setData rebuilds the list as a header
 * and the not-started exams, then a second header and the ended exams. On load-more, it passes
 * only the ended exams on. The same item list drives span size, binder choice and divider side,
 * all keyed on examInfoStatus. currentTabIndex is shared state: -1 means the tabs are rebuilt from
 * the next response, and any other value picks the subject id sent with each request. Event bus
 * messages trigger quiet refreshes and jumps to a report.
 */
package com.zenvevio.chat.apad.examination.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.bean.MsgJumpExamEvent;
import com.zenvevio.chat.apad.examination.contract.ExamListFrgContract;
import com.zenvevio.chat.apad.examination.di.component.DaggerExamListFrgComponent;
import com.zenvevio.chat.apad.examination.di.module.ExamListFrgModule;
import com.zenvevio.chat.apad.examination.model.bean.ExamConstanst;
import com.zenvevio.chat.apad.examination.model.bean.ExamListBean;
import com.zenvevio.chat.apad.examination.model.bean.ExamUpdateEvent;
import com.zenvevio.chat.apad.examination.presenter.ExamListFrgPresenter;
import com.zenvevio.chat.apad.examination.ui.ExamActivity;
import com.zenvevio.chat.apad.examination.ui.adapter.ExamBinder;
import com.zenvevio.chat.apad.examination.ui.adapter.ExamCorrectBinder;
import com.zenvevio.chat.apad.examination.ui.adapter.ExamDivideBinder;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.webview.HomeworkWebViewActivity;
import com.zenvevio.chat.apad.widgets.recyclerview.RecyclerViewSimpleItemDecoration;
import com.zenvevio.chat.library.base.ui.fragment.BaseMultiTypeRcyRefreshFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：考试记录
 */

public class ExamListFrg extends BaseMultiTypeRcyRefreshFragment<ExamListFrgPresenter> implements ExamListFrgContract.View {

    @BindView(R.id.ll_action_filter)
    LinearLayout llActionFilter;

    /**
     * Subject filters from the last refresh response; currentTabIndex indexes into it to get the
     * subject id for requests.
     */
    private List<ExamListBean.SubjectListBean> subjectList;

    /**
     * -1 means no tab is chosen yet: requests go without a subject id, and the next refresh
     * response creates the tabs and sets this to 0.
     */
    private int currentTabIndex = -1;

    /**
     * Last response received, kept because the divider logic needs the size of its not-started
     * group.
     */
    private ExamListBean examListBean;

    @Override
    public void initData() {

        if (llActionFilter != null) {
            llActionFilter.setVisibility(View.GONE);
        }

        AgentHelper.onEvent(getActivity(), "3_jieduanceping",UserHelper.getUserHasPaidByAgent());

        setEmpty(R.drawable.img_offline_empty, R.string.no_exam);
    }

    @Override
    protected void injectComponent() {
        DaggerExamListFrgComponent.builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .examListFrgModule(new ExamListFrgModule(this))
                .build()
                .inject(this);
    }

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        // Items whose examInfoStatus is 0 take both columns and every other item takes one, so a
        // status-0 item always starts a full-width row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the fragment's list at the adapter position, so that list must match what
                // the adapter shows.
                ExamListBean.ExamBean bean = (ExamListBean.ExamBean) ExamListFrg.this.getData().get(position);
                if (bean.examInfoStatus == 0) {
                    return 2;
                }
                return 1;
            }
        });
        return gridLayoutManager;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setRefresh(true);
            AgentHelper.onEvent(getActivity(), "3_jieduanceping",UserHelper.getUserHasPaidByAgent());
            requestData(null);
        }
    }

    @Override
    public void register() {
        // Every row is an ExamBean; the linker below picks one of the three binders for each row.
        registerOneToMore(ExamListBean.ExamBean.class, new ExamBinder(), new ExamCorrectBinder(), new ExamDivideBinder())
                .withClassLinker(new ClassLinker<ExamListBean.ExamBean>() {
                    @Override
                    public Class<? extends ItemViewBinder<ExamListBean.ExamBean, ?>> index(int position, ExamListBean.ExamBean imageBean) {

                        ExamListBean.ExamBean bean = (ExamListBean.ExamBean) ExamListFrg.this.getData().get(position);

                        // EXAM_UN_COMPLETE rows get ExamBinder and EXAM_CORRECT rows get
                        // ExamCorrectBinder; every other status falls through to the header
                        // binder.
                        switch (bean.examInfoStatus) {
                            case ExamConstanst.EXAM_UN_COMPLETE:
                                return ExamBinder.class;
                            case ExamConstanst.EXAM_CORRECT://批改
                                return ExamCorrectBinder.class;
                        }

                        return ExamDivideBinder.class;
                    }
                });
    }

    @Override
    public RecyclerView.ItemDecoration initDecoration() {
        // getLocation tells the decoration which grid side a cell is on: 3 for even and 1 for odd
        // positions inside the two exam groups.
        return new RecyclerViewSimpleItemDecoration(getContext()) {
            @Override
            public int getLocation(int position) {
                ExamListBean.ExamBean bean = (ExamListBean.ExamBean) ExamListFrg.this.getData().get(position);
                switch (bean.examInfoStatus) {
                    case ExamConstanst.EXAM_UN_COMPLETE:
                        // Not-started items begin at position 1, right after their header, so the
                        // first gets 1, the second 3, and so on.
                        return position % 2 == 0 ? 3 : 1;

                    case ExamConstanst.EXAM_CORRECT:

                        // (size + 2) % 2 equals size % 2, so the shift applies when the
                        // not-started group is non-empty and even. Example: with 2 items at
                        // positions 1 and 2, the second header is at 3 and the first corrected
                        // item at 4; shifted to 5, it gets 1 like the first not-started item. With
                        // 3 items it already sits at 5. Relies on examListBean being set by
                        // setData.
                        if (!ListUtils.isEmpty(examListBean.unstartMyExam) && ((examListBean.unstartMyExam.size() + 2) % 2 == 0)) {//判断是否是偶数
                            position+=1;
                        }

                        return position % 2 == 0 ? 3 : 1;
                }
                // Headers and any other status use the decoration's default.
                return super.getLocation(position);
            }
        };
    }

    @Override
    public void requestData(Bundle savedInstanceState) {

        // Resetting to -1 drops the subject filter and makes the next refresh response rebuild the
        // tabs.
        currentTabIndex = -1;

        onRefreshData(true);
    }

    @Override
    public void onRefreshData(boolean isNotify) {
        String subjectId = null;
        // Falls back to a null subject id when there are no tabs or the index is out of range, as
        // it is at -1.
        if (subjectList != null && currentTabIndex >= 0 && currentTabIndex < subjectList.size()) {
            subjectId = subjectList.get(currentTabIndex).subject;
        }

        // true marks a refresh; onLoadMoreData passes false for the same subject.
        getPresenter().getExamList(true, subjectId, isNotify);
    }

    @Override
    public void onLoadMoreData() {
        String subjectId = null;
        if (subjectList != null && currentTabIndex >= 0 && currentTabIndex < subjectList.size()) {
            subjectId = subjectList.get(currentTabIndex).subject;
        }

        getPresenter().getExamList(false, subjectId, false);
    }

    @Override
    public int topLayoutId() {
        return R.layout.include_top_tablayout_filter;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        // Reselecting the current tab does nothing; a new tab sets mIsRefresh before requesting,
        // so the reply takes the refresh branch in setData.
        if (tab.getPosition() != currentTabIndex) {
            onEvent("3_jieduanceping_subject");
            mIsRefresh = true;
            currentTabIndex = tab.getPosition();
            onRefreshData(true);
        }
    }

    @Override
    public void setData(Object data) {
        // super first receives the whole ExamListBean; the list itself is updated by the nested
        // setData calls below.
        super.setData(data);
        if (data instanceof ExamListBean) {
            ExamListBean listBean = (ExamListBean) data;
            examListBean=listBean;
            ExamListBean.EndExamBean endExamBean = listBean.endMyExam;

            if (isRefresh()) {

                // A refresh rebuilds the list from scratch.
                getData().clear();

                subjectList = listBean.subjectList;

                // Tabs are added only once after each reset of currentTabIndex, so later refreshes
                // of the same subject keep the tab strip as it is.
                if (currentTabIndex == -1 && !ListUtils.isEmpty(subjectList)) {
                    currentTabIndex = 0;

                    List<String> tabs = new ArrayList<>();
                    for (ExamListBean.SubjectListBean bean : subjectList) {
                        tabs.add(bean.text);
                    }

                    //添加tab指示器
                    addTabs(tabs, 0);
                }

                if (!ListUtils.isEmpty(listBean.unstartMyExam)) {
                    // A bare ExamBean acts as the header row; only its examInfoTypeName is set,
                    // with unstartCount formatted into R.string.un_start.
                    ExamListBean.ExamBean divideBean = new ExamListBean.ExamBean();
                    divideBean.examInfoTypeName = getString(R.string.un_start, listBean.unstartCount);
                    getData().add(divideBean);

                    getData().addAll(listBean.unstartMyExam);
                }

                // The ended group is added only when it has items, so with both groups empty the
                // list stays empty.
                if (endExamBean != null && !ListUtils.isEmpty(endExamBean.data)) {

                    ExamListBean.ExamBean divideBean = new ExamListBean.ExamBean();
                    divideBean.examInfoTypeName = getString(R.string.corrected, listBean.endCount);
                    getData().add(divideBean);

                    getData().addAll(endExamBean.data);
                }

                // Calls this method again with the List; a List is not an ExamListBean, so only
                // super.setData runs and the recursion stops.
                setData(getData());

            } else {
                // Load-more pages carry only ended exams, so paging extends just that group; a
                // missing endMyExam is passed on as null.
                if (endExamBean != null) {
                    setData(endExamBean.data);
                } else {
                    setData(null);
                }
            }
        }
    }

    @Subscribe
    public void updata(ExamUpdateEvent updateEvent) {
        // Any ExamUpdateEvent refreshes the current subject with isNotify set to false.
        onRefreshData(false);
    }

    @Override
    protected boolean useEventBus() {
        // Turns on event bus use, which the two @Subscribe methods below depend on.
        return true;
    }

    @Override
    public void showEmpty() {
        showEmpty(true);
    }

    @Override
    public int titleLayoutId() {
        return 0;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainSetTabEventEvent(MsgJumpExamEvent event) {

        // The sticky event is removed first, so it is handled once and not delivered again on a
        // later registration.
        EventBusHelper.removeStickEvent(MsgJumpExamEvent.class);

        // A non-empty report URL opens in a web page; otherwise the report screen opens by exam
        // type and id.
        if (!StringUtils.isEmpty(event.getAiReportUrl())) {
            HomeworkWebViewActivity.startCommon(getContext(),"AI测评报告",event.getAiReportUrl());
        }else {
            ExamActivity.startReportFrg(getActivity(), event.getExamInfoType(), event.getExamInfoId());

        }
    }


}
