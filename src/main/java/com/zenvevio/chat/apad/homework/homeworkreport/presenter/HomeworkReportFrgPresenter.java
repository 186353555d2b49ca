/*
 * Fetches a homework report for the view. getHomeworkReport puts the id into a parameter map, asks
 * the interactor for the Observable and subscribes with an ApiSimpleObserver built from the view
 * and the isDialog flag. The subscription goes to addDisposable, and the data of each successful
 * response goes to View.setData.
 */
package com.zenvevio.chat.apad.homework.homeworkreport.presenter;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiSimpleObserver;
import com.zenvevio.chat.apad.homework.homeworkreport.contract.HomeworkReportFrgContract;
import com.zenvevio.chat.apad.homework.homeworkreport.model.bean.HomeworkReportBean;
import com.zenvevio.chat.library.base.presenter.BasePresenter;

import java.util.HashMap;

public class HomeworkReportFrgPresenter extends BasePresenter<HomeworkReportFrgContract.View, HomeworkReportFrgContract.Interactor> {


    public HomeworkReportFrgPresenter(HomeworkReportFrgContract.View mView, HomeworkReportFrgContract.Interactor mInteractor) {
        super(mView, mInteractor);
    }



    public void getHomeworkReport(boolean isDialog, int homeworkId){

        HashMap<String, Object> map = new HashMap<>();
        map.put("homeworkId", homeworkId);
        addDisposable(mInteractor.getHomeworkReportById(map)
                .subscribeWith(new ApiSimpleObserver<HomeworkReportBean>(mView, isDialog){

                    @Override
                    public void onNext(String msg, BaseBean<HomeworkReportBean> baseBean) {
                        // Only the data part of the BaseBean is passed on, and msg is not used
                        // here.
                        mView.setData(baseBean.getData());
                    }
                }));
    }


}
