/*
 * Places a shared ControlView whiteboard into the given container and initializes it with the
 * stored listeners. Construct it with the container and listeners, then call init before
 * getWhiteBoardView or destory.
 */
package com.zenvevio.lib.lesson.whiteBoard;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.zenvevio.lib.analyes.WhiteBoardDataManager;
import com.zenvevio.lib.analyes.course.CoursewareSignalListener;
import com.zenvevio.lib.whiteboard.IWhiteBoardAdapter;
import com.zenvevio.lib.whiteboard.brush.ControlView;

public class WhiteBoardEngine {

    private ViewGroup parentView;
    ControlView whiteBoardView;
    IWhiteBoardAdapter clickListener;
    CoursewareSignalListener signalListener;

    public WhiteBoardEngine(ViewGroup parentView, IWhiteBoardAdapter clickListener, CoursewareSignalListener signalListener) {
        this.parentView = parentView;
        this.clickListener = clickListener;
        this.signalListener = signalListener;
    }

    /**
     * The view is first detached from any previous parent, because an Android view can have only
     * one parent, then added at index 0 beneath the container's other children; role 1 is passed
     * to the view as true.
     */
    public void init(final ControlView view, WhiteBoardDataManager manager, int classType, int role, boolean isOpenClick) {
        this.whiteBoardView = view;
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }

        parentView.addView(view, 0);

        view.init(signalListener, clickListener, manager, isOpenClick, role == 1);
    }


    public CoursewareSignalListener getSignalListener() {
        return signalListener;
    }

    public ControlView getWhiteBoardView() {
        return whiteBoardView;
    }

    public void destory() {
        // Calling this before init throws a NullPointerException, because whiteBoardView is still
        // null.
        whiteBoardView.onDestory();

    }
}
