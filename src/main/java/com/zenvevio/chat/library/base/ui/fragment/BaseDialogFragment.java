/*
 * Runs the setup of a layout-based dialog fragment across its lifecycle. onAttach builds the
 * loading dialog, onCreateView inflates getLayoutId() and onViewCreated binds views before calling
 * onViewCreatedFinish and, if opted in, registering on EventBus. onDestroyView undoes these steps:
 * it unregisters, dismisses the loading dialog and unbinds.
 */
package com.zenvevio.chat.library.base.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.widgets.dialog.LoadingDialog;

/**
 * Dialog fragment that inflates getLayoutId(), binds its views and hands over to
 * onViewCreatedFinish. Subscribers opt in to EventBus through useEventBus.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Built in onAttach so it exists before the view does; dismissed in onDestroyView so it does
     * not outlive the view.
     */
    protected LoadingDialog loading;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    public abstract void onViewCreatedFinish(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        loading = LoadingDialog.build(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated in the activity's context: list binders (BaseItemBinder) take their parent's
        // context as the Activity.
        return inflater.cloneInContext(requireActivity()).inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        onViewCreatedFinish(view, savedInstanceState);
        // Registration comes after onViewCreatedFinish, so subclass setup has finished before any
        // event arrives.
        if (useEventBus()) {
            EventBusHelper.register(this);
        }
    }

    public void showLoading() {
        if (loading != null && !loading.isShowing()) {
            loading.show();
        }
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public void showMessage(String message) {
        // After detach getContext() is null and the message is dropped.
        if (getContext() != null) {
            ToastUtils.showToastShort(getContext(), message);
        }
    }

    /**
     * Read at both registration and unregistration, so it must return the same value each time for
     * the two calls to pair.
     */
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (useEventBus()) {
            EventBusHelper.unregister(this);
        }
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling prevents a second unbind; the next onViewCreated binds again.
            unbinder = null;
        }
    }
}
