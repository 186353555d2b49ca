/*
 * Callbacks a horizontal refresh layout fires when either edge starts refreshing.
 */
package com.zenvevio.chat.apad.widgets.horizontalRefreshLayout;

public interface RefreshCallBack {
    void onRightRefreshing();
    void onLeftRefreshing();
}
