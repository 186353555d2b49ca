/*
 * Shows the exercise-mode list of wrong questions, grouped by knowledge point, with one tab per
 * subject. Loading runs in two stages. onRefreshData asks the presenter for a head summary, and
 * setHead uses it to build the subject tabs. Selecting a tab or loading more calls
 * getHomeworkKnowledgeList, and setData handles those pages. Both stages return through setData: a
 * summary whose pageCount is zero is treated as the head, and any other is a knowledge page. The
 * year, month and questypeList filters are shared by every request. The reactRefresh flag makes
 * sure that after a refresh from the exercise screen, exactly one knowledge load runs, from
 * setHead.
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
import com.zenvevio.chat.apad.homework.homeworkshow.ui.activity.HomeworkShowActivity;
import com.zenvevio.chat.apad.homework.wrongquestion.contract.WrongQuesContentContract;
import com.zenvevio.chat.apad.homework.wrongquestion.di.component.DaggerWrongQuesContentComponent;
import com.zenvevio.chat.apad.homework.wrongquestion.di.module.WrongQuesContentModule;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.ExerciseKnowledgeBean;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.WrongQuestionDoExerciseFilterEvent;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.WrongQuestionEventBean;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.WrongQuestionSummaryBean;
import com.zenvevio.chat.apad.homework.wrongquestion.presenter.WrongQuesContentPresenter;
import com.zenvevio.chat.apad.homework.wrongquestion.ui.adapter.ExerciseKnowledgeListAdapter;
import com.zenvevio.chat.library.base.ui.fragment.BaseSmartRefreshFragment;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 练习模式错题内容list的fragment
 */

public class WrongQuesExerciseFragment extends BaseSmartRefreshFragment<WrongQuesContentPresenter, ExerciseKnowledgeBean.KnowlegeListBean> implements WrongQuesContentContract.View {

    /**
     * Shows the wrong-question total across all subjects, capped at "999+" in setHead.
     */
    @BindView(R.id.tv_all_questtion_num)
    TextView tv_all_num;
    @BindView(R.id.rl_subject_all_num)
    RelativeLayout rl_subject_all_num;
    @BindView(R.id.tv_subject_name)
    TextView tv_subject_name;
    @BindView(R.id.tv_subject_all_num)
    TextView tv_subject_all_num;

