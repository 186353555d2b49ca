/*
 * Runs the lesson detail screen's requests: loading a lesson's detail, exchanging it by SKU,
 * recording playback progress, and flagging a free lesson. Detail and exchange show loading,
 * subscribe through ApiObserver, register with addDisposable and report to the view. A failed
 * exchange goes to exchangeFailed rather than showMessage. recordLessonPlay and addFreeLessonFlag
 * show no loading, and a progress record is registered and reported back only when it is flagged
 * as part of an exchange.
 */
package com.zenvevio.chat.apad.publiclesson.presenter;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.publiclesson.contract.PublicLessonDetailContract;
import com.zenvevio.chat.apad.publiclesson.model.bean.ExchangeLessonBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.LessonDetailBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.RecordLessonPlayBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.RecordLessonPlayResultBean;
import com.zenvevio.chat.library.base.presenter.BasePresenter;

import io.reactivex.disposables.Disposable;

public class PublicLessonDetailPresenter extends BasePresenter<PublicLessonDetailContract.View,PublicLessonDetailContract.Interactor>{

    public PublicLessonDetailPresenter(PublicLessonDetailContract.View mView, PublicLessonDetailContract.Interactor mInteractor) {
        super(mView, mInteractor);
    }

    public void getPublicLessonDetail(String cid, String uid) {
        mView.showLoading();
        addDisposable(mInteractor.getPublicLessonDetail(cid,uid)
                .subscribeWith(new ApiObserver<LessonDetailBean>() {
                    @Override
                    public void onNext(String tag, BaseBean<LessonDetailBean> lessonDetailBeanBaseBean) {
                        mView.hideLoading();
                        // A reply with null data hides loading and stops there, so the view gets
                        // neither a success call nor an error message.
                        if (lessonDetailBeanBaseBean.getData() != null) {
                            mView.getDetailSuccess(lessonDetailBeanBaseBean.getData());
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        mView.hideLoading();
                        mView.showMessage(s);
                    }
                }));
    }

    public void exchangeLesson(String skuId, int opeType) {
        mView.showLoading();
        addDisposable(mInteractor.exchangeLesson(skuId,opeType).subscribeWith(new ApiObserver<ExchangeLessonBean>() {
            @Override
            public void onNext(String s, BaseBean<ExchangeLessonBean> exchangeLessonBeanBaseBean) {
                mView.hideLoading();
                if(exchangeLessonBeanBaseBean.getData()!=null){
                    mView.exchangeSuccess(exchangeLessonBeanBaseBean.getData());
                }
            }

            @Override
            public void onError(int i, String s) {
                mView.hideLoading();
                // The failure text reaches the view through exchangeFailed, not through the
                // generic showMessage used by the other calls.
                mView.exchangeFailed(s);
            }
        }));
    }

    /**
     * When isExchange is true, the view's afterExchangeInit runs once the request ends, whether it
     * succeeds or fails; when it is false, the reply is not passed on.
     */
    public void recordLessonPlay(RecordLessonPlayBean requestBean, boolean isExchange) {
        Disposable disposable = mInteractor.recordLessonPlay(requestBean).subscribeWith(new ApiObserver<RecordLessonPlayResultBean>() {
            @Override
            public void onNext(String s, BaseBean<RecordLessonPlayResultBean> recordLessonPlayResultBeanBaseBean) {
                // Success and failure both lead to afterExchangeInit, so the view carries on after
                // an exchange whether or not the progress was saved.
                if(isExchange){
                    mView.afterExchangeInit();
                }
            }

            @Override
            public void onError(int i, String s) {
                if(isExchange){
                    mView.afterExchangeInit();
                }
            }
        });
        // Only the exchange record calls back into the view. A plain record is sent as the player
        // stops, just before the screen may close, so it is left to finish.
        if (isExchange) {
            addDisposable(disposable);
        }
    }

    /**
     * Sends the flag and ignores both the reply and any error; nothing is shown on the view, and
     * the subscription is held only in a local variable.
     */
    public void addFreeLessonFlag(String cid){
        Disposable disposable = mInteractor.addFreeLessonFlag(cid).subscribeWith(new ApiObserver() {
            @Override
            public void onNext(String s, Object objectBaseBean) {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }
}
