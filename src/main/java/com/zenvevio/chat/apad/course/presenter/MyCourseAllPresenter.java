/*
 * Loads paged not-yet-started lessons for one subject and keeps them current with a repeating
 * one-minute timer. init stores the subject and loads the first page with a loading dialog.
 * getUnstartLessons tracks pageNo and isHaveMore and passes results to the view's
 * getUnstartLessons. setTiming starts or restarts the timer, whose ticks ask the view to refresh
 * on the main thread, and disposeTiming stops it. The timer's disposable is also registered with
 * the base presenter's disposables.
 */
package com.zenvevio.chat.apad.course.presenter;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.course.contract.MyCourseAllContract;
import com.zenvevio.chat.apad.course.model.bean.UnstartLessonsBean;
import com.zenvevio.chat.library.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *     desc   : 我的课程未开始列表逻辑控制
 * </pre>
 */
public class MyCourseAllPresenter extends BaseIntoCoursePresenter<MyCourseAllContract.View, MyCourseAllContract.Interactor> {
    private int pageSize = 10, pageNo = 1;
    private String selectSubject = "";
    private boolean isHaveMore = true;
    /**
     * This is non-null after the first setTiming and is never cleared. That lets it record that a
     * timer has run before, so later restarts fire at once.
     */
    private Disposable timingDisposable;

    public MyCourseAllPresenter(MyCourseAllContract.View view, MyCourseAllContract.Interactor interactor) {
        super(view, interactor);
    }

    /**
     * Stores the subject filter used by every later page request, then loads page 1 with the
     * loading dialog.
     */
    public void init(String selectSubject) {
        this.selectSubject = selectSubject;
        getUnstartLessons(false, true);

    }

    public void setTiming() {
        // isStart is true whenever an earlier setTiming has run, even if disposeTiming has already
        // stopped that timer. The old subscription is disposed first so that two timers never tick
        // together.
        boolean isStart = false;
        if (null == this.timingDisposable) {
            isStart = false;
        }else {
            isStart = true;
        }
        if (null != this.timingDisposable && !this.timingDisposable.isDisposed()) {
            this.timingDisposable.dispose();
        }
        // 首次启动延迟一分钟，重新启动时立即刷新
        Observable.interval(isStart ? 0 : 1, 1, TimeUnit.MINUTES).
                subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The field is set here, before any tick, so that disposeTiming and the
                        // next setTiming can reach this subscription.
                        timingDisposable = d;
                        addDisposable(timingDisposable);
                    }

                    @Override
                    public void onNext(Long value) {
                        mView.refreshUnStartLessons();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Stops the timer but keeps the field, so the next setTiming starts with zero delay.
     */
    public void disposeTiming() {
        if (null != this.timingDisposable && !this.timingDisposable.isDisposed()) {
            this.timingDisposable.dispose();
        }
    }

    /**
     * isShowDialog picks the indicator: a loading dialog is shown now, or else any refresh
     * indicator is hidden. isLoadMore false restarts at page 1 and turns paging back on. After the
     * last page, a load-more only hides refreshing.
     */
    public void getUnstartLessons(boolean isLoadMore, boolean isShowDialog) {
        if (isShowDialog) {
            mView.showLoading();
        } else {
            mView.hideRefreshing();
        }
        if (!isLoadMore) {
            pageNo = 1;
            isHaveMore = true;
        }
        if (!isHaveMore) {
            mView.hideRefreshing();
            return;
        }
        addDisposable(mInteractor.getUnstartLessons(pageNo, pageSize, selectSubject)
                .subscribeWith(new ApiObserver<UnstartLessonsBean>() {

                    @Override
                    public void onNext(String message, BaseBean<UnstartLessonsBean> response) {
                        if (isShowDialog) {
                            mView.hideLoading();
                        } else {
                            mView.hideRefreshing();
                        }
                        // A full page of 10 moves pageNo to 2 and keeps isHaveMore. A page of 4
                        // sets isHaveMore false. An empty or missing page changes nothing, so the
                        // next load-more asks for the same page; on a refresh it empties the view.
                        if (null != response.getData() && !ListUtils.isEmpty(response.getData().getLessonList())) {
                            pageNo += 1;
                            if (response.getData().getLessonList().size() < pageSize) {
                                isHaveMore = false;
                            }
                            mView.getUnstartLessons(isLoadMore, response.getData());
                        } else if (!isLoadMore) {
                            mView.getUnstartLessons(false, null != response.getData() ? response.getData() : new UnstartLessonsBean());
                        }

                    }

                    @Override
                    public void onError(int code, String message) {
                        // Failure hides the indicator chosen at the start and shows the server
                        // message. pageNo and isHaveMore stay unchanged, so a retry asks for the
                        // same page.
                        if (isShowDialog) {
                            mView.hideLoading();
                        } else {
                            mView.hideRefreshing();
                        }
                        mView.showMessage(message);
                    }
                }));
    }
}
