/*
 * A plain multi-type list fragment. After the base setup it turns off pull-to-refresh and
 * load-more and makes the list background transparent. It returns 0 for the title and top layouts,
 * so initLayout inflates neither. It leaves onRefreshData empty, so the automatic first request
 * loads nothing.
 */
package com.zenvevio.chat.library.base.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zenvevio.chat.library.R;
import com.zenvevio.chat.library.base.presenter.BasePresenter;

public abstract class BaseMultiTypeRcyFragment<P extends BasePresenter> extends BaseMultiTypeRcyRefreshFragment<P> {

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        setEnableLoadMore(false);
        setEnableRefresh(false);
        setRcyBackground(R.color.transparent);
    }

    @Override
    public int topLayoutId() {
        return 0;
    }

    @Override
    public int titleLayoutId() {
        return 0;
    }




    @Override
    public void onRefreshData(boolean isObtainDataFromCache) {
    }


}
