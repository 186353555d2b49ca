/*
 * Gives a do-nothing CoursewareSignalListener. Every void callback ignores its arguments, and
 * getInputText returns null. A subclass can therefore override only the courseware signals it
 * needs.
 */
package com.zenvevio.lib.signal.socketevents;

import com.zenvevio.lib.analyes.SocketMsgBean;
import com.zenvevio.lib.analyes.course.CoursewareSignalBean;
import com.zenvevio.lib.analyes.course.CoursewareSignalListener;

/**
 * 课件信令接口的空实现
 */
public class CoursewareSignalListenerImpl implements CoursewareSignalListener {
    @Override
    public void scrollSlide(double point) {

    }

    @Override
    public void loadSlides(CoursewareSignalBean bean) {

    }

    @Override
    public void sendWhiteData(SocketMsgBean socketMsgBean) {

    }

    @Override
    public void swithSlides(CoursewareSignalBean bean) {

    }

    @Override
    public void setViewGroupHeight(int width, int height) {

    }

    @Override
    public void sendDataToWeb(String type, Object data) {

    }

    @Override
    public void setLessonType(boolean isOneToOne) {

    }

    @Override
    public void setPptName(String pptName) {

    }

    @Override
    public void controlVisible(boolean show) {

    }

    @Override
    public void zmlScroll(int direction) {

    }

    @Override
    public void pptRotation(int pptRotation) {

    }

    /**
     * Returns null rather than an empty string, so any caller that uses this default must handle
     * null input text.
     */
    @Override
    public String getInputText() {
        return null;
    }

    @Override
    public void sendSlidesMessage() {

    }
}
