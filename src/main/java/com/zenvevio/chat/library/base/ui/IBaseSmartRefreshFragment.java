/*
 * Fragment view contract adding data loading, refresh, error, empty-state and refresh-completion
 * callbacks.
 */
package com.zenvevio.chat.library.base.ui;

/**
 * Description: 带刷新控件的fragment
 */

public interface IBaseSmartRefreshFragment extends IBaseFragment {
    void initData();

    void onRefreshData(boolean isClear);

    void setData(Object data);

    void setDataOnError(int curPage, String data);

    void showEmpty();

    void refreshComplete();

}
