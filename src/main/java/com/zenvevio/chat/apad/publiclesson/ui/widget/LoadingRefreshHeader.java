/*
 * Gives the horizontal refresh layout its side header: getView builds a full-height frame with a
 * centered spinner and keeps the spinner in a field, and the drag and refresh callbacks then turn
 * that same spinner. getView must run before any callback, since each one uses the field it sets.
 */
package com.zenvevio.chat.apad.publiclesson.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zenvevio.chat.apad.widgets.horizontalRefreshLayout.RefreshHeader;

/**
 * Side header of the horizontal refresh layout: a loading wheel that turns while it is dragged
 * and spins while refreshing.
 */
public class LoadingRefreshHeader implements RefreshHeader {

    private final Context context;
    /**
     * Null until getView runs; a second getView replaces it with the new spinner.
     */
    private ProgressBar progressBar;

    public LoadingRefreshHeader(Context context) {
        this.context = context;
    }

    @Override
    public View getView(ViewGroup rootView) {
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        layout.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }

    @Override
    public void onDragging(float percent, float offset, View headerView) {
        // Maps drag progress to a turn: percent 0.25 gives 90 degrees, and 1.0 gives a full 360.
        progressBar.setRotation(percent * 360);
    }

    @Override
    public void onReadyToRelease(View headerView) {
    }

    @Override
    public void onStart(int headerHeight, View headerView) {
        progressBar.setRotation(0);
    }

    @Override
    public void onRefreshing(View headerView) {
        progressBar.setIndeterminate(true);
    }
}
