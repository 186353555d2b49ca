/*
 * Static helper that assigns the given presenter directly into the dialog fragment's presenter
 * field.
 */
package com.zenvevio.chat.library.base.ui.fragment;

import com.zenvevio.chat.library.base.presenter.IPresenter;

public final class BaseMVPDialogFragment_MembersInjector<P extends IPresenter>  {

    public static <P extends IPresenter> void injectMPresenter(BaseMVPDialogFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
