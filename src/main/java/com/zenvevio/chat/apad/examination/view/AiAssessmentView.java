/*
 * Callback contract a view implements for a two-step assessment flow: it receives a list for each
 * step, a signal that the first step failed, and a call to move on to the assessment itself.
 */
package com.zenvevio.chat.apad.examination.view;

import com.zenvevio.chat.apad.examination.model.bean.AiAssessmentFirstStepBean;
import com.zenvevio.chat.apad.examination.model.bean.AiAssessmentSecondStepBean;
import com.zenvevio.chat.library.base.ui.IView;

import java.util.List;

public interface AiAssessmentView extends IView {

    void getFirstStepInfo(List<AiAssessmentFirstStepBean> data);

    void getSecondStepInfo(List<AiAssessmentSecondStepBean> data);

    void getFirstStepInfoFail();

    void toAIAssessment();
}
