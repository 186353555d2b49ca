/*
 * Presenter that asks the interactor for a homework's graded sheet and hands the payload to the
 * view. getCorrectResultData subscribes an ApiSimpleObserver to the interactor's Observable and
 * registers the resulting subscription through addDisposable from BasePresenter.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.presenter;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiSimpleObserver;
import com.zenvevio.chat.apad.homework.homeworkreport.model.bean.HomeworkReportBean;
import com.zenvevio.chat.apad.homework.homeworkshow.contract.HomeWorkListActivityContract;
import com.zenvevio.chat.library.base.presenter.BasePresenter;

public class HomeWorkShowPresenter extends BasePresenter<HomeWorkListActivityContract.View, HomeWorkListActivityContract.Interactor> {

    public HomeWorkShowPresenter(HomeWorkListActivityContract.View view, HomeWorkListActivityContract.Interactor interactor) {
        super(view, interactor);
    }


    public void getCorrectResultData(int homeworkId) {
        addDisposable(mInteractor.getCorrectResultData(homeworkId).subscribeWith(new ApiSimpleObserver<HomeworkReportBean.SheetInfoBean>(mView, true) {
            @Override
            public void onNext(String msg, BaseBean<HomeworkReportBean.SheetInfoBean> data) {
                // A null wrapper is skipped, but a non-null wrapper whose inner data is null is
                // still passed on to setData.
                if (data != null) {
                    mView.setData(data.getData());
                }
            }
        }));
    }
}
