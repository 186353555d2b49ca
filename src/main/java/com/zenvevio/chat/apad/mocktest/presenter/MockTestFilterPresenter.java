/*
 * Fetches the filter options for mock tests: getFilterList packs five numeric ids into a parameter
 * map and hands it to the shared task with an ApiObserver. The observer then forwards the response
 * data or the error message to the view kept in the inherited mView field, which the constructor
 * sets.
 */
package com.zenvevio.chat.apad.mocktest.presenter;

import com.zenvevio.chat.apad.base.ZMLPresenter;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.mocktest.bean.MockTestFilterBean;
import com.zenvevio.chat.apad.mocktest.view.MockTestFilterView;

import java.util.HashMap;
import java.util.Map;

public class MockTestFilterPresenter extends ZMLPresenter<MockTestFilterView> {

    public MockTestFilterPresenter(MockTestFilterView mView) {
        this.mView = mView;
    }

    /**
     * Loading is shown only when isShowLoading is true, but both callbacks call hideLoading
     * whatever this flag was.
     */
    public void getFilterList(boolean isShowLoading, int type, int subType, int grade, int subject, int year){
        if (mView != null && isShowLoading){
            mView.showLoading();
        }
        // Each key is the request field name for one of the five ids, and each int is boxed as an
        // Integer value.
        Map<String, Object> params = new HashMap<>();
        params.put("typeId", type);
        params.put("subTypeId", subType);
        params.put("gradeId", grade);
        params.put("subjectId", subject);
        params.put("year", year);
        getTask().getMockFilterList(params, new ApiObserver<MockTestFilterBean>() {
            @Override
            public void onNext(String msg, BaseBean<MockTestFilterBean> bean) {
                if (mView != null){
                    mView.hideLoading();
                    mView.onFilterListSuccess(bean.getData());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mView != null){
                    mView.hideLoading();
                    mView.onFilterListFailed(msg);
                }
            }
        });
    }
}
