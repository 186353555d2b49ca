package com.zenvevio.chat.library.base.ui.activity;

import android.os.Bundle;

import com.zenvevio.chat.library.base.presenter.BaseNewPresenter;
import com.zenvevio.chat.library.base.presenter.IPresenter;
import com.zenvevio.chat.library.base.ui.IView;
import com.zenvevio.chat.library.utils.PresenterUtils;
import com.zenvevio.chat.library.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity with a presenter. Dagger-built presenters are injected in injectComponent; when a
 * subclass injects nothing, a BaseNewPresenter named by the class's type argument is created and
 * given this activity as its view. The presenter is destroyed with the activity.
 */
public abstract class BaseMVPActivity<P extends IPresenter> extends BaseActivity implements IView {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectComponent();
        if (mPresenter == null) {
            mPresenter = createNewPresenter();
        }
        super.onCreate(savedInstanceState);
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
    protected void onViewCreated(Bundle savedInstanceState) {
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToastShort(this, message);
    }

    @Override
    public void showLoading() {
        if (loading != null && !loading.isShowing()) {
            loading.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
