/*
 * Assigns a presenter directly to a BaseMVPActivity's mPresenter field, which must be reachable
 * from this package.
 */
package com.zenvevio.chat.library.base.ui.activity;

import com.zenvevio.chat.library.base.presenter.IPresenter;

/**
 * description: 注入Presenter
 */

public final class BaseMVPActivity_MembersInjector<P extends IPresenter> {
    public static <P extends IPresenter> void injectMPresenter(BaseMVPActivity<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
