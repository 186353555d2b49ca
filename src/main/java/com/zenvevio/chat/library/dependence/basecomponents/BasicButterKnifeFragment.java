/*
 * Binding lives from onCreateView to onDestroyView, so the view fields are only valid while the
 * fragment has a view.
 */
package com.zenvevio.chat.library.dependence.basecomponents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment that inflates getLayoutId() and binds its views with ButterKnife.
 */
public abstract class BasicButterKnifeFragment extends BasicFragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a second onDestroyView does not unbind again; the next onCreateView binds
            // afresh.
            unbinder = null;
        }
    }
}
