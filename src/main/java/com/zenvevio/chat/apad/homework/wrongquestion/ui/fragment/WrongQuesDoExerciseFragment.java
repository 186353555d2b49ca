/*
 * Shows a learner's wrong questions grouped by subject tab and knowledge point, with paging,
 * filters and entry into practice. A refresh asks the presenter for the index, whose setData
 * branch sets the total count, rebuilds the subject tabs and rebroadcasts the index on the event
 * bus. Selecting a tab then requests page 1 of that subject's knowledge list, whose setData branch
 * fills the header row and the adapter. The filter fields year, month, phaseName and sourceFlag go
 * with every request and are replaced by event-bus filter events, each of which starts a fresh
 * index refresh.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.bean.DoExerciseReactRefreshEvent;
import com.zenvevio.chat.apad.homework.wrongquestion.contract.WrongQuesContentContract;
import com.zenvevio.chat.apad.homework.wrongquestion.di.component.DaggerWrongQuesContentComponent;
import com.zenvevio.chat.apad.homework.wrongquestion.di.module.WrongQuesContentModule;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.ExerciseIndexBean;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.ExerciseKnowledgeBean;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.SubjectInfoBean;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.WrongQuestionDoExerciseFilterEvent;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.WrongQuestionEventBean;
import com.zenvevio.chat.apad.homework.wrongquestion.presenter.WrongQuesContentPresenter;
import com.zenvevio.chat.apad.homework.wrongquestion.ui.adapter.ExerciseKnowledgeListAdapter;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.library.base.ui.fragment.BaseSmartRefreshFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the contract's view side; index and knowledge-list responses both arrive through the
 * single setData override and are told apart by type.
 */
public class WrongQuesDoExerciseFragment extends BaseSmartRefreshFragment<WrongQuesContentPresenter, ExerciseKnowledgeBean.KnowlegeListBean> implements WrongQuesContentContract.View {

    @BindView(R.id.tv_all_questtion_num)
    TextView tv_all_num;

    @BindView(R.id.tv_subject_name)
    TextView tv_subject_name;

    @BindView(R.id.tv_subject_all_num)
    TextView tv_subject_all_num;

    @BindView(R.id.rl_subject_all_num)
    RelativeLayout rl_subject_all_num;


    /**
     * Filter values sent with every index, list and practice request; they keep these defaults
     * until a filter event replaces them.
     */
    private String year = "";
    private String month = "";
    private String phaseName = "";
    private String sourceFlag = "0";
    /**
     * Last requested page; loadKnowledgeList resets it to 0 on refresh and increments before
     * sending, so a refresh asks for page 1 and each load-more asks for 2, 3 and so on.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Cleared when a page comes back shorter than pageSize, after which load-more shows a toast
     * instead of sending a request.
     */
    private boolean isHasMore = true;
    private List<ExerciseKnowledgeBean.KnowlegeListBean> knowlegeListBeans;
    /**
     * Entry shown in the header row and used as the target of the header clicks; null until a
     * refreshed, non-empty list arrives.
     */
    private ExerciseKnowledgeBean.KnowlegeListBean firstKnowledgeBean;


