/*
 * Abstract contract for a lesson bottom-bar fragment; subclasses decide how tools show or hide
 * (optionally animated), whether drawing is allowed, and intro display.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.fragment;

import com.zenvevio.chat.library.dependence.basecomponents.BasicButterKnifeFragment;

/**
 * Description:课堂底部菜单栏
 */
public abstract class LessonBottomBaseFragment extends BasicButterKnifeFragment {

    public abstract void showOrHideTools(boolean showTools, boolean doAnim);

    public abstract void setCanDraw(boolean canDraw);

    public abstract void showIntro(boolean showIntro);
}
