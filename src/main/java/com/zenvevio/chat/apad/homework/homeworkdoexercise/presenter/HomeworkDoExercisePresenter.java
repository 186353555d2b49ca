/*
 * Fetches the exercise subject tabs and the knowledge list through the interactor and passes each
 * result, or failure message, to the view. Both requests work the same way: an optional loading
 * indicator is shown, the interactor's observable is subscribed with an ApiObserver, and the
 * subscription is handed to addDisposable. Both the success and the failure callback call
 * hideLoading first, so the indicator is cleared however a request ends.
 */
package com.zenvevio.chat.apad.homework.homeworkdoexercise.presenter;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.contract.HomeworkDoExerciseContract;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.model.bean.DoExerciseKnowledgeBean;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.model.bean.DoExerciseSubjectsBean;
import com.zenvevio.chat.library.base.presenter.BasePresenter;

import java.util.HashMap;

public class HomeworkDoExercisePresenter extends BasePresenter<HomeworkDoExerciseContract.View, HomeworkDoExerciseContract.Interactor> {
    public HomeworkDoExercisePresenter(HomeworkDoExerciseContract.View homeworkDoExerciseView, HomeworkDoExerciseContract.Interactor homeworkDoExerciseInteractor) {
        super(homeworkDoExerciseView, homeworkDoExerciseInteractor);
    }

    /**
     * The map is passed to the interactor unchanged. Pass showLoading false for silent reloads;
     * hideLoading is still called when the request completes.
     */
    public void getSubjects(HashMap<String, Object> map, boolean showLoading) {
        if (showLoading) {
            mView.showLoading();
        }
        addDisposable(mInteractor.getDoExerciseSubjects(map)
                .subscribeWith(new ApiObserver<DoExerciseSubjectsBean>() {
                    @Override
                    public void onNext(String tag, BaseBean<DoExerciseSubjectsBean> t) {
                        mView.hideLoading();
                        mView.initTabView(t.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideLoading();
                        mView.showMessage(msg);
                        mView.initTabViewError(msg);
                    }
                }));
    }

    /**
     * isRefresh is not sent with the request; it is only handed back to stopRefresh in both
     * callbacks.
     */
    public void getKnowledgeList(final boolean isRefresh, HashMap<String, Object> map, boolean showLoading) {
        if (showLoading) {
            mView.showLoading();
        }
        addDisposable(mInteractor.getDoExerciseKnowledgeList(map)
                .subscribeWith(new ApiObserver<DoExerciseKnowledgeBean>() {
                    @Override
                    public void onNext(String tag, BaseBean<DoExerciseKnowledgeBean> t) {
                        mView.hideLoading();
                        mView.stopRefresh(t.getData(), isRefresh);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideLoading();
                        mView.showMessage(msg);
                        // On failure stopRefresh gets null data with the same isRefresh flag, so
                        // the view has to accept a null result, and onNetworkError runs after it.
                        mView.stopRefresh(null, isRefresh);
                        mView.onNetworkError();
                    }
                }));
    }

}
