/*
 * Drives the course page: it loads the subject tabs, then, for a chosen tab, fires three parallel
 * requests (upcoming lessons, one-to-one ended and small-class ended) and holds their replies in
 * fields until all three have answered, then shows one combined view. Each subject switch bumps a
 * batch counter that every request captures, so replies from an earlier switch are dropped. The
 * two ended lists page independently, each with its own page number and has-more flag, and both
 * are reset by a non-append load. A one-minute interval re-polls upcoming lessons outside any
 * batch, and every subscription is registered through addDisposable.
 */
package com.zenvevio.chat.apad.course.presenter;

import android.app.Activity;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.bean.FullLinkPointConstant;
import com.zenvevio.chat.apad.bean.TeacherInfoEvent;
import com.zenvevio.chat.apad.course.contract.MyCourseContract;
import com.zenvevio.chat.apad.course.model.bean.LowDeviceTipBean;
import com.zenvevio.chat.apad.course.model.bean.MyCourseSubAmountBean;
import com.zenvevio.chat.apad.course.model.bean.OneEndedBean;
import com.zenvevio.chat.apad.course.model.bean.OpenClassBean;
import com.zenvevio.chat.apad.course.model.bean.SmallEndedBean;
import com.zenvevio.chat.apad.course.model.bean.UnstartLessonsBean;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.utils.UserAgentUtils;
import com.zenvevio.chat.library.base.presenter.BasePresenter;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.AppUtils;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.encrypt.RSA;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 *@Description: 上课页专用数据管理类
 */
public class MyCoursePresenter extends BasePresenter<MyCourseContract.View,MyCourseContract.Interactor> {
    /**
     * 定时轮循的Disposable
     */
    private Disposable timingDisposable;
    /**
     * 我的上课扩展性
     */
    private List<MyCourseSubAmountBean.SubAmountBean> myCourseSubAmountBeanList;
    /**
     * 当前科目
     */
    private MyCourseSubAmountBean.SubAmountBean selectSubAmountBean;
    /**
     * 一对多,一对一 分页
     */
    private int pageSize = 10,toOneEndedPageNo = 1,toManyEndedPageNo = 1;
    /**
     * 切换科目时其他三个接口是否全部完成
     */
    private int getSuccess = 0;
    /**
     * 切换科目的请求批次，只有当前批次的结果才计入
     */
    private int subjectRequestId = 0;
    /**
     * 切换科目时的刷新数据
     */
    private UnstartLessonsBean refreshUnStartLessonsBean;
    /**
     * Filled by the matching reply of the current subject batch; left null when that request
     * failed or a newer batch cleared it, which dealSubjectCourse treats the same as an empty
     * list.
     */
    private OneEndedBean refreshOneEndedBean;
    private SmallEndedBean refreshSmallEndedBean;
    /**
     * 当前所选的科目
     */
    private String selectSubject = "";
    /**
     * 切换科目是否需要Loading
     */
    private boolean subjectIsShowLoading;
    /**
     * 是否是一对一列表
     */
    private boolean isToOne = true;
    /**
     * 一对一以及一对多是否有更多数据
     */
    private boolean isToOneHaveMore = true,isToMoreHaveMore = true;

    public MyCoursePresenter(MyCourseContract.View view, MyCourseContract.Interactor interactor) {
        super(view, interactor);
    }

