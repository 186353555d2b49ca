/*
 * Loads mock-test data for a MockTestView: one method fetches a page of mock tests described by a
 * request bean, and the other fetches the list of mock types. Both send their request through the
 * shared task. In each callback they first check that mView is still set, then hide loading and
 * pass the result or the error message to the view.
 */
package com.zenvevio.chat.apad.mocktest.presenter;

import com.zenvevio.chat.apad.base.ZMLPresenter;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.mocktest.bean.MockListRequestBean;
import com.zenvevio.chat.apad.mocktest.bean.MockTestListBean;
import com.zenvevio.chat.apad.mocktest.bean.MockTypeBean;
import com.zenvevio.chat.apad.mocktest.view.MockTestView;

import java.util.List;

public class MockTestPresenter extends ZMLPresenter<MockTestView> {

    /**
     * isRefresh decides whether loading is shown, and it is handed back to onFilterPageSuccess so
     * the view can tell a refresh from a later page. fromWhere is passed to the task unchanged.
     */
    public void getMockList(MockListRequestBean mockListRequestBean, boolean isRefresh, String fromWhere){
        if (isRefresh && mView != null){
            mView.showLoading();
        }
        getTask().getMockList(mockListRequestBean, fromWhere, new ApiObserver<MockTestListBean>() {
            @Override
            public void onNext(String msg, BaseBean<MockTestListBean> data) {
                if (mView != null){
                    mView.hideLoading();
                    mView.onFilterPageSuccess(data.getData(), isRefresh);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mView != null){
                    mView.hideLoading();
                    mView.onFilterPageFailed(msg);
                }
            }
        });
    }

    public void getMockTypeList(){
        if (mView != null){
            mView.showLoading();
        }
        getTask().getMockTypeList(new ApiObserver<List<MockTypeBean>>() {
            @Override
            public void onNext(String msg, BaseBean<List<MockTypeBean>> data) {
                if (mView != null){
                    mView.hideLoading();
                    // A null response only hides loading, and onMockTypeSuccess is not called.
                    if (data != null){
                        mView.onMockTypeSuccess(data.getData());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mView != null){
                    mView.hideLoading();
                    mView.onMockTypeFailed(msg);
                }
            }
        });
    }
}
