/*
 * Loads the public-lesson filter data and the paged lesson list through the interactor, and hands
 * each result or error message to the view. getPublicLessonUnit fills the unit list and tabs in
 * one call. getPublicLessonIndex starts a fresh listing at page 1, and getPublicLessonMore
 * requests whatever page pageNo has reached. Both listing methods share pageNo, which only a
 * response with data moves forward, so a "more" call made before any index response asks for page
 * 1 again. Each subscription is passed to addDisposable, and every callback hides the loading
 * indicator first.
 */
package com.zenvevio.chat.apad.publiclesson.presenter;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.publiclesson.contract.PublicLessonContract;
import com.zenvevio.chat.apad.publiclesson.model.bean.PublicLessonIndexBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.PublicLessonTypeBean;
import com.zenvevio.chat.library.base.presenter.BasePresenter;
import com.zenvevio.chat.library.utils.ListUtils;

public class PublicLessonPresenter extends BasePresenter<PublicLessonContract.View, PublicLessonContract.Interactor> {
    /**
     * Next page to request. It starts at 1, and the index and "more" callbacks advance it only
     * when a response with data arrives.
     */
    private int pageNo = 1;//当前页
    private int pageSize = 15;//每页显示数量
    /**
     * Sequence number of the latest index call. Responses carrying an older number are dropped.
     */
    private int indexRequest;//最新一次首页请求的序号

    public PublicLessonPresenter(PublicLessonContract.View mView, PublicLessonContract.Interactor mInteractor) {
        super(mView, mInteractor);
    }

    //获取公开课类型
    public void getPublicLessonUnit(String subject, String grade) {
        mView.showLoading();
        addDisposable(mInteractor.getPublicLessonUnit(subject, grade).subscribeWith(new ApiObserver<PublicLessonTypeBean>() {
            @Override
            public void onNext(String tag, BaseBean<PublicLessonTypeBean> publicLessonTypeBeanBaseBean) {
                mView.hideLoading();
                // A null payload goes to noData. Failures take the onError path, which only shows
                // the message.
                if (publicLessonTypeBeanBaseBean.getData() != null) {
                    mView.showUnitList(publicLessonTypeBeanBaseBean.getData().pairs);
                    mView.showTabList(publicLessonTypeBeanBaseBean.getData().listTypes);
                } else {
                    mView.noData();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                mView.hideLoading();
                mView.showMessage(errorMsg);
            }
        }));
    }

    //公开课index 接口
    public void getPublicLessonIndex(String subject, String grade, String unitId, String keyword) {
        // A new search always restarts from the first page, whatever "more" loads came before it.
        pageNo = 1;
        // Captures this call's number. For example, if two searches start back to back, they get 1
        // and 2 and indexRequest ends at 2, so the reply to search 1 is ignored even if it arrives
        // last.
        final int request = ++indexRequest;
        mView.showLoading();
        addDisposable(mInteractor.getPublicLessonIndex(pageNo, pageSize, subject, grade, unitId, keyword).subscribeWith(new ApiObserver<PublicLessonIndexBean>() {
            @Override
            public void onNext(String tag, BaseBean<PublicLessonIndexBean> publicLessonIndexBeanBaseBean) {
                mView.hideLoading();
                // A stale reply has already hidden the loading indicator above but never reaches
                // the list.
                if (request != indexRequest) {
                    return;
                }
                if (publicLessonIndexBeanBaseBean.getData() != null) {
                    // After page 1 arrives, pageNo becomes 2, so the next getPublicLessonMore asks
                    // for page 2. An empty page still advances it here, since only null is
                    // checked.
                    pageNo += 1;
                    mView.getPublicLessonIndex(publicLessonIndexBeanBaseBean.getData());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                mView.hideLoading();
                mView.showMessage(errorMsg);
            }
        }));
    }

    //加载更多
    public void getPublicLessonMore(String subject, String grade, String unitId, String keyword) {
        mView.showLoading();
        addDisposable(mInteractor.getPublicLessonIndex(pageNo, pageSize, subject, grade, unitId, keyword).subscribeWith(new ApiObserver<PublicLessonIndexBean>() {
            @Override
            public void onNext(String tag, BaseBean<PublicLessonIndexBean> publicLessonIndexBeanBaseBean) {
                mView.hideLoading();
                // The page must be non-null and have a non-empty item list. Otherwise pageNo stays
                // put, so a later retry asks for the same page.
                if (publicLessonIndexBeanBaseBean.getData() != null && !ListUtils.isEmpty(publicLessonIndexBeanBaseBean.getData().pageCommodities.data)) {
                    pageNo += 1;
                    mView.getMorePublicLessinList(publicLessonIndexBeanBaseBean.getData());
                } else {
                    mView.showMessage("没有更多了");
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                mView.hideLoading();
                mView.showMessage(errorMsg);
            }
        }));
    }
}
