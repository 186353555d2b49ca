/*
 * Contract for a lesson-browsing screen. Its Interactor loads the unit list for a grade and
 * subject, and a lesson index page filtered by grade, subject, unit and sort type, each as an
 * RxJava Observable of a BaseBean. The View receives tabs, units, a first or further index page,
 * or a noData signal.
 */
package com.zenvevio.chat.apad.publiclesson.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.PublicLessonIndexBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.PublicLessonTypeBean;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IView;

import io.reactivex.Observable;

import java.util.List;

public interface PublicLessonContract {

    interface View extends IView {


        void showTabList(List<String> tabList);

        void showUnitList(List<PublicLessonTypeBean.PairsBean> unitList);

        void noData();

        void getPublicLessonIndex(PublicLessonIndexBean publicLessonIndexBean);

        void getMorePublicLessinList(PublicLessonIndexBean publicLessonIndexBean);

    }

    interface Interactor extends IInteractor {

        Observable<BaseBean<PublicLessonTypeBean>> getPublicLessonUnit(String gradeId, String subjectId);

        Observable<BaseBean<PublicLessonIndexBean>> getPublicLessonIndex(int pageNo, int pageSize, String gradeId, String subjectId, String unitId, String sortType);
    }
}
