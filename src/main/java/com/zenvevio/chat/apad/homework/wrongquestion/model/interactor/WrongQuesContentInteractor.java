/*
 * Wraps four wrong-question network calls for the presenter. Each method passes the caller's map
 * through ZenveVioRequestParamsUtils.addCommonParams, sends the result to one ZenveVioAppApi
 * endpoint, and returns that Observable with RxRetrofitComposer.applySchedulers applied.
 * WrongQuesContentPresenter subscribes to these Observables and renders the BaseBean payload. No
 * state is kept besides the injected API.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.homework.wrongquestion.contract.WrongQuesContentContract;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.ExerciseIndexBean;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.ExerciseKnowledgeBean;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.WrongQuestionSummaryBean;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class WrongQuesContentInteractor implements WrongQuesContentContract.Interactor {
    /**
     * Injected through the constructor by WrongQuesContentInteractor_Factory; every request goes
     * through it.
     */
    private ZenveVioAppApi zenveVioAppApi;

    public WrongQuesContentInteractor(ZenveVioAppApi zenveVioAppApi) {
        this.zenveVioAppApi = zenveVioAppApi;
    }

    /**
     * Holds nothing to release, so it does nothing.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * Backs the presenter's getWrongQuesHead and calls the getWrongQuestionHead endpoint.
     */
    @Override
    public Observable<BaseBean<WrongQuestionSummaryBean>> getWrongQuesHomework(HashMap<String, Object> params) {
        Map<String, Object> requestParam = ZenveVioRequestParamsUtils.addCommonParams(params);
        return zenveVioAppApi.getWrongQuestionHead(requestParam).compose(RxRetrofitComposer.applySchedulers());
    }

    /**
     * Calls getExerciseWrongQuestionIndex; the presenter's getWrongIndex uses it.
     */
    @Override
    public Observable<BaseBean<ExerciseIndexBean>> getWrongQuestionDoExcrise(HashMap<String, Object> params) {
        Map<String, Object> requestParam = ZenveVioRequestParamsUtils.addCommonParams(params);
        return zenveVioAppApi.getExerciseWrongQuestionIndex(requestParam).compose(RxRetrofitComposer.applySchedulers());
    }

    /**
     * Calls getExerciseWrongQuestionKnowledgeList for the presenter's getSubjectKnowledgeList.
     */
    @Override
    public Observable<BaseBean<ExerciseKnowledgeBean>> getKnowledgeList(HashMap<String, Object> params) {
        Map<String, Object> requestParam = ZenveVioRequestParamsUtils.addCommonParams(params);
        return zenveVioAppApi.getExerciseWrongQuestionKnowledgeList(requestParam).compose(RxRetrofitComposer.applySchedulers());
    }

    /**
     * Calls getWrongQQuesKnowledgeList, the paged list that the presenter's
     * getHomeworkKnowledgeList drives.
     */
    @Override
    public Observable<BaseBean<WrongQuestionSummaryBean>> getWrongQuesKnowledgeList(HashMap<String, Object> params) {
        Map<String, Object> requestParam = ZenveVioRequestParamsUtils.addCommonParams(params);
        return zenveVioAppApi.getWrongQQuesKnowledgeList(requestParam).compose(RxRetrofitComposer.applySchedulers());
    }
}
