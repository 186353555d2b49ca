/*
 * MVP contract for getting a course-report access code and marking a trial-lesson report as read.
 * The Interactor returns RxJava Observables wrapped in BaseBean, and the View receives the code
 * through getReportAccess.
 */
package com.zenvevio.chat.apad.course.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IView;

import io.reactivex.Observable;

public interface CourseReportSideContract {
    interface View extends IView {
        /**
         * 获取课程报告code
         *
         * @param code
         */
        void getReportAccess(String code);
    }

    /**
     * Both calls are keyed by studentId. setTestLessonReportViewed has an Object payload, so
     * callers can rely only on the BaseBean wrapper.
     */
    interface Interactor extends IInteractor {

        /**
         * 获取课程报告code
         *
         * @param type
         * @return
         */
        Observable<BaseBean<String>> getCourseReportAccess(String studentId, int type);

        /**
         * 标记课程报告为已读状态
         *
         * @param studentId
         * @return
         */
        Observable<BaseBean<Object>>setTestLessonReportViewed(String studentId);



    }
}
