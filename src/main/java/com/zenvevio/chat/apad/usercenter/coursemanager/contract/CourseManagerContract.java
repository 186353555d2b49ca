/*
 * Declares both sides of the course manager screen's model-view split. The Interactor returns
 * RxJava Observables of BaseBean-wrapped results for the course hour list, registration and invite
 * requests. The View receives each outcome through one callback per result, and only course hour
 * loading has a failure callback.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.home.model.bean.AppointmentBean;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.apad.usercenter.coursemanager.model.bean.ClassHourIndexBean;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IView;

import io.reactivex.Observable;

public interface CourseManagerContract {

    public interface View extends IView {
        void getCourseHourSuccess(ClassHourIndexBean classHourIndexBean);

        void getCourseHourFail(String msg);

        void indexRegisterSuccess(AppointmentBean appointmentBean);

        void indexInviteSuccess(InviteBean inviteBean);
    }


    public interface Interactor extends IInteractor {
        Observable<BaseBean<ClassHourIndexBean>> getCourseList();

        /**
         * Takes the four registration values as plain strings and returns the AppointmentBean that
         * indexRegisterSuccess later receives.
         */
        Observable<BaseBean<AppointmentBean>> indexRegister(String userName, String mobile, String grade, String weakSubject);

        Observable<BaseBean<InviteBean>> indexInvite();

    }
}