    /**
     * 启动定时刷新未开始课程
     */
    public void setTiming() {
        // Only the very first call waits one minute before the first tick; any later call,
        // including one after disposeTiming (which leaves the field non-null), ticks at once and
        // so also refreshes immediately.
        boolean emit = timingDisposable == null;
        if (timingDisposable != null && !timingDisposable.isDisposed()) {
            timingDisposable.dispose();
        }
        // Ticks are produced on the computation scheduler but observed on the Android main thread,
        // so the view calls reached through getUnstartLessons run on the UI thread.
        Observable.interval(emit? 1L : 0L, 1L, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that a later setTiming or disposeTiming can stop this interval,
                        // and also handed to the base presenter's disposables.
                        timingDisposable = d;
                        addDisposable(timingDisposable);
                    }

                    @Override
                    public void onNext(Long along) {
                        // isGetSubject is false here, so the reply skips the batch check and goes
                        // straight to mView.getUnstartLessons, calling hideRefreshing rather than
                        // hideLoading.
                        getUnstartLessons(false, false);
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
     * 取消定时刷新未开始课程
     */
    public void disposeTiming() {
        // The field is not cleared, which is why the next setTiming starts with a zero initial
        // delay.
        if (timingDisposable != null && !timingDisposable.isDisposed()) {
            timingDisposable.dispose();
        }
    }

    /**
     * Defaults isLogin to false, so the tab matching the previously selected subject is restored
     * rather than forced to the first one.
     */
    public void getMyCourseSubAmount(final boolean isShowLoading) {
        getMyCourseSubAmount(isShowLoading, false);
    }

    /**
     * 获取我的上课扩展性
     */
    public void getMyCourseSubAmount(final boolean isShowLoading, final boolean isLogin) {
        if (isShowLoading) {
            mView.showLoading();
        }
        addDisposable(mInteractor.getMyCourseSubAmount().subscribeWith(new ApiObserver<MyCourseSubAmountBean>() {
            @Override
            public void onNext(String msg, BaseBean<MyCourseSubAmountBean> baseBean) {
                // Hides whichever indicator the caller started: the loading dialog when
                // isShowLoading is true, otherwise the pull-to-refresh spinner.
                if (isShowLoading) {
                    mView.hideLoading();
                } else {
                    mView.hideRefreshing();
                }
                if (baseBean.getData() != null) {
                    // The stored list and the title list share indexes, so tab position i maps to
                    // element i here; selectSubjectTab, getSelectSubjectPos and
                    // isRefreshCurrentSubject all rely on that.
                    myCourseSubAmountBeanList = baseBean.getData().getAmountList();
                    List<String> subAmountBeanList = new ArrayList<>();
                    for (MyCourseSubAmountBean.SubAmountBean subAmountBean : baseBean.getData().getAmountList()) {
                        subAmountBeanList.add(subAmountBean.getText());
                    }
                    // After a login the first tab is selected; otherwise the tab whose subject
                    // equals selectSubject is selected, or tab 0 if none matches.
                    if (isLogin) {
                        mView.addTabs(subAmountBeanList, 0);
                    } else {
                        mView.addTabs(subAmountBeanList, getSelectSubjectPos());
                    }
                    // Reports a tracking event with code 1 when at least one subject tab exists
                    // and code 0 when the list is empty.
                    if (ListUtils.isEmpty(subAmountBeanList)) {
                        FullLinkPointConstant.onUserIdEvent("has_subject&code&0");
                    } else {
                        FullLinkPointConstant.onUserIdEvent("has_subject&code&1");
                    }
                } else {
                    mView.showEmptyView();
                }
                if(baseBean != null && baseBean.getData() != null){
                    // Posts the teacher's name and phone on the event bus; the phone is decoded
                    // with the RSA public key only when the server marks it as needing RSA,
                    // otherwise it is sent as received.
                    EventBusHelper.post(new TeacherInfoEvent(baseBean.getData().getTeacherName(), baseBean.getData().isNeedRSA() ? RSA.decodeByPublicKey(baseBean.getData().getTeacherPhone()) : baseBean.getData().getTeacherPhone()));
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (isShowLoading) {
                    mView.hideLoading();
                } else {
                    mView.hideRefreshing();
                }
                mView.showMessage(msg);
                mView.showEmptyView();
                // Records the failure message in a tracking event after the view has been switched
                // to its empty state.
                FullLinkPointConstant.onUserIdEvent("has_subject_-1&errorMessage&" + msg);
            }
        }));
    }

    /**
     * 未登录时的模拟科目切换
     * @param isShowLoading
     */
    public void queryDefaultPlan(final boolean isShowLoading) {
        if (isShowLoading) {
            mView.showLoading();
        }
        // Same flow as getMyCourseSubAmount, but the reply is the bare subject list, no teacher
        // event or tracking is sent, and the previous selection is always restored.
        addDisposable(mInteractor.queryDefaultPlan().subscribeWith(new ApiObserver<List<MyCourseSubAmountBean.SubAmountBean>>() {
            @Override
            public void onNext(String msg, BaseBean<List<MyCourseSubAmountBean.SubAmountBean>> baseBean) {
                if (isShowLoading) {
                    mView.hideLoading();
                } else {
                    mView.hideRefreshing();
                }
                if (baseBean.getData() != null) {
                    myCourseSubAmountBeanList = baseBean.getData();
                    List<String> subAmountBeanList = new ArrayList<>();
                    for (MyCourseSubAmountBean.SubAmountBean subAmountBean : baseBean.getData()) {
                        subAmountBeanList.add(subAmountBean.getText());
                    }

                    mView.addTabs(subAmountBeanList, getSelectSubjectPos());

                } else {
                    mView.showEmptyView();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (isShowLoading) {
                    mView.hideLoading();
                } else {
                    mView.hideRefreshing();
                }
                mView.showMessage(msg);
                mView.showEmptyView();
            }
        }));
    }

    /**
     * 选择科目
     * @param tabPosition
     * @param isShowLoading
     */
    public void selectSubjectTab(int tabPosition, boolean isShowLoading) {
        // Taps before any tab list has loaded are ignored; tabPosition must be inside the list,
        // because it indexes it directly.
        if(ListUtils.isEmpty(myCourseSubAmountBeanList)){
            return;
        }else{
            selectSubject = myCourseSubAmountBeanList.get(tabPosition).getSubject();
            selectSubAmountBean = myCourseSubAmountBeanList.get(tabPosition);
            // A logged-in user gets a full three-request refresh, while a logged-out user sees
            // only the subject's planning data, with no upcoming-lesson state.
            if(UserHelper.isLogin()){
                //刷新数据
                getSubjectCourse(isShowLoading);
            }else{
                //未登录切换
                mView.showMyCourseEmptyFragment(selectSubAmountBean.getCurriculumPlanningDTO(), null);
            }
        }
    }

    /**
     * 获取该科目下的三个接口
     * @param isShowLoading
     */
    public void getSubjectCourse(boolean isShowLoading) {
        // Resets the reply counter, bumps the batch id so that late replies from an earlier switch
        // are discarded, and clears the held beans so that a failed request leaves null rather
        // than the previous subject's data.
        getSuccess = 0;
        subjectRequestId++;
        refreshUnStartLessonsBean = null;
        refreshOneEndedBean = null;
        refreshSmallEndedBean = null;
        subjectIsShowLoading = isShowLoading;
        if(isShowLoading){
            mView.showLoading();
        }
        // All three calls pass isGetSubject true, so each reply, success or error, increments
        // getSuccess and calls dealSubjectCourse; the last of the three to arrive renders the
        // page.
        getUnstartLessons(false, true);
        getEndedCourse(false, true, true);
        getEndedCourse(false, false, true);
    }

    /**
     * 处理切换科目的逻辑
     */
    private void dealSubjectCourse(){
        // Returns until the third reply of the batch has arrived; errors count toward the three
        // too, so one failing request cannot leave the page loading forever.
        if(getSuccess < 3){
            return;
        }
        if(subjectIsShowLoading){
            mView.hideLoading();
        }else{
            mView.hideRefreshing();
        }
        // If every reply is null or empty, the empty fragment is shown, still carrying the AI
        // lesson state from the upcoming-lessons reply when that reply exists.
        if((refreshUnStartLessonsBean == null || ListUtils.isEmpty(refreshUnStartLessonsBean.getLessonList()))
                && ((refreshOneEndedBean == null || ListUtils.isEmpty(refreshOneEndedBean.getList()))
                && (refreshSmallEndedBean == null || ListUtils.isEmpty(refreshSmallEndedBean.getList())))){
            //无课则切换空界面
            mView.showMyCourseEmptyFragment(selectSubAmountBean.getCurriculumPlanningDTO(),
                    refreshUnStartLessonsBean == null ? null : refreshUnStartLessonsBean.getAiLessonStateInfoVO());
            return;
        }
        //当前列表无数据时切换到有数据的列表
        if(!isToOne){
            // Keeps the list type the user was on when it has rows, otherwise flips to the other
            // one; for example, on small class with an empty small list and three one-to-one rows,
            // isToOne becomes true; if neither list has rows, isToOne is unchanged.
            if(refreshSmallEndedBean != null && !ListUtils.isEmpty(refreshSmallEndedBean.getList())){
                isToOne = false;
            }else if(refreshOneEndedBean != null && !ListUtils.isEmpty(refreshOneEndedBean.getList())){
                isToOne = true;
            }
        }else{
            if(refreshOneEndedBean != null && !ListUtils.isEmpty(refreshOneEndedBean.getList())){
                isToOne = true;
            }else if(refreshSmallEndedBean != null && !ListUtils.isEmpty(refreshSmallEndedBean.getList())){
                isToOne = false;
            }
        }
        // The held beans are passed as they are, so either ended list may be null here when its
        // request failed.
        mView.showMyCourseHaveFragment(selectSubAmountBean.getCurriculumPlanningDTO(), refreshUnStartLessonsBean, isToOne, refreshOneEndedBean, refreshSmallEndedBean);
    }

    /**
     * 获取未开始课程
     */
    public void getUnstartLessons(final boolean isShowLoading, final boolean isGetSubject) {
        if(isShowLoading){
            mView.showLoading();
        }
        // Captures the batch id at send time; a subject reply whose id no longer matches
        // subjectRequestId belongs to an older switch.
        final int requestId = subjectRequestId;
        // Asks for page 1 with three rows, which is just enough to tell whether more than two
        // upcoming lessons exist.
        addDisposable(mInteractor.getUnstartLessons(1, 3, selectSubject).subscribeWith(new ApiObserver<UnstartLessonsBean>() {
            @Override
            public void onNext(String msg, BaseBean<UnstartLessonsBean> baseBean) {
                // Only subject-batch replies are filtered; timer polls and direct calls are always
                // delivered.
                if (isGetSubject && requestId != subjectRequestId) {
                    return;
                }
                // Keeps at most two lessons and flags the bean; for example, a reply of three
                // lessons is cut to the first two with moreThanTwo set to true, while a reply of
                // two or fewer is left as it is.
                if (baseBean.getData() != null && baseBean.getData().getLessonList() != null && baseBean.getData().getLessonList().size() > 2) {
                    baseBean.getData().setMoreThanTwo(true);
                    ArrayList lessonListBeans = new ArrayList<>();
                    for(int i = 0; i < 2; i++){
                        lessonListBeans.add(baseBean.getData().getLessonList().get(i));
                    }
                    baseBean.getData().setLessonList(lessonListBeans);
                }
                if (isGetSubject) {
                    getSuccess++;
                    refreshUnStartLessonsBean = baseBean.getData();
                    dealSubjectCourse();
                } else {
                    if (isShowLoading) {
                        mView.hideLoading();
                    } else {
                        mView.hideRefreshing();
                    }
                    mView.getUnstartLessons(baseBean.getData());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (isGetSubject && requestId != subjectRequestId) {
                    return;
                }
                // The tracking event is sent for every current failure, whether from a batch, a
                // timer poll or a direct call.
                FullLinkPointConstant.onLessonUidEvent("unstart_lesson_-1&errorMessage&" + msg);
                if (isGetSubject) {
                    getSuccess++;
                    dealSubjectCourse();
                } else {
                    if (isShowLoading) {
                        mView.hideLoading();
                    } else {
                        mView.hideRefreshing();
                    }
                }
                // The error message is shown on both paths, so a failed batch request also shows a
                // message before the batch completes.
                mView.showMessage(msg);
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * 选择一对一还是一对多
     * @param toOne
     */
    public void selectIsToMore(boolean toOne) {
        // Choosing the list type already shown does nothing; otherwise the view is told to switch
        // with null data and nothing is fetched here.
        if(isToOne == toOne){
            return;
        }
        isToOne = toOne;
        mView.getEndedCourse(false, toOne, null, null);
    }

    /**
     * Appends the next page of whichever ended list is shown, using that list's own page number.
     */
    public void getMoreEndedCourse(){
        getEndedCourse(true, isToOne, false);
    }

    /**
     * 获取已结束课程
     * @param isMore   是否是加载更多
     * @param isToOne  是否是一对一
     * @param isGetSubject  是否是切换科目时调用
     */
    public void getEndedCourse(final boolean isMore, final boolean isToOne, final boolean isGetSubject) {
        // A non-append load restarts its list at page 1 and re-enables paging; an append keeps the
        // page number left by the last non-empty reply.
        if(!isMore){
            if(isToOne){
                toOneEndedPageNo = 1;
                isToOneHaveMore = true;
            }else{
                toManyEndedPageNo = 1;
                isToMoreHaveMore = true;
            }
        }
        final int requestId = subjectRequestId;
        if(isToOne){
            // When paging is exhausted, only the refresh spinner is stopped; in a subject batch
            // isMore is false, so the flag was just reset and this never skips the reply the batch
            // is waiting for.
            if(!isToOneHaveMore){
                mView.hideRefreshing();
                return;
            }
            addDisposable(mInteractor.getMyCourseOneEnded(toOneEndedPageNo, pageSize, selectSubject).subscribeWith(new ApiObserver<OneEndedBean>() {
                @Override
                public void onNext(String msg, BaseBean<OneEndedBean> baseBean) {
                    if (isGetSubject && requestId != subjectRequestId) {
                        return;
                    }
                    // The page number advances only after a non-empty page, and a page shorter
                    // than pageSize ends paging; for example, 7 rows on page 1 moves to page 2 and
                    // sets isToOneHaveMore to false, while an empty or null reply ends paging
                    // without advancing.
                    if (baseBean.getData() != null && !ListUtils.isEmpty(baseBean.getData().getList())) {
                        toOneEndedPageNo++;
                        if(baseBean.getData().getList().size() < pageSize){
                            isToOneHaveMore = false;
                        }
                    } else {
                        isToOneHaveMore = false;
                    }
                    if(isGetSubject){
                        getSuccess++;
                        refreshOneEndedBean = baseBean.getData();
                        dealSubjectCourse();
                    }else{
                        mView.hideRefreshing();
                        // The small-class slot is passed as null so the view can tell which list
                        // the data belongs to.
                        mView.getEndedCourse(isMore, isToOne, baseBean.getData(), null);
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (isGetSubject && requestId != subjectRequestId) {
                        return;
                    }
                    if(isGetSubject){
                        getSuccess++;
                        dealSubjectCourse();
                    }else{
                        mView.hideRefreshing();
                    }
                    mView.showMessage(msg);
                }
            }));
        }else{
            // Same guard for the small-class list, using its own has-more flag.
            if(!isToMoreHaveMore){
                mView.hideRefreshing();
                return;
            }
            addDisposable(mInteractor.getMyCourseSmallEnded(toManyEndedPageNo, pageSize, selectSubject).subscribeWith(new ApiObserver<SmallEndedBean>() {
                @Override
                public void onNext(String msg, BaseBean<SmallEndedBean> baseBean) {
                    if (isGetSubject && requestId != subjectRequestId) {
                        return;
                    }
                    // Same paging rule as the one-to-one list, applied to toManyEndedPageNo and
                    // isToMoreHaveMore.
                    if (baseBean.getData() != null && !ListUtils.isEmpty(baseBean.getData().getList())) {
                        toManyEndedPageNo++;
                        if(baseBean.getData().getList().size() < pageSize){
                            isToMoreHaveMore = false;
                        }
                    } else {
                        isToMoreHaveMore = false;
                    }
                    if(isGetSubject){
                        getSuccess++;
                        refreshSmallEndedBean = baseBean.getData();
                        dealSubjectCourse();
                    }else{
                        mView.hideRefreshing();
                        // The one-to-one slot is passed as null, mirroring the one-to-one branch.
                        mView.getEndedCourse(isMore, isToOne, null, baseBean.getData());
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (isGetSubject && requestId != subjectRequestId) {
                        return;
                    }
                    if(isGetSubject){
                        getSuccess++;
                        dealSubjectCourse();
                    }else{
                        mView.hideRefreshing();
                    }
                    mView.showMessage(msg);
                }
            }));
        }
    }

    /**
     * 获取已选择的科目tab
     * @return
     */
    public int getSelectSubjectPos(){
        // Returns the index of selectSubject in the subject list, or 0 when the list is empty, no
        // subject is selected, or no entry matches; for example, with subjects [math, english] and
        // english selected, it returns 1.
        int pos = 0;
        if(ListUtils.isEmpty(myCourseSubAmountBeanList) || StringUtils.isEmpty(selectSubject)){
            return pos;
        }
        for(MyCourseSubAmountBean.SubAmountBean subAmountBean : myCourseSubAmountBeanList){
            if(subAmountBean.getSubject().equals(selectSubject)){
                return pos;
            }
            pos++;
        }
        return 0;
    }

    /**
     * 刷新当前科目
     * @param pos
     * @return
     */
    public boolean isRefreshCurrentSubject(int pos){
        // True only when pos is inside the list and that entry's subject equals the current
        // selection, so the caller can refresh the current tab instead of switching.
        if(myCourseSubAmountBeanList != null && myCourseSubAmountBeanList.size() > pos && selectSubject.equals(myCourseSubAmountBeanList.get(pos).getSubject())){
            return true;
        }else{
            return false;
        }
    }

    public String getSelectSubject() {
        return selectSubject;
    }

    public boolean isToOne() {
        return isToOne;
    }

    public void getLowDeviceTip(){
        // Shows the low-device tip only when data comes back; errors are ignored, and no loading
        // indicator is involved.
        addDisposable(mInteractor.getLowDeviceTip().subscribeWith(new ApiObserver<LowDeviceTipBean>() {
            @Override
            public void onNext(String msg, BaseBean<LowDeviceTipBean> baseBean) {
                if(baseBean != null && baseBean.getData() != null){
                    mView.showLowDeviceTip(baseBean.getData());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        }));
    }

    /**
     * 进入教室
     * @param activity
     */
    public void openClass(Activity activity){
        mView.showLoading();
        // Sends the user agent and a client version string built as "Apad_HD:" plus the app's
        // version name plus "_s".
        HashMap params = new HashMap<>();
        params.put("userAgent", UserAgentUtils.getUserAgent(activity));
        params.put("clientVersion", "Apad_HD:" + AppUtils.getVersionName(activity) + "_s");
        addDisposable(mInteractor.openClass(params).subscribeWith(new ApiObserver<OpenClassBean>() {
            @Override
            public void onNext(String msg, BaseBean<OpenClassBean> baseBean) {
                mView.hideLoading();
                // The loading dialog is hidden even when the reply has no data, but in that case
                // the view is not told to open the class.
                if (baseBean.getData() != null) {
                    mView.openClassSuccess(baseBean.getData());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                mView.hideLoading();
                mView.showMessage(msg);
            }
        }));
    }
}
