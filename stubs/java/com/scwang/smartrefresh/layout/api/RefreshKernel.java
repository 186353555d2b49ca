package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), not served by the
 * registry: the layout's handle given to a header or footer when it is attached.
 */
public interface RefreshKernel {
}
