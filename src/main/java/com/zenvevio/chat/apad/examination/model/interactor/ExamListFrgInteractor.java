/*
 * Interactor that loads the exam list. It merges the caller's parameters with the common request
 * parameters, calls the exam-list endpoint and applies the shared scheduler composer. It returns
 * the resulting Observable for ExamListFrgPresenter to subscribe to.
 */
package com.zenvevio.chat.apad.examination.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.examination.contract.ExamListFrgContract;
import com.zenvevio.chat.apad.examination.model.bean.ExamListBean;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ExamListFrgInteractor implements ExamListFrgContract.Interactor {
    ZenveVioAppApi zenveVioAppApi;
    @Inject
    public ExamListFrgInteractor(ZenveVioAppApi zenveVioAppApi) {
        this.zenveVioAppApi = zenveVioAppApi;
    }

    @Override
    public Observable<BaseBean<ExamListBean>> getExamLst(HashMap<String,Object> params) {
        // The merged map returned by addCommonParams is what gets sent, not the caller's map
        // directly.
        Map<String, Object> commonParams = ZenveVioRequestParamsUtils.addCommonParams(params);
        // The Observable is returned unsubscribed. The presenter subscribes to it and keeps the
        // resulting Disposable.
        return zenveVioAppApi.getExamList(commonParams).compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public void onDestroy() {

    }
}
