package com.zenvevio.lib.whiteboard.bean;

/**
 * Asks the lesson screen to close; isToast shows the page-error toast first.
 */
public class CloseCurrentLesson {
    public boolean isToast;
}
