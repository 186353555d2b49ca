/*
 * Declares the view and interactor roles that WrongQuesContentPresenter is built from. The view
 * adds nothing to the smart-refresh fragment interface. Each of the four interactor calls takes a
 * string-keyed parameter map and returns an RxJava Observable of a BaseBean wrapper.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.ExerciseIndexBean;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.ExerciseKnowledgeBean;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.WrongQuestionSummaryBean;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IBaseSmartRefreshFragment;

import io.reactivex.Observable;

import java.util.HashMap;

public interface WrongQuesContentContract {
    interface View extends IBaseSmartRefreshFragment{

    }

    interface Interactor extends IInteractor {
        /**
         * Shares the WrongQuestionSummaryBean payload with getWrongQuesHomework, so one code path
         * can handle both results.
         */
        Observable<BaseBean<WrongQuestionSummaryBean>>getWrongQuesKnowledgeList(HashMap<String,Object> hashMap);
        Observable<BaseBean<ExerciseKnowledgeBean>>getKnowledgeList(HashMap<String,Object> hashMap);
        Observable<BaseBean<ExerciseIndexBean>>getWrongQuestionDoExcrise(HashMap<String,Object> hashMap);
        Observable<BaseBean<WrongQuestionSummaryBean>> getWrongQuesHomework(HashMap<String, Object> stringHashMap);

    }
}
