package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), not served by the
 * registry: how a header or footer moves with the content.
 */
public enum SpinnerStyle {
    Translate
}
