/*
 * Contract for the screen shown when there are no courses. The Interactor fetches invite data and
 * submits a trial-lesson booking, and the View receives each result through a matching success
 * callback.
 */
package com.zenvevio.chat.apad.course.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.home.model.bean.AppointmentBean;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IView;

import io.reactivex.Observable;

/**
 * Description: 空课程
 */

public interface MyCourseEmptyContract {

    interface View extends IView {
        void indexInviteSuccess(InviteBean inviteBean);

        void indexRegisterSuccess(AppointmentBean appointmentBean);
    }

    /**
     * indexRegister sends the user name, mobile, grade and weak subject as plain strings.
     * NeedCourseContract declares the same pair of calls.
     */
    interface Interactor extends IInteractor {
        /**
         * 需要试课用户
         * * @return
         */
        Observable<BaseBean<InviteBean>> indexInvite();

        /**
         * 预约试课
         *
         * @param mobile
         */
        Observable<BaseBean<AppointmentBean>> indexRegister(String userName ,String mobile, String grade, String weakSubject);

    }
}
