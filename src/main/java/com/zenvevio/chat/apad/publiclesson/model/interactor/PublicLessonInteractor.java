/*
 * Fetches the public lesson catalogue in two ways: the unit or type list for a grade and subject,
 * and one page of the lesson index. The index is filtered by grade, subject and season and ordered
 * by orderBy. Both methods build a fresh map of their arguments and pass it through
 * ZenveVioRequestParamsUtils.addCommonParams. They then call ZenveVioAppApi and compose the result
 * with RxRetrofitComposer.applySchedulers.
 */
package com.zenvevio.chat.apad.publiclesson.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.publiclesson.contract.PublicLessonContract;
import com.zenvevio.chat.apad.publiclesson.model.bean.PublicLessonIndexBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.PublicLessonTypeBean;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PublicLessonInteractor implements PublicLessonContract.Interactor{

    private ZenveVioAppApi zenveVioAppApi;

    public PublicLessonInteractor(ZenveVioAppApi zenveVioAppApi) {
        this.zenveVioAppApi = zenveVioAppApi;
    }

    @Override
    public Observable<BaseBean<PublicLessonTypeBean>> getPublicLessonUnit(String courseGrade, String lessonSubject) {
        // Filter values go in as given, so a null grade or subject is stored as a null map entry.
        Map<String, String> map = new HashMap<>();
        map.put("courseGrade", courseGrade);
        map.put("lessonSubject", lessonSubject);
        return zenveVioAppApi.getPublicLessonUnit(ZenveVioRequestParamsUtils.addCommonParams(map)).compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public Observable<BaseBean<PublicLessonIndexBean>> getPublicLessonIndex(int pageNo, int pageSize,String orderBy, String courseGrade,
                                                                            String lessonSubject, String courseSeason) {
        // The map holds Object values because pageNo and pageSize are ints, sent alongside the
        // four String filters.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("orderBy", orderBy);
        map.put("courseGrade", courseGrade);
        map.put("lessonSubject", lessonSubject);
        map.put("courseSeason", courseSeason);
        return zenveVioAppApi.getPublicLessonIndex(ZenveVioRequestParamsUtils.addCommonParams(map)).compose(RxRetrofitComposer.applySchedulers());
    }

    /**
     * Left empty because the interactor holds no resources beyond the API reference.
     */
    @Override
    public void onDestroy() {

    }
}
