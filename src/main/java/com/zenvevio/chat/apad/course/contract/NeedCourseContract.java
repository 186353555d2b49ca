/*
 * Contract for the trial-lesson screen. On top of the inherited course-entry calls, the Interactor
 * loads a calendar, the bookings for one day and the invite data, and it submits a booking. The
 * View receives each result through a matching callback. The day callback also carries an
 * android.view.View, a DateBean and a refresh flag alongside the booked lessons.
 */
package com.zenvevio.chat.apad.course.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.course.model.bean.CalenderBean;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.course.presenter.EntranceLessonView;
import com.zenvevio.chat.apad.home.model.bean.AppointmentBean;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.apad.widgets.newcalendar.bean.DateBean;
import com.zenvevio.chat.library.base.ui.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * Description: 需要试课
 */

public interface NeedCourseContract {
    /**
     * getCalendarListByDay spells out android.view.View because this nested interface, also named
     * View, shadows the Android class inside the contract.
     */
    interface View extends EntranceLessonView<LessonBean>, IView {
        /**
         * 需要试课日历
         *
         * @param calenderBean
         */
        void getCalendarList(CalenderBean calenderBean);

        /**
         * 获取需要试课用户预约列表
         *
         * @param view
         * @param dateBean
         * @param hasApponitmentList
         * @param isRefresh
         */
        void getCalendarListByDay(android.view.View view, DateBean dateBean, List<LessonBean> hasApponitmentList, boolean isRefresh);

        /**
         * 需要试课用户
         *
         * @param inviteBean
         */
        void indexInviteSuccess(InviteBean inviteBean);

        /**
         * 提交预约试课
         *
         * @param appointmentBean
         */
        void indexRegisterSuccess(AppointmentBean appointmentBean);
    }

    /**
     * getCalenderList takes two sort strings, and getCalenderListByDay takes a date plus start and
     * end bounds, all as strings. Their format is not checked here.
     */
    interface Interactor extends IBaseIntoCourseInteractor {

        /**
         * 需要试课日历
         *
         * @param orderByTimeAsc
         * @param orderByTimeDesc
         * @return
         */
        Observable<BaseBean<CalenderBean>> getCalenderList(String orderByTimeAsc, String orderByTimeDesc);

        /**
         * 获取需要试课用户预约列表
         *
         * @param usualTestTime
         * @param usualTestTimeStart
         * @param usualTestTimeend
         * @return
         */
        Observable<BaseBean<List<LessonBean>>> getCalenderListByDay(String usualTestTime, String usualTestTimeStart, String usualTestTimeend);

        /**
         * 需要试课用户
         */
        Observable<BaseBean<InviteBean>> indexInvite();

        /**
         * 提交预约试课
         *
         * @param mobile
         */
        Observable<BaseBean<AppointmentBean>> indexRegister(String userName, String mobile, String grade, String weakSubject);

    }
}
