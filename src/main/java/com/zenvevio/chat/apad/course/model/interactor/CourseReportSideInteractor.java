/*
 * Asks whether the course report for a lesson can be accessed, and marks a test lesson's report as
 * viewed, through the ZenveVioAppApi given to the constructor. Both calls add the common
 * parameters and apply the shared schedulers before returning the Observable.
 */
package com.zenvevio.chat.apad.course.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.course.contract.CourseReportSideContract;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CourseReportSideInteractor implements CourseReportSideContract.Interactor {

    private ZenveVioAppApi zenveVioAppApi;

    public CourseReportSideInteractor(ZenveVioAppApi zenveVioAppApi) {
        this.zenveVioAppApi = zenveVioAppApi;
    }


    @Override
    public Observable<BaseBean<String>> getCourseReportAccess(String lessonId, int lessonType) {

        Map<String, Object> map = new HashMap<>();
        map.put("lessonId", lessonId);
        // lessonType goes into the map as a boxed Integer, not a String.
        map.put("lessonType", lessonType);

        return zenveVioAppApi
                .getCourseReportAccess(ZenveVioRequestParamsUtils.addCommonParams(map))
                .compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public Observable<BaseBean<Object>> setTestLessonReportViewed(String lessonId) {
        // Only the lesson id is sent besides the common parameters; no lesson type is needed here.
        Map<String, Object> map = new HashMap<>();
        map.put("lessonId", lessonId);

        return zenveVioAppApi
                .setTestLessonReportViewed(ZenveVioRequestParamsUtils.addCommonParams(map))
                .compose(RxRetrofitComposer.applySchedulers());
    }


    /**
     * The interactor holds nothing to release, so this is empty.
     */
    @Override
    public void onDestroy() {

    }

}
