/*
 * Loads the subject list for teacher sharing and passes it, or the error message, to a
 * TeacherShareView.
 */
package com.zenvevio.chat.apad.mocktest.presenter;

import com.zenvevio.chat.apad.base.ZMLPresenter;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.mocktest.bean.TeacherShareSubjectBean;
import com.zenvevio.chat.apad.mocktest.view.TeacherShareView;

import java.util.ArrayList;

public class TeacherSharePresenter extends ZMLPresenter<TeacherShareView> {
    /**
     * Every call uses this view from the constructor instead of the inherited mView, with no null
     * check. So it must be non-null whenever getTeacherShareSubject runs or a callback arrives.
     */
    private TeacherShareView teacherShareView;

    public TeacherSharePresenter(TeacherShareView teacherShareView) {
        this.teacherShareView = teacherShareView;
    }

    public void getTeacherShareSubject() {
        teacherShareView.showLoading();
        getTask().getTeacherShareSubject(new ApiObserver<ArrayList<TeacherShareSubjectBean>>() {

            @Override
            public void onNext(String msg, BaseBean<ArrayList<TeacherShareSubjectBean>> data) {
                teacherShareView.hideLoading();
                teacherShareView.getSubjectSuccess(data.getData());
            }

            @Override
            public void onError(int code, String msg) {
                teacherShareView.hideLoading();
                teacherShareView.showMessage(msg);
            }
        });
    }
}
