package com.zenvevio.chat.apad.utils;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;

/**
 * Runs a React component in a root view that sits inside a native screen (rather than in a
 * BaseReactActivity), on the application's shared React host.
 */
public class ReactRootViewWrapper {

    private Activity activity;
    private ReactRootView reactRootView;
    private ReactInstanceManager reactInstanceManager;

    public ReactRootViewWrapper(Activity activity, ReactRootView reactRootView, String moduleName, Bundle params) {
        this.activity = activity;
        this.reactRootView = reactRootView;
        reactInstanceManager = ZenveVioAPadApplication.getInstance().getReactNativeHost().getReactInstanceManager();
        reactRootView.startReactApplication(reactInstanceManager, moduleName, params);
        reactInstanceManager.onHostResume(activity, null);
    }

    /**
     * Unmounts the component; the shared host itself lives on.
     */
    public void destory() {
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause(activity);
            reactInstanceManager = null;
        }
        activity = null;
    }
}
