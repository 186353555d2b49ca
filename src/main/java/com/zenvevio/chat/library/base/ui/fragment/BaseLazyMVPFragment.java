/*
 * Defers a fragment's setup until it first becomes visible to the user, for fragments inside a
 * ViewPager whose views are created off screen. onViewCreated caches the first view as rootView
 * and registers with EventBus. It fires the visibility callbacks right away only if the fragment
 * is already visible. Later setUserVisibleHint calls fire onFragmentFirstVisible once and
 * onFragmentVisibleChange on each change. For example, a page created off screen does nothing at
 * first. When it is swiped in, it gets the first-visible call and a visible(true) call. When it is
 * swiped out, it gets visible(false). When it returns, it gets only visible(true).
 */
package com.zenvevio.chat.library.base.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenvevio.chat.library.base.presenter.IPresenter;
import com.zenvevio.chat.library.common.EventBusHelper;

public abstract class BaseLazyMVPFragment<P extends IPresenter> extends BaseMVPFragment<P> {
    private boolean isFirstVisible;
    private boolean isFragmentVisible;
    /**
     * Set to true by initVariable and never changed in this class, so a cached rootView is always
     * reused.
     */
    private boolean isReuseView;
    protected View rootView;

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints can arrive before the view exists; in that case onViewCreated applies the current
        // hint when the view is created.
        if (rootView == null) {
            return;
        }
        //重点地方,fragment的view是可见的,而且是第一次,
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        //fragment的view可见的,每一次都触发
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        //fragment的view从可见到不可见
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the fragment survives view destruction, the cached view is detached from its old
        // parent and returned instead of inflating a new one.
        if (rootView != null && isReuseView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds on every view creation, including a reused view, because BaseFragment skips
        // binding for lazy fragments.
        unbinder = ButterKnife.bind(this, view);
        // Only the first view is cached, registered and checked for visibility; a reused view goes
        // straight to super.
        if (rootView == null) {
            rootView = view;
            //初始化EventBus
            if (useEventBus()) {
                EventBusHelper.register(this);
            }
            if (getUserVisibleHint()) {
                if (isFirstVisible) {
                    onFragmentFirstVisible();
                    isFirstVisible = false;
                }
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
        }
        // Because isLazy returns true, BaseFragment's handler does no binding, setup or
        // registration here.
        super.onViewCreated(isReuseView ? rootView : view, savedInstanceState);
    }


    /**
     * 当前不可见
     * 当前可见
     * 为了兼容ViewPager+Fragment
     * 使用该方式，注意ViewPager 的 setOffscreenPageLimit
     * 略坑
     *
     * @param isVisible
     */
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * This is where onViewCreatedFinish runs for lazy fragments, with a null bundle, rather than
     * at view creation.
     */
    protected void onFragmentFirstVisible() {
        //初始化控件
        onViewCreatedFinish(rootView, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets rootView and the visibility flags so a later lifecycle starts from the
        // first-visible state again.
        initVariable();
        if (useEventBus()) {
            EventBusHelper.unregister(this);
        }
        unbinder.unbind();
        if (rootView!=null){
            if(rootView.getParent()!=null){
                ((ViewGroup)rootView.getParent()).removeView(rootView);
            }
        }

    }

    private void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = false;
        rootView = null;
        isReuseView = true;
    }
}
