/*
 * Builds the feedback request: commitFeedBack puts the author name, mobile and content into a map,
 * passes it through ZenveVioRequestParamsUtils.addCommonParams, calls the injected ZenveVioAppApi
 * and applies RxRetrofitComposer.applySchedulers to the result. Nothing is sent until the returned
 * Observable is subscribed, as the presenter does.
 */
package com.zenvevio.chat.apad.usercenter.feedback.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.usercenter.feedback.contract.FeedBackContract;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;

public class FeedBackInteractor implements FeedBackContract.Interactor {

    private ZenveVioAppApi zenveVioAppApi;

    public FeedBackInteractor(ZenveVioAppApi zenveVioAppApi) {
        this.zenveVioAppApi = zenveVioAppApi;
    }

    @Override
    public Observable<BaseBean<Object>> commitFeedBack(String authorName,String mobile,String content) {
        // Null arguments still go into the map, because HashMap accepts null values.
        HashMap<String, Object> params = new HashMap<>();
        params.put("authorName", authorName);
        params.put("mobile", mobile);
        params.put("content",content);
        return zenveVioAppApi.commitFeedBack(ZenveVioRequestParamsUtils.addCommonParams(params)).compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public void onDestroy() {

    }

}
