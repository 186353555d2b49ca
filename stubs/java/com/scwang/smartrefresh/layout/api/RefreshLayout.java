package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), not served by the
 * registry: the refresh layout as its headers, footers and listeners see it.
 */
public interface RefreshLayout {
    RefreshState getState();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
