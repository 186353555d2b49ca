/*
 * Defines both sides of the exercise screen. The interactor turns a parameter map into Observables
 * of wrapped subject or knowledge data. The view receives the loaded results, error text or a
 * network failure signal.
 */
package com.zenvevio.chat.apad.homework.homeworkdoexercise.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.model.bean.DoExerciseKnowledgeBean;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.model.bean.DoExerciseSubjectsBean;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface HomeworkDoExerciseContract {

    interface Interactor extends IInteractor{
        /**
         * The map holds only request-specific parameters, because the implementation merges in the
         * common parameters before sending.
         */
        Observable<BaseBean<DoExerciseSubjectsBean>> getDoExerciseSubjects(HashMap<String, Object> map);

        Observable<BaseBean<DoExerciseKnowledgeBean>> getDoExerciseKnowledgeList(HashMap<String, Object> map);
    }


    interface View extends IView {

        void initTabView(DoExerciseSubjectsBean data);

        void  initTabViewError(String errMsg);

        void onNetworkError();

        void stopRefresh(DoExerciseKnowledgeBean data , boolean isRefresh);
    }
}
