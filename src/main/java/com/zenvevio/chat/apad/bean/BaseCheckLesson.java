/*
 * Setters a lesson object must offer so CheckUserLessonObserver.goClass can copy server lesson
 * settings onto it before the network check.
 */
package com.zenvevio.chat.apad.bean;

public interface BaseCheckLesson {

    void setLessonMode(int lessonMode);
    void setCanGame(boolean isCanGame);
    void setCanGameZmg(boolean isCanGamezmg);
    void setPptBackgroundImage(String pptBackgroundImage);

    /**
     * 是否有zego通道
     */
    void hasZegoChannel(boolean hasZegoChannel);
    void hasTencentV2Channel(boolean hasTencentV2Channel);
    void isNewTools(boolean newTools);
}
