/*
 * Drives the chapter screen's four requests: each method optionally shows loading, subscribes to
 * the matching interactor call and hands the subscription to addDisposable. On success with
 * non-null data it forwards the payload to a request-specific view callback. On error it hides
 * loading, shows the message and reports the matching failure. mView and mInteractor come from
 * BasePresenter.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.presenter;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.homework.homeworkchapter.contract.HomeworkChapterContract;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.bean.TextBookInfoBean;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.bean.WorkChapterListBean;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.bean.WorkGradeBean;
import com.zenvevio.chat.library.base.presenter.BasePresenter;

import java.util.HashMap;
import java.util.List;

public class HomeworkChapterPresenter extends BasePresenter<HomeworkChapterContract.View, HomeworkChapterContract.Interactor> {

    public HomeworkChapterPresenter(HomeworkChapterContract.View mView, HomeworkChapterContract.Interactor mInteractor) {
        super(mView, mInteractor);
    }


    /**
     * When isShowDialog is false no loading is shown, but hideLoading is still called in both
     * callbacks.
     */
    public void getChapterGrade(HashMap<String, Object> params, boolean isShowDialog) {
        if (isShowDialog) {
            mView.showLoading();
        }
        addDisposable(mInteractor.getChapterGrade(params).subscribeWith(new ApiObserver<WorkGradeBean>() {
            @Override
            public void onNext(String msg, BaseBean<WorkGradeBean> baseBean) {
                mView.hideLoading();
                // A null response or null data hides the loading indicator but fires neither the
                // success nor the failure callback, so the view receives no result for that
                // request.
                if (baseBean != null && baseBean.getData() != null) {
                    mView.getChapterGradeSuccess(baseBean.getData());
                } else {
                    return;
                }

            }

            @Override
            public void onError(int code, String message) {
                mView.hideLoading();
                // The message is shown before the failure callback, so the view's failure handler
                // runs after the message is already on screen.
                mView.showMessage(message);
                mView.getChapterGradeFailed(message);
            }
        }));
    }

    /**
     * isRefresh is not used here; it is passed unchanged to getChapterListSuccess so the view
     * receives the flag together with the data.
     */
    public void getChapterExerciseList(HashMap<String, Object> params, boolean isRefresh, boolean isShowDialog) {
        if (isShowDialog) {
            mView.showLoading();
        }
        addDisposable(mInteractor.getChapterExerciseList(params).subscribeWith(new ApiObserver<WorkChapterListBean>() {
            @Override
            public void onNext(String msg, BaseBean<WorkChapterListBean> baseBean) {
                mView.hideLoading();
                if (baseBean != null && baseBean.getData() != null) {
                    mView.getChapterListSuccess(baseBean.getData(), isRefresh);
                } else {
                    return;
                }
            }

            @Override
            public void onError(int code, String message) {
                mView.hideLoading();
                mView.showMessage(message);
                mView.getChapterListFailed(message);
            }
        }));
    }

    /**
     * The payload is a list; a non-null but empty list still counts as success and reaches
     * getChapterBookSuccess.
     */
    public void getChapterExerciseBook(HashMap<String, Object> params, boolean isShowDialog) {
        if (isShowDialog) {
            mView.showLoading();
        }
        addDisposable(mInteractor.getChapterExerciseBook(params).subscribeWith(new ApiObserver<List<TextBookInfoBean>>() {
            @Override
            public void onNext(String msg, BaseBean<List<TextBookInfoBean>> baseBean) {
                mView.hideLoading();
                if (baseBean != null && baseBean.getData() != null) {
                    mView.getChapterBookSuccess(baseBean.getData());
                } else {
                    return;
                }
            }

            @Override
            public void onError(int code, String message) {
                mView.hideLoading();
                mView.showMessage(message);
                mView.getChapterBookFailed(message);
            }
        }));
    }

    /**
     * Uses the refresh endpoint and reports through getChapterRefreshSuccess or
     * getChapterRefreshFailed, separate from the list path above.
     */
    public void getChapterExerciseRefresh(HashMap<String, Object> params, boolean isShowDialog) {
        if (isShowDialog) {
            mView.showLoading();
        }
        addDisposable(mInteractor.getChapterExerciseRefresh(params).subscribeWith(new ApiObserver<WorkChapterListBean>() {
            @Override
            public void onNext(String msg, BaseBean<WorkChapterListBean> baseBean) {
                mView.hideLoading();
                if (baseBean != null && baseBean.getData() != null) {
                    mView.getChapterRefreshSuccess(baseBean.getData());
                } else {
                    return;
                }
            }

            @Override
            public void onError(int code, String message) {
                mView.hideLoading();
                mView.showMessage(message);
                mView.getChapterRefreshFailed(message);
            }
        }));
    }

}
