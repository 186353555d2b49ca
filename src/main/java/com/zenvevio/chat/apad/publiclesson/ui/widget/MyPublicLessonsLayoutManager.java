package com.zenvevio.chat.apad.publiclesson.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list layout whose scrolling can be switched off, for a list shown inside a scrolling
 * parent.
 */
public class MyPublicLessonsLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public MyPublicLessonsLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
