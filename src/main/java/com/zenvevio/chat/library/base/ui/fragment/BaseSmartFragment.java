/*
 * A refresh fragment with pull-to-refresh and load-more both turned off after the base setup. Its
 * onRefreshData is empty, and it reports no top layout.
 */
package com.zenvevio.chat.library.base.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zenvevio.chat.library.base.presenter.IPresenter;

public abstract class BaseSmartFragment<P extends IPresenter, T> extends BaseSmartRefreshFragment<P, T> {
    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        setEnableLoadMore(false);
        setEnableRefresh(false);
    }

    @Override
    public void onRefreshData(boolean isObtainDataFromCache) {

    }

    /**
     * 获取顶部布局的id
     *
     * @return
     */
    @Override
    public int topLayoutId() {
        return 0;
    }
}
