/*
 * Presenter for the AI assessment flow, built from three requests. The first fetches the grade and
 * its textbook versions. The second fetches the knowledge points for a chosen textbook version.
 * The third submits the chosen ids. Each call shows the loading indicator and runs its request
 * through getTask(). Each callback hides the indicator and forwards either the data or the error
 * message to the view. mView is null-checked at every access, so a reply that arrives with no view
 * attached changes nothing.
 */
package com.zenvevio.chat.apad.examination.presenter;

import com.zenvevio.chat.apad.base.ZMLPresenter;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.examination.model.bean.AiAssessmentFirstStepBean;
import com.zenvevio.chat.apad.examination.model.bean.AiAssessmentSecondStepBean;
import com.zenvevio.chat.apad.examination.view.AiAssessmentView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiAssessmentPresenter extends ZMLPresenter<AiAssessmentView> {

    /**
     * 获取受测者年级和该年级下所有教材版本
     * @param examInfoId 考试信息ID
     * @param subjectName 科目名称
     */
    public void getFirstStepInfo(String examInfoId ,String subjectName) {
        if (mView != null) {
            mView.showLoading();
        }
        // The response list is handed to the view unchanged, with no filtering or sorting.
        getTask().getAiAssessmentFirstStepInfo(examInfoId, subjectName, new ApiObserver<List<AiAssessmentFirstStepBean>>() {
            @Override
            public void onNext(String message, BaseBean<List<AiAssessmentFirstStepBean>> httpResponse) {
                if (null != mView) {
                    mView.hideLoading();
                    mView.getFirstStepInfo(httpResponse.getData());
                }
            }
            @Override
            public void onError(int responseCode, String message) {
                if (null != mView) {
                    mView.hideLoading();
                    mView.showMessage(message);
                    // Only the first step has a separate failure callback. The second step and the
                    // submit only show the message.
                    mView.getFirstStepInfoFail();
                }
            }
        });
    }

    /**
     * 获取各教材所有知识点
     * @param subjectId
     * @param gradeId
     * @param textbookVersionId
     */
    public void getSecondStepInfo(String subjectId ,String gradeId ,String textbookVersionId) {
        if (mView != null) {
            mView.showLoading();
        }
        // gradeId and textbookVersionId match the fields of AiAssessmentFirstStepBean and its
        // TextbookVersionBean. The reply lists each textbook with its knowledge points.
        getTask().getAiAssessmentSecondStepInfo(subjectId,gradeId,textbookVersionId, new ApiObserver<List<AiAssessmentSecondStepBean>>() {
            @Override
            public void onNext(String message, BaseBean<List<AiAssessmentSecondStepBean>> httpResponse) {
                if (null != mView) {
                    mView.hideLoading();
                    mView.getSecondStepInfo(httpResponse.getData());
                }
            }
            @Override
            public void onError(int responseCode, String message) {
                if (null != mView) {
                    mView.hideLoading();
                    mView.showMessage(message);
                }
            }
        });
    }

    /**
     * Sends the chosen grade, textbook version, textbook, knowledge point, exam and subject as one
     * parameter map. The view moves on to the assessment only when the reply data is true. A false
     * reply just hides the loading indicator.
     */
    public void submitAiAssessmentInfo(String gradeId ,String textbookVersionId ,String textbookId ,String knowledgePointId ,String examInfoId ,String subjectId) {
        if (mView != null) {
            mView.showLoading();
        }
        // HashMap accepts null values, so a null id still keeps its key in the map.
        Map<String, Object> params = new HashMap<>();
        params.put("gradeId", gradeId);
        params.put("textbookVersionId", textbookVersionId);
        params.put("textbookId", textbookId);
        params.put("knowledgePointId", knowledgePointId);
        params.put("examInfoId", examInfoId);
        params.put("subjectId", subjectId);
        getTask().submitAiAssessmentInfo(params, new ApiObserver<Boolean>() {
            @Override
            public void onNext(String message, BaseBean<Boolean> httpResponse) {
                if (null != mView) {
                    mView.hideLoading();
                    if (httpResponse.getData()) {
                        mView.toAIAssessment();
                    }
                }
            }
            @Override
            public void onError(int responseCode, String message) {
                if (null != mView) {
                    mView.hideLoading();
                    mView.showMessage(message);
                }
            }
        });
    }
}
