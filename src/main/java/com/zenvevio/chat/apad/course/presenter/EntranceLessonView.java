package com.zenvevio.chat.apad.course.presenter;

import com.zenvevio.chat.apad.base.retrofit.observer.CheckUserLessonObserver;
import com.zenvevio.chat.apad.bean.BaseCheckLesson;
import com.zenvevio.chat.apad.local.utils.LocalDialogManager;

/**
 * 课件准备入场接口，功能包括：
 * 1.检查用户课程状态
 * 2.下载课件，并跳转
 */
public interface EntranceLessonView<T extends BaseCheckLesson> extends CheckUserLessonObserver.View<T>, LocalDialogManager.CoursewareDownloadListener<T> {


}
