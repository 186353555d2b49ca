/*
 * Declares the task center's MVP contract: an Interactor returning RxJava Observables of
 * BaseBean-wrapped task data, weekly sign-in data and sign result, and a View with one callback
 * for each of those beans.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.SignSuccessBean;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.SignWeeklyBean;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.TaskCenterBean;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IView;

import io.reactivex.Observable;

public interface TaskCenterContract {
    interface Interactor extends IInteractor {
        Observable<BaseBean<TaskCenterBean>> getTask();

        Observable<BaseBean<SignWeeklyBean>> signWeeklyData();

        /**
         * Pairs with signSuccess in View, as signWeeklyData pairs with getSignWeeklyData.
         */
        Observable<BaseBean<SignSuccessBean>> sign();

    }

    interface View extends IView {
        //获取任务中心数据
        void getTaskSuccess(TaskCenterBean taskCenterBean);

        void getSignWeeklyData(SignWeeklyBean signWeeklyBean);

        void signSuccess(SignSuccessBean signSuccessBean);
    }
}
