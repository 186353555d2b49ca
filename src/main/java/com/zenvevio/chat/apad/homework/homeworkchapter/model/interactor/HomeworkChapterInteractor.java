/*
 * Wraps four chapter-exercise requests: grade, textbook list, chapter list and chapter refresh.
 * Each method first merges the caller's params with the shared request params through
 * addCommonParams, then calls the matching endpoint on the injected API. It applies the shared
 * RxRetrofitComposer scheduler transformer and returns the Observable for the presenter to
 * subscribe to. The only state is the API reference, and onDestroy has nothing to release.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.homework.homeworkchapter.contract.HomeworkChapterContract;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.bean.TextBookInfoBean;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.bean.WorkChapterListBean;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.bean.WorkGradeBean;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkChapterInteractor implements HomeworkChapterContract.Interactor {
    /**
     * Set once by the constructor and used by every request method; it is not null-checked, so a
     * null API fails on the first request.
     */
    private ZenveVioAppApi zenveVioAppApi;

    public HomeworkChapterInteractor(ZenveVioAppApi zenveVioAppApi) {
        this.zenveVioAppApi = zenveVioAppApi;
    }

    @Override
    public Observable<BaseBean<WorkGradeBean>> getChapterGrade(HashMap<String, Object> params) {
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams(params);
        // The transformer is composed onto each request separately, so every returned Observable
        // carries the same scheduler setup without callers adding it.
        return zenveVioAppApi.chapterExerciseGrade(map).compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public Observable<BaseBean<List<TextBookInfoBean>>> getChapterExerciseBook(HashMap<String, Object> params) {
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams(params);
        return zenveVioAppApi.getChapterExerciseBook(map).compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public Observable<BaseBean<WorkChapterListBean>> getChapterExerciseList(HashMap<String, Object> params) {
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams(params);
        // The chapter list and the refresh call below use different endpoints but produce the same
        // WorkChapterListBean type.
        return zenveVioAppApi.getChapterExerciseList(map).compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public Observable<BaseBean<WorkChapterListBean>> getChapterExerciseRefresh(HashMap<String, Object> params) {
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams(params);
        return zenveVioAppApi.getChapterExerciseRefresh(map).compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public void onDestroy() {

    }



}
