/*
 * Implements the study-partner data calls over ZenveVioAppApi. Each method merges its parameters
 * with the common request parameters from ZenveVioRequestParamsUtils, issues the matching API
 * call, and applies the shared RxRetrofitComposer schedulers before returning the Observable to
 * the caller.
 */
package com.zenvevio.chat.apad.studyPartner.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.studyPartner.contract.StudyPartnerContract;
import com.zenvevio.chat.apad.studyPartner.model.bean.PartenerUrlBean;
import com.zenvevio.chat.apad.studyPartner.model.bean.StudyPartnerFocusListBean;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class StudyPartnerInteractor implements StudyPartnerContract.Interactor {

    /**
     * API client injected by StudyPartnerInteractor_Factory; every request in this class goes
     * through it.
     */
    private ZenveVioAppApi zenveVioAppApi;

    public StudyPartnerInteractor(ZenveVioAppApi zenveVioAppApi) {
        this.zenveVioAppApi = zenveVioAppApi;
    }

    @Override
    public Observable<BaseBean<StudyPartnerFocusListBean>> getFocusList(HashMap<String, Object> maps) {
        Map<String, Object> paramsMap = ZenveVioRequestParamsUtils.addCommonParams(maps);
        return zenveVioAppApi.getFocusList(paramsMap)
                .compose(RxRetrofitComposer.<BaseBean<StudyPartnerFocusListBean>>applySchedulers());
    }

    @Override
    public Observable<BaseBean<Integer>> studyPartnerFocus(HashMap<String, Object> maps) {
        Map<String, Object> paramsMap = ZenveVioRequestParamsUtils.addCommonParams(maps);
        return zenveVioAppApi.studyPartnerFocus(paramsMap)
                .compose(RxRetrofitComposer.<BaseBean<Integer>>applySchedulers());
    }

    @Override
    public Observable<BaseBean<PartenerUrlBean>> getStuTravelRootUrl() {
        // Passes null because this call takes no caller parameters; the map sent comes only from
        // addCommonParams.
        Map<String, Object> paramsMap = ZenveVioRequestParamsUtils.addCommonParams(null);
        return zenveVioAppApi.getStuTravelRootUrl(paramsMap)
                .compose(RxRetrofitComposer.<BaseBean<PartenerUrlBean>>applySchedulers());
    }

    /**
     * Holds no resources beyond the API reference, so there is nothing to release here.
     */
    @Override
    public void onDestroy() {

    }

}
