/*
 * View contract for a teacher-share screen: it receives the subject list and re-declares IView's
 * loading and message callbacks.
 */
package com.zenvevio.chat.apad.mocktest.view;

import com.zenvevio.chat.apad.mocktest.bean.TeacherShareSubjectBean;
import com.zenvevio.chat.library.base.ui.IView;

import java.util.ArrayList;

public interface TeacherShareView extends IView {

    void getSubjectSuccess(ArrayList<TeacherShareSubjectBean> subjectList);

    @Override
    void hideLoading();

    @Override
    void showLoading();

    @Override
    void showMessage(String message);

}
