/*
 * Screen callbacks for starting a lesson: one receives the opened lesson data, the other the
 * failure message.
 */
package com.zenvevio.chat.apad.currentlesson.aiLesson.view;

import com.zenvevio.chat.apad.course.model.bean.OpenClassBean;
import com.zenvevio.chat.library.base.ui.IView;

public interface AIGuideView extends IView {

    void openClassSuccess(OpenClassBean openClassBean);

    void openClassFail(String msg);
}
