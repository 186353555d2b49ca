package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), not served by the
 * registry: the load-more footer of a refresh layout.
 */
public interface RefreshFooter extends RefreshInternal {
}
