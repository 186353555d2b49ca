/*
 * Turns a homework report request into an RxJava Observable. The caller's parameter map is merged
 * with the shared request parameters from ZenveVioRequestParamsUtils and sent through
 * ZenveVioAppApi.getHomeworkReport. The result is composed with RxRetrofitComposer.applySchedulers
 * and returned without subscribing. The API instance, set once in the constructor, is the only
 * state.
 */
package com.zenvevio.chat.apad.homework.homeworkreport.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.homework.homeworkreport.contract.HomeworkReportFrgContract;
import com.zenvevio.chat.apad.homework.homeworkreport.model.bean.HomeworkReportBean;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one homework report through ZenveVioAppApi. It holds no resources of its own, so onDestroy
 * has nothing to release.
 */
public class HomeworkReportFrgInteractor  implements HomeworkReportFrgContract.Interactor {
    ZenveVioAppApi zenveVioAppApi;

    public HomeworkReportFrgInteractor(ZenveVioAppApi zenveVioAppApi) {
        this.zenveVioAppApi = zenveVioAppApi;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public Observable<BaseBean<HomeworkReportBean>> getHomeworkReportById(HashMap<String, Object> params) {

        // The request is sent with the map returned by addCommonParams, not with params itself, so
        // whatever that helper adds travels with the homeworkId.
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams(params);
        return zenveVioAppApi.getHomeworkReport(map)
                .compose(RxRetrofitComposer.applySchedulers());
    }

}
