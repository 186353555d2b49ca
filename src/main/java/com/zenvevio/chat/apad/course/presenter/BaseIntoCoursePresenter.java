/*
 * Shared presenter logic for entering a lesson. openClass sends the client's user agent and
 * version to the open-class endpoint and reports the result to the view. beforeStart throttles
 * taps, logs a tracking event and shows loading, then asks the interactor to check the lesson and
 * hands the response to CheckUserLessonObserver. getCurrentLessonDownloadZmg fetches courseware
 * info. If a manifest URL exists, it loads the manifest and asks the view to show a download hint;
 * otherwise it falls back to checkNetState, which stores the lesson UID and calls
 * beforeStartSuccess.
 */
package com.zenvevio.chat.apad.course.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyvozo.tracker2.am.base.ZMTrackerAPI;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.base.retrofit.observer.CheckUserLessonObserver;
import com.zenvevio.chat.apad.base.retrofit.observer.SimpleBaseObserver;
import com.zenvevio.chat.apad.bean.FullLinkPointConstant;
import com.zenvevio.chat.apad.course.contract.IBaseIntoCourseInteractor;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.course.model.bean.OpenClassBean;
import com.zenvevio.chat.apad.local.bean.GameCoursewareBean;
import com.zenvevio.chat.apad.local.bean.LessonZmgInfo;
import com.zenvevio.chat.apad.local.bean.ManiFest;
import com.zenvevio.chat.apad.local.bean.ZmgCswares;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.utils.BusinessUtils;
import com.zenvevio.chat.apad.utils.UserAgentUtils;
import com.zenvevio.chat.library.base.presenter.BasePresenter;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.utils.AppUtils;
import com.zenvevio.chat.library.utils.CommonUtil;
import com.zenvevio.chat.library.utils.StringUtils;

import java.util.HashMap;

public class BaseIntoCoursePresenter<V extends EntranceLessonView, M extends IBaseIntoCourseInteractor> extends BasePresenter {


    /**
     * These typed copies of the view and interactor are also passed to BasePresenter, so
     * subclasses can call EntranceLessonView and IBaseIntoCourseInteractor methods without casts.
     */
    protected V mView;
    protected M mInteractor;

    public BaseIntoCoursePresenter(V view, M interactor) {
        super(view, interactor);
        this.mView = view;
        this.mInteractor = interactor;
    }

