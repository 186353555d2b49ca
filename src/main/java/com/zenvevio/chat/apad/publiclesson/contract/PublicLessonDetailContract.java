/*
 * Contract for a lesson detail screen. Its Interactor fetches a lesson's detail, exchanges a
 * course for a given course count, adds a free-lesson flag to a course and records a lesson play,
 * each as an RxJava Observable wrapping BaseBean. The View is told about the detail, the exchange
 * result or its failure message, and an afterExchangeInit step.
 */
package com.zenvevio.chat.apad.publiclesson.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.ExchangeLessonBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.LessonDetailBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.RecordLessonPlayBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.RecordLessonPlayResultBean;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IView;

import io.reactivex.Observable;

public interface PublicLessonDetailContract {

    interface View extends IView {


        void getDetailSuccess(LessonDetailBean data);

        void exchangeSuccess(ExchangeLessonBean bean);

        void exchangeFailed(String msg);

        void afterExchangeInit();
    }

    interface Interactor extends IInteractor {


        Observable<BaseBean<LessonDetailBean>> getPublicLessonDetail(String courseId, String lessonId);

        Observable<BaseBean<ExchangeLessonBean>> exchangeLesson(String courseId, int courseCount);

        Observable<BaseBean> addFreeLessonFlag(String courseId);

        Observable<BaseBean<RecordLessonPlayResultBean>> recordLessonPlay(RecordLessonPlayBean recordLessonPlayBean);

    }
}
