/*
 * Loads the study-data history for a StudyDataHistoryView and does not call the network at all
 * when UserHelper reports no login. Results and errors reach the view only while mView is set.
 */
package com.zenvevio.chat.apad.mocktest.presenter;

import com.zenvevio.chat.apad.base.ZMLPresenter;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.mocktest.bean.StudyDataHistoryBean;
import com.zenvevio.chat.apad.mocktest.view.StudyDataHistoryView;
import com.zenvevio.chat.apad.user.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 *         历史记录presenter
 */

public class StudyDataHistoryPresenter extends ZMLPresenter<StudyDataHistoryView> {

    /**
     * When no one is logged in, the view gets an empty list at once and loading is hidden, so it
     * can clear its display without a request. isRefresh only controls whether loading is shown.
     */
    public void getStudyDataHistory(final boolean isRefresh) {

        if (!UserHelper.isLogin()){
            if (mView != null){
                mView.hideLoading();
                mView.getHistoryList(new ArrayList<StudyDataHistoryBean>());
            }
            return;
        }
        if (isRefresh && mView != null) {
            mView.showLoading();
        }
        getTask().getStudyDataHistory(new ApiObserver<List<StudyDataHistoryBean>>() {
            @Override
            public void onNext(String msg, BaseBean<List<StudyDataHistoryBean>> data) {
                if (mView != null) {
                    mView.hideLoading();
                    // If the response carries no list, loading is hidden but getHistoryList is not
                    // called, so the view keeps whatever it showed before.
                    if (data.getData() != null) {
                        mView.getHistoryList(data.getData());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMessage(msg);
                }
            }
        });
    }
}
