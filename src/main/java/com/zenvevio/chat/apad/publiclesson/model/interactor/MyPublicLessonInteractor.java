/*
 * Sends the requests for the user's own public lessons to ZenveVioAppApi: a page of the lesson
 * list, one lesson's detail, and deleting a lesson. Each method copies its arguments into a fresh
 * map and passes that map through ZenveVioRequestParamsUtils.addCommonParams. It then calls one
 * endpoint and composes the result with RxRetrofitComposer.applySchedulers. The composed
 * Observable goes back to the caller, which subscribes to it.
 */
package com.zenvevio.chat.apad.publiclesson.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.publiclesson.contract.MyPublicLessonContract;
import com.zenvevio.chat.apad.publiclesson.model.bean.LessonDetailBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.PublicLessonMyCourseBean;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no per-request state; the only field is the API handle given at construction.
 */
public class MyPublicLessonInteractor implements MyPublicLessonContract.Interactor{

    private ZenveVioAppApi zenveVioAppApi;

    public MyPublicLessonInteractor(ZenveVioAppApi zenveVioAppApi) {
        this.zenveVioAppApi = zenveVioAppApi;
    }

    @Override
    public Observable<BaseBean<PublicLessonMyCourseBean>> getMyLessonData(int pageNo, int pageSize) {
        // The map holds Object values because the page numbers are ints; the other two methods use
        // String maps.
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("pageNo", pageNo);
        mapParams.put("pageSize", pageSize);
        return zenveVioAppApi.getPublicLessonMyCourse(ZenveVioRequestParamsUtils.addCommonParams(mapParams)).compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public Observable<BaseBean<LessonDetailBean>> getPublicLessonDetail(String cid,String uid) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("cid", cid);
        mapParams.put("uid", uid);
        return zenveVioAppApi.publicLessonDetail(ZenveVioRequestParamsUtils.addCommonParams(mapParams)).compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public Observable<BaseBean> deleteMyLesson(String cid) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("cid", cid);
        return zenveVioAppApi.publicLessonDelete(ZenveVioRequestParamsUtils.addCommonParams(mapParams)).compose(RxRetrofitComposer.applySchedulers());
    }

    /**
     * Left empty because there is nothing to release; each request lives in the Observable handed
     * back to the caller.
     */
    @Override
    public void onDestroy() {

    }
}
