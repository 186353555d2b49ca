/*
 * Presenter for in-progress courses that adds nothing beyond a constructor passing view and
 * interactor to BaseIntoCoursePresenter.
 */
package com.zenvevio.chat.apad.course.presenter;

import com.zenvevio.chat.apad.course.contract.MyCourseHaveContract;

/**
 * <pre>
 *     desc   : 我的课程进行中逻辑控制
 * </pre>
 */
public class MyCourseHavePresenter extends BaseIntoCoursePresenter<MyCourseHaveContract.View, MyCourseHaveContract.Interactor> {
    public MyCourseHavePresenter(MyCourseHaveContract.View view, MyCourseHaveContract.Interactor interactor) {
        super(view, interactor);
    }

}
