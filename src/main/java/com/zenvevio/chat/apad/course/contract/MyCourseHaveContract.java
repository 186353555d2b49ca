/*
 * Contract for the screen shown when courses exist. It adds nothing beyond the lesson-entry View
 * callbacks and the course-entry Interactor calls it inherits.
 */
package com.zenvevio.chat.apad.course.contract;

import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.course.presenter.EntranceLessonView;
import com.zenvevio.chat.library.base.ui.IView;

public interface MyCourseHaveContract {

    interface View extends EntranceLessonView<LessonBean>, IView {}

    interface Interactor extends IBaseIntoCourseInteractor {

    }
}
