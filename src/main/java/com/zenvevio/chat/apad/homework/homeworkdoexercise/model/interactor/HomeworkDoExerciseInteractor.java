/*
 * Fetches exercise subject and knowledge data. Each method merges common request parameters into
 * the caller's map, calls the matching API endpoint and applies the shared scheduler composer
 * before returning the Observable. The API client is the only state kept.
 */
package com.zenvevio.chat.apad.homework.homeworkdoexercise.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.contract.HomeworkDoExerciseContract;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.model.bean.DoExerciseKnowledgeBean;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.model.bean.DoExerciseSubjectsBean;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class HomeworkDoExerciseInteractor implements HomeworkDoExerciseContract.Interactor {
    private ZenveVioAppApi zenveVioAppApi;

    public HomeworkDoExerciseInteractor(ZenveVioAppApi zenveVioAppApi) {
        this.zenveVioAppApi = zenveVioAppApi;
    }

    /**
     * Left empty because the interactor holds nothing to release besides the API reference.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public Observable<BaseBean<DoExerciseSubjectsBean>> getDoExerciseSubjects(HashMap<String, Object> params) {
        // The result of addCommonParams is what gets sent, so the request carries the common
        // parameters as well as those in params.
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams(params);
        return zenveVioAppApi.getDoExerciseSubjects(map)
                .compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public Observable<BaseBean<DoExerciseKnowledgeBean>> getDoExerciseKnowledgeList(HashMap<String, Object> params) {
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams(params);
        // Same steps as the subject request; only the endpoint and the result type differ.
        return zenveVioAppApi.getDoExerciseKnowledgeList(map)
                .compose(RxRetrofitComposer.applySchedulers());
    }

}
