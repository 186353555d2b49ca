/*
 * Hosts a React Native screen inside an Android activity, and subclasses supply the launch
 * parsing, the component name and its initial props. onCreate parses parameters, mounts a root
 * view on the application's ReactInstanceManager and registers a tracker. The lifecycle,
 * activity-result and back-press callbacks are then forwarded to that manager. onDestroy unmounts
 * the view and clears both references, so any later callback skips forwarding through its null
 * check.
 */
package com.zenvevio.chat.apad.react.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.utils.StatusBarUtils;
import com.zenvevio.chat.library.utils.TrackUtil;

public abstract class BaseReactActivity extends AppCompatActivity implements
        DefaultHardwareBackBtnHandler {
    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;
    private TrackUtil trackUtil;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // translucent, transparent status bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        StatusBarUtils.setTransparent(this);

        // This runs before the root view starts, so a subclass can store launch values that
        // getMainComponentName and getMainComponentParams then read.
        parseActivityParams();

        mReactRootView = new ReactRootView(this);
        // The application must be a ZenveVioAPadApplication, or this cast throws
        // ClassCastException; the manager comes from the application's host rather than being
        // built for each screen.
        mReactInstanceManager = ((ZenveVioAPadApplication)getApplication()).getReactNativeHost().getReactInstanceManager();
        mReactRootView.startReactApplication(mReactInstanceManager, getMainComponentName(), getMainComponentParams());
        setContentView(mReactRootView);
        // The tracker is registered here and unregistered in onDestroy.
        trackUtil = new TrackUtil(this);
        trackUtil.regisit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AgentHelper.onResume(this);
        if (mReactInstanceManager != null) {
            // Passing this activity as the back-button handler lets React Native fall back to
            // invokeDefaultOnBackPressed when JavaScript does not consume a back press.
            mReactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AgentHelper.onPause(this);
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The root view is unmounted before the manager is told the host is gone, and both fields
        // are cleared so the other callbacks stop forwarding.
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(this);
            mReactInstanceManager = null;
        }
        trackUtil.unRegisit();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // React Native gets the back press first; the superclass handles it only after onDestroy
        // has cleared the manager.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 解析启动参数
     */
    public abstract void parseActivityParams();

    /**
     * 返回react component名称
     *
     * @return String类型,返回指定Component名称
     */
    public abstract String getMainComponentName();

    /**
     * 返回传递到react-native的参数
     *
     * @return Bundle对象，包含需要传递的参数
     */
    public abstract Bundle getMainComponentParams();
}
