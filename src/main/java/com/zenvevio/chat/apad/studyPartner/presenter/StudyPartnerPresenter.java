/*
 * Loads pages of a study partner follow list, changes the follow state of one partner, and fetches
 * the travel entry URL. Each call subscribes an ApiSimpleObserver to an observable from the
 * interactor and registers it through addDisposable. The page field is shared across getFocusList
 * calls: a refresh resets it, each request asks for page + 1, and each response moves it forward.
 * Results go back to the view through setData, refreshComplete or notifyData.
 */
package com.zenvevio.chat.apad.studyPartner.presenter;

import com.zenvevio.chat.apad.base.BaseApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiSimpleObserver;
import com.zenvevio.chat.apad.bean.StuPartnerEvent;
import com.zenvevio.chat.apad.studyPartner.contract.StudyPartnerContract;
import com.zenvevio.chat.apad.studyPartner.model.bean.PartenerUrlBean;
import com.zenvevio.chat.apad.studyPartner.model.bean.StudyPartnerFocusListBean;
import com.zenvevio.chat.library.base.presenter.BasePresenter;
import com.zenvevio.chat.library.common.EventBusHelper;

import java.util.HashMap;

import standin.http.StandInHost;

public class StudyPartnerPresenter extends BasePresenter<StudyPartnerContract.View,StudyPartnerContract.Interactor> {
    /**
     * Last page number loaded; 0 means nothing has been loaded yet, so the next request asks for
     * page 1.
     */
    private int page=0;
    public StudyPartnerPresenter(StudyPartnerContract.View view, StudyPartnerContract.Interactor interactor) {
        super(view, interactor);
    }

    public void getFocusList(boolean isRefresh,boolean isShowLoading,int type){
        if (isRefresh){
            page=0;
        }
        // Example: after a refresh page is 0, so pageNum is 1. If the response reports pageNum 1,
        // the next non-refresh call asks for 2. The value is final so the callback below can read
        // it.
        final int pageNum = page + 1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize",10);
        params.put("type",type);
        addDisposable(
                mInteractor.getFocusList(params)
                        .subscribeWith(new ApiSimpleObserver<StudyPartnerFocusListBean>(mView,isShowLoading) {
                            @Override
                            public void onNext(String msg,BaseBean<StudyPartnerFocusListBean> response) {
                                // With no data, page still advances to the requested number, so a
                                // later call asks for the page after it. The view is only told
                                // that loading has finished.
                                if (response.isNoData()) {
                                    page = pageNum;
                                    mView.refreshComplete();
                                    return;
                                }
                                // The next page number comes from the pageNum the server returns,
                                // not from the local pageNum.
                                page = response.getData().pageNum;
                                mView.setData(response.getData().list);
                            }
                        })
        );
    }
    /**
     *关注
     * */
    public void focusPartner(final boolean isFoucsMe, final StudyPartnerFocusListBean.PartnerFocusBean bean){
        HashMap<String, Object> params = new HashMap<>();
        params.put("stuIdFocus",bean.stuId);
        // A focusState of 0 sends type 0. Any other state, such as 1 or 2, sends type 1.
        params.put("type",bean.focusState==0?0:1);
        addDisposable(mInteractor.studyPartnerFocus(params)
                .subscribeWith(new ApiSimpleObserver<Integer>(mView,true) {
                    @Override
                    public void onNext(String msg,BaseBean<Integer> response) {
                        // The bean is changed in place to the state the server returns, and the
                        // view is asked to redraw its current list so the row shows the new state.
                        bean.focusState =  response.getData();
                        mView.notifyData(mView.getData());
                        //通知关注状态已更新
                        EventBusHelper.post(new StuPartnerEvent( !isFoucsMe, isFoucsMe));

                    }
                })
        );
    }

    /**
     * 获取旅行入口链接地址
     */
    public void getStuTravelRootUrl() {
        addDisposable(mInteractor.getStuTravelRootUrl()
                .subscribeWith(new ApiSimpleObserver<PartenerUrlBean>(mView,true) {
                    @Override
                    public void onNext(String msg,BaseBean<PartenerUrlBean> response) {
                        if (response != null && response.getData() != null) {
                            // This writes a static field, so the URL is visible app-wide once the
                            // request succeeds.
                            BaseApi.STU_PARTNER_URL = response.getData().journey_entrance;
                        } else {
                            // When the response or its data is null, the field is set to a fixed
                            // URL passed through StandInHost.url.
                            BaseApi.STU_PARTNER_URL = StandInHost.url("http://h5.learnpad.example/mobile-learner/");
                        }
                        // The view gets the integer 1 in both branches.
                        mView.setData(1);
                    }
                })
        );
    }
}
