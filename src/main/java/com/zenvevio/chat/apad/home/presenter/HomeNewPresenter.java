/*
 * Drives the home screen by loading index, remind-board, invite and topic data, by sending
 * registration, punch-card and sign-in requests, and by building game-courseware download lists,
 * passing each result or error to the view. Network calls go through the interactor, and each
 * subscription made here is handed to addDisposable. After a successful index load, a logged-in
 * user gets a remind-board poll every minute, held in homeTimingDisposable and stopped by
 * disposeTiming. The courseware flows first fetch courseware info, then request each manifest, and
 * merge the two into GameCoursewareBean objects for the view.
 */
package com.zenvevio.chat.apad.home.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.base.retrofit.observer.SimpleBaseObserver;
import com.zenvevio.chat.apad.bean.UpdataVersionEvent;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.course.presenter.BaseIntoCoursePresenter;
import com.zenvevio.chat.apad.home.contract.HomeNewFragmentContract;
import com.zenvevio.chat.apad.home.model.bean.AppointmentBean;
import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;
import com.zenvevio.chat.apad.home.model.bean.HomeInviteInfoBean;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.apad.home.model.bean.PunchCardBean;
import com.zenvevio.chat.apad.home.model.bean.RemindBoardBean;
import com.zenvevio.chat.apad.home.model.bean.TopicsListBean;
import com.zenvevio.chat.apad.local.bean.GameCoursewareBean;
import com.zenvevio.chat.apad.local.bean.LessonAllZmgInfo;
import com.zenvevio.chat.apad.local.bean.LessonZmgInfo;
import com.zenvevio.chat.apad.local.bean.ManiFest;
import com.zenvevio.chat.apad.local.bean.ZmgCswares;
import com.zenvevio.chat.apad.update.DownloadKidsDialog;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.SignSuccessBean;
import com.zenvevio.chat.apad.utils.BusinessUtils;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Extends BaseIntoCoursePresenter and overrides its getCurrentLessonDownloadZmg. mView and
 * mInteractor come through the base constructor, so every method here assumes both were supplied.
 */
public class HomeNewPresenter extends BaseIntoCoursePresenter<HomeNewFragmentContract.View, HomeNewFragmentContract.Interactor> {

    /**
     * Handle of the running remind-board poll. It is null until setHomeInfoTiming first subscribes
     * and is replaced on each later call.
     */
    private Disposable homeTimingDisposable;
    /**
     * Next topic page to request. It starts at 1 and advances only after a page with data arrives,
     * so a failed or empty load asks for the same page again. Nothing in this class resets it.
     */
    private int pageNo = 1;
    private Disposable lessonTimingDisposable;

    public HomeNewPresenter(HomeNewFragmentContract.View mView, HomeNewFragmentContract.Interactor mInteractor) {
        super(mView, mInteractor);
    }


    /**
     * Subscribes to the index request and then starts getInviteInfo without waiting for it.
     * showLoading only decides whether a spinner is shown first. Both callbacks call hideLoading,
     * so the spinner can end with whichever answer arrives first.
     */
    public void getIndexInfo(boolean showLoading) {
        if (showLoading) {
            mView.showLoading();
        }
        addDisposable(mInteractor.getHomeIndexInfo().subscribeWith(new ApiObserver<HomeIndexBean>() {
            @Override
            public void onNext(String tag, BaseBean<HomeIndexBean> homeBaseBean) {
                mView.hideLoading();
                if (homeBaseBean.getData() != null) {
                    // Descriptions are shortened in place before the view gets the data, so the
                    // view only ever sees the truncated text.
                    splitNewsDesc(homeBaseBean);
                    mView.getIndexInfoSuccess(homeBaseBean.getData());
                    // Only logged-in users poll the remind board
                    if (UserHelper.isLogin()) {
                        setHomeInfoTiming();
                    } else {
                        disposeTiming();
                    }
                    // A response with null data skips the view call, the timer change and this
                    // paid-status save alike.
                    UserHelper.savePaidStatus(homeBaseBean.getData().isHasPaidRecord());
                }
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
                mView.showMessage(msg);
                // On failure the view gets the message and the error view, and the existing poll
                // is left as it was.
                mView.showErrorView();
            }
        }));
        // Runs whatever the index outcome, because it is started outside the index callbacks.
        getInviteInfo();
    }

