/*
 * Base activity that sets up its window, status bar, tracking, view binding and loading dialog in
 * a fixed order during onCreate. It then hands control to the subclass through onViewCreated. It
 * pins the font scale of its resources to the default, optionally registers with the event bus,
 * and starts or stops cookie syncing for one device brand on API 21. Teardown in onDestroy
 * reverses the event bus registration, the view binding and the tracking.
 */
package com.zenvevio.chat.library.base.ui.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.webkit.CookieSyncManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zenvevio.chat.library.R;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.StatusBarUtils;
import com.zenvevio.chat.library.utils.TrackUtil;
import com.zenvevio.chat.library.widgets.dialog.LoadingDialog;

public abstract class BaseActivity extends RxAppCompatActivity {

    private Unbinder unbinder;
    protected LoadingDialog loading;
    private TrackUtil trackUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());

        StatusBarUtils.setBarColor(this, getResources().getColor(R.color.color_f9f9f9));

        StatusBarUtils.setStatusBarFontDark(this, true);


        trackUtil = new TrackUtil(this);
        trackUtil.regisit();

        // Binding runs after setContentView, so the annotated views already exist. It also runs
        // before onViewCreated, so subclasses can use them there.
        unbinder = ButterKnife.bind(this);
        loading = LoadingDialog.build(this);
        onViewCreated(savedInstanceState);
        // useEventBus is consulted again in onDestroy, so it must return the same value for the
        // activity's whole lifetime, or the registration and unregistration will not match.
        if (useEventBus()) {
            EventBusHelper.register(this);
        }
		// The cookie manager instance is created only for this one brand on API 21; onResume and
		// onPause use the same condition, so getInstance is called only where the instance exists.
		if (Build.VERSION.SDK_INT == 21 && Build.BRAND != null && Build.BRAND.toUpperCase().equals("EEBBK")){
			CookieSyncManager.createInstance(this);
		}
    }


    @Override
    protected void onResume() {
        super.onResume();
        AgentHelper.onResume(this);
        if (Build.VERSION.SDK_INT == 21 && Build.BRAND != null && Build.BRAND.toUpperCase().equals("EEBBK")){
            CookieSyncManager.getInstance().startSync();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AgentHelper.onPause(this);
        if (Build.VERSION.SDK_INT == 21 && Build.BRAND != null && Build.BRAND.toUpperCase().equals("EEBBK")){
            CookieSyncManager.getInstance().stopSync();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the loading dialog when the activity is no longer visible.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBusHelper.unregister(this);
        }

        // Assumes onCreate completed, since unbinder and trackUtil are only assigned there.
        unbinder.unbind();
        trackUtil.unRegisit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        if (newConfig.fontScale != 1) {//非默认值
            // Calling getResources here resets the font scale before the superclass applies the
            // new configuration.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any non-default font scale is replaced by defaults, so system font size settings do not
        // resize text. For example, a fontScale of 1.3 is reset to 1.0 and the same resources are
        // returned.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    protected abstract int getLayoutId();

    protected boolean useEventBus() {
        return false;
    }

    protected abstract void onViewCreated(Bundle savedInstanceState);

}
