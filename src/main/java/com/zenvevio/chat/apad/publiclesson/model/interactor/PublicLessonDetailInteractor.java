/*
 * Wraps the lesson detail screen's server calls: fetching a lesson's detail, exchanging a lesson
 * by SKU, recording playback progress, and flagging a free lesson. Each method copies its
 * arguments into a new map and runs it through ZenveVioRequestParamsUtils.addCommonParams. It then
 * calls the matching ZenveVioAppApi endpoint and composes the Observable with
 * RxRetrofitComposer.applySchedulers before returning it. The only state is the API handle set in
 * the constructor.
 */
package com.zenvevio.chat.apad.publiclesson.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.publiclesson.contract.PublicLessonDetailContract;
import com.zenvevio.chat.apad.publiclesson.model.bean.ExchangeLessonBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.LessonDetailBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.RecordLessonPlayBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.RecordLessonPlayResultBean;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PublicLessonDetailInteractor implements PublicLessonDetailContract.Interactor{

    private ZenveVioAppApi zenveVioAppApi;

    public PublicLessonDetailInteractor(ZenveVioAppApi zenveVioAppApi) {
        this.zenveVioAppApi = zenveVioAppApi;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Builds the same request as the my-lessons interactor does for a lesson's detail, keyed by
     * cid and uid.
     */
    @Override
    public Observable<BaseBean<LessonDetailBean>> getPublicLessonDetail(String cid, String uid) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("cid", cid);
        mapParams.put("uid", uid);
        return zenveVioAppApi.publicLessonDetail(ZenveVioRequestParamsUtils.addCommonParams(mapParams)).compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public Observable<BaseBean<ExchangeLessonBean>> exchangeLesson(String skuId, int opeType) {
        // The map holds Object values because opeType is an int and goes in unconverted.
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("skuId", skuId);
        mapParams.put("opeType", opeType);
        return zenveVioAppApi.exchangeLesson(ZenveVioRequestParamsUtils.addCommonParams(mapParams)).compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public Observable<BaseBean<RecordLessonPlayResultBean>> recordLessonPlay(RecordLessonPlayBean requestBean) {
        // Only last, cid and progress are read from the request bean and sent; no other field of
        // the bean goes into the request.
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("last", requestBean.last);
        mapParams.put("cid", requestBean.cid);
        mapParams.put("progress", requestBean.progress);
        return zenveVioAppApi.recordLessonPlay(ZenveVioRequestParamsUtils.addCommonParams(mapParams)).compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public Observable<BaseBean> addFreeLessonFlag(String cid) {
        // Sends only the cid, and the caller receives a BaseBean with no typed payload.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("cid", cid);
        return zenveVioAppApi.addFreeLessonFlag(ZenveVioRequestParamsUtils.addCommonParams(mapParams)).compose(RxRetrofitComposer.applySchedulers());
    }


}
