package com.zenvevio.chat.library.base.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenvevio.chat.library.base.presenter.BaseNewPresenter;
import com.zenvevio.chat.library.base.presenter.IPresenter;
import com.zenvevio.chat.library.base.ui.IView;
import com.zenvevio.chat.library.utils.PresenterUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Dialog fragment with a presenter, injected or created as in BaseMVPFragment.
 */
public abstract class BaseMVPDialogFragment<P extends IPresenter> extends BaseDialogFragment implements IView {

    protected P mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mPresenter == null) {
            injectComponent();
        }
        if (mPresenter == null) {
            mPresenter = createNewPresenter();
        }
    }

    /**
     * The presenter named by this class's type argument when it is a BaseNewPresenter (those are
     * built by reflection and bound to this view); null for Dagger-built presenters.
     */
    @SuppressWarnings("unchecked")
    private P createNewPresenter() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class && BaseNewPresenter.class.isAssignableFrom((Class<?>) arg)) {
                return (P) PresenterUtils.<BaseNewPresenter, IView>createPresenter(this);
            }
        }
        return null;
    }

    public P getPresenter() {
        return mPresenter;
    }

    protected abstract void injectComponent();

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
