/*
 * Abstract contract for a lesson top-bar fragment: subclasses implement rest-icon visibility,
 * rest-tip display given a context, end time, icon flag and text, CPU and network info toggling,
 * intro icon display alongside rest state, online-help visibility and setting a text content.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.fragment;

import android.content.Context;

import com.zenvevio.chat.library.dependence.basecomponents.BasicButterKnifeFragment;

/**
 * Description:课堂顶部菜单栏
 */
public abstract class LessonTopBaseFragment extends BasicButterKnifeFragment {

    public abstract void showOrHideRestIcon(boolean showRestIcon);

    public abstract void showRestTips(Context context, long restEndTime, boolean canShowRestIcon,
                                       String restTips);

    public abstract void showCpuNetInfo(boolean isShowCpuNetInfo);

    public abstract void showIntro(boolean isShowIntroIcon,boolean isRest);

    public abstract void setOnLineHelpShow(boolean isShow);

    public abstract void setStrContent(String content);

}
