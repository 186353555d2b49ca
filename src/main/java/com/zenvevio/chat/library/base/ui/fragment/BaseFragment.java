/*
 * Base fragment that inflates the layout from getLayoutId and, for non-lazy fragments, binds
 * ButterKnife views, calls onViewCreatedFinish and optionally registers with EventBus once the
 * view exists, then undoes the binding and registration in onDestroyView. It reports page start
 * and end to AgentHelper on resume and pause. It owns a LoadingDialog that is built on attach and
 * dismissed on stop. Subclasses that return true from isLazy skip all of this view setup and must
 * do their own binding and setup.
 */
package com.zenvevio.chat.library.base.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zenvevio.chat.library.base.ui.IBaseFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.widgets.dialog.LoadingDialog;

public abstract class BaseFragment extends RxFragment implements IBaseFragment{
    protected LoadingDialog loading;
    protected Unbinder unbinder;
    private View mFragmentView=null;
    /**
     * 初始化 fragment 并显示到View中
     */
    protected abstract int getLayoutId();

    public abstract void onViewCreatedFinish(View view, Bundle savedInstanceState);

    public void requestData(Bundle savedInstanceState){

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The dialog is built here, at attach, so it already exists when onStop dismisses it.
        loading = LoadingDialog.build(context);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, so the fragment manager adds it to the
        // container; the parent check below detaches it if it already has a parent.
        mFragmentView = inflater.inflate(getLayoutId(), container, false);
        ViewGroup parent = (ViewGroup) mFragmentView.getParent();

        if (parent != null) {
            parent.removeView(mFragmentView);
        }
        return mFragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isLazy()) {
            unbinder = ButterKnife.bind(this, view);
            // Runs after binding, so subclasses can use their bound fields inside
            // onViewCreatedFinish.
            onViewCreatedFinish(view, savedInstanceState);
            //初始化EventBus
            if (useEventBus()) {
                EventBusHelper.register(this);
            }
        }
    }

    /**
     * 发送事件
     * @param object
     */
    public void post(Object object){
        EventBusHelper.post(object);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The interned simple class name gives onPageStart and the matching onPageEnd the same
        // page key.
        AgentHelper.onPageStart(this.getClass().getSimpleName().intern());
    }

    @Override
    public void onPause() {
        super.onPause();
        AgentHelper.onPageEnd(this.getClass().getSimpleName().intern());
    }

    public void onEvent(String event) {
        AgentHelper.onEvent(getActivity(),event);
    }

    @Override
    public void onStop() {
        super.onStop();
        loading.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors onViewCreated: only non-lazy fragments were bound and registered there.
        // useEventBus must return the same value in both places so each register call is paired
        // with an unregister.
        if (!isLazy()) {
            if (useEventBus()) {
                EventBusHelper.unregister(this);
            }
            unbinder.unbind();
            if (mFragmentView!=null)
            if(mFragmentView.getParent()!=null){
                ((ViewGroup)mFragmentView.getParent()).removeView(mFragmentView);
            }
        }

    }

    /**
     * 是否使用 EventBus
     * 默认不使用
     *
     * @return
     */
    protected boolean useEventBus() {
        // Override to return true to have the fragment registered in onViewCreated and
        // unregistered in onDestroyView.
        return false;
    }

    /*是否懒加载，默认不是*/
    public boolean isLazy() {
        return false;
    }


}
