/*
 * Presenter for the course screen that turns view requests into interactor calls and sends each
 * result back to the view. Every public method shows loading, subscribes to an interactor
 * observable through ApiObserver, and registers the subscription with addDisposable from the base
 * presenter. On success the payload is unwrapped from BaseBean and passed to a matching view
 * callback. On failure loading is hidden and the server message is shown. Date parts are
 * zero-padded to two digits before the calendar requests are sent.
 */
package com.zenvevio.chat.apad.course.presenter;

import android.view.View;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.bean.FullLinkPointConstant;
import com.zenvevio.chat.apad.course.contract.NeedCourseContract;
import com.zenvevio.chat.apad.course.model.bean.CalenderBean;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.home.model.bean.AppointmentBean;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.apad.widgets.newcalendar.bean.DateBean;

import java.util.List;

public class NeedCoursePresenter extends BaseIntoCoursePresenter<NeedCourseContract.View, NeedCourseContract.Interactor> {
    public NeedCoursePresenter(NeedCourseContract.View mView, NeedCourseContract.Interactor mInteractor) {
        super(mView, mInteractor);
    }

    /**
     * 获取日历列表
     *
     * @param userId
     * @param date
     */
    public void getCalendarList(String userId, String date) {
        // Pads a single-digit value to two characters, so "5" becomes "05" while "12" is sent
        // unchanged; longer strings pass through as they are.
        if (date.length() == 1) {
            date = "0" + date;
        }
        mView.showLoading();
        addDisposable(mInteractor.getCalenderList(userId, date)
                .subscribeWith(new ApiObserver<CalenderBean>() {
                    @Override
                    public void onNext(String msg, BaseBean<CalenderBean> data) {
                        // Only the unwrapped payload reaches the view; the msg text is ignored on
                        // success.
                        mView.getCalendarList(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideLoading();
                        mView.showMessage(msg);
                    }
                }));
    }

    /**
     * 获取日历课程列表
     *
     * @param view
     * @param dateBean
     * @param isUpdate
     */
    public void getCalendarListByDay(final View view, DateBean dateBean, boolean isUpdate) {
        // getSolar() is read as year, month and day at indices 0 to 2, and each int is turned into
        // a string by concatenating it with an empty string.
        String year = dateBean.getSolar()[0] + "";
        String month = dateBean.getSolar()[1] + "";
        String day = dateBean.getSolar()[2] + "";
        // Month and day are padded to two digits, so solar values 3 and 7 are sent as "03" and
        // "07"; the year is never padded.
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }

        mView.showLoading();
        addDisposable(mInteractor.getCalenderListByDay(year, month, day)
                .subscribeWith(new ApiObserver<List<LessonBean>>() {
                    @Override
                    public void onNext(String msg, BaseBean<List<LessonBean>> data) {
                        mView.hideLoading();
                        // The original view, dateBean and isUpdate flag are passed back with the
                        // lessons, so the view can match the result to the request that produced
                        // it.
                        mView.getCalendarListByDay(view, dateBean, data.getData(), isUpdate);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideLoading();
                        mView.showMessage(msg);
                        // Records a tracking event whose key ends with the dateBean's string form
                        // after the "&date&" separator, so a failure can be tied to the day that
                        // was requested.
                        FullLinkPointConstant.onUserIdEvent("calendar_has_lesson_-1&date&" + dateBean);
                    }
                }));
    }

    /**
     * 来上课首页进入后的请求
     */
    public void indexInvite() {
        mView.showLoading();
        addDisposable(mInteractor.indexInvite()
                .subscribeWith(new ApiObserver<InviteBean>() {
                    @Override
                    public void onNext(String msg, BaseBean<InviteBean> data) {
                        mView.hideLoading();
                        // A response without data only hides loading; indexInviteSuccess is never
                        // called with null.
                        if (data.getData() != null) {
                            mView.indexInviteSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideLoading();
                        mView.showMessage(msg);
                    }
                }));
    }

    /**
     * 来上课首页注册成功
     *
     * @param userName
     * @param mobile
     * @param grade
     * @param weakSubject
     */
    public void indexRegister(String userName, String mobile, String grade, String weakSubject) {
        mView.showLoading();
        addDisposable(mInteractor.indexRegister(userName, mobile, grade, weakSubject)
                .subscribeWith(new ApiObserver<AppointmentBean>() {
                    @Override
                    public void onNext(String msg, BaseBean<AppointmentBean> data) {
                        mView.hideLoading();
                        // Unlike indexInvite, the payload is passed on without a null check.
                        mView.indexRegisterSuccess(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideLoading();
                        mView.showMessage(msg);
                    }
                }));
    }

}
