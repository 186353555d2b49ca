/*
 * Static helper that assigns the given presenter directly into the MVP fragment's presenter field.
 */
package com.zenvevio.chat.library.base.ui.fragment;

import com.zenvevio.chat.library.base.presenter.IPresenter;

public final class BaseMVPFragment_MembersInjector<P extends IPresenter> {

    public static <P extends IPresenter> void injectMPresenter(BaseMVPFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
