/*
 * onCreate sets the layout, binds the views, then builds the loading dialog, in that order.
 * onDestroy undoes these, dismissing the dialog before the base class tears down and unbinding
 * after.
 */
package com.zenvevio.chat.library.dependence.basecomponents;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvevio.chat.library.widgets.dialog.LoadingDialog;

/**
 * Activity that shows getLayoutResId() and binds its views with ButterKnife.
 */
public abstract class BasicActivity extends BasicAppCompatActivity {

    protected LoadingDialog loading;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // just set.
        unbinder = ButterKnife.bind(this);
        loading = LoadingDialog.build(this);
    }

    protected abstract int getLayoutResId();

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed first.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