    /**
     * Truncates news descriptions longer than 60 characters.
     */
    private void splitNewsDesc(BaseBean<HomeIndexBean> homeBaseBean) {
        // Null data or a null list leaves the response untouched. Null descriptions are skipped
        // one by one.
        if (homeBaseBean.getData() != null && homeBaseBean.getData().getCyvozoBbsPad() != null) {
            List<HomeIndexBean.CyvozoBbsPadBean> cyvozoBbsPad = homeBaseBean.getData().getCyvozoBbsPad();
            for (int i = 0; i < cyvozoBbsPad.size(); i++) {
                if (cyvozoBbsPad.get(i).getDescription() != null && cyvozoBbsPad.get(i).getDescription().length() > 60) {
                    try {
                        // Example: a 75-character description keeps its first 60 characters and a
                        // 60-character one is unchanged. The length counts UTF-16 units, so the
                        // cut can fall inside a surrogate pair.
                        cyvozoBbsPad.get(i).setDescription(cyvozoBbsPad.get(i).getDescription().substring(0, 60));
                    } catch (Exception e) {
                        Logger.d("\u6587\u5b57\u5904\u7406\u5931\u8d25");
                    }
                }
            }
        }
    }

    /**
     * Runs once per poll tick. An error only shows a message and does not stop the timer, because
     * the tick subscription and this request are separate.
     */
    public void getIndexInfoRemind() {
        addDisposable(mInteractor.getIndexInfoRemind().subscribeWith(new ApiObserver<RemindBoardBean>() {
            @Override
            public void onNext(String tag, BaseBean<RemindBoardBean> homeBaseBean) {
                if (homeBaseBean.getData() != null) {
                    mView.getIndexInfoRemindSuccess(homeBaseBean.getData());
                }
            }

            @Override
            public void onError(int code, String msg) {
                mView.showMessage(msg);
            }
        }));
    }

