/*
 * Shows a task-centre screen: a sign-in card on top, then task groups in a two-column grid, each
 * group preceded by a full-width divider. Presenter callbacks (weekly sign data, sign success,
 * task list) each store their result in a field, and setData rebuilds the whole list from all
 * three, so any callback can arrive first. Pull-to-refresh, becoming visible again and a refresh
 * event all re-request the weekly sign data. EventBus events can also trigger a sign-in, or open a
 * React-based course evaluation in the overlay container flFragment; closing it reloads the task
 * list.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.bean.CourseEvaluateReactFinishEvent;
import com.zenvevio.chat.apad.bean.EvaluteTeacherEvent;
import com.zenvevio.chat.apad.bean.TaskCenterRefreshEvent;
import com.zenvevio.chat.apad.bean.UserSignBean;
import com.zenvevio.chat.apad.course.ui.fragment.CourseReactEvaluateFragment;
import com.zenvevio.chat.apad.usercenter.taskCenter.contract.TaskCenterContract;
import com.zenvevio.chat.apad.usercenter.taskCenter.di.component.DaggerTaskCenterComponent;
import com.zenvevio.chat.apad.usercenter.taskCenter.di.module.TaskCenterModule;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.SignSuccessBean;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.SignWeeklyBean;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.TaskCenterBean;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.TaskCenterDivideBean;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.TaskSignBean;
import com.zenvevio.chat.apad.usercenter.taskCenter.presenter.TaskCenterPresenter;
import com.zenvevio.chat.apad.usercenter.taskCenter.ui.adapter.TaskCenterBinder;
import com.zenvevio.chat.apad.usercenter.taskCenter.ui.adapter.TaskCenterDivideBinder;
import com.zenvevio.chat.apad.usercenter.taskCenter.ui.adapter.TaskSignBinder;
import com.zenvevio.chat.apad.usercenter.taskCenter.ui.taskAction.ActionManager;
import com.zenvevio.chat.apad.widgets.TitleBarView;
import com.zenvevio.chat.library.base.model.SmartRefreshWrapper;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItems;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskCenterFragment extends BaseMVPFragment<TaskCenterPresenter> implements TaskCenterContract.View {

    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.rcy_task_center)
    BaseMultiTypeRecyclerView rcyTaskCenter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fl_fragment)
    FrameLayout flFragment;
    /**
     * Created in initRefresh, so every presenter callback that completes a refresh relies on
     * onViewCreatedFinish having run first.
     */
    private SmartRefreshWrapper smartRefreshWrapper;

    /**
     * These three fields are the only source for setData and are kept between callbacks, so a
     * partial reply never wipes data that arrived earlier.
     */
    private SignSuccessBean mSignSuccessBean;
    private SignWeeklyBean mSignWeeklyBean;
    private TaskCenterBean mTaskCenterBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_center;
    }


    @Override
    protected void injectComponent() {
        DaggerTaskCenterComponent.builder().appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .taskCenterModule(new TaskCenterModule(this))
                .build().inject(this);


    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        AgentHelper.onEvent(getActivity(), "4_rwzx");
        // Refresh, binders and layout manager must all be set up before the first request, because
        // its callback calls setItemData on the list.
        initRefresh();
        initRecyclerViewRegister();
        initRecyclerViewLayoutManager();
        getPresenter().getSignWeeklyData();


    }

    private void initRefresh() {
        smartRefreshWrapper = new SmartRefreshWrapper(refreshLayout, () -> {
            getPresenter().getSignWeeklyData();
        }, null);
        // Task groups arrive in one response, so only pull-down refresh is enabled and paging is
        // turned off.
        smartRefreshWrapper.setEnableLoadmore(false);
    }

    /**
     * 注册多类型item的view对应的binder
     */
    private void initRecyclerViewRegister() {
        rcyTaskCenter.register(TaskSignBean.class, new TaskSignBinder(getContext(), new TaskSignBinder.SignClickListener() {
            @Override
            public void onclick(boolean isSign) {
                // The click is logged even when already signed; a sign request is sent only when
                // isSign is false.
                AgentHelper.onEvent(TaskCenterFragment.this.getActivity(), "4_rwzx_djqd");
                if (!isSign) {
                    getPresenter().sign();
                }
            }
        }));
        rcyTaskCenter.register(TaskCenterBean.TasksBean.TaskItemListBean.class, new TaskCenterBinder(getContext(), new TaskCenterBinder.PagerChangeClickListener() {
            @Override
            public void onclick(TaskCenterBean.TasksBean.TaskItemListBean task) {
                Logger.d("任务中心: " + task.getTaskCode() + ",是否完成:" + task.isComplete());
                AgentHelper.onEvent(TaskCenterFragment.this.getActivity(), "4_rwzx_qwc");
                // Completed tasks ignore clicks; otherwise ActionManager picks the page to open
                // from the task code.
                if (!task.isComplete()) {
                    ActionManager.ActionManage(task.getTaskCode()).jumpPage(getContext(), task);
                }
            }
        }));
        rcyTaskCenter.register(TaskCenterDivideBean.class, new TaskCenterDivideBinder(getContext()));
    }

    /**
     * 初始化recyclerview的layoutManager
     */
    private void initRecyclerViewLayoutManager() {

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only task items take one of the two columns, so two tasks share a row. The sign
                // card, dividers and any position beyond the current data take the full width of
                // 2.
                if (rcyTaskCenter != null && rcyTaskCenter.getData() != null && rcyTaskCenter.getData().size() > position && rcyTaskCenter.getData().get(position) instanceof TaskCenterBean.TasksBean.TaskItemListBean) {
                    return 1;
                }
                return 2;
            }
        });
        rcyTaskCenter.setManager(manager);

    }


    /**
     * 获取任务中心列表数据(除了签到)*
     */
    @Override
    public void getTaskSuccess(TaskCenterBean taskCenterBean) {
        smartRefreshWrapper.onRefreshComplete();
        // The view fields are nulled when the bindings are cleared; if the view still exists the
        // list is looked up again, otherwise the reply is dropped.
        if (rcyTaskCenter == null) {
            if (getView() == null) {
                return;
            }
            rcyTaskCenter = getView().findViewById(R.id.rcy_task_center);
        }
        mTaskCenterBean = taskCenterBean;
        rcyTaskCenter.setItemData(setData());

    }

    /**
     * 签到成功
     */
    @Override
    public void signSuccess(SignSuccessBean mSignSuccessBean) {
        AgentHelper.onEvent(getActivity(), "4_rwzx_qdcg");
        this.mSignSuccessBean = mSignSuccessBean;
        // Redraws the sign card with the new result at once, before the task list request returns.
        rcyTaskCenter.setItemData(setData());
        getPresenter().getTaskList();
    }

    /**
     * 获取本周签到数据
     */
    @Override
    public void getSignWeeklyData(SignWeeklyBean mSignWeeklyBean) {
        this.mSignWeeklyBean = mSignWeeklyBean;
        smartRefreshWrapper.onRefreshComplete();
        rcyTaskCenter.setItemData(setData());
    }

    /**
     * 处理数据以及数据顺序
     */
    private BaseItems setData() {
        // Builds a new list each time: sign card first, even when both sign beans are still null,
        // then for each group a divider and its items. For example, groups of 3 and 2 tasks give 1
        // + (1 + 3) + (1 + 2) = 8 items.
        BaseItems mItems = new BaseItems();
        mItems.add(new TaskSignBean(mSignSuccessBean, mSignWeeklyBean));
        if (mTaskCenterBean != null) {
            for (int i = 0; i < mTaskCenterBean.getTasks().size(); i++) {
                mItems.add(new TaskCenterDivideBean(mTaskCenterBean.getTasks().get(i).getType()));
                mItems.addAll(mTaskCenterBean.getTasks().get(i).getTaskItemList());

            }
        }
        return mItems;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment is shown again, not when it is hidden.
        if (!hidden) {
            AgentHelper.onEvent(getActivity(), "4_rwzx");
            getPresenter().getSignWeeklyData();
        }
    }

    @Override
    protected boolean useEventBus() {
        // Must return true for the @Subscribe methods below to receive events.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(TaskCenterRefreshEvent event) {
        getPresenter().getSignWeeklyData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(UserSignBean event) {
        // Sends a sign request without checking whether the user has already signed, unlike the
        // sign card click.
        getPresenter().sign();
    }

    /**
     * Non-null only while the evaluation overlay is open; the finish event uses it to know whether
     * there is anything to close.
     */
    private CourseReactEvaluateFragment courseEvaluateFragment;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainSetTabEventEvent(EvaluteTeacherEvent event) {
        openCourseEvaluateReact(event.getLessonUId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CourseEvaluateReactFinishEvent(CourseEvaluateReactFinishEvent event) {
        // Unmounts the React app before popping the back stack entry added by
        // openCourseEvaluateReact, then hides the container. The task list is reloaded even if no
        // overlay was open.
        if (null != courseEvaluateFragment) {
            courseEvaluateFragment.mReactRootView.unmountReactApplication();
            getChildFragmentManager().popBackStack();
            courseEvaluateFragment = null;
            flFragment.setVisibility(View.GONE);
        }
        getPresenter().getTaskList();
    }

    private void openCourseEvaluateReact(String lessonUId) {
        Bundle moduleParams = new Bundle();
        // The React module reads a "target" string and a nested "params" bundle holding the lesson
        // id and the current session id.
        moduleParams.putString("target", "ImmediateEvaluation");
        Bundle paramsBundle = new Bundle();
        paramsBundle.putString("lessonUid", lessonUId);
        paramsBundle.putString("sessionid", HeaderHelper.getSessonId());
        moduleParams.putBundle("params", paramsBundle);
        courseEvaluateFragment = new CourseReactEvaluateFragment();
        courseEvaluateFragment.setArguments(moduleParams);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_fragment, courseEvaluateFragment);
        fragmentTransaction.addToBackStack(null);
        // commitAllowingStateLoss lets the overlay open even after the fragment's state has been
        // saved; in that case the transaction is not kept if the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
        flFragment.setVisibility(View.VISIBLE);
    }
}
