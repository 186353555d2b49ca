/*
 * Contract for paged lists of ended lessons. The Interactor serves two paged queries, for
 * one-ended and small-ended trial lessons, plus a batch lookup of lesson states by id. Each paged
 * query takes a page number, page size, status, sort key and a list of time intervals. Each call
 * emits a BaseBean-wrapped result as an RxJava Observable.
 */
package com.zenvevio.chat.apad.course.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.course.model.bean.OneEndedBean;
import com.zenvevio.chat.apad.course.model.bean.SmallEndedBean;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IBaseSmartRefreshFragment;
import com.zenvevio.chat.library.base.ui.IBaseTabLayout;
import com.zenvevio.lib.base.model.TimeListBean;

import io.reactivex.Observable;

import java.util.List;

public interface DownLoadContract {
    /**
     * This View declares no methods of its own; all of its UI callbacks come from the
     * refresh-fragment and tab-layout interfaces it extends.
     */
    interface View extends IBaseSmartRefreshFragment, IBaseTabLayout {

    }

    interface Interactor extends IInteractor {
        /**
         * 获取终局试课
         *
         * @param pageNum
         * @param PageSize
         * @param status
         * @param sort
         * @return
         */
        Observable<BaseBean<OneEndedBean>> getMyCourseOneEnded(int pageNum, int PageSize, int status, String sort, List<TimeListBean> timeIntervalList);

        /**
         * 获取小结试课
         *
         * @param pageNum
         * @param PageSize
         * @param status
         * @param sort
         * @return
         */
        Observable<BaseBean<SmallEndedBean>> getMyCourseSmallEnded(int pageNum, int PageSize, int status, String sort, List<TimeListBean> timeIntervalList);

        /**
         * 教师列表包含的课程信息（包含已上，和未上）
         *
         * @param lessonList
         * @return
         */
        Observable<BaseBean<List<LessonInfoBean>>> getLessonStateByIds(List<String> lessonList);
    }
}
