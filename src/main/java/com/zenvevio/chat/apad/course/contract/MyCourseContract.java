/*
 * Contract for the main course screen. The Interactor fetches lessons still to be taken, one-ended
 * and small-ended trial lessons, the remaining course-package amount, the default plans and a
 * low-device tip, and it can open a class. The View gets each result through its own callback. It
 * can also show either an empty or a populated sub-screen built from the plan amount and the
 * lesson data. Unlike DownLoadContract, the ended-lesson queries here take no status or time
 * intervals.
 */
package com.zenvevio.chat.apad.course.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.course.model.bean.LowDeviceTipBean;
import com.zenvevio.chat.apad.course.model.bean.MyCourseSubAmountBean;
import com.zenvevio.chat.apad.course.model.bean.OneEndedBean;
import com.zenvevio.chat.apad.course.model.bean.OpenClassBean;
import com.zenvevio.chat.apad.course.model.bean.SmallEndedBean;
import com.zenvevio.chat.apad.course.model.bean.UnstartLessonsBean;
import com.zenvevio.chat.apad.home.model.bean.AiLessonStateInfoVO;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface MyCourseContract {
    /**
     * In addTabs, selectedIndex names the entry of tabList that starts selected, so it is expected
     * to fall within the list's bounds.
     */
    interface View extends IView {
        /**
         * 展示课程tab
         *
         * @param tabList
         */
        void addTabs(List<String> tabList, int selectedIndex);

        void getUnstartLessons(UnstartLessonsBean unstartLessonsBean);

        /**
         * Both ended-lesson result types travel together; isOnEnded and isSmall tell which kind
         * this call refers to.
         */
        void getEndedCourse(boolean isOnEnded, boolean isSmall, OneEndedBean bigEndedBean, SmallEndedBean smallEndedBean);

        void showEmptyView();

        void hideRefreshing();

        void openClassSuccess(OpenClassBean openClassBean);

        void showLowDeviceTip(LowDeviceTipBean lowDeviceTipBean);

        /**
         * The empty sub-screen gets the planning data together with the AI lesson state.
         */
        void showMyCourseEmptyFragment(MyCourseSubAmountBean.SubAmountBean.CurriculumPlanningDTOBean subAmount, AiLessonStateInfoVO aiLessonStateInfoVO);


        /**
         * Follows the same two-bean pattern as getEndedCourse, adding the planning data and the
         * lessons still to be taken.
         */
        void showMyCourseHaveFragment(MyCourseSubAmountBean.SubAmountBean.CurriculumPlanningDTOBean subAmount,
                                      UnstartLessonsBean unstartLessons, boolean isOnEnded, OneEndedBean bigEndedBean, SmallEndedBean smallEndedBean);
    }

    /**
     * openClass takes a raw HashMap of request parameters, so key names and value types are not
     * checked at compile time.
     */
    interface Interactor extends IInteractor {

        /**
         * APP待上课程列表
         *
         * @param pageNum
         * @param PageSize
         * @param sort
         * @return
         */
        Observable<BaseBean<UnstartLessonsBean>> getUnstartLessons(int pageNum, int PageSize, String sort);

        /**
         * 获取终局试课
         *
         * @param pageNum
         * @param PageSize
         * @param sort
         * @return
         */
        Observable<BaseBean<OneEndedBean>> getMyCourseOneEnded(int pageNum, int PageSize, String sort);

        /**
         * 获取小结试课
         *
         * @param pageNum
         * @param PageSize
         * @param sort
         * @return
         */
        Observable<BaseBean<SmallEndedBean>> getMyCourseSmallEnded(int pageNum, int PageSize, String sort);

        /**
         * 进课
         *
         * @param map
         */
        Observable<BaseBean<OpenClassBean>> openClass(HashMap map);

        /**
         * 暂不支持提示语接口
         *
         * @return
         */
        Observable<BaseBean<LowDeviceTipBean>> getLowDeviceTip();


        /**
         * 获取剩余的课程包数量（新）
         *
         * @return
         */
        Observable<BaseBean<MyCourseSubAmountBean>> getMyCourseSubAmount();

        /**
         * 定级规划方案列表接口
         *
         * @return
         */
        Observable<BaseBean<List<MyCourseSubAmountBean.SubAmountBean>>> queryDefaultPlan();
    }

}
