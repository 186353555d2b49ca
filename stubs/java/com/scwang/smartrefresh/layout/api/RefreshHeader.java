package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), not served by the
 * registry: the pull-down header of a refresh layout.
 */
public interface RefreshHeader extends RefreshInternal {
}
