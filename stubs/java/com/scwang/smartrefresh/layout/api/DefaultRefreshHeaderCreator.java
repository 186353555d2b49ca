package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), not served by the
 * registry: makes the header of every layout that has none of its own.
 */
public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