    /**
     * Spinner on, then the invite data goes to the view. Null data just hides the spinner.
     */
    public void indexInvite() {
        mView.showLoading();
        addDisposable(mInteractor.indexInvite().subscribeWith(new ApiObserver<InviteBean>() {
            @Override
            public void onNext(String tag, BaseBean<InviteBean> invitationCodeBaseBean) {
                mView.hideLoading();
                if (invitationCodeBaseBean.getData() != null) {
                    mView.indexInviteSuccess(invitationCodeBaseBean.getData());
                }
            }


            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
                mView.showMessage(msg);
            }
        }));
    }

    /**
     * All four values are passed to the interactor as given. On success the response data goes to
     * the view without a null check.
     */
    public void indexRegister(String userName, String mobile, String grade, String weakSubject) {
        mView.showLoading();
        addDisposable(mInteractor.indexRegister(userName, mobile, grade, weakSubject)
                .subscribeWith(new ApiObserver<AppointmentBean>() {
                    @Override
                    public void onNext(String tag, BaseBean<AppointmentBean> value) {
                        mView.hideLoading();
                        mView.indexRegisterSuccess(value.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideLoading();
                        mView.showMessage(msg);
                    }


                }));
    }


    /**
     * Refreshes the remind board once a minute, starting immediately.
     */
    public void setHomeInfoTiming() {

        // Disposing the previous poll first keeps a single timer alive even when getIndexInfo
        // succeeds several times in a row.
        if (null != homeTimingDisposable && !homeTimingDisposable.isDisposed()) {
            homeTimingDisposable.dispose();
        }
        // With zero initial delay, interval emits 0 right away and then 1, 2 and so on each
        // minute. observeOn delivers the ticks on the main thread, where each one triggers a
        // remind request.
        Observable.interval(0, 1, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is captured here because subscribe with an Observer returns
                        // nothing. Without it, neither the restart above nor disposeTiming could
                        // stop this timer.
                        homeTimingDisposable = d;
                        addDisposable(homeTimingDisposable);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        getIndexInfoRemind();
                    }

                    // An error would end the interval silently, and nothing restarts it until
                    // setHomeInfoTiming is called again.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * The null and isDisposed checks let this run before any timer was started, or twice in a row,
     * without effect.
     */
    public void disposeTiming() {
        if (null != homeTimingDisposable && !homeTimingDisposable.isDisposed()) {
            homeTimingDisposable.dispose();
        }
        if (null != lessonTimingDisposable && !lessonTimingDisposable.isDisposed()) {
            lessonTimingDisposable.dispose();
        }
    }

    /**
     * realPosition is not sent to the server. It is handed back to the view together with the
     * punch result.
     */
    public void punchCard(String planUid, String planName, int planType, int realPosition) {
        mView.showLoading();
        addDisposable(mInteractor.punchCard(planUid, planName, planType).
                subscribeWith(new ApiObserver<PunchCardBean>() {
                    @Override
                    public void onNext(String tag, BaseBean<PunchCardBean> value) {
                        mView.hideLoading();
                        mView.punchCardSuccess(value.getData(), realPosition);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideLoading();
                        mView.showMessage(msg);
                    }
                }));
    }

    /**
     * Sends the current pageNo together with sid. pageNo advances only inside the success
     * callback, so two calls made before an answer arrives request the same page.
     */
    public void getTopics(int sid) {
        mView.showLoading();
        addDisposable(mInteractor.getTopics(pageNo, sid).subscribeWith(new ApiObserver<TopicsListBean>() {
            @Override
            public void onNext(String msg, BaseBean<TopicsListBean> baseBean) {
                mView.hideLoading();
                if (baseBean.getData() != null) {
                    pageNo += 1;
                    mView.getTopicsSuccess(baseBean.getData());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                mView.hideLoading();
                mView.showMessage(msg);
            }
        }));
    }

    /**
     * Collects the downloadable game coursewares of the current day and shows them all.
     */
    public void getCurrentDayDownloadZmg() {
        // Without a token nothing is requested and the view is never called.
        if (TextUtils.isEmpty(HeaderHelper.getToken())) return;
        addDisposable(mInteractor.getCurrentDayDownloadZmg()
                .compose(RxRetrofitComposer.netWorkLoadingScheduler(mView))
                .subscribeWith(new ApiObserver<List<LessonAllZmgInfo>>() {
                    @Override
                    public void onNext(String tag, BaseBean<List<LessonAllZmgInfo>> listBaseBean) {
                        List<LessonAllZmgInfo> data = listBaseBean.getData();
                        // A null or empty list ends here, and showDownAll is not called.
                        if (data == null || data.isEmpty()) return;
                        List<LessonAllZmgInfo> list = new ArrayList<>();
                        for (LessonAllZmgInfo zmgInfo : data) {
                            ZmgCswares zmgCswares = zmgInfo.getZmgCsware();
                            // Entries with no courseware or an empty manifest are dropped. If none
                            // remain, the method stops before any manifest request.
                            if (zmgCswares == null || TextUtils.isEmpty(zmgCswares.getManifest()))
                                continue;
                            list.add(zmgInfo);
                        }
                        if (list.isEmpty()) return;
                        // These three lists are filled from inside the Rx chain and read together
                        // in onComplete.
                        List<GameCoursewareBean> gameCoursewareList = new CopyOnWriteArrayList<>();
                        final List<ManiFest> maniFestList = new CopyOnWriteArrayList<>();
                        final List<ZmgCswares> zmgCswaresList = new CopyOnWriteArrayList<>();
                        addDisposable(Observable.fromIterable(list)
                                .map(new Function<LessonAllZmgInfo, ZmgCswares>() {
                                    @Override
                                    public ZmgCswares apply(LessonAllZmgInfo lessonAllZmgInfo) throws Exception {
                                        return lessonAllZmgInfo.getZmgCsware();
                                    }
                                })
                                .concatMap(new Function<ZmgCswares, ObservableSource<ManiFest>>() {
                                    @Override
                                    public ObservableSource<ManiFest> apply(ZmgCswares zmgCswares) throws Exception {
                                        zmgCswaresList.add(zmgCswares);
                                        return mInteractor.getZmgDownloadInfo(zmgCswares.getManifest());
                                    }
                                })
                                .compose(RxRetrofitComposer.netWorkLoadingScheduler(mView))
                                .subscribeWith(new SimpleBaseObserver<ManiFest>() {
                                    @Override
                                    public void onNext(String tag, ManiFest maniFest) {
                                        maniFestList.add(maniFest);
                                    }

                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                        // Pair coursewares with manifests only when every manifest was loaded
                                        if (zmgCswaresList.size() == maniFestList.size()) {
                                            int size = zmgCswaresList.size();
                                            for (int i = 0; i < size; i++) {
                                                GameCoursewareBean gameCoursewareBean = new GameCoursewareBean();
                                                // URL and version come from the manifest, while ID
                                                // and name come from the courseware at the same
                                                // index.
                                                gameCoursewareBean.setUrl(maniFestList.get(i).getUrl());
                                                gameCoursewareBean.setVersion(maniFestList.get(i).getVersion());
                                                gameCoursewareBean.setGameId(zmgCswaresList.get(i).getId());
                                                gameCoursewareBean.setName(zmgCswaresList.get(i).getName());
                                                gameCoursewareList.add(gameCoursewareBean);
                                            }
                                        }
                                        // Called even when the counts differ, so the view may
                                        // receive an empty list.
                                        mView.showDownAll(gameCoursewareList);
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                    }
                                }));
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                }));
    }

    /**
     * Looks up the game courseware of the given lesson and offers it for download.
     */
    @Override
    public void getCurrentLessonDownloadZmg(LessonBean homeLessonBean) {
        // Sends the lesson UID and ID, a lesson type derived from two lesson fields, the user's
        // grade, the subject, and the class type turned into a string.
        addDisposable(mInteractor.getCurrentLessonDownloadZmg(homeLessonBean.getLessonUid(),
                homeLessonBean.getLessonId(), BusinessUtils.getLessonType(homeLessonBean.getLessonType(), homeLessonBean.getType()),
                UserHelper.getUserGrade(), homeLessonBean.getSubject(), String.valueOf(homeLessonBean.getClassType()))
                .compose(RxRetrofitComposer.netWorkLoadingScheduler(mView))
                .subscribeWith(new ApiObserver<LessonZmgInfo>() {
                    @Override
                    public void onNext(String tag, BaseBean<LessonZmgInfo> lessonZmgInfoBaseBean) {
                        LessonZmgInfo data = lessonZmgInfoBaseBean.getData();
                        // Missing info, missing courseware and an empty manifest all fall back to
                        // checkNetState with the same lesson, as does a failure of this first
                        // request.
                        if (data == null || data.getZmgCsware() == null) {
                            mView.checkNetState(homeLessonBean);
                            return;
                        }
                        ZmgCswares zmgCswares = data.getZmgCsware();
                        if (TextUtils.isEmpty(zmgCswares.getManifest())) {
                            mView.checkNetState(homeLessonBean);
                            return;
                        }
                        // ID and name are set now. Version and URL are filled in only once the
                        // manifest arrives.
                        final GameCoursewareBean gameCoursewareBean = new GameCoursewareBean();
                        gameCoursewareBean.setGameId(zmgCswares.getId());
                        gameCoursewareBean.setName(zmgCswares.getName());
                        // The second request turns the manifest reference into a version and a
                        // URL. Only after it succeeds does the view get the download hint.
                        addDisposable(mInteractor.getZmgDownloadInfo(zmgCswares.getManifest())
                                .compose(RxRetrofitComposer.netWorkLoadingScheduler(mView))
                                .subscribeWith(new SimpleBaseObserver<ManiFest>() {
                                    @Override
                                    public void onNext(String tag, ManiFest maniFest) {
                                        gameCoursewareBean.setVersion(maniFest.getVersion());
                                        gameCoursewareBean.setUrl(maniFest.getUrl());
                                        mView.showDownHint(homeLessonBean, gameCoursewareBean);
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        // A manifest failure shows a fixed message instead of
                                        // falling back to checkNetState.
                                        mView.showMessage("\u8bfe\u4ef6\u6570\u636e\u89e3\u6790\u9519\u8bef");
                                    }
                                }));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.checkNetState(homeLessonBean);
                    }
                }));
    }


    /**
     * Shows the download-kids dialog when childBu is set and the cycle has passed,
     * otherwise posts the version update event.
     */
    public void childBu(Context context) {
        // Every path ends in an UpdataVersionEvent with both flags false, either at once or after
        // the dialog is cancelled.
        addDisposable(mInteractor.childBu().subscribeWith(new ApiObserver<LessonBean>() {
            @Override
            public void onNext(String tag, BaseBean<LessonBean> lessonBeanBaseBean) {
                if (null != lessonBeanBaseBean && lessonBeanBaseBean.getData() != null) {
                    if (lessonBeanBaseBean.getData().childBu) {

                        // time is given in seconds
                        if ((System.currentTimeMillis() - SPUtils.getSpUtils().getLong("childbu_cycle")) > lessonBeanBaseBean.getData().time * 1000) {
                            // The time is stamped before the dialog is shown, so the next cycle is
                            // counted from this display and not from when it is closed.
                            SPUtils.getSpUtils().put("childbu_cycle", System.currentTimeMillis());
                            new DownloadKidsDialog.Builder(context)
                                    .setTheme(R.style.DialogTheme)
                                    .setCancelable(false)
                                    .setCanceledOnTouchOutside(false)
                                    .setDownloadKids(context.getResources().getString(R.string.download_kids_des), false, "\u6682\u65f6\u4e0d")
                                    .setDownloadKidsClickListener(new DownloadKidsDialog.OnDownloadKidsClickListener() {
                                        @Override
                                        public void onCancelClick() {
                                            // While the dialog is open, the version event is held
                                            // back until this cancel action.
                                            EventBusHelper.post(new UpdataVersionEvent(false, false));
                                        }
                                    }).build().show();
                            // Returns here so the event below is not posted a second time.
                            return;
                        }
                    }
                }
                // Reached when childBu is false, when data is absent, or when the cycle has not
                // yet passed.
                EventBusHelper.post(new UpdataVersionEvent(false, false));
            }

            @Override
            public void onError(int code, String msg) {
                // A failed request still posts the event, so the version check goes on without
                // this step.
                EventBusHelper.post(new UpdataVersionEvent(false, false));
            }
        }));
    }

    /**
     * Spinner on, then the sign result goes to the view as returned. Failures only show the
     * message.
     */
    public void sign() {
        mView.showLoading();
        addDisposable(mInteractor.sign().subscribeWith(new ApiObserver<SignSuccessBean>() {
            @Override
            public void onNext(String tag, BaseBean<SignSuccessBean> value) {
                mView.hideLoading();
                mView.signSuccess(value.getData());
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
                mView.showMessage(msg);
            }
        }));
    }

    /**
     * Also calls hideLoading, which can end the spinner that getIndexInfo started. A failure goes
     * to getInviteInfoFailed instead of showing a message.
     */
    public void getInviteInfo() {
        addDisposable(mInteractor.getInviteInfo().subscribeWith(new ApiObserver<HomeInviteInfoBean>() {
                    @Override
                    public void onNext(String msg, BaseBean<HomeInviteInfoBean> baseBean) {
                        mView.hideLoading();
                        mView.getInviteInfoSuccess(baseBean.getData());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        mView.hideLoading();
                        mView.getInviteInfoFailed();
                    }
                }
        ));
    }

}
