/*
 * Splits a my-lessons screen into a View that receives results and an Interactor whose RxJava
 * Observables fetch a page by pageNo and pageSize, fetch one lesson's detail by course and lesson
 * id, and delete a lesson by id. Each response arrives wrapped in BaseBean, and the callback for
 * further pages also carries isHasMore.
 */
package com.zenvevio.chat.apad.publiclesson.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.LessonDetailBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.PublicLessonMyCourseBean;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IView;

import io.reactivex.Observable;

public interface MyPublicLessonContract {

    interface View extends IView {


        void getMyLessonData(PublicLessonMyCourseBean data);

        void getMyLessonDataMore(PublicLessonMyCourseBean data, boolean isHasMore);

        void getDetailSuccess(LessonDetailBean data);

        void deleteSuccess();
    }

    interface Interactor extends IInteractor {

        Observable<BaseBean<PublicLessonMyCourseBean>> getMyLessonData(int pageNo, int pageSize);

        Observable<BaseBean<LessonDetailBean>> getPublicLessonDetail(String courseId, String lessonId);

        Observable<BaseBean> deleteMyLesson(String id);
    }
}
