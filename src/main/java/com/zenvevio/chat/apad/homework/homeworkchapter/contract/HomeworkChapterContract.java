/*
 * Pairs the chapter screen's two MVP roles. The Interactor issues four requests, each from a
 * parameter map, as Observables of BaseBean. The View learns how each request ended through a
 * success or failure callback.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.bean.TextBookInfoBean;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.bean.WorkChapterListBean;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.bean.WorkGradeBean;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IView;
import io.reactivex.Observable;
import java.util.HashMap;
import java.util.List;

/**
 * MVP contract of the screen: the Interactor issues the requests as Observables and the View
 * receives their results.
 */
public interface HomeworkChapterContract {
  interface View extends IView {
    /**
     * Each request has a success/failure pair here, and failures receive a message string rather
     * than an exception.
     */
    void getChapterGradeSuccess(WorkGradeBean workGradeBean);
    void getChapterGradeFailed(String error);
    void getChapterBookSuccess(List<TextBookInfoBean> textBookInfoBean);
    void getChapterBookFailed(String error);
    /**
     * isRefresh comes with the list result, while the refresh request has its own separate pair of
     * callbacks.
     */
    void getChapterListSuccess(WorkChapterListBean workChapterListBean, boolean isRefresh);
    void getChapterListFailed(String error);
    void getChapterRefreshSuccess(WorkChapterListBean entity);
    void getChapterRefreshFailed(String error);
  }

  interface Interactor extends IInteractor {
    Observable<BaseBean<WorkGradeBean>> getChapterGrade(HashMap<String, Object> params);
    /**
     * The result is a list of TextBookInfoBean, whose entries may nest further textbook entries.
     */
    Observable<BaseBean<List<TextBookInfoBean>>> getChapterExerciseBook(HashMap<String, Object> params);
    Observable<BaseBean<WorkChapterListBean>> getChapterExerciseList(HashMap<String, Object> params);
    Observable<BaseBean<WorkChapterListBean>> getChapterExerciseRefresh(HashMap<String, Object> params);
  }
}
