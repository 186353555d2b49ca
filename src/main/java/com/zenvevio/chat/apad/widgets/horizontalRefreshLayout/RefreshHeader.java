/*
 * Contract for a pluggable edge header: it supplies its view, then is notified of drag progress,
 * readiness to release, start, and refreshing.
 */
package com.zenvevio.chat.apad.widgets.horizontalRefreshLayout;

import android.view.View;
import android.view.ViewGroup;

public interface RefreshHeader {
    View getView(ViewGroup rootView);
    void onDragging(float percent, float offset, View headerView);
    void onReadyToRelease(View headerView);
    void onStart(int headerHeight, View headerView);
    void onRefreshing(View headerView);
}
