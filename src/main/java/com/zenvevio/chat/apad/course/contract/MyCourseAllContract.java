/*
 * Contract for the list of lessons still to be taken. The Interactor inherits the course-entry
 * calls from IBaseIntoCourseInteractor and adds one paged query with a sort key. The View receives
 * each page together with a refresh flag.
 */
package com.zenvevio.chat.apad.course.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.course.model.bean.UnstartLessonsBean;
import com.zenvevio.chat.apad.course.presenter.EntranceLessonView;
import com.zenvevio.chat.library.base.ui.IView;

import io.reactivex.Observable;

public interface MyCourseAllContract {
    /**
     * Combines the lesson-entry callbacks of EntranceLessonView, typed to LessonBean, with this
     * screen's own list and refresh callbacks.
     */
    interface View extends EntranceLessonView<LessonBean>, IView {
        /**
         * 获取待上课程
         */
        void getUnstartLessons(boolean isRefresh, UnstartLessonsBean unstartLessonsBean);

        void hideRefreshing();

        void refreshUnStartLessons();
    }

    interface Interactor extends IBaseIntoCourseInteractor {

        /**
         * APP待上课程列表
         *
         * @param pageNum
         * @param PageSize
         * @param sort
         * @return
         */
        Observable<BaseBean<UnstartLessonsBean>> getUnstartLessons(int pageNum, int PageSize, String sort);

    }
}
