/*
 * Runs the two requests behind the empty my-course page. Each one shows a loading indicator that
 * is hidden when the reply or the error arrives, and errors are reported through showMessage.
 */
package com.zenvevio.chat.apad.course.presenter;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.course.contract.MyCourseEmptyContract;
import com.zenvevio.chat.apad.home.model.bean.AppointmentBean;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.library.base.presenter.BasePresenter;

/**
 * <pre>
 *     desc   : 我的课程空页面逻辑控制
 * </pre>
 */
public class MyCourseEmptyPresenter extends BasePresenter<MyCourseEmptyContract.View, MyCourseEmptyContract.Interactor> {
    public MyCourseEmptyPresenter(MyCourseEmptyContract.View view, MyCourseEmptyContract.Interactor interactor) {
        super(view, interactor);
    }

    /**
     * Fetches invite data. A reply without data hides the loading indicator but calls no success
     * callback.
     */
    public void indexInvite() {
        mView.showLoading();
        addDisposable(mInteractor.indexInvite()
                .subscribeWith(new ApiObserver<InviteBean>() {

                    @Override
                    public void onNext(String message, BaseBean<InviteBean> response) {
                        mView.hideLoading();
                        if (null != response.getData()) {
                            mView.indexInviteSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        mView.hideLoading();
                        mView.showMessage(message);
                    }
                }));
    }

    /**
     * Sends the four form values as given. Unlike indexInvite, this passes the reply's data to
     * indexRegisterSuccess even when it is null.
     */
    public void indexRegister(String userName, String mobile, String grade, String weakSubject) {
        mView.showLoading();
        addDisposable(mInteractor.indexRegister(userName, mobile, grade, weakSubject)
                .subscribeWith(new ApiObserver<AppointmentBean>() {

                    @Override
                    public void onNext(String message, BaseBean<AppointmentBean> response) {
                        mView.hideLoading();
                        mView.indexRegisterSuccess(response.getData());
                    }

                    @Override
                    public void onError(int code, String message) {
                        mView.hideLoading();
                        mView.showMessage(message);
                    }
                }));
    }
}