    /**
     * 调用开课接口进课
     */
    public void openClass(Activity activity) {
        // Loading is shown before the request, and both onNext and onError hide it.
        mView.showLoading();
        final HashMap param = new HashMap<String, Object>();
        param.put("userAgent", UserAgentUtils.getUserAgent(activity));
        // For example, version name 1.2.3 produces "Apad_HD:1.2.3_s".
        param.put("clientVersion", "Apad_HD:" + AppUtils.getVersionName(activity) + "_s");
        addDisposable(mInteractor.openClass(param)
                .compose(RxRetrofitComposer.<BaseBean<OpenClassBean>>netWorkLoadingScheduler(mView))
                .subscribeWith(new ApiObserver<OpenClassBean>() {

                    @Override
                    public void onNext(String requestId, BaseBean<OpenClassBean> bean) {
                        mView.hideLoading();
                        // When the response has null data, the loading is hidden but the view gets
                        // no success or error callback.
                        if (bean.getData() != null) {
                            mView.openClassSuccess(bean.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        mView.hideLoading();
                        mView.showMessage(error);
                    }
                }));
    }


    /**
     * Overload for a normal lesson: isStartTeachTest is false, so the lesson is checked by
     * getLessonUID().
     */
    public void beforeStart(Context context, final LessonBean lessonBean) {
        beforeStart(context, lessonBean, false);
    }

    public void beforeStart(Context context, final LessonBean lessonBean, final boolean isStartTeachTest) {
        // Returns at once when isFastClick(3000) reports false or the lesson is null. The click
        // check runs first, so it is consulted even for a null lesson.
        if (!CommonUtil.isFastClick(3 * 1000) || lessonBean == null) {
            return;
        }
        Log.e("beforeStart", "-------------------------");
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceId", AppUtils.getRealDeviceId(context));
        map.put("userId", UserHelper.getUserId());
        ZMTrackerAPI.track("tec_before_start", map);
        mView.showLoading();

        // A classType of 1 is sent as 2, and any other value is sent as 1. For example, classType
        // 0 or 3 sends 1.
        int mClassType = lessonBean.getClassType() == 1 ? 2 : 1;
        // A blank lessonUID is filled from lessonUid, so the non-test branch below and
        // checkNetState later have a value.
        if (StringUtils.isBlank(lessonBean.getLessonUID())) {
            lessonBean.setLessonUID(lessonBean.getLessonUid());
        }
        // A teaching test is checked by lessonUid and any other lesson by lessonUID. The response
        // goes to CheckUserLessonObserver together with the view, the lesson and the context. This
        // method does not hide the loading it showed above.
        addDisposable(mInteractor.checkUserLessonPre(isStartTeachTest ? lessonBean.getLessonUid() :
                lessonBean.getLessonUID(), mClassType,
                BusinessUtils.getLessonType(lessonBean.getLessonType(), lessonBean.getType()))
                .subscribeWith(new CheckUserLessonObserver<LessonBean>(mView, lessonBean, context)));
    }


    public void checkNetState(LessonBean homeLessonBean) {
        // Only the view is null-checked; homeLessonBean is used without a check.
        if (mView == null) {
            return;
        }
        // The UID is stored in FullLinkPointConstant before beforeStartSuccess runs.
        FullLinkPointConstant.setUid(homeLessonBean.getLessonUID());

        mView.beforeStartSuccess(homeLessonBean);
    }


    public void getCurrentLessonDownloadZmg(final LessonBean homeLessonBean) {

        // Sends the lesson's fields plus the stored user grade. classType is sent in string form,
        // so 1 becomes "1".
        addDisposable(mInteractor.getCurrentLessonDownloadZmg(homeLessonBean.getLessonUID(),
                homeLessonBean.getLessonId(),
                BusinessUtils.getLessonType(homeLessonBean.getLessonType(), homeLessonBean.getType()),
                UserHelper.getUserGrade(), homeLessonBean.getSubject(),
                String.valueOf(homeLessonBean.getClassType()))

                .compose(RxRetrofitComposer.<BaseBean<LessonZmgInfo>>netWorkLoadingScheduler(mView))
                .subscribeWith(new ApiObserver<LessonZmgInfo>() {
                    @Override
                    public void onNext(String requestId, BaseBean<LessonZmgInfo> bean) {
                        LessonZmgInfo lessonZmgInfo = bean.getData();
                        // Missing data, missing courseware info, an empty manifest URL or a failed
                        // request all fall back to checkNetState, so the lesson still proceeds
                        // without a courseware download.
                        if (lessonZmgInfo != null && lessonZmgInfo.getZmgCsware() != null) {
                            final ZmgCswares zmgCswares = lessonZmgInfo.getZmgCsware();
                            String manifestUrl = zmgCswares.getManifest();
                            if (TextUtils.isEmpty(manifestUrl)) {
                                checkNetState(homeLessonBean);
                                return;
                            }
                            // Id and name come from the courseware info; version and URL are set
                            // only once the manifest arrives.
                            final GameCoursewareBean gameCoursewareBean = new GameCoursewareBean();
                            gameCoursewareBean.setGameId(zmgCswares.getId());
                            gameCoursewareBean.setName(zmgCswares.getName());
                            // The nested manifest request is also registered through
                            // addDisposable, like the outer one.
                            addDisposable(mInteractor.getZmgDownloadInfo(manifestUrl)
                                    .compose(RxRetrofitComposer.<ManiFest>netWorkLoadingScheduler(mView))
                                    .subscribeWith(new SimpleBaseObserver<ManiFest>() {
                                        @Override
                                        public void onNext(String requestId, ManiFest maniFest) {
                                            gameCoursewareBean.setVersion(maniFest.getVersion());
                                            gameCoursewareBean.setUrl(maniFest.getUrl());
                                            mView.showDownHint(homeLessonBean, gameCoursewareBean);
                                        }

                                        @Override
                                        public void onError(int code, String error) {
                                            // Unlike the outer request, a manifest failure does
                                            // not fall back to checkNetState. The view only shows
                                            // a message, and the flow stops here.
                                            mView.showMessage("课件数据解析错误");
                                        }
                                    }));
                        } else {
                            checkNetState(homeLessonBean);
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        // A failed courseware lookup is treated the same as having no courseware.
                        checkNetState(homeLessonBean);
                    }
                }));
    }
}