    /**
     * Filter values, empty until a homework filter event replaces them; every presenter request
     * and the detail screen receive them.
     */
    private String year = "", month = "", questypeList = "";
    /**
     * Set by the exercise-screen refresh event; while true, onTabSelected skips its load so that
     * setHead loads once after rebuilding the tabs, then clears it.
     */
    private boolean reactRefresh;
    /**
     * First item of the latest refreshed page, shown in the header row and opened by clicking it;
     * null until a refresh returns items.
     */
    private ExerciseKnowledgeBean.KnowlegeListBean firstKnowledgeBean;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public BaseRecyclerAdapter<ExerciseKnowledgeBean.KnowlegeListBean> initAdapter() {
        // The adapter works on the base's data list; a row click opens the detail screen for that
        // knowledge point under the current tab.
        ExerciseKnowledgeListAdapter adapter = new ExerciseKnowledgeListAdapter(getContext(), getData());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                onEvent("3_ctb_zy_kemu_zsd");
                startWrongQuesDeatailActivity((ExerciseKnowledgeBean.KnowlegeListBean) obj);
            }
        });
        return adapter;
    }

    @Override
    protected void injectComponent() {
        DaggerWrongQuesContentComponent.builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .wrongQuesContentModule(new WrongQuesContentModule(this))
                .build().inject(this);
    }

    @Override
    public void initData() {
        setEmpty(R.drawable.homework_pic_nobook, 0, "您还没有错题哦");
    }

    @Override
    public void requestData(Bundle savedInstanceState) {
        super.requestData(savedInstanceState);
        // The first load requests the head with cache allowed; the knowledge list follows from tab
        // selection or setHead.
        onRefreshData(true);
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        // Null data leaves only the empty state with the no-wrong-questions picture.
        if (data != null) {
            WrongQuestionSummaryBean body = (WrongQuestionSummaryBean) data;
            // A non-zero pageCount marks a knowledge-list page; zero means a head summary, which
            // goes to setHead.
            if (body.pageCount != 0) {
                List<ExerciseKnowledgeBean.KnowlegeListBean> list = body.list;
                // An empty page only ends the refresh indicator; the header row and list keep
                // their contents.
                if (ListUtils.isEmpty(list)) {
                    refreshComplete();
                    return;
                }
                // Only a refresh (first page) updates the header row; load-more pages go straight
                // to the list.
                if (isRefresh()) {
                    if (list.size() > 0) {
                        firstKnowledgeBean = list.get(0);
                        tv_subject_name.setText(firstKnowledgeBean.getKnowledge());
                        // Counts above 999 are capped: 1200 gives "共999+道", 35 gives "共35道".
                        if (firstKnowledgeBean.getCount() > 999) {
                            tv_subject_all_num.setText(String.valueOf("共999+道"));
                        } else {
                            tv_subject_all_num.setText(String.valueOf("共" + firstKnowledgeBean.getCount() + "道"));
                        }
                        rl_subject_all_num.setVisibility(View.VISIBLE);
                        showContent();
                    } else {
                        rl_subject_all_num.setVisibility(View.GONE);
                    }
                }
                // On a refresh the first item is removed before it reaches the list, since it is
                // the item already shown in the header row.
                if (isRefresh() && list.size() > 0) {
                    list.remove(0);
                }

                // If no items remain after the removal, the empty list is passed to notifyData
                // instead of setData, so the header row shown above stays in view.
                if (list.size() > 0) {
                    setData(list);
                } else {
                    notifyData(list);
                }
            } else {
                setHead(body);
            }
        } else {
            setEmpty(R.drawable.homework_pic_nobook, 0, "您还没有错题哦");
        }
    }

    /**
     * Applies a head summary: no wrong questions shows the empty view, otherwise the total, the
     * tabs and a deferred reload are set; both paths post the summary.
     */
    private void setHead(WrongQuestionSummaryBean body) {
        if (body.allSubjectWrongCount == 0) {
            reactRefresh = false;
            showEmpty(true);
            EventBusHelper.post(body);
            return;
        }
        // For example, 1500 shows "999+" and 12 shows "12".
        tv_all_num.setText(body.allSubjectWrongCount > 999 ? "999+" : "" + body.allSubjectWrongCount);

        List<String> subjects = body.subjects;
        // With no subjects this returns before the post. reactRefresh is cleared first, so tab
        // selection loads again.
        if (ListUtils.isEmpty(subjects)) {
            reactRefresh = false;
            return;
        }
        // Finds the tab matching the current tab name so the selection survives the rebuild; with
        // no match it falls back to 0, and with duplicate names the last match wins.
        int index = 0;
        for (int i = 0; i < subjects.size(); i++) {
            if (subjects.get(i).equals(getCurrentTabName())) {
                index = i;
            }
        }
        addTabs(subjects, index);
        // After an exercise-screen refresh, loads the current tab's first page here, because
        // onTabSelected skipped it while the flag was set.
        if (reactRefresh) {
            loadKnowledgeList(true, false);
            reactRefresh = false;
        }
        // Posts the summary on EventBus so other subscribers get the same counts.
        EventBusHelper.post(body);
    }

    @Override
    public void setDataOnError(int flag, String message) {
        super.setDataOnError(flag, message);
        // Any load error replaces the content with the empty view.
        showEmpty(true);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        onEvent("3_ctb_zy_kemu");
        // While reactRefresh is set, the load is left to setHead so that a single request is sent.
        if (reactRefresh) {
            return;
        }
        // Reloads the selected subject from its first page, without cache.
        loadKnowledgeList(true, false);
    }

    @Override
    public void onRefreshData(boolean isCache) {
        // The head request carries only the filters; the selected tab is not part of it.
        getPresenter().getWrongQuesHead(year, month, questypeList, isCache);
    }

    @Override
    public void onLoadMoreData() {
        // Fetches the next page of the current tab, without cache.
        loadKnowledgeList(false, false);
    }

    private void loadKnowledgeList(boolean isRefresh, boolean isCache) {
        getPresenter().getHomeworkKnowledgeList(isRefresh, getCurrentTabName(), year, month, questypeList, isCache);
    }

    @OnClick({R.id.rl_subject_all_num, R.id.rl_all_num, R.id.tv_all_wrong_num})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_wrong_num:
            case R.id.rl_all_num://查看全部错题
                onEvent("3_ctb_zy_qbct");
                startWrongQuesDeatailActivity(null);
                break;
            case R.id.rl_subject_all_num://查看知识点的全部错题
                onEvent("3_ctb_zy_kemu_qbct");
                //如果科目下错题数量大于0，则可以跳转详情页面
                if (firstKnowledgeBean != null && firstKnowledgeBean.getCount() > 0) {
                    startWrongQuesDeatailActivity(firstKnowledgeBean);
                } else {
                    ToastUtils.showToastLong(getActivity(), "您还没有错题哦");
                }
                break;
        }
    }

    private void startWrongQuesDeatailActivity(ExerciseKnowledgeBean.KnowlegeListBean bean) {
        onEvent("3_ctb_zy_xq");
        // A null bean leaves subject, point and id null, so the detail screen gets only the
        // filters, which is the all-wrong-questions view.
        String subject = null, pointName = null, id = null;
        if (bean != null) {
            subject = getCurrentTabName();
            pointName = bean.getKnowledge();
            id = bean.getKnowledgeId();
        }
        HomeworkShowActivity.startWrongQuesDetail(getContext(), subject, pointName, id, year, month, questypeList);
    }

    @Override
    public int topLayoutId() {
        return R.layout.fragment_wrong_question_content_top;
    }

    @Override
    public int titleLayoutId() {
        return 0;
    }

    @Override
    public int contentLayoutId() {
        return R.layout.fragment_wrong_question_content_rcy;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(WrongQuestionDoExerciseFilterEvent filterEvent) {
        // Filter events not meant for homework are ignored.
        if (!filterEvent.isHomework) {
            return;
        }
        year = filterEvent.getYear();
        month = filterEvent.getMonth();
        questypeList = filterEvent.getQuestypeList();
        // Refreshing the head rebuilds the tabs, and the knowledge list follows from there.
        onRefreshData(true);
        onEvent("3_ctb_st_sx");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCacheUserInfo(WrongQuestionEventBean event) {
        // Any WrongQuestionEventBean triggers a cached head refresh.
        onRefreshData(true);
    }

    /**
     * EventBus事件，刷新错题（做题界面跳转过来的）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(DoExerciseReactRefreshEvent doExerciseReactRefreshEvent) {
        Logger.d("DoExerciseWrongQuestionFragment DoExerciseReactRefreshEvent：" + doExerciseReactRefreshEvent.getFrom());
        // Only refreshes coming from "HomeworkWrongBook" count; the flag is set before the
        // uncached head request so that setHead sees it.
        if ("HomeworkWrongBook".equals(doExerciseReactRefreshEvent.getFrom())) {
            reactRefresh = true;
            onRefreshData(false);
        }

    }

}
