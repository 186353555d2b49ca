/*
 * Handles BaseBean replies for a page passed as a plain Object, driving its loading and refresh
 * views before handing the reply to onResponse. The constructor keeps the page in baseFragment
 * only if it implements IBaseFragment, and also in smartRefreshFrg if it further implements
 * IBaseSmartRefreshFragment; onNext and onError then act only on the fields that were set.
 */
package com.zenvevio.chat.apad.base.retrofit.observer;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.library.base.ui.IBaseFragment;
import com.zenvevio.chat.library.base.ui.IBaseSmartRefreshFragment;
import com.zenvevio.chat.library.base.ui.IView;

/**
 * @Description 网络请求结果过滤可以在这个观察者中处理
 * <p>
 * 此观察者中可能包含以下功能
 * 1. 页面父类实现IBaseFragment则会处理隐藏loading的情况
 * 2. 页面父类实现IBaseSmartRefreshFragment则会处理刷新完成、空数据和出错的情况
 */
public abstract class ApiSimpleObserver<T> extends BaseObserver<BaseBean<T>> {

    IView baseFragment;
    IBaseSmartRefreshFragment smartRefreshFrg;

    public ApiSimpleObserver(Object object, boolean isEntry) {
        if (object instanceof IBaseFragment) {
            baseFragment = (IBaseFragment) object;
            if (object instanceof IBaseSmartRefreshFragment) {
                smartRefreshFrg = (IBaseSmartRefreshFragment) object;
                // showLoading runs only for a refresh page and only when isEntry is true; a plain
                // IBaseFragment page gets no showLoading here.
                if (isEntry) {
                    smartRefreshFrg.showLoading();
                }
            }
        }
    }


    @Override
    public final void onNext(BaseBean<T> model) {
        //隐藏loading框
        if (baseFragment != null) {
            baseFragment.hideLoading();
        }

        //隐藏刷新布局
        if (smartRefreshFrg != null) {
            smartRefreshFrg.refreshComplete();
        }

        int code = model.getCode();
        String message = model.getMessage();
        String[] msg = model.getMsg();
        boolean success = model.isSuccess();

        if (smartRefreshFrg != null) {
            // A refresh page whose reply has null data gets showEmpty instead, so neither subclass
            // callback runs, even for a failure code.
            if (model == null || model.getData() == null) {
                smartRefreshFrg.showEmpty();
            } else {
                onResponse(success, code, message, msg, model);
            }
        } else {
            onResponse(success, code, message, msg, model);
        }

    }


    @Override
    public void onError(int code, String message) {
        if (baseFragment != null) {
            baseFragment.hideLoading();
        }
        if (smartRefreshFrg != null) {
            smartRefreshFrg.setDataOnError(code, message);
        }
    }
}
