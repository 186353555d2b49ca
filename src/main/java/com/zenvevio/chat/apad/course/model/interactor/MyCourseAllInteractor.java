/*
 * Requests one page of the not-yet-started lessons through the ZenveVioAppApi given to the
 * constructor, and inherits the course-entry requests from BaseIntoCourseInteractor.
 */
package com.zenvevio.chat.apad.course.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.course.contract.MyCourseAllContract;
import com.zenvevio.chat.apad.course.model.bean.UnstartLessonsBean;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MyCourseAllInteractor extends BaseIntoCourseInteractor implements MyCourseAllContract.Interactor {

    private ZenveVioAppApi zenveVioAppApi;

    public MyCourseAllInteractor(ZenveVioAppApi zenveVioAppApi) {
        this.zenveVioAppApi = zenveVioAppApi;
    }

    @Override
    public void onDestroy() {

    }


    /***
     * 获取未开始的课程
     */
    @Override
    public Observable<BaseBean<UnstartLessonsBean>> getUnstartLessons(int pageNo, int pageSize, String subject) {
        // The grade is read from UserHelper on each call, so a changed grade takes effect on the
        // next page request; the subject comes from the caller.
        String grade = UserHelper.getUserGrade();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("subject", subject);
        map.put("grade", grade);
        // Common parameters are merged in before the shared schedulers are applied.
        return zenveVioAppApi.getNewUnstartLessons(ZenveVioRequestParamsUtils.addCommonParams(map))
                .compose(RxRetrofitComposer.applySchedulers());
    }
}
