/*
 * Drives the course-manager screen: each public method asks the interactor for an Observable,
 * subscribes an ApiObserver to it, and registers the subscription with addDisposable from
 * BasePresenter. Results reach the view through CourseManagerContract.View callbacks, and every
 * success and error path calls hideLoading first. CourseManagerPresenter_Factory builds the
 * presenter from the view and interactor providers.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.presenter;

import android.content.Context;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.home.model.bean.AppointmentBean;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.apad.usercenter.coursemanager.contract.CourseManagerContract;
import com.zenvevio.chat.apad.usercenter.coursemanager.model.bean.ClassHourIndexBean;
import com.zenvevio.chat.library.base.presenter.BasePresenter;

public class CourseManagerPresenter extends BasePresenter<CourseManagerContract.View,CourseManagerContract.Interactor> {

    public CourseManagerPresenter(CourseManagerContract.View mView, CourseManagerContract.Interactor mInteractor) {
        super(mView, mInteractor);
    }

    public void getCourseList(Context context, boolean needLoading) {
        // When needLoading is false no indicator is shown, yet both callbacks below still call
        // hideLoading.
        if (needLoading) {
            mView.showLoading();
        }
        addDisposable(mInteractor.getCourseList().subscribeWith(new ApiObserver<ClassHourIndexBean>() {
            @Override
            public void onNext(String message, BaseBean<ClassHourIndexBean> result) {
                mView.hideLoading();
                // A response with null data leads to no view callback at all: neither success nor
                // failure is reported.
                if (result.getData() != null) {
                    mView.getCourseHourSuccess(result.getData());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                mView.hideLoading();
                // Only the error message reaches the view; the numeric code is dropped.
                mView.getCourseHourFail(errorMsg);
            }
        }));
    }

    /**
     * 查询邀请数据
     */
    public void indexInvite() {
        mView.showLoading();
        addDisposable(mInteractor.indexInvite().subscribeWith(new ApiObserver<InviteBean>() {
            @Override
            public void onNext(String message, BaseBean<InviteBean> result) {
                mView.hideLoading();
                // Same rule as the course list: without data, no success callback is made.
                if (result.getData() != null)
                    mView.indexInviteSuccess(result.getData());
            }


            @Override
            public void onError(int code, String errorMsg) {
                mView.hideLoading();
                // Invite failures are shown as a plain message rather than through a dedicated
                // failure callback.
                mView.showMessage(errorMsg);
            }
        }));
    }

    /**
     * 提交注册预约信息
     */
    public void indexRegister(String userName, String mobile, String grade, String weakSubject) {
        mView.showLoading();
        addDisposable(mInteractor.indexRegister(userName, mobile, grade, weakSubject).subscribeWith(new ApiObserver<AppointmentBean>() {
            @Override
            public void onNext(String message, BaseBean<AppointmentBean> result) {
                mView.hideLoading();
                // Unlike the other two requests, the data is passed on without a null check, so
                // indexRegisterSuccess can receive null.
                mView.indexRegisterSuccess(result.getData());
            }


            @Override
            public void onError(int code, String errorMsg) {
                mView.hideLoading();
                mView.showMessage(errorMsg);
            }
        }));
    }
}
