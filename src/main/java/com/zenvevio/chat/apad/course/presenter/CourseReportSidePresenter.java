/*
 * Presenter for the course report side panel. One call fetches a report access string for a lesson
 * and passes it to the view. The other marks a trial lesson's report as viewed while showing
 * loading. Both subscriptions are registered with addDisposable.
 */
package com.zenvevio.chat.apad.course.presenter;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiSimpleObserver;
import com.zenvevio.chat.apad.course.contract.CourseReportSideContract;
import com.zenvevio.chat.library.base.presenter.BasePresenter;

public class CourseReportSidePresenter extends BasePresenter<CourseReportSideContract.View, CourseReportSideContract.Interactor> {

    public CourseReportSidePresenter(CourseReportSideContract.View view, CourseReportSideContract.Interactor interactor) {
        super(view, interactor);
    }

    /**
     * 获取课程报告访问地址
     */
    public void getCourseReportAccess(String lessonUid, int classType) {
        addDisposable(mInteractor.getCourseReportAccess(lessonUid, classType)
                .subscribeWith(new ApiSimpleObserver<String>(mView, true) {

                    @Override
                    public void onNext(String requestId, BaseBean<String> bean) {
                        // bean.getData() is passed to the view without a null check.
                        mView.getReportAccess(bean.getData());
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                    }
                }));
    }

    /**
     * 标记试听课报告已查看
     */
    public void setTestLessonReportViewed(String lessonUid) {
        // Loading is hidden on both success and failure, and nothing else is reported to the view
        // in either case.
        mView.showLoading();
        addDisposable(mInteractor.setTestLessonReportViewed(lessonUid)
                .subscribeWith(new ApiObserver<Object>() {

                    @Override
                    public void onNext(String requestId, BaseBean<Object> bean) {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(int code, String error) {
                        mView.hideLoading();
                    }
                }));
    }
}