    @Override
    public BaseRecyclerAdapter<ExerciseKnowledgeBean.KnowlegeListBean> initAdapter() {
        final ExerciseKnowledgeListAdapter adapter = new ExerciseKnowledgeListAdapter(getContext(), getData());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                AgentHelper.onEvent(getActivity(), "3_ctb_st_kemu_zsd", UserHelper.getUserHasPaidByAgent());
                // The item is looked up through the adapter at click time, so practice starts for
                // the row currently displayed at that position.
                getPresenter().startDoExercise(getContext(), adapter.getData(position), year, month, phaseName,  getCurrentTabName(), sourceFlag);
            }
        });
        return adapter;
    }


    @Override
    protected void injectComponent() {
        DaggerWrongQuesContentComponent.builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .wrongQuesContentModule(new WrongQuesContentModule(this))
                .build()
                .inject(this);
    }


    @Override

    public void initData() {
        setEmpty(R.drawable.homework_pic_nobook, 0, "您还没有错题哦");
    }

    @Override
    public void onLoadMoreData() {
        super.onLoadMoreData();
        mIsRefresh = false;
        if (isHasMore) {
            loadKnowledgeList(false,false);
        } else {
            ToastUtils.showToastShort(getActivity(), "没有更多了");
        }
    }

    @Override
    public void onRefreshData(boolean showDialog) {
        // Only the index is re-requested here; the list follows when the rebuilt tabs select a tab
        // or when reactRefresh makes setData load it.
        isHasMore = true;
        getPresenter().getWrongIndex(year, month, phaseName, sourceFlag, showDialog);
    }

    @Override
    public void requestData(Bundle bundle) {
        super.requestData(bundle);
        // The first load shows the loading dialog.
        onRefreshData(true);
    }


    /**
     * While true, onTabSelected skips loading so the tab rebuild does not double-request; the
     * index branch of setData loads the list itself and then clears the flag.
     */
    private boolean reactRefresh; // 重新加载刷新

    @Override
    public void setData(Object data) {
        super.setData(data);
        if (data instanceof ExerciseIndexBean) {
            ExerciseIndexBean drillIndexBean = (ExerciseIndexBean) data;
            // With zero wrong questions the empty state is shown and tabs are left untouched, but
            // the index is still posted so subscribers see the zero count.
            if (drillIndexBean.getAllSubjectWrongCount() == 0) {
                showEmpty(true);
                setEmpty(R.drawable.homework_pic_nobook, 0, "您还没有错题哦");
                EventBusHelper.post(drillIndexBean);
                return;
            }
            // Counts above 999 are capped for display, e.g. 1200 shows "999+" and 45 shows "45".
            tv_all_num.setText(drillIndexBean.getAllSubjectWrongCount() > 999 ? "999+" : (drillIndexBean.getAllSubjectWrongCount() + ""));
            List<SubjectInfoBean> subjectList = drillIndexBean.getSubjectList();
            if (subjectList == null) return;
            List<String> tabs = new ArrayList<>();
            int selectIdx = 0;
            for (int i = 0; i < subjectList.size(); i++) {
                String tabName = subjectList.get(i).getSubject();
                tabs.add(tabName);
                // Keeps the previously selected subject selected after the rebuild; if no subject
                // name matches, the first tab is used.
                if (tabName.equals(getCurrentTabName())) {
                    selectIdx = i;
                }
            }
            addTabs(tabs, selectIdx);
            if (reactRefresh) {
                selectTabByIndx(selectIdx);
                loadKnowledgeList(true, false);
                reactRefresh = false;
            }
            EventBusHelper.post(drillIndexBean);
        } else if (data instanceof ExerciseKnowledgeBean) {
            knowlegeListBeans = ((ExerciseKnowledgeBean) data).getList();
            // A page shorter than pageSize is taken as the last one, e.g. 7 items with pageSize 10
            // ends paging while exactly 10 allows another request.
            if (knowlegeListBeans != null && knowlegeListBeans.size() < pageSize) {
                isHasMore = false;
            } else {
                isHasMore = true;
            }
            if (ListUtils.isEmpty(knowlegeListBeans)) {
                refreshComplete();
                return;
            }
            // Only a refresh replaces the header row; load-more pages go straight to the adapter.
            if (isRefresh()) {
                if (knowlegeListBeans.size() > 0) {
                    firstKnowledgeBean = knowlegeListBeans.get(0);
                    tv_subject_name.setText(firstKnowledgeBean.getKnowledge());
                    if(firstKnowledgeBean.getCount()>999){
                        tv_subject_all_num.setText(String.valueOf("共999+" +  "道"));
                    }else {
                        tv_subject_all_num.setText(String.valueOf("共" + firstKnowledgeBean.getCount() + "道"));
                    }
                    rl_subject_all_num.setVisibility(View.VISIBLE);
                    showContent();
                } else {
                    rl_subject_all_num.setVisibility(View.GONE);
                }
            }
            // On a refresh the first entry appears in the header row rather than as a list item,
            // so it is removed before the rest reaches the adapter.
            if (isRefresh() && knowlegeListBeans.size() > 0)
                knowlegeListBeans.remove(0);
            // Passing the list re-enters this override, which hands it to the base class because a
            // List matches neither branch.
            if (knowlegeListBeans.size() > 0)
                setData(knowlegeListBeans);
            else
                notifyData(knowlegeListBeans);
        }

    }

    @Override
    public void setDataOnError(int requestCode, String message) {
        super.setDataOnError(requestCode, message);
        // Any request failure switches to the empty view, whose click retries through
        // onRefreshData.
        showEmpty(true);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        onEvent("3_ctb_st_kemu");
        // During a react refresh the index branch of setData loads the list instead.
        if(reactRefresh)return;
        loadKnowledgeList(true,true);
    }

    private void loadKnowledgeList(boolean isRefresh,boolean formTab) {
        // Resetting to 0 before the increment makes every refresh request page 1.
        if (isRefresh) pageNum = 0;
        pageNum++;
        getPresenter().getSubjectKnowledgeList(getCurrentTabName(), year, month, phaseName, pageNum, pageSize, sourceFlag,formTab);
    }

    @OnClick({R.id.tv_all_wrong_num, R.id.rl_all_num, R.id.rl_subject_all_num})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_wrong_num:
                onEvent("3_ctb_zy_qbct");
                // An empty tab name is passed for the all-subjects entries; firstKnowledgeBean may
                // still be null if no list has loaded.
                getPresenter().startDoExercise(getContext(), firstKnowledgeBean, year, month, phaseName, "", sourceFlag);
                break;
            case R.id.rl_all_num:
                onEvent("3_ctb_st_qbct");
                getPresenter().startDoExercise(getContext(), firstKnowledgeBean, year, month, phaseName, "", sourceFlag);
                break;
            case R.id.rl_subject_all_num:
                onEvent("3_ctb_st_kemu_qbct");
                // The subject header only starts practice when it holds questions, otherwise a
                // toast is shown.
                if (null != firstKnowledgeBean && firstKnowledgeBean.getCount() > 0)
                    getPresenter().startDoExercise(getContext(), firstKnowledgeBean, year, month, phaseName, getCurrentTabName(), sourceFlag);
                else
                    ToastUtils.showToastLong(getActivity(), "您还没有错题哦");
                break;
        }
    }

    @Override
    public void onClickEmpty(View emptyView) {
        onRefreshData(true);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(WrongQuestionDoExerciseFilterEvent event) {
        // Filter events flagged as homework are left to other subscribers.
        if (event.isHomework) return;
        this.year = event.getYear();
        this.month = event.getMonth();
        this.phaseName = event.getPhaseName();
        this.sourceFlag = event.getSourceFlag();
        // New filters invalidate both the tabs and the list, so the whole index is reloaded with a
        // dialog.
        onRefreshData(true);
        onEvent("3_ctb_st_sx");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCacheUserInfo(WrongQuestionEventBean event) {
        onRefreshData(true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(DoExerciseReactRefreshEvent event) {
        Logger.d("DoExerciseWrongQuestionFragment DoExerciseReactRefreshEvent："+event.getFrom());
        // Only refresh events whose source is "HomeworkWrongBook" are handled here.
        if (! "HomeworkWrongBook".equals(event.getFrom())) return;
        reactRefresh=true;
        // Reloads without a dialog; the flag set just before makes setData reselect the tab and
        // load page 1.
        onRefreshData(false);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int contentLayoutId() {
        return R.layout.fragment_wrong_question_content_rcy;
    }

    @Override
    public int topLayoutId() {
        return R.layout.fragment_wrong_question_content_top;
    }

    @Override
    public int titleLayoutId() {
        return 0;
    }

}
