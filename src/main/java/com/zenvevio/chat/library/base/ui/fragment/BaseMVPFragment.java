package com.zenvevio.chat.library.base.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenvevio.chat.library.base.presenter.BaseNewPresenter;
import com.zenvevio.chat.library.base.presenter.IPresenter;
import com.zenvevio.chat.library.base.ui.IView;
import com.zenvevio.chat.library.utils.PresenterUtils;
import com.zenvevio.chat.library.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Fragment with a presenter. Dagger-built presenters are injected in injectComponent when the
 * fragment is attached; when a subclass injects nothing, a BaseNewPresenter named by the class's
 * type argument is created with this fragment as its view. The presenter is destroyed with the
 * fragment.
 */
public abstract class BaseMVPFragment<P extends IPresenter> extends BaseFragment {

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

    /**
     * Builds the Dagger component and injects mPresenter.
     */
    protected abstract void injectComponent();

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
    }

    @Override
    public void showMessage(String message) {
        if (getContext() != null) {
            ToastUtils.showToastShort(getContext(), message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
