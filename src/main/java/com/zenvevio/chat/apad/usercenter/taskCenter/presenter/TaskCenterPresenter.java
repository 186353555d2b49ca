/*
 * Runs the task-center screen. getSignWeeklyData shows the week, signs in automatically when
 * today's entry is unsigned, and then loads the task list, which is reshaped before display. Every
 * request shows loading, registers its subscription with addDisposable, and on error hides loading
 * and shows the message. The cached weekly bean and todayPosition let a sign-in result update the
 * week without a refetch.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.presenter;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.usercenter.taskCenter.contract.TaskCenterContract;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.SignSuccessBean;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.SignWeeklyBean;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.TaskCenterBean;
import com.zenvevio.chat.library.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class TaskCenterPresenter extends BasePresenter<TaskCenterContract.View,TaskCenterContract.Interactor>{

    public TaskCenterPresenter(TaskCenterContract.View view,TaskCenterContract.Interactor interactor){
        super(view,interactor);
    }

    /**
     * Last weekly data seen with a non-null list. It is set only by getSignWeeklyData and updated
     * in place by sign(); until then it is null and sign() skips the weekly refresh.
     */
    private SignWeeklyBean signWeeklyBean;
    /**
     * 当日签到项在周签到列表中的位置
     */
    private int todayPosition = 0;

    public void getTaskList(){
        mView.showLoading();
        addDisposable(mInteractor.getTask()
                .subscribeWith(new ApiObserver<TaskCenterBean>() {
                    @Override
                    public void onNext(String message, BaseBean<TaskCenterBean> baseBean) {
                        // Holds the taskId 7 item once it has been pulled out of its group; stays
                        // null when no such item exists.
                        TaskCenterBean.TasksBean.TaskItemListBean tempBean = null;
                        //将未完成的 taskId 为 7 的任务标记为完成,并移动到新的"已完成任务"分组
                        for (int i = 0; i < baseBean.getData().getTasks().size(); i++) {
                            for (int j = 0; j < baseBean.getData().getTasks().get(i).getTaskItemList().size(); j++) {
                                if (baseBean.getData().getTasks().get(i).getTaskItemList().get(j).getTaskId() == 7) {
                                    // An already complete taskId 7 item ends the search at once:
                                    // the data goes to the view unchanged and no extra group is
                                    // added.
                                    if (baseBean.getData().getTasks().get(i).getTaskItemList().get(j).isComplete()) {
                                        mView.hideLoading();
                                        mView.getTaskSuccess(baseBean.getData());
                                        return;
                                    }
                                    baseBean.getData().getTasks().get(i).getTaskItemList().get(j).setComplete(true);
                                    tempBean = baseBean.getData().getTasks().get(i).getTaskItemList().get(j);
                                    // Removing an item shifts later items down, so the inner loop
                                    // breaks right after; the outer loop still scans the remaining
                                    // groups.
                                    baseBean.getData().getTasks().get(i).getTaskItemList().remove(j);
                                    break;
                                }
                            }
                        }
                        // Example: groups [Daily: ids 5, 7, 9] become [Daily: 5, 9] plus an
                        // appended completed-tasks group holding item 7 with complete set.
                        if (tempBean != null) {
                            List<TaskCenterBean.TasksBean.TaskItemListBean> list = new ArrayList<>();
                            list.add(tempBean);
                            TaskCenterBean.TasksBean tasksBean = new TaskCenterBean.TasksBean();
                            tasksBean.setType("已完成任务");
                            tasksBean.setTaskItemList(list);
                            baseBean.getData().getTasks().add(tasksBean);
                        }
                        mView.hideLoading();
                        mView.getTaskSuccess(baseBean.getData());
                    }

                    @Override
                    public void onError(int code, String message) {
                        mView.hideLoading();
                        mView.showMessage(message);
                    }
                }));
    }

    /**
     * Both success and error end by calling getTaskList, so the task list is fetched again after
     * every sign-in attempt.
     */
    public void sign(){
        mView.showLoading();
        addDisposable(mInteractor.sign()
                .subscribeWith(new ApiObserver<SignSuccessBean>() {
                    @Override
                    public void onNext(String message, BaseBean<SignSuccessBean> baseBean) {
                        mView.hideLoading();
                        mView.signSuccess(baseBean.getData());
                        // Marks the cached weekly entry at todayPosition locally instead of
                        // refetching, and only when the server reports signed and
                        // getSignWeeklyData has cached a list.
                        if (baseBean.getData().isSignStatus() && signWeeklyBean != null) {
                            signWeeklyBean.getList().get(todayPosition).setSignStatus(true);
                            mView.getSignWeeklyData(signWeeklyBean);
                        }
                        getTaskList();
                    }

                    @Override
                    public void onError(int code, String message) {
                        mView.hideLoading();
                        mView.showMessage(message);
                        getTaskList();
                    }
                })
        );
    }

    /**
     * Entry point of the sign-in flow: a successful response leads to one getTaskList call, either
     * through sign() or directly below; an error loads nothing further.
     */
    public void getSignWeeklyData(){
        mView.showLoading();
        addDisposable(mInteractor.signWeeklyData()
                .subscribeWith(new ApiObserver<SignWeeklyBean>() {
                    @Override
                    public void onNext(String message, BaseBean<SignWeeklyBean> baseBean) {
                        mView.hideLoading();
                        mView.getSignWeeklyData(baseBean.getData());
                        //自动签到,今日项未签到时尝试签到
                        if (baseBean.getData() != null && baseBean.getData().getList() != null) {
                            // Cached so that the callback in sign() can flip the today entry
                            // without another request.
                            signWeeklyBean = baseBean.getData();
                            for (int i = 0; i < baseBean.getData().getList().size(); i++) {
                                // The first entry that is today and unsigned triggers sign();
                                // todayPosition records its index so that callback marks the
                                // matching day.
                                if (baseBean.getData().getList().get(i).isToday() && !baseBean.getData().getList().get(i).isSignStatus()) {
                                    sign();
                                    todayPosition = i;
                                    return;
                                }
                            }
                        }
                        //当天已签到,自动返回签到信息
                        SignSuccessBean mSignSuccess = new SignSuccessBean();
                        // Also reached when the list is null or has no unsigned today entry, so
                        // the view is told signed in those cases too; checkDays stays 0 when data
                        // is null.
                        mSignSuccess.setSignStatus(true);
                        if (baseBean.getData() != null) {
                            mSignSuccess.setCheckDays(baseBean.getData().getCheckDays());
                        }
                        mView.signSuccess(mSignSuccess);
                        getTaskList();
                    }

                    @Override
                    public void onError(int code, String message) {
                        mView.hideLoading();
                        mView.showMessage(message);
                    }
                })
        );
    }

}
