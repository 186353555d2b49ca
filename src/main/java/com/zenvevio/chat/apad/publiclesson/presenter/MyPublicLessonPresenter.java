/*
 * Drives the user's own public lesson list: a first-page load, loading more pages one at a time,
 * opening one lesson's detail, and deleting a lesson. Each action shows loading on the view and
 * subscribes to the matching interactor Observable through an ApiObserver, registering the
 * subscription with addDisposable. When the reply comes, it hides loading and passes either the
 * data or the error text to the view. The two list methods share pageNo: getMyLessonData resets it
 * to 1 and each load that returns data moves it on. So getMyLessonDataMore asks for the page after
 * the last one received.
 */
package com.zenvevio.chat.apad.publiclesson.presenter;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.publiclesson.contract.MyPublicLessonContract;
import com.zenvevio.chat.apad.publiclesson.model.bean.LessonDetailBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.PublicLessonMyCourseBean;
import com.zenvevio.chat.library.base.presenter.BasePresenter;
import com.zenvevio.chat.library.utils.ListUtils;

public class MyPublicLessonPresenter extends BasePresenter<MyPublicLessonContract.View,MyPublicLessonContract.Interactor>{
    /**
     * Set only by getMyLessonDataMore and passed to the view with each extra page.
     */
    private boolean isLastPage = false;
    /**
     * The next page to request; it starts at 1 and advances only after a reply that carries data.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    public MyPublicLessonPresenter(MyPublicLessonContract.View mView, MyPublicLessonContract.Interactor mInteractor) {
        super(mView, mInteractor);
    }
    public void getMyLessonData() {
        // Restarting at page 1 throws away paging progress; for example, after pages 1 to 3 have
        // loaded, the counter goes from 4 back to 1.
        pageNo = 1;
        mView.showLoading();
        addDisposable(mInteractor.getMyLessonData(pageNo, pageSize).subscribeWith(new ApiObserver<PublicLessonMyCourseBean>() {

            @Override
            public void onNext(String tag, BaseBean<PublicLessonMyCourseBean> publicLessonMyCourseBeanBaseBean) {
                mView.hideLoading();
                // A reply with null data leaves pageNo at 1, so the next getMyLessonDataMore asks
                // for page 1 again.
                if (publicLessonMyCourseBeanBaseBean.getData() != null) {
                    // After a first load the counter reads 2, which is the page
                    // getMyLessonDataMore fetches next.
                    pageNo++;
                    mView.getMyLessonData(publicLessonMyCourseBeanBaseBean.getData());
                }

            }

            @Override
            public void onError(int i, String s) {
                mView.hideLoading();
                mView.showMessage(s);
            }
        }));
    }

    public void getMyLessonDataMore() {

        mView.showLoading();
        addDisposable(mInteractor.getMyLessonData(pageNo, pageSize).subscribeWith(new ApiObserver<PublicLessonMyCourseBean>() {

            @Override
            public void onNext(String tag, BaseBean<PublicLessonMyCourseBean> publicLessonMyCourseBeanBaseBean) {
                mView.hideLoading();
                // A null or empty list counts as the end: pageNo stays where it is and the view
                // gets a message instead of new items, so a later call asks for the same page
                // again.
                if (publicLessonMyCourseBeanBaseBean.getData() != null&&!ListUtils.isEmpty(publicLessonMyCourseBeanBaseBean.getData().data)) {
                    pageNo++;
                    // Example: with pageSize 10, a page of 7 items gives true, and a page of 10
                    // gives false.
                    isLastPage = publicLessonMyCourseBeanBaseBean.getData().data.size()<pageSize;
                    mView.getMyLessonDataMore(publicLessonMyCourseBeanBaseBean.getData(), isLastPage);
                }else{
                    mView.showMessage("没有更多了");
                }
            }

            @Override
            public void onError(int i, String s) {
                mView.hideLoading();
                mView.showMessage(s);
            }
        }));
    }

    public void getPublicLessonDetail(String cid, String uid) {
        mView.showLoading();
        addDisposable(mInteractor.getPublicLessonDetail(cid,uid)
                .subscribeWith(new ApiObserver<LessonDetailBean>() {
                    @Override
                    public void onNext(String tag, BaseBean<LessonDetailBean> lessonDetailBeanBaseBean) {
                        mView.hideLoading();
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

    public void delete(String cid){
        mView.showLoading();
        // The raw ApiObserver accepts any reply, so deleteSuccess runs whenever onNext is reached,
        // without looking at the body.
        addDisposable(mInteractor.deleteMyLesson(cid).subscribeWith(new ApiObserver() {
            @Override
            public void onNext(String s, Object objectBaseBean) {
                mView.hideLoading();
                mView.deleteSuccess();
            }

            @Override
            public void onError(int i, String s) {
                mView.hideLoading();
                mView.showMessage(s);
            }
        }));
    }
}
